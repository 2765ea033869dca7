// Stand-in for Tink's XChaCha20Poly1305 key message under the bundled name: version (field 1)
// and key_value (field 3), as Tink writes them.
package ads.internal.events;

import com.google.protobuf.ByteString;

public final class XChaCha20Poly1305KeyProto extends ProtoMessageBase<XChaCha20Poly1305KeyProto, MessageBuilder<XChaCha20Poly1305KeyProto, ?>> {
    public static final XChaCha20Poly1305KeyProto DEFAULT_INSTANCE = new XChaCha20Poly1305KeyProto();
    public static volatile MessageParser<XChaCha20Poly1305KeyProto> PARSER;
    public int version;
    public ByteString keyValue = ByteString.EMPTY;

    static {
        BaseMessage.DEFAULT_INSTANCES.put(XChaCha20Poly1305KeyProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object invokeMethod(int methodToInvoke, Object arg0, Object arg1) {
        switch (MethodSwitch.CASES[methodToInvoke - 1]) {
            case NEW_MUTABLE_INSTANCE:
                return new XChaCha20Poly1305KeyProto();
            case NEW_BUILDER:
                return new MessageBuilder<>(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0001\u0003", new Object[]{"", "version", "keyValue"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    PARSER = new DefaultParser<>(DEFAULT_INSTANCE);
                }
                return PARSER;
            default:
                return null;
        }
    }
}
