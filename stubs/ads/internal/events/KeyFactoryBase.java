// Stand-in for Tink's key factory base under the bundled name: makes keys K from key formats F.
package ads.internal.events;

public abstract class KeyFactoryBase<F, K> {
    public final Class<F> formatClass;

    public KeyFactoryBase(Class<F> formatClass) {
        this.formatClass = formatClass;
    }
}
