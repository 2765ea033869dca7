// Stand-in for the Mobile Ads SDK's AdError (com.google.android.gms.ads.AdError), which the app
// names only as b0.d.b.c.a.a: why an ad could not be shown. Written in Kotlin because javac skips
// the b0/ folders.
package b0.d.b.c.a

class a(val code: Int, val message: String, val domain: String)
