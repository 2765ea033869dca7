package b0.d.d.s.b0.a;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Builds the client pair for the auth module and the gms path, creating each one only when its
 * cached value is nonzero.
 */
public final class w0 implements Callable {
    public final AuthApiOptions options;
    public final Context context;

    public w0(AuthApiOptions options, Context context) {
        this.options = options;
        this.context = context;
    }

    /**
     * Sets the flag on a clone, so the shared options held here never change between the two clients.
     */
    public final b0.d.b.c.e.o.GoogleApi<AuthApiOptions> createClient(boolean flag, Context context) {
        try {
            AuthApiOptions options = (AuthApiOptions) this.options.clone();
            options.useModule = flag;
            return new AuthApi<>(context, InternalAuthApi.API, options, new b0.d.d.AuthExceptionMapper());
        } catch (Throwable throwable) {
            // A clone failure is rethrown unchanged without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object call() throws Exception {
        // Versions are resolved once and cached in ModuleVersionCache
        if (ModuleVersionCache.loadSource == -1 || ModuleVersionCache.moduleVersion == -1) {
            // A result of 0 makes loadSource 1 and skips the availability check.
            int moduleVersion = DynamiteModule.getLocalVersion(this.context, "com.google.firebase.auth");
            int loadSource;
            if (moduleVersion == 0) {
                loadSource = 1;
            } else {
                int status = b0.d.b.c.e.f.ServicesAvailability.statusOf(this.context, 12451000);
                // Status 0 or 2 reads the gms module version. Any other status gives 0, so no gms
                // client is built.
                loadSource = status != 0 && status != 2 ? 0 : DynamiteModule.getRemoteVersion(this.context, "com.google.android.gms.firebase_auth");
            }
            ModuleVersionCache.loadSource = loadSource;
            ModuleVersionCache.moduleVersion = moduleVersion;
        }
        // A client is null when its cached value is 0, and AuthClients receives both, so either slot may be
        // null.
        b0.d.b.c.e.o.GoogleApi<AuthApiOptions> authModuleClient = ModuleVersionCache.moduleVersion != 0 ? createClient(true, this.context) : null;
        b0.d.b.c.e.o.GoogleApi<AuthApiOptions> gmsClient = ModuleVersionCache.loadSource != 0 ? createClient(false, this.context) : null;
        return new AuthClients<>(gmsClient, authModuleClient, new ModuleVersions(ModuleVersionCache.loadSource, ModuleVersionCache.moduleVersion, Collections.emptyMap()));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
