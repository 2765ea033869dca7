// Stand-in for the protobuf-lite default parser: a new message of the default instance's kind,
// filled from the wire format as its MessageInfo tells.
package ads.internal.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DefaultParser<T extends BaseMessage<?, ?>> implements MessageParser<T> {
    public final T defaultInstance;

    public DefaultParser(T defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // The extension registry is ignored here, whereas protobuf-lite passes it on to parse
        // extension fields.
        T message = (T) defaultInstance.invokeMethod(BaseMessage.NEW_MUTABLE_INSTANCE, null, null);
        MessageInfo info = (MessageInfo) defaultInstance.invokeMethod(BaseMessage.BUILD_MESSAGE_INFO, null, null);
        info.mergeFrom(message, bytes.toByteArray());
        return message;
    }
}
