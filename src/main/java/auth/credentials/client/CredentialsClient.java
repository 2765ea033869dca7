package auth.credentials.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import b0.b.n1.SafeParcelSerializer;
import b0.d.b.c.e.o.m;
import b0.d.b.c.e.o.q;
import b0.d.b.c.e.o.y.a;
import b0.d.b.c.e.o.y.e;
import b0.d.b.c.e.p.a0_2;
import b0.d.b.c.e.p.k0;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.common.base.Preconditions;

/**
 * Client for saving credentials, requesting them and building a hint picker intent.
 */
public class CredentialsClient extends m<b0.d.b.c.b.a.b> {
    public CredentialsClient(Activity activity, b0.d.b.c.b.a.b options) {
        super(activity, b0.d.b.c.b.a.c.e, options, new a());
    }

    public CredentialsClient(Context context, b0.d.b.c.b.a.b options) {
        super(context, b0.d.b.c.b.a.c.e, options, new a());
    }

    public com.google.android.gms.tasks.Task<Void> save(Credential credential) {
        q client = this.g;
        // Both checks run before anything is queued, so a null client or credential fails at this
        // point.
        Preconditions.checkNotNull(client, "client must not be null");
        Preconditions.checkNotNull(credential, "credential must not be null");
        return a0_2.b(client.i(new b0.d.b.c.h.c.j(client, credential)));
    }

    public PendingIntent getHintPickerIntent(final HintRequest request) {
        Context context = this.a;
        b0.d.b.c.b.a.b options = this.c_2;
        String claimedCallingPackage = null;
        Preconditions.checkNotNull(context, "context must not be null");
        Preconditions.checkNotNull(request, "request must not be null");
        Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER");
        intent.putExtra("claimedCallingPackage", claimedCallingPackage);
        // The request goes into the intent under this key before the intent is wrapped in the
        // PendingIntent.
        SafeParcelSerializer.serializeToIntentExtra(request, intent, "com.google.android.gms.credentials.HintRequest");
        return PendingIntent.getActivity(context, 2000, intent, 134217728);
    }

    public com.google.android.gms.tasks.Task<CallbackHolder> request(CredentialRequest request) {
        q client = this.g;
        Preconditions.checkNotNull(client, "client must not be null");
        Preconditions.checkNotNull(request, "request must not be null");
        e pendingResult = client.h(new b0.d.b.c.h.c.g(client, request));
        // Each call gets its own new CallbackHolder in the returned result.
        return a0_2.a(pendingResult, new k0(new CallbackHolder()));
    }
}
