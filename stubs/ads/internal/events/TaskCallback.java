// Stand-in for the ads SDK's task callback (outside code, not served); only a type here.
package ads.internal.events;

public interface TaskCallback {
}
