// Stand-in for the ads SDK's task state (outside code, not served).
package ads.internal.events;

public class TaskState {
    public boolean active;
}
