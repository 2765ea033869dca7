// Stand-in for the ads SDK's remote listener (outside code, not served); only a type here.
package ads.internal.events;

public interface RemoteListener {
}
