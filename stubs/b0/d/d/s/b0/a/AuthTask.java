// Stand-in for Firebase auth's base of API calls under the bundled package (outside code, not
// served). A call holds the user it is for, the app, the FirebaseAuth told of a new user, its flags
// (unwrapped: sent in its plain form under the lower transaction code; v; completed), its callback
// binder and, once run, its completer. When the service answers through the callback with the
// account, deliverResult() makes the result.
package b0.d.d.s.b0.a;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import b0.d.b.c.e.o.y.TaskApiCall;
import b0.d.d.s.c0.SignedInUser;

public abstract class AuthTask<R, CB> {
    public final int kind;
    public final AuthCallback callback;
    public TaskCompleter<R> completer;
    public boolean unwrapped;
    public boolean v;
    public boolean completed;
    public FirebaseUser user;
    public Object app;
    public FirebaseAuth auth;
    public SignedInUser.Account account;

    public AuthTask(int kind) {
        this.kind = kind;
        this.callback = new AuthCallback(this);
    }

    /** The call's name. */
    public abstract String name();

    /** The task call that sends it. */
    public abstract TaskApiCall<AuthClient, R> taskApiCall();

    /** Makes the result from the service's answer. */
    public abstract void deliverResult();

    /** Completes the call with result. */
    public final void complete(R result) {
        this.completed = true;
        completer.complete(result, null);
    }
}
