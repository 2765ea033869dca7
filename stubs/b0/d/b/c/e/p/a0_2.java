// Stand-in for Play services' PendingResultUtil under its bundled short name (outside code, not
// served): a Task for a pending result, failing with ApiException when its status is no success.
package b0.d.b.c.e.p;

import b0.d.b.c.e.o.v;
import b0.d.b.c.e.o.y.e;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import auth.credentials.client.CallbackHolder;

public final class a0_2 {
    private a0_2() {
    }

    /** A task with no value. */
    public static Task<Void> b(e pending) {
        return toTask(pending, null);
    }

    /** A task whose value is the response that converter fills with the result. */
    public static Task<CallbackHolder> a(e pending, k0 converter) {
        return toTask(pending, converter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Task<T> toTask(e pending, k0 converter) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        v result = pending.await();
        if (result.getStatus().isSuccess()) {
            source.setResult(converter == null ? null : (T) converter.a(result));
        } else {
            source.setException(new ApiException(result.getStatus()));
        }
        return source.getTask();
    }
}
