package app.game.events;

import androidx.lifecycle.Observer;

import app.main.ViewIds;


import java.util.Iterator;

import org.tallevex.fenlelia.playing.PlayerCardsView;
import org.tallevex.fenlelia.playing.PlayingAreaView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes player who made a move
 */
public final class ActivePlayerObserver<T> implements Observer {

    @Override
    public void onChanged(Object it) {
        Integer active = (Integer)it;
        ((PlayingAreaView)fragment.findCachedView(ViewIds.playingArea)).setPassingValue(PlayGameFragment.getViewModel(fragment).getTrumpValue());
        Iterator<PlayerCardsView> iterator = PlayGameFragment.playerCardsViews.iterator();

        while(iterator.hasNext()) {
            PlayerCardsView pcv = iterator.next();
            Intrinsics.checkNotNullExpressionValue(active, "active");
            // Every view gets the same current-player index. Each view's cards are looked up by
            // its own mapped player id.
            pcv.setCurrentPlayerId(fragment.getPlayerViewIndex(active));
            pcv.setAvailableCards(PlayGameFragment.getViewModel(fragment).getPlayerCards(fragment.getPlayerSeat(pcv.getPlayerId())));
        }

        // Runs once, after all views reflect the new active player.
        PlayGameFragment.updateActionState(fragment);
    }

    public final PlayGameFragment fragment;

    public ActivePlayerObserver(PlayGameFragment fragment) {

        this.fragment = fragment;
    }
}
