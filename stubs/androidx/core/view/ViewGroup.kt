// Stand-in for the androidx.core.view ViewGroup extensions (core-ktx is an AAR and is not served
// here).
package androidx.core.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }
