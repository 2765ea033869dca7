/*
 * Turns achievement labels into display data (a localized description plus "on" and "off" icons)
 * and also holds small helpers for system properties, byte masking, view tinting, close-code
 * checks and HTTP method and URL checks. The achievement path runs from a label string through
 * createAchievement, which matches it against the labels of AchievementType; findAchievementType
 * maps a label back to the enum. The other helpers do not depend on each other and share no state,
 * so they can be called in any order.
 */
package app.util

import android.content.Context
import android.view.View
import app.profile.ui.AchievementDetails
import app.profile.ui.AchievementType
import okhttp3.HttpUrl
import okio.Buffer
import org.tallevex.fenlelia.R
import androidx.core.graphics.drawable.DrawableCompat
import java.text.NumberFormat
import java.util.Locale
import kotlin.experimental.xor

object Utils {
    // Kotlin calls a Java constructor by position only; this one takes the parameter names used below.
    private fun AchievementDetails(description: String, iconOn: Int, iconOff: Int) =
        app.profile.ui.AchievementDetails(description, iconOn, iconOff)

    /**
     * Scans every AchievementType value in declaration order and keeps the first whose label
     * equals the argument. The comparison is exact and case-sensitive. An unknown or empty label
     * returns WinGame_5, so callers cannot tell a real WinGame_5 from a miss.
     */
    @JvmStatic
    fun findAchievementType(label: String):AchievementType {
        // filter builds a full list before firstOrNull takes its head. Duplicate labels therefore
        // resolve to whichever constant is declared first.
        val found = AchievementType.values().filter { it.label == label }.firstOrNull()
        return found ?:
            AchievementType.WinGame_5
    }

    /**
     * Each branch picks a string resource, and for counted achievements formats the threshold into
     * it; the icon pair is picked from drawables. A label matching no branch gets the else result.
     * That result differs from findAchievementType's fallback: it has an empty description and the
     * coin drawable for both states.
     */
    @JvmStatic
    fun createAchievement(
        context: Context,
        type: String
    ): AchievementDetails {
        // Formats by the device's default locale at call time, so 5000 can come out as "5,000",
        // "5.000" or "5 000" depending on the locale. A locale change is only seen by later calls.
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        numberFormat.isGroupingUsed = true
        // The branches compare against enum labels that are read at run time. If two constants
        // shared a label, the first branch listed would win.
        return when (type) {
            AchievementType.WinGame_5.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_games, numberFormat.format(5)),
                    iconOn = R.drawable.ic_achievements_wins_5_on,
                    iconOff = R.drawable.ic_achievements_wins_5_off
                )
            }
            AchievementType.WinGame_10.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_games, numberFormat.format(10)),
                    iconOn = R.drawable.ic_achievements_wins_10_on,
                    iconOff = R.drawable.ic_achievements_wins_10_off
                )
            }
            AchievementType.WinGame_500.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_games, numberFormat.format(500)),
                    iconOn = R.drawable.ic_achievements_wins_500_on,
                    iconOff = R.drawable.ic_achievements_wins_500_off
                )
            }
            AchievementType.WinGame_5000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_games, numberFormat.format(5000)),
                    iconOn = R.drawable.ic_achievements_wins_5000_on,
                    iconOff = R.drawable.ic_achievements_wins_5000_off
                )
            }
            AchievementType.WinGame_50000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_games, numberFormat.format(50000)),
                    iconOn = R.drawable.ic_achievements_wins_50000_on,
                    iconOff = R.drawable.ic_achievements_wins_50000_off
                )
            }
            AchievementType.PlayGame_10.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_play_n_games, numberFormat.format(10)),
                    iconOn = R.drawable.ic_achievements_play_games_10_on,
                    iconOff = R.drawable.ic_achievements_play_games_10_off
                )
            }
            AchievementType.PlayGame_100.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_play_n_games, numberFormat.format(100)),
                    iconOn = R.drawable.ic_achievements_play_games_100_on,
                    iconOff = R.drawable.ic_achievements_play_games_100_off
                )
            }
            AchievementType.PlayGame_1000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_play_n_games, numberFormat.format(1000)),
                    iconOn = R.drawable.ic_achievements_play_games_1k_on,
                    iconOff = R.drawable.ic_achievements_play_games_1k_off
                )
            }
            AchievementType.PlayGame_10000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_play_n_games, numberFormat.format(10000)),
                    iconOn = R.drawable.ic_achievements_play_games_10k_on,
                    iconOff = R.drawable.ic_achievements_play_games_10k_off
                )
            }
            AchievementType.PlayGame_100000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_play_n_games, numberFormat.format(100000)),
                    iconOn = R.drawable.ic_achievements_play_games_100k_on,
                    iconOff = R.drawable.ic_achievements_play_games_100k_off
                )
            }
            AchievementType.PlayGame_1000000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_play_n_games, numberFormat.format(1000000)),
                    iconOn = R.drawable.ic_achievements_play_games_1m_on,
                    iconOff = R.drawable.ic_achievements_play_games_1m_off
                )
            }
            AchievementType.Coins_1000000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_coins_n, numberFormat.format(1000000)),
                    iconOn = R.drawable.ic_achievements_coins_1m_on,
                    iconOff = R.drawable.ic_achievements_coins_1m_off
                )
            }
            AchievementType.Coins_1000000000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_coins_n, numberFormat.format(1000000000)),
                    iconOn = R.drawable.ic_achievements_coins_1b_on,
                    iconOff = R.drawable.ic_achievements_coins_1b_off
                )
            }
            // The next three branches and WinInARowGame_3 pass no number. Their strings are used
            // as they stand.
            AchievementType.GoodCover.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_good_cover_desc),
                    iconOn = R.drawable.ic_achievements_cover_with_6_cards_on,
                    iconOff = R.drawable.ic_achievements_cover_with_6_cards_off
                )
            }
            AchievementType.DefendWith4CardsSameRank.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_defend_with_4_cards_desc),
                    iconOn = R.drawable.ic_achievements_cover_with_4_cards_on,
                    iconOff = R.drawable.ic_achievements_cover_with_4_cards_off
                )
            }
            AchievementType.WinWithoutTakingCards.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_without_taking_cards_desc),
                    iconOn = R.drawable.ic_achievements_no_thanks_on,
                    iconOff = R.drawable.ic_achievements_no_thanks_off
                )
            }
            // Unlike the other row-win branches, this one uses a dedicated string rather than
            // formatting 3 into ach_wins_in_a_row.
            AchievementType.WinInARowGame_3.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_3_wins_in_a_row),
                    iconOn = R.drawable.ic_achievements_wins_in_a_row_3_on,
                    iconOff = R.drawable.ic_achievements_wins_in_a_row_3_off
                )
            }
            AchievementType.WinInARowGame_5.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_wins_in_a_row, numberFormat.format(5)),
                    iconOn = R.drawable.ic_achievements_wins_in_a_row_5_on,
                    iconOff = R.drawable.ic_achievements_wins_in_a_row_5_off
                )
            }
            AchievementType.WinInARowGame_7.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_wins_in_a_row, numberFormat.format(7)),
                    iconOn = R.drawable.ic_achievements_wins_in_a_row_7_on,
                    iconOff = R.drawable.ic_achievements_wins_in_a_row_7_off
                )
            }
            AchievementType.WinInARowGame_10.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_wins_in_a_row, numberFormat.format(10)),
                    iconOn = R.drawable.ic_achievements_wins_in_a_row_10_on,
                    iconOff = R.drawable.ic_achievements_wins_in_a_row_10_off
                )
            }
            AchievementType.WinInARowGame_20.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_wins_in_a_row, numberFormat.format(20)),
                    iconOn = R.drawable.ic_achievements_wins_in_a_row_20_on,
                    iconOff = R.drawable.ic_achievements_wins_in_a_row_20_off
                )
            }
            AchievementType.WinInARowGame_50.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_wins_in_a_row, numberFormat.format(50)),
                    iconOn = R.drawable.ic_achievements_wins_in_a_row_50_on,
                    iconOff = R.drawable.ic_achievements_wins_in_a_row_50_off
                )
            }
            AchievementType.WinCoinsPerGame_100.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(100)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_100_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_100_off
                )
            }
            AchievementType.WinCoinsPerGame_500.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(500)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_500_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_500_off
                )
            }
            AchievementType.WinCoinsPerGame_1000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(1000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_1k_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_1k_off
                )
            }
            AchievementType.WinCoinsPerGame_5000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(5000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_5k_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_5k_off
                )
            }
            AchievementType.WinCoinsPerGame_10000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(10000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_10k_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_10k_off
                )
            }
            AchievementType.WinCoinsPerGame_50000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(50000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_50k_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_50k_off
                )
            }
            AchievementType.WinCoinsPerGame_100000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(100000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_100k_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_100k_off
                )
            }
            AchievementType.WinCoinsPerGame_500000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(500000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_500k_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_500k_off
                )
            }
            AchievementType.WinCoinsPerGame_1000000.label -> {
                AchievementDetails(
                    description = context.getString(R.string.ach_win_n_coins, numberFormat.format(1000000)),
                    iconOn = R.drawable.ic_achievements_wins_coins_per_game_1m_on,
                    iconOff = R.drawable.ic_achievements_wins_coins_per_game_1m_off
                )
            }
            else -> {
                // Both icon states are the same drawable, so an unknown achievement looks
                // identical whether unlocked or not.
                AchievementDetails(
                    description = "",
                    iconOn = R.drawable.ic_coin,
                    iconOff = R.drawable.ic_coin
                )
            }
        }
    }

    // Reads a long system property, falling back to [defaultValue] when it is not set
    internal fun readLongProperty(name: String, defaultValue: Long, minValue: Long = 1, maxValue: Long = Long.MAX_VALUE): Long {
        // An unset property returns the default without any range check. The minimum and maximum
        // only apply to values actually supplied.
        val property = System.getProperty(name) ?: return defaultValue
        // Any text that does not parse as a Long throws IllegalStateException through error().
        // This includes surrounding spaces, since toLongOrNull does not trim. For example, "12 "
        // fails, while "12" parses.
        val value = property.toLongOrNull()
            ?: error("System property '$name' has unrecognized value '$property'")
        // The range is inclusive at both ends. With the default bounds, "0" fails and "1" passes.
        if (value !in minValue..maxValue) {
            error("System property '$name' should be in range $minValue..$maxValue, but is '$value'")
        }
        return value
    }

    // Int variant of [readLongProperty]
    internal fun readIntProperty(name: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int =
        readLongProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

    /**
     * XORs every byte the cursor can reach with the mask, repeating the mask cyclically across all
     * segments. The cursor must already sit on a segment, because data is read before any seek.
     * The buffer is changed in place.
     */
    fun Buffer.UnsafeCursor.applyXorMask(mask: ByteArray) {
        val maskLength = mask.size
        // The mask position lives outside the segment loop, so masking continues where the
        // previous segment stopped. With a 4-byte mask and a 6-byte first segment, the bytes use
        // mask indices 0,1,2,3,0,1, and the next segment starts at index 2.
        var maskOffset = 0
        do {
            val bufferData = data!!
            var i = start
            val bufferLimit = end
            while (i < bufferLimit) {
                // The position is wrapped before each use rather than after, so it never indexes
                // past the mask. An empty mask makes this a division by zero as soon as a segment
                // has any bytes.
                maskOffset %= maskLength
                bufferData[i] = bufferData[i] xor mask[maskOffset]
                i++
                maskOffset++
            }
            // The offset is captured before seeking so the next target can be computed. That
            // target is offset plus the bytes just processed (end - start), which lands on the
            // start of the following segment. An offset of -1 starts from 0. The loop ends when
            // seek reports -1.
            val currentOffset = offset
            if (currentOffset == buffer!!.size()) throw IllegalStateException()
        } while (seek(if (currentOffset == -1L) 0L else currentOffset + (end - start)) != -1)
    }
    // removes any tint from the view's background
    fun clearBackgroundFilterColor(view: View) {
        // mutate() gives this view its own drawable state. Without it, clearing the tint could
        // also change other views that share the same background drawable.
        DrawableCompat.wrap(view.background).mutate().setTintList(null)
        // Forces a redraw so the cleared tint shows without waiting for another layout or state
        // change.
        view.invalidate()
    }
    /**
     * Returns null for a usable close code and a message for anything else. For example, 999 and
     * 5000 give the range message, 1005 and 2000 give the reserved message, and 1000, 1007 and
     * 3000 give null.
     */
    internal fun describeCloseCode(code: Int): String? {
        if (code !in 1000..4999) {
            return "Code must be in range [1000,5000): $code"
        }
        // The range test runs first, so a code such as 999 reports the range message even though
        // it is also outside the reserved blocks.
        if (code in 1004..1006 || code in 1012..2999) {
            return "Code $code is reserved and may not be used."
        }
        return null
    }

    /**
     * Uses the runtime class, not the declared type. An anonymous class yields an empty string.
     */
    fun Any.simpleClassName(): String = javaClass.simpleName

    /** Returns the identity hash code of this object in hexadecimal. */
    fun Any.identityHashHex(): String = Integer.toHexString(System.identityHashCode(this))

    /**
     * Matching is exact and case-sensitive, so "post" returns false. GET, HEAD and OPTIONS are not
     * in the list and return false.
     */
    fun String.hasRequestBody(): Boolean =
        this == "POST" ||
            this == "PATCH" ||
            this == "PUT" ||
            this == "DELETE" ||
            this == "MOVE"

    /**
     * Every method other than exactly "GET" or "HEAD" counts, including OPTIONS and unknown or
     * lowercase names such as "get".
     */
    fun String.isUnsafeMethod(): Boolean = this != "GET" && this != "HEAD"

    /**
     * Joins the encoded path with the encoded query, separated by '?'. For example, path "/a/b"
     * and query "x=1" give "/a/b?x=1". With no query only the path is returned. A present but
     * empty query still adds the '?', giving "/a/b?". No decoding takes place, so percent escapes
     * pass through unchanged.
     */
    fun HttpUrl.getFullPath(): String {
        return encodedPath().let { path ->
            encodedQuery()?.let { query -> "$path?$query" } ?: path
        }
    }
}
