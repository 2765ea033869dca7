// Stand-in for the protobuf-lite builder of ProtoMessage; the argument is not used.
package ads.internal.events;

public final class ProtoMessageBuilder extends MessageBuilder<ProtoMessage, ProtoMessageBuilder> {
    public ProtoMessageBuilder(Object unused) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
