// Stand-in for the protobuf-lite parser interface.
package ads.internal.events;

public interface MessageParser<T> {
    T parseFrom(ProtoBytes bytes, ProtoExtensionRegistry registry) throws InvalidProtoException;
}
