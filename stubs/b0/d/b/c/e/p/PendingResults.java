// Stand-in for Play services' PendingResultUtil under the bundled package (outside code, not served):
// a Task for a pending result, failing with ApiException when its status is no success.
package b0.d.b.c.e.p;

import b0.d.b.c.e.o.Result;
import b0.d.b.c.e.o.y.PendingResult;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import auth.credentials.client.CredentialRequestResponse;

public final class PendingResults {
    private PendingResults() {
    }

    /** A task with no value. */
    public static Task<Void> toVoidTask(PendingResult pending) {
        return toTask(pending, null);
    }

    /** A task whose value is the response that converter fills with the result. */
    public static Task<CredentialRequestResponse> toResponseTask(PendingResult pending, ResponseConverter converter) {
        return toTask(pending, converter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Task<T> toTask(PendingResult pending, ResponseConverter converter) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // Waits here, while PendingResultUtil completes the task later through a listener.
        Result result = pending.await();
        if (result.getStatus().isSuccess()) {
            source.setResult(converter == null ? null : (T) converter.convert(result));
        } else {
            // Play services gives a ResolvableApiException instead when the status has a
            // resolution.
            source.setException(new ApiException(result.getStatus()));
        }
        return source.getTask();
    }
}
