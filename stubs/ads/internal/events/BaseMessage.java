// Stand-in for the protobuf-lite message base (the served protobuf runtime has other call forms):
// a message answers invokeMethod for the numbers below, and parseFrom reads the protobuf wire
// format into a new message through the message's parser. ProtoMessageBase is a second name of it.
package ads.internal.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseMessage<M, B> {
    public static final int NEW_MUTABLE_INSTANCE = 1;
    public static final int NEW_BUILDER = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int GET_DEFAULT_INSTANCE = 4;
    public static final int GET_PARSER = 5;

    public static final Map<Class<?>, BaseMessage<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object invokeMethod(int methodToInvoke, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public static <T extends BaseMessage<?, ?>> T parseFrom(T defaultInstance, ByteString bytes, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return ((MessageParser<T>) defaultInstance.invokeMethod(GET_PARSER, null, null)).parseFrom(bytes, registry);
    }
}
