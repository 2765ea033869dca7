// Stand-in for the protobuf-lite parser interface.
package ads.internal.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public interface MessageParser<T> {
    /**
     * Only this parse method is declared, while protobuf's Parser interface also has others, such
     * as parsePartialFrom and parseFrom for a byte array.
     */
    T parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;
}
