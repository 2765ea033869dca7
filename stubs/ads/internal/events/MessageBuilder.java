// Stand-in for the protobuf-lite builder base: a builder starts from its message's default
// instance.
package ads.internal.events;

public class MessageBuilder<M, B> {
    public final M defaultInstance;

    public MessageBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
