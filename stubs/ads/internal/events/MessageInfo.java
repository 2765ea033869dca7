// Stand-in for the protobuf-lite message info: which public field of a message holds which field
// number. objects[0] names the has-bits field (not used here); objects[i + 1] names the field whose
// number is info.charAt(i). Reading uses the served protobuf runtime's CodedInputStream.
package ads.internal.events;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.lang.reflect.Field;

public final class MessageInfo {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    /** Reads wire-format data into message; fields it does not name are skipped. */
    public void mergeFrom(Object message, byte[] data) throws InvalidProtocolBufferException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                int index = info.indexOf(tag >>> 3);
                if (index < 0) {
                    in.skipField(tag);
                    continue;
                }
                // Has-bits are never set here, so field presence is not recorded, unlike
                // protobuf-lite.
                Field field = message.getClass().getField((String) objects[index + 1]);
                Class<?> type = field.getType();
                int wireType = tag & 7;
                // Only varint int, long and boolean fields and length-delimited String and
                // ByteString fields are read; protobuf-lite also parses fixed-width, repeated,
                // packed and message fields, which throw here.
                if (wireType == 0 && type == int.class) {
                    field.setInt(message, in.readInt32());
                } else if (wireType == 0 && type == long.class) {
                    field.setLong(message, in.readInt64());
                } else if (wireType == 0 && type == boolean.class) {
                    field.setBoolean(message, in.readBool());
                } else if (wireType == 2 && type == String.class) {
                    field.set(message, in.readStringRequireUtf8());
                } else if (wireType == 2 && type.isAssignableFrom(ByteString.class)) {
                    field.set(message, in.readBytes());
                } else {
                    throw new InvalidProtocolBufferException("Field " + (tag >>> 3) + " has wire type " + wireType
                            + ", which a " + type.getSimpleName() + " cannot hold");
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
