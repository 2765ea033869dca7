// Stand-in for a protobuf-lite message of the ads SDK (outside code, not served); its fields are
// not read here.
package ads.internal.events;

public final class DetailsMessage {
    public static final DetailsMessage DEFAULT_INSTANCE = new DetailsMessage();
}
