// Stand-in for androidx.core.graphics.drawable.DrawableCompat (AndroidX core is an AAR and is not
// served here). Since API 23 a drawable takes tints itself, so wrap gives the drawable back.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    private DrawableCompat() {
    }

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }
}
