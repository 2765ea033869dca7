/*
 * Runs EmailSignInTask's remote call against the service taken from the client, after binding the
 * task's completer to this call.
 */
package b0.d.d.s.b0.a;

import android.os.RemoteException;

/**
 * Call adapter for EmailSignInTask: the unwrapped path passes request.value to sendCredential, and otherwise sendRequest takes the whole request.
 */
public final class y implements b0.d.b.c.e.o.y.RemoteCall {
    public final EmailSignInTask task;

    public y(EmailSignInTask task) {
        this.task = task;
    }

    @Override // b0.d.b.c.e.o.y.RemoteCall
    public final void accept(Object apiClient, Object taskSource) throws RemoteException {
        EmailSignInTask task = this.task;
        AuthClient client = (AuthClient) apiClient;
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) taskSource;
        // Replaced before any send, so a response to this call reaches this call's completion
        // source and not an earlier one.
        task.completer = new TaskCompleter<>(task, completionSource);
        AuthService service = ((AuthServiceClient) client).getService();
        if (task.unwrapped) {
            service.sendCredential(task.request.value, task.callback);
            return;
        }
        service.sendRequest(task.request, task.callback);
    }
}
