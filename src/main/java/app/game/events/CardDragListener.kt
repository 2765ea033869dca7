/*
 * Acts as the drop target listener for the playing area, so that a card view dragged onto the
 * table is checked and then played. When a drag starts, it accepts plain-text drags and tints the
 * target red if the game says the dragged card cannot be played. On drop, it refuses while the
 * area is animating and accepts only playable cards. When the drag ends with an accepted drop, it
 * either attacks, defends, or shows a dialog for a trump card that could be passed. Otherwise it
 * makes the dragged card view visible again.
 */
package app.game.events

import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.fenlelia.player.Game
import app.main.ViewIds
import app.util.Utils
import org.tallevex.fenlelia.R
import org.tallevex.fenlelia.game.Card
import org.tallevex.fenlelia.playing.PlayingAreaView
import unnamed.CardActionClickListener

/**
 * playingArea supplies the animation flag, trump suit, pass check and action listener. The context
 * is dereferenced with !! when the trump dialog is built, so it must be non-null by then.
 */
class CardDragListener(@JvmField val playingArea: PlayingAreaView, val context: Context?) : View.OnDragListener {
    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            // The return value of ACTION_DRAG_STARTED decides whether this view gets any further
            // events for the drag.
            DragEvent.ACTION_DRAG_STARTED ->
                // Determines if this View can accept the dragged data.
                return if (event.clipDescription == null) {
                    false
                } else if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // A drag with no local state carries no card view, so it is accepted without a
                    // tint. Later phases do nothing with it.
                    if(event.localState == null) {
                        true
                    } else {
                        // The player id comes from the tag keyed by R.string.playerId_tag and
                        // falls back to 0 when that tag is absent. The card is rebuilt from the
                        // view's plain Int tag.
                        val playerId = (event.localState as ImageView).getTag(R.string.playerId_tag) as Int? ?: 0
                        if (!Game.getInstance().canPlayCard(playerId, Card((event.localState as ImageView).tag as Int))) {
                            // Tint the drop target red when the card cannot be played
                            androidx.core.graphics.drawable.DrawableCompat.wrap(v.background).mutate().setTint(Color.RED)
                        }
                        v.invalidate()
                        true
                    }
                } else {
                    false
                }

            // The framework only uses the return values of STARTED and DROP, so the false returned
            // here, on exit and on location events changes nothing.
            DragEvent.ACTION_DRAG_ENTERED -> {
                return false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                return false
            }
            DragEvent.ACTION_DROP -> {
                // The tint set at drag start is cleared first, so it never outlives the drop
                // whatever the outcome.
                Utils.clearBackgroundFilterColor(v)
                // Determines if this View can accept the dragged data.
                return if (event.clipDescription == null) {
                    false
                } else if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // A drop during an animation is refused, so ACTION_DRAG_ENDED sees a false
                    // result and shows the card again.
                    if(playingArea.isAnimating)
                        return false

                    if(event.localState == null) {
                        true
                    } else {
                        val playerId = (event.localState as ImageView).getTag(R.string.playerId_tag) as Int? ?: 0
                        val card = Card((event.localState as ImageView).tag as Int)
                        val canPlayCard = Game.getInstance().canPlayCard(playerId, card)
                        if (!canPlayCard) {
                            (event.localState as ImageView).visibility = View.VISIBLE
                        }
                        Utils.clearBackgroundFilterColor(v)
                        // This value becomes event.result in ACTION_DRAG_ENDED. Only a playable
                        // card goes on to an attack, a defence or the pass dialog.
                        canPlayCard
                    }

                } else {
                    false
                }
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                Utils.clearBackgroundFilterColor(v)
                if(event.localState == null)
                    return true
                val localState = event.localState as ImageView
                // event.result is true only when a drop handler returned true for this drag.
                if (event.result) { // Card is dropped on playingArea
                    val playerId = localState.getTag(R.string.playerId_tag) as Int? ?: 0
                    val card = Card((event.localState as ImageView).tag as Int)
                    // Playability is checked again here because it decides which action runs.
                    if(!Game.getInstance().canPlayCard(playerId, card)) {
                        localState.setVisibility(View.VISIBLE)
                    } else {
                        // A card that can be passed and is a trump opens the choice dialog, one
                        // that can be passed but is not a trump defends, and any other card
                        // attacks.
                        if (playingArea.canPassCard(card)) {
                            if (card.suit == playingArea.trump) {
                                val dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null)
                                val builder = android.app.AlertDialog.Builder(context)
                                builder.setView(dialogLayout)
                                // The dialog cannot be dismissed by back or outside taps, so one
                                // of its two buttons must handle the card.
                                builder.setCancelable(false)
                                (dialogLayout.findViewById<View>(ViewIds.icon) as ImageView).setImageResource(R.drawable.ic_passing)
                                (dialogLayout.findViewById<View>(ViewIds.title) as TextView).text = context!!.resources.getString(R.string.passing_or_throw_in)
                                val dialog = builder.create()
                                // Both buttons get a CardActionClickListener with this listener,
                                // the dialog and the card. Only the first argument differs: 0 for
                                // cancel, 1 for ok.
                                dialogLayout.findViewById<Button>(ViewIds.cancelButton).setOnClickListener(
                                    CardActionClickListener(
                                        0,
                                        playerId,
                                        this,
                                        dialog,
                                        card
                                    )
                                )
                                dialogLayout.findViewById<Button>(ViewIds.okButton).setOnClickListener(
                                    CardActionClickListener(
                                        1,
                                        playerId,
                                        this,
                                        dialog,
                                        card
                                    )
                                )
                                dialog.show()
                            } else {
                                playingArea.listener?.defend(playerId, card)
                            }
                        } else {
                            playingArea.listener?.attack(playerId, card)
                        }
                    }
                } else {
                    // The drop was refused or missed every target, so the hidden card view is
                    // shown back in the hand.
                    localState.setVisibility(View.VISIBLE)

                }
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                return false
            }
            else -> Log.e("DragDrop Example", "Unknown action type received by OnDragListener.")
        }
        // Reached only from the unknown-action branch after it logs.
        return false
    }
}
