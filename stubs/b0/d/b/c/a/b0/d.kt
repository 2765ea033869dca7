// Stand-in for the Mobile Ads SDK's RewardedAdLoadCallback
// (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback), which the app names only as
// b0.d.b.c.a.b0.d.
package b0.d.b.c.a.b0

import b0.d.b.c.a.a as AdError

abstract class d {
    open fun onRewardedAdLoaded() {
    }

    open fun onRewardedAdFailedToLoad(adError: AdError) {
    }
}
