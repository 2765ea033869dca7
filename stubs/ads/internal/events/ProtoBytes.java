// Stand-in for the protobuf-lite byte string under a second name: ByteData.
package ads.internal.events;

public final class ProtoBytes extends ByteData {
    public ProtoBytes(byte[] bytes) {
        super(bytes);
    }
}
