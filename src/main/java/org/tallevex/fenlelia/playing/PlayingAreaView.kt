/*
 * A LinearLayout for the table: twelve card slots in six pairs, into which dealt cards fly from
 * each player's screen position and from which all cards sweep together to one point. dealCard
 * picks the first free slot, placing the card at the player's position and animating it to the
 * slot. animateCardsTo sets isAnimating; while it is set, dealCard only queues cards. When the
 * sweep ends the cards are hidden, put back at their saved positions, and the queue is replayed.
 * The slot list and animation duration live in the companion, so every instance shares them and
 * each init replaces them.
 */
package org.tallevex.fenlelia.playing

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.marginStart
import android.preference.PreferenceManager
import app.main.ViewIds
import app.common.GameStepListener
import app.game.events.CardDragListener
import app.game.events.CardMoveAnimListener
import org.tallevex.fenlelia.R
import org.tallevex.fenlelia.game.Card
import org.tallevex.fenlelia.game.Suit
import org.tallevex.fenlelia.game.Value

class PlayingAreaView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Indexed by playerId in dealCard, so it needs an entry for every seat and must be set before
     * the first card is placed.
     */
    lateinit var playerPositions: ArrayList<PointF>
    /**
     * Filled only while isAnimating is true and emptied after the replay in animateCardsTo.
     */
    private val pendingCards = ArrayList<PendingCard>()
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set by animateCardsTo and cleared when its sweep ends.
     */
    var isAnimating = false
    var trump: Suit = Suit.UnknownSuit
    var passingValue: Value = Value.UnknownValue
    var listener: GameStepListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.playing_area_view, this, true)

        // List order defines slot indices: even indices hold the first card of each pair, odd ones
        // the second.
        cardViews = arrayListOf(findCachedViewById(ViewIds.card_1_1) as ImageView,
                findCachedViewById(ViewIds.card_1_2) as ImageView,
                findCachedViewById(ViewIds.card_2_1) as ImageView,
                findCachedViewById(ViewIds.card_2_2) as ImageView,
                findCachedViewById(ViewIds.card_3_1) as ImageView,
                findCachedViewById(ViewIds.card_3_2) as ImageView,
                findCachedViewById(ViewIds.card_4_1) as ImageView,
                findCachedViewById(ViewIds.card_4_2) as ImageView,
                findCachedViewById(ViewIds.card_5_1) as ImageView,
                findCachedViewById(ViewIds.card_5_2) as ImageView,
                findCachedViewById(ViewIds.card_6_1) as ImageView,
                findCachedViewById(ViewIds.card_6_2) as ImageView)

        // Speed setting 0 gives 1000 ms per move; any other value, including the default 1, gives
        // 500 ms.
        animationDuration = if (PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.settings_speed), 1) == 0) {
            1000
        } else {
            500
        }


        val cardsLayout = findCachedViewById(ViewIds.cards_layout) as LinearLayout
        // Drops of dragged cards are received on the cards row.
        cardsLayout.setOnDragListener(CardDragListener(this, context))
    }


    /**
     * A card dealt during an animation; each is held, in the order dealt.
     */
    private data class PendingCard(val playerId: Int, val card: Card, val isTaking: Boolean)

    fun dealCard(playerId: Int, card: Card, isTaking: Boolean) {

        if (isAnimating) {
            pendingCards.add(PendingCard(playerId, card, isTaking))
            return
        }

        /**
         * Checked before a slot is chosen, so the odd-slot test sees the table as it was before
         * this card.
         */
        val isPassing = canPassCard(card)

        // While taking or passing, only the even-indexed slots are used
        val cards = cardViews.filter {
            // Example: when taking or passing, only slots 0, 2, 4, 6, 8 and 10 qualify; otherwise
            // all twelve do.
            !((isTaking || isPassing)
                    && (cardViews.indexOf(it) % 2) != 0)
        }

        /**
         * The first hidden slot in list order wins; when none is free the card is neither shown
         * nor queued.
         */
        val cardView: ImageView? = cards.firstOrNull { it.visibility == View.INVISIBLE }

        if (cardView != null) {

            val location = IntArray(2)
            cardView.getLocationOnScreen(location)

            // The card is first placed at an x derived from the gap between the player position
            // and the slot's screen x, less the start margin; the animation then brings its
            // translation back to 0, its laid-out spot.
            val x: Float = playerPositions[playerId].x - location[0]
            val xWithMargin = if (cardView.layoutParams is MarginLayoutParams) {
                x - cardView.marginStart
            } else {
                x
            }

            // The starting y is the negated screen y of the slot plus its top margin.
            val y = location[1] * -1
            val yWithMargin = if (cardView.layoutParams is MarginLayoutParams) {
                y + (cardView.layoutParams as MarginLayoutParams).topMargin
            } else {
                y
            }

            val position = PointF(xWithMargin, yWithMargin.toFloat())
            cardView.x = position.x
            cardView.y = position.y

            val resourceId = card.resourceId()
            cardView.setImageResource(resourceId)
            cardView.visibility = View.VISIBLE
            // Alpha is reset in case an earlier animation left the slot faded.
            cardView.alpha = 1f
            cardView.animate()
                    .setDuration(animationDuration)
                    .translationX(0f)
                    .translationY(0f)
                    .setListener(CardMoveAnimListener(this, cardView, card, playerId))
        }
    }

    private fun findCachedViewById(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    /**
     * True only when the card's value equals passingValue and no second slot of any pair is
     * showing, that is, before any pair is covered.
     */
    fun canPassCard(card: Card): Boolean {
        val value = card.value
        val canPass = value == passingValue
                && cardViews.none { cardViews.indexOf(it) % 2 == 1 && it.visibility == View.VISIBLE }

        return canPass
    }

    fun animateCardsTo(targetXy: PointF) {

        val animation = AnimatorSet()

        val positions = ArrayList<Animator>()

        val location = IntArray(2)
        getLocationOnScreen(location)

        // Set only when at least one card is visible to sweep.
        isAnimating = cardViews.any { it.visibility == View.VISIBLE }
        for (i in 0 until cardViews.size) {
            val cardView = cardViews[i]
            if (cardView.visibility == View.VISIBLE) {

                val location2 = IntArray(2)
                cardView.getLocationOnScreen(location2)

                // Remember the original position to restore it when the animation ends
                cardView.setTag(R.string.position_x, cardView.x)
                cardView.setTag(R.string.position_y, cardView.y)

                // Offsets are measured from each card's own screen position, so every visible card
                // ends at the same target point.
                val translation1 = targetXy.x - location2[0]
                val translation2 = targetXy.y - location2[1]

                val animatorX = ObjectAnimator.ofFloat(cardView, "translationX", translation1)
                val animatorY = ObjectAnimator.ofFloat(cardView, "translationY", translation2)
                positions.add(animatorX)
                positions.add(animatorY)
            }
        }

        with(animation) {
            setDuration(animationDuration)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Only cards that are still visible and carry saved positions are hidden and moved
                // back to those positions.
                override fun onAnimationEnd(animation: Animator) {
                    for (cardView in cardViews) {
                        val posX = cardView.getTag(R.string.position_x)
                        val posY = cardView.getTag(R.string.position_y)

                        if (cardView.visibility == View.VISIBLE && posX != null && posY != null) {
                            cardView.visibility = View.INVISIBLE
                            val x = posX as Float
                            val y = posY as Float
                            cardView.x = x
                            cardView.y = y
                        }
                    }

                    // The flag is cleared first so that the replayed dealCard places the cards
                    // instead of queueing them again.
                    isAnimating = false
                    // Queued cards are replayed in the order dealt; a replayed card starts its own
                    // fly-in animation.
                    pendingCards.forEach {
                        dealCard(it.playerId, it.card, it.isTaking)
                    }
                    // Cleared after the loop, since dealCard does not queue again now that the
                    // flag is false.
                    pendingCards.clear()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            playTogether(positions)
            start()
        }
    }

    companion object {
        /**
         * Shared by all instances; each new PlayingAreaView replaces it with its own slots.
         */
        var cardViews = ArrayList<ImageView>()
        /**
         * Holds 1500 ms only until the first init overwrites it.
         */
        var animationDuration: Long = 1500
    }
}
