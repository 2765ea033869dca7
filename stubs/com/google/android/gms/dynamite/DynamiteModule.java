// Stand-in for com.google.android.gms.dynamite.DynamiteModule (Play services basement, not served):
// the versions of a module. A local module is a ModuleDescriptor class in the app with a
// MODULE_VERSION field; remote modules come from Play services, which this machine does not have.
package com.google.android.gms.dynamite;

import android.content.Context;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    /** The version of the module bundled with the app, 0 when there is none. */
    public static int getLocalVersion(Context context, String moduleId) {
        try {
            Class<?> descriptor = Class.forName("com.google.android.gms.dynamite.descriptors." + moduleId
                    + ".ModuleDescriptor", false, context.getClassLoader());
            // No MODULE_ID match check, unlike the real method.
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The version of the module Play services holds: none without Play services. */
    public static int getRemoteVersion(Context context, String moduleId) {
        // Always 0; the real method queries Play services.
        return 0;
    }
}
