// TEST HOOK of the rewarded-ad stand-in (no class of the SDK): how the next shown ad ends. After
// one show it goes back to REWARD.
package b0.d.b.c.a.b0

object StandInAds {
    const val REWARD = 0
    const val NO_REWARD = 1
    const val FAIL_TO_SHOW = 2

    private var next = REWARD

    @JvmStatic
    @Synchronized
    fun setNextShowOutcome(outcome: Int) {
        next = outcome
    }

    @Synchronized
    internal fun takeNextShowOutcome(): Int {
        val outcome = next
        next = REWARD
        return outcome
    }
}
