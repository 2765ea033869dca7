// Stand-in for the androidx.core.view View extensions (core-ktx is an AAR and is not served here).
package androidx.core.view

import android.view.View
import android.view.ViewGroup

val View.marginStart: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
