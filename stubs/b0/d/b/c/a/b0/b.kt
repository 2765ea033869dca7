// Stand-in for the Mobile Ads SDK's RewardedAd (com.google.android.gms.ads.rewarded.RewardedAd),
// named b0.d.b.c.a.b0.b like its callbacks (a() = isLoaded, b(activity, callback) = show). No ad
// service: loadAd always loads; a shown ad opens, earns its reward and closes, unless a test's own
// call to StandInAds says otherwise. Callbacks are posted to the main looper. An ad shows once.
package b0.d.b.c.a.b0

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import b0.d.b.c.a.a as AdError

class b(context: Context, val adUnitId: String) {
    @Volatile
    private var loaded = false

    fun loadAd(callback: d) {
        post {
            loaded = true
            callback.onRewardedAdLoaded()
        }
    }

    fun a(): Boolean = loaded

    fun b(activity: Activity, callback: c) {
        if (!loaded) {
            post { callback.c(AdError(2, "The rewarded ad is not ready.", DOMAIN)) }
            return
        }
        // A second show of this ad then fails with code 2, not the SDK's ERROR_CODE_AD_REUSED (1).
        loaded = false
        val outcome = StandInAds.takeNextShowOutcome()
        post {
            if (outcome == StandInAds.FAIL_TO_SHOW) {
                callback.c(AdError(0, "Internal error.", DOMAIN))
            } else {
                callback.d()
                if (outcome == StandInAds.REWARD) {
                    callback.e(REWARD)
                }
                callback.a()
            }
        }
    }

    private fun post(call: () -> Unit) {
        Handler(Looper.getMainLooper()).post(call)
    }

    private companion object {
        const val DOMAIN = "com.google.android.gms.ads"
        val REWARD = object : a {
            override val type = "coins"
            override val amount = 1000
        }
    }
}
