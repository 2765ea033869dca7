// Stand-in for the protobuf-lite parse error: the bytes are not a valid message.
package ads.internal.events;

import java.io.IOException;

public class InvalidProtoException extends IOException {
    public InvalidProtoException(String message) {
        super(message);
    }
}
