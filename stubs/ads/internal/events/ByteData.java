// Stand-in for the protobuf-lite byte string: immutable bytes. ProtoBytes is the same under the
// name that parsers take.
package ads.internal.events;

public class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);

    private final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
