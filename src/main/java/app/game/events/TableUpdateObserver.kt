package app.game.events

import android.graphics.PointF
import android.view.View
import androidx.lifecycle.Observer
import app.fenlelia.player.Round
import app.main.ViewIds
import org.tallevex.fenlelia.game.Card
import org.tallevex.fenlelia.playing.PlayingAreaView

class TableUpdateObserver<T>(
    val gameFragment: PlayGameFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        // The observed value is always cast to Round; any other type throws ClassCastException.
        val round = value as Round
        if (gameFragment.isBetDue()) {
            gameFragment.payForGame()
        }
        gameFragment.updateActionState()
        val playingAreaView = gameFragment.requireView().findViewById<PlayingAreaView>(ViewIds.playingArea)

        playingAreaView.passingValue = gameFragment.viewModel.passingValue

        // Indexing rounds.size - 2 needs at least two rounds, whose second-to-last holds the
        // defending player who receives the cards.
        if(gameFragment.viewModel.isPreviousRoundTaken()) {
            // Move the cards towards the player who takes them (-1 when there is none)
            playingAreaView.animateCardsTo(
                playingAreaView.playerPositions[(
                    if (gameFragment.viewModel.isPreviousRoundTaken()) gameFragment.viewModel.game.rounds[gameFragment.viewModel.game.rounds.size - 2].defendingPlayerId else -1
                )]
            )

        }
        else if (gameFragment.viewModel.game.rounds.size > 1 && gameFragment.viewModel.game.rounds.last().items.isEmpty() && !gameFragment.viewModel.game.rounds[gameFragment.viewModel.game.rounds.size - 2].isTaking) {
            // The previous round was beaten: move its cards off the left edge of the screen
            val location = IntArray(2)
            // The target x is one view width left of the origin, and y is the view's vertical
            // centre on screen. For example, width 1080, top 200 and height 900 give (-1080, 650).
            playingAreaView.getLocationOnScreen(location)
            playingAreaView.animateCardsTo(
                PointF(
                    -1f * playingAreaView.width,
                    location[1] + playingAreaView.height.toFloat() / 2
                )
            )
        } else if (round.items.isNotEmpty()) {
            if (!playingAreaView.isAnimating) {
                var slot = 0
                // Card views pair up per table item. Index slot maps to item slot / 2, with even slot
                // showing the first card and odd slot the second, so slot = 5 is item 2's second card.
                // Views past the last item are hidden.
                for (cardView in PlayingAreaView.cardViews) {
                    if (slot / 2 < round.items.size) {
                        val card: Card = (if (slot % 2 == 0) round.items[slot / 2].firstCard
                        else round.items[slot / 2].secondCard)
                        if (card.isValid()) {
                            // A shown view whose tag already holds this card id is left as is, so
                            // the image is not reloaded.
                            if (cardView.visibility != View.INVISIBLE && cardView.tag != null) {
                                if (cardView.tag as Int != card.toId()) {
                                    cardView.setImageResource(card.resourceId())
                                    cardView.tag = card.toId()
                                    cardView.visibility = View.VISIBLE
                                }
                            } else {
                                cardView.setImageResource(card.resourceId())
                                cardView.tag = card.toId()
                                cardView.visibility = View.VISIBLE
                            }

                        } else {
                            cardView.visibility = View.INVISIBLE
                        }
                    } else {
                        cardView.visibility = View.INVISIBLE
                    }
                    if (playingAreaView.isAnimating) {
                        cardView.visibility = View.INVISIBLE
                    }
                    slot++
                }
            }

        }
    }
}
