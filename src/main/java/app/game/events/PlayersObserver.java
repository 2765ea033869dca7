package app.game.events;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.main.ViewIds;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.tallevex.fenlelia.playing.PlayerCardsView;
import org.tallevex.fenlelia.profile.UserInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes when number of players changes and handles search players dialog
 */
public final class PlayersObserver<T> implements Observer {
    public final PlayGameFragment fragment;

    /**
     * it is the list of other players' UserInfo in seat order without the local seat: entry j is
     * seat j below the local seat and seat j+1 from it on, and goes to that seat's view.
     */
    @Override
    public void onChanged(Object it) {
        List list = (List)it;
        // The extra one accounts for slot 0. A list longer than the remaining views is ignored
        // entirely, so four views accept at most three players.
        if(list.size() + 1 <= PlayGameFragment.playerCardsViews.size()) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            int count = list.size();

            for(int j = 0; j < count; ++j) {
                PlayerCardsView view = (PlayerCardsView)PlayGameFragment.playerCardsViews.get(this.fragment.getPlayerViewIndex(j < PlayGameFragment.getViewModel(this.fragment).game.humanPlayerId ? j : j + 1));
                UserInfo info = (UserInfo)list.get(j);
                Intrinsics.checkNotNullParameter(info, "userInfo");
                // A view marked as the local player keeps its own data, even when a list entry
                // maps onto it.
                if(!view.isLocalPlayer()) {
                    ((TextView)view.findCachedViewById(ViewIds.user_fullname)).setText(info.getDisplayname());
                    view.userInfo = info;
                    view.loadUserIcon();
                    ((TextView)view.findCachedViewById(ViewIds.level)).setText(String.valueOf(info.getLevel()));
                }
            }

            Iterable views = PlayGameFragment.playerCardsViews;
            Collection visibleViews = new ArrayList();
            Iterator iterator = views.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                PlayerCardsView cardsView = (PlayerCardsView)element;
                // Only VISIBLE views count, not invisible or gone ones.
                if(cardsView.getVisibility() == View.VISIBLE) {
                    visibleViews.add(element);
                }
            }

            // Once the list size equals the visible views minus one, the search dialog closes and
            // onAllPlayersJoined runs. Otherwise the dialog stays shown.
            int opponents = ((List)visibleViews).size() - 1;
            if(list.size() == opponents) {
                PlayGameFragment.getSearchDialog(this.fragment).dismiss();
                PlayGameFragment.getViewModel(this.fragment).onAllPlayersJoined();
            } else {
                PlayGameFragment.getSearchDialog(this.fragment).show();
            }
        }

    }

    public PlayersObserver(PlayGameFragment fragment) {
        this.fragment = fragment;
    }
}
