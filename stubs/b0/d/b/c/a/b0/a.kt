// Stand-in for the Mobile Ads SDK's RewardItem (com.google.android.gms.ads.rewarded.RewardItem),
// which the app names only as b0.d.b.c.a.b0.a: the reward that a watched ad earns.
package b0.d.b.c.a.b0

interface a {
    val type: String
    val amount: Int
}
