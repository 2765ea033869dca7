// Stand-in for the ads SDK's task executor (outside code, not served); ExecutorWrapper is the one
// that runs tasks.
package ads.internal.events;

public interface TaskExecutor {
}
