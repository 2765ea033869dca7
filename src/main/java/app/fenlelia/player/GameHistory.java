package app.fenlelia.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.tallevex.fenlelia.game.Card;

public final class GameHistory {
    public HashMap<Integer, PlayerHistory> playerHistory;
    public Set<Card> closedCards;
    public boolean isEndGame;

    // each set bit of i replaces the matching argument with its default value
    public GameHistory(HashMap hashMap, Set set, boolean z, int i) {
        if ((i & 1) != 0) {
            hashMap = new HashMap();
        }
        if ((i & 2) != 0) {
            set = new LinkedHashSet();
        }
        if ((i & 4) != 0) {
            z = false;
        }
        this.playerHistory = hashMap;
        this.closedCards = set;
        this.isEndGame = z;
    }

    /**
     * Removes the given cards from every player's visible cards. A suit's recorded maximum is also
     * dropped when a removed card holds exactly that value; other suits keep theirs.
     */
    public final void forgetCards(ArrayList<Card> arrayList) {
        for (Object next : this.playerHistory.keySet()) {
            PlayerHistory playerHistory2 = this.playerHistory.get((Integer) next);
            if (playerHistory2 != null) {

                Intrinsics.checkNotNullParameter(arrayList, "cards");
                playerHistory2.visibleCards.removeAll(arrayList);

                for (Card next2 : arrayList) {
                    // Compared with ==, so the maximum is dropped only when the stored Value is
                    // the same instance as the card's value.
                    if (playerHistory2.maxValuePerSuit.get(next2.getSuit()) == next2.getValue()) {
                        playerHistory2.maxValuePerSuit.remove(next2.getSuit());
                    }
                }
            }
        }
    }

    /**
     * Logs the whole history under the HISTORY tag, one line per field per player.
     */
    public final void logState() {
        Log.i("HISTORY", new StringBuilder("isEndGame: ").append(this.isEndGame).toString());
        Log.i("HISTORY", "ClosedCards: " + this.closedCards);
        Iterator<Integer> it = this.playerHistory.keySet().iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            Log.i("HISTORY", "Key: " + num);
            PlayerHistory playerHistory2 = this.playerHistory.get(num);
            if (playerHistory2 != null) {
                Log.i("HISTORY", new StringBuilder("visibleCards: ").append(playerHistory2.visibleCards).toString());
                Log.i("HISTORY", "missingSuits: " + playerHistory2.missingSuits);
                Log.i("HISTORY", "maxValuePerSuit: " + playerHistory2.maxValuePerSuit);
            }
        }
    }

    /**
     * Puts a fresh empty PlayerHistory under ids 0 to i-1, replacing entries already under those
     * ids. Higher ids are kept, and i <= 0 adds nothing.
     */
    public final void initPlayers(int i) {
        int i2 = 0;
        while (i2 < i) {
            // 7 sets all three default bits, so every collection starts empty.
            this.playerHistory.put(Integer.valueOf(i2), new PlayerHistory(null, null, null, 7));
            i2++;
        }
    }

    /**
     * Value equality over all three fields, matching hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GameHistory) {
                GameHistory gameHistory = (GameHistory) obj;
                if (Intrinsics.areEqual(this.playerHistory, gameHistory.playerHistory) && Intrinsics.areEqual(this.closedCards, gameHistory.closedCards) && this.isEndGame == gameHistory.isEndGame) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        HashMap<Integer, PlayerHistory> hashMap = this.playerHistory;
        int i = 0;
        // Null fields count as 0. An empty map and empty set with isEndGame true give (0*31 +
        // 0)*31 + 1 = 1.
        int hashCode = (hashMap != null ? hashMap.hashCode() : 0) * 31;
        Set<Card> set = this.closedCards;
        if (set != null) {
            i = set.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        boolean z = this.isEndGame;
        return i2 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("GameHistory(playerHistory=").append(this.playerHistory).append(", closedCards=").append(this.closedCards).append(", isEndGame=").append(this.isEndGame).append(")").toString();
    }
}
