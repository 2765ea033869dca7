package app.fenlelia.player;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Suit;
import org.tallevex.fenlelia.game.Value;

/**
 * Tracks visibleCards, missingSuits and maxValuePerSuit for one player. All three are mutable and
 * exposed directly.
 */
public final class PlayerHistory {
    public Set<Card> visibleCards;
    public Set<Suit> missingSuits;
    public HashMap<Suit, Value> maxValuePerSuit;

    /**
     * Bits 1, 2 and 4 of i replace set, set2 and hashMap with new empty collections; i = 7 makes
     * all three empty.
     */
    public PlayerHistory(Set set, Set set2, HashMap hashMap, int i) {
        if ((i & 1) != 0) {
            set = new LinkedHashSet();
        }
        if ((i & 2) != 0) {
            set2 = new LinkedHashSet();
        }
        if ((i & 4) != 0) {
            hashMap = new HashMap();
        }
        this.visibleCards = set;
        this.missingSuits = set2;
        this.maxValuePerSuit = hashMap;
    }

    /**
     * Equal when all three collections are equal; Set and Map equality ignores iteration order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayerHistory) {
                PlayerHistory playerHistory = (PlayerHistory) obj;
                if (Intrinsics.areEqual(this.visibleCards, playerHistory.visibleCards) && Intrinsics.areEqual(this.missingSuits, playerHistory.missingSuits) && Intrinsics.areEqual(this.maxValuePerSuit, playerHistory.maxValuePerSuit)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Set<Card> set = this.visibleCards;
        int i = 0;
        // Three empty collections hash to (0*31 + 0)*31 + 0 = 0.
        int hashCode = (set != null ? set.hashCode() : 0) * 31;
        Set<Suit> set2 = this.missingSuits;
        int hashCode2 = (hashCode + (set2 != null ? set2.hashCode() : 0)) * 31;
        HashMap<Suit, Value> hashMap = this.maxValuePerSuit;
        if (hashMap != null) {
            i = hashMap.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return new StringBuilder("PlayerHistory(visibleCards=").append(this.visibleCards).append(", missingSuits=").append(this.missingSuits).append(", maxValuePerSuit=").append(this.maxValuePerSuit).append(")").toString();
    }
}
