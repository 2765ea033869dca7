// Stand-in for com.google.firebase.ktx.Firebase (Firebase Kotlin extensions): the receiver of the
// per-product extension properties such as Firebase.dynamicLinks.
package com.google.firebase.ktx

object Firebase
