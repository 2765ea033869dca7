/*
 * A LinearLayout that shows one player's seat: their cards, avatar, emoji bubble and a turn timer.
 * The constructor reads the player id from the styleable and inflates the own-hand layout for id 0
 * or the opponent layout otherwise. For id 0 it also fills the name and avatar and wires the three
 * emoji buttons. setCurrentPlayerId turns the card images on or off and starts or resets the
 * 15-second progress bar. setAvailableCards redraws each card through updateCardView. All child
 * lookups go through a lazily built id-to-view cache.
 */
package org.tallevex.fenlelia.playing

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import app.main.ViewIds
import app.game.events.HideEmojiRunnable
import app.messages.AuthManager
import app.fenlelia.player.Game
import app.game.util.GameUtils.getEmojiResource
import app.ui.effects.CircleCropper
import app.game.util.GameUtils.isDeveloperModeEnabled
import app.game.util.GameUtils.setAvailability
import com.squareup.picasso.Picasso
import org.tallevex.fenlelia.R
import org.tallevex.fenlelia.game.Card
import org.tallevex.fenlelia.profile.UserInfo
import unnamed.PlayerCardsClickListener

class PlayerCardsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Stays -1 until init reads the styleable; the value 0 marks the local player throughout this
     * class.
     */
    var playerId: Int = -1
    /**
     * Built on first lookup; a null result is stored too, but because a null entry counts as a
     * miss the view is searched again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Assigned last in init; it drives the progress bar from 0 to 100 over 15000 ms.
     */
    private var progressAnimator: ObjectAnimator
    /**
     * True only while the local player holds the turn, as decided in setCurrentPlayerId.
     */
    var isCurrentTurn: Boolean = false
    /**
     * Built with no argument, so delayed hides run on the looper of the thread that created this
     * view.
     */
    private val handler = Handler()
    private val hideEmojiRunnable = HideEmojiRunnable(this)

    /**
     * Set only for the local player while logged in; loadUserIcon does nothing while it is null.
     */
    @JvmField var userInfo: UserInfo?

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PlayerCardsView)
        // The player id is the first attribute of the styleable
        playerId = attributes.getInteger(0, -1)

        // playerId must be read before this line, because isLocalPlayer depends on it. Inflating
        // attaches the children to this view, so findCachedViewById can only work after it.
        val layout = if (isLocalPlayer()) R.layout.player_cards_view else R.layout.oponent_cards_view
        LayoutInflater.from(context).inflate(layout, this, true)

        // Recycled only after both reads of playerId are done.
        attributes.recycle()

        userInfo = null

        if (isLocalPlayer()) {
            val userInfo = UserInfo.getInstance()
            if (userInfo.isLoggedIn()) {
                val textView: TextView? = findCachedViewById(ViewIds.user_fullname) as TextView?
                textView?.let { it.text = userInfo.displayname }
                this.userInfo = userInfo
                loadUserIcon()
            }

            (findCachedViewById(ViewIds.emoji1) as Button).setOnClickListener(PlayerCardsClickListener(0, this))
            (findCachedViewById(ViewIds.emoji2) as Button).setOnClickListener(PlayerCardsClickListener(1, this))
            (findCachedViewById(ViewIds.emoji3) as Button).setOnClickListener(PlayerCardsClickListener(2, this))
        }

        val progressBar = findCachedViewById(ViewIds.progressBar) as ProgressBar
        // setDuration returns the same ObjectAnimator, so the chained call can be stored directly.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100).setDuration(15000)
    }

    /**
     * A non-empty URL is loaded at 62x62, centre-cropped and cut to a circle, with the
     * not-logged-in drawable as both placeholder and error image. An empty URL shows that drawable
     * at once.
     */
    fun loadUserIcon() {
        userInfo?.apply {
            if (userIconUrl.isNotEmpty()) {
                Picasso.with(context).load(userIconUrl).apply {
                    resize(62, 62)
                    placeholder(R.drawable.ic_user_not_logged_in)
                    error(R.drawable.ic_user_not_logged_in)
                    centerCrop()
                    transform(CircleCropper())
                    into(findCachedViewById(ViewIds.user_image) as ImageView, null)
                }
            } else {
                (findCachedViewById(ViewIds.user_image) as ImageView).setImageResource(R.drawable.ic_user_not_logged_in)
            }
        }
    }

    /**
     * The emoji always shows locally. It goes to the game client only when isOnline is
     * set.
     */
    fun sendEmoji(emojiId: Int) {
        if (Game.getInstance().isOnline) {
            AuthManager.getInstance().gameClient?.emit("NEW_EMOJI", emojiId)
        }
        showEmoji(emojiId)
    }

    /**
     * Decides whether a card slot shows a cover, an available face or an unavailable face.
     */
    fun updateCardView(imageView: ImageView, isEnabled: Boolean, card: Card) {
        var enabled = isEnabled

        // Outside developer mode, or when isOnline is set, opponents show only the cover.
        // In developer mode without it, faces show and isEnabled is passed through unchanged.
        if (!isDeveloperModeEnabled(context) || Game.getInstance().isOnline) {
            if (!isLocalPlayer()) {
                imageView.setImageResource(R.drawable.v_cover)
                return
            }

            // Off turn every own card looks available; on turn only the listed ones do. For
            // example, isEnabled false with isCurrentTurn false gives true, and with isCurrentTurn
            // true gives false.
            enabled = isEnabled || !isCurrentTurn
        }
        setAvailability(imageView, enabled, card.resourceId())
    }


    /**
     * Each ImageView tag must hold an Int card code; the rebuilt Card is matched with contains, so
     * matching depends on Card equality.
     */
    fun setAvailableCards(availableList: ArrayList<Card>) {
        val cardsLayout = findCachedViewById(ViewIds.cards_layout) as LinearLayout
        for (view in cardsLayout.children) {
            if (view is ImageView) {
                // Throws if a card image has no Int tag.
                val card = Card(view.tag as Int)
                updateCardView(view, availableList.contains(card), card)
            }
        }

    }

    fun setCurrentPlayerId(currentPlayerId: Int?) {
        // Opponents are never marked current, so their card images are always disabled.
        isCurrentTurn = (currentPlayerId != null && currentPlayerId == playerId && isLocalPlayer())

        val cardsLayout = findCachedViewById(ViewIds.cards_layout) as LinearLayout

        for (view in cardsLayout.children) {
            if (view is ImageView) {
                view.isEnabled = isCurrentTurn
            }
        }

        // The timer runs for whichever seat holds the turn, local or not; any other seat cancels
        // it and resets the bar to 0.
        if (currentPlayerId != null && currentPlayerId == playerId) {
            progressAnimator.start()
        } else {
            progressAnimator.cancel()
            (findCachedViewById(ViewIds.progressBar) as ProgressBar).progress = 0
        }
    }


    /**
     * Public so that listeners handed this view can reach its children through the same cache.
     */
    fun findCachedViewById(viewId: Int): View? {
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

    fun showEmoji(emojiIndex: Int) {
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein)

        (findCachedViewById(ViewIds.emoji) as ImageView).visibility = View.VISIBLE
        (findCachedViewById(ViewIds.emoji) as ImageView).setImageResource(getEmojiResource(emojiIndex))

        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Removing a pending hide when a new fade starts means a second emoji restarts the
                // wait instead of being cut short.
                handler.removeCallbacks(hideEmojiRunnable)
            }

            override fun onAnimationEnd(animation: Animation) {
                // The emoji stays 2000 ms after the fade-in ends before the hide runnable runs.
                handler.postDelayed(hideEmojiRunnable, 2000)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        (findCachedViewById(ViewIds.emoji) as ImageView).startAnimation(fadeInAnimation)
    }


    fun dimen(dimenId: Int): Float {
        return resources.getDimension(dimenId)
    }

    /**
     * Layout choice, emoji wiring and turn enabling all key on this check.
     */
    fun isLocalPlayer(): Boolean {
        return playerId == 0
    }
}
