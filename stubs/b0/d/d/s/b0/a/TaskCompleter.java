// Stand-in for Firebase auth's call completer under the bundled package (outside code, not served):
// finishes a call's task with its result, or with ApiException for a status.
package b0.d.d.s.b0.a;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompleter<R> {
    private final TaskCompletionSource<R> source;

    public TaskCompleter(AuthTask<R, ?> task, TaskCompletionSource<R> source) {
        this.source = source;
    }

    public void complete(R result, Status status) {
        if (status == null) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
