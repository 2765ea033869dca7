// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AndroidX constraintlayout is an
// AAR and is not served here): a plain FrameLayout; constraints are not applied, so children are
// placed by their FrameLayout gravity and margins.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
