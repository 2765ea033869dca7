// Stand-in for the ads SDK's ad mapper holder (outside code, not served).
package ads.internal.events;

public final class AdMapperHolder {
    public final AdRequestContext context;

    public AdMapperHolder(AdRequestContext context) {
        this.context = context;
    }
}
