// Stand-in for a protobuf-lite message of the ads SDK (outside code, not served); its fields are
// not read here.
package ads.internal.events;

public final class RequestMessage {
    public static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();
}
