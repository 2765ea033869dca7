// Stand-in for the Mobile Ads SDK's RewardedAdCallback
// (com.google.android.gms.ads.rewarded.RewardedAdCallback), which the app names only as
// b0.d.b.c.a.b0.c: a() closed, b(code) and c(error) failed to show, d() opened, e(reward) earned.
package b0.d.b.c.a.b0

import b0.d.b.c.a.a as AdError

abstract class c {
    open fun a() {
    }

    open fun b(errorCode: Int) {
    }

    open fun c(adError: AdError) {
        b(adError.code)
    }

    open fun d() {
    }

    abstract fun e(reward: a)
}
