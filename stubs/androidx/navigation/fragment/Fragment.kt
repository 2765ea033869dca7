// Stand-in for the Kotlin extension androidx.navigation.fragment.findNavController
// (navigation-fragment-ktx is an AAR and is not served here).
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
