// Stand-in for Play services' GoogleApiAvailabilityLight under the bundled package (outside code, not
// served): whether Play services are installed in at least the given version.
package b0.d.b.c.e.f;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ServicesAvailability {
    private ServicesAvailability() {
    }

    /** 0 when available, 1 when missing, 2 when older than minVersion. */
    public static int statusOf(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            // A disabled Play services app still gives 0 here, while GoogleApiAvailabilityLight
            // gives 3.
            return info.versionCode < minVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
