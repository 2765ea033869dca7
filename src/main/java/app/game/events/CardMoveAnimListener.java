package app.game.events;

import android.animation.Animator;
import android.widget.ImageView;

import app.common.GameStepListener;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.playing.PlayingAreaView;

public final class CardMoveAnimListener implements Animator.AnimatorListener {
    public final PlayingAreaView area;
    public final ImageView image;
    public final Card card;
    public final int playerId;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The tag is set to the card's id before the listener is told about the move.
        this.image.setTag(Integer.valueOf(this.card.toId()));
        // A card that canPassCard accepts is reported as a defence by this player, and any other
        // card as an attack. With no listener, the card lands but no move is reported.
        if (this.area.canPassCard(this.card)) {
            // onAnimationEnd also runs after a cancel, so a cancelled move is still reported.
            GameStepListener listener = this.area.getListener();
            if (listener != null) {
                listener.defend(this.playerId, this.card);
            }
            return;
        }
        GameStepListener listener = this.area.getListener();
        if (listener != null) {
            listener.attack(this.playerId, this.card);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public CardMoveAnimListener(PlayingAreaView playingAreaView, ImageView imageView, Card card, int playerId) {
        this.area = playingAreaView;
        this.image = imageView;
        this.card = card;
        this.playerId = playerId;
    }
}
