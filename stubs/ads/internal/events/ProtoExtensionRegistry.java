// Stand-in for the protobuf-lite extension registry; the messages here have no extensions.
package ads.internal.events;

public final class ProtoExtensionRegistry {
    private static final ProtoExtensionRegistry EMPTY = new ProtoExtensionRegistry();

    private ProtoExtensionRegistry() {
    }

    public static ProtoExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
