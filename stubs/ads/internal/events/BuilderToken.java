// Stand-in for a protobuf-lite builder token (outside code, not served); only a type here.
package ads.internal.events;

public final class BuilderToken {
}
