package app.fenlelia.player;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Suit;
import org.tallevex.fenlelia.game.Value;

/**
 * Ids default to -1. items holds the round's pairs in play order, and Round's methods treat
 * firstCard as the attack in each pair.
 */
public final class Round {
    public int defendingPlayerId;
    public int starterPlayerId;
    public int currentAttackerPlayerId;
    public int currentActivePlayerId;
    public int lastAttackerPlayerId;
    public boolean isTaking;
    public Suit trump;
    public ArrayList<RoundItem> items;

    // each set bit of i6 replaces the matching argument with its default value
    public Round(int i, int i2, int i3, int i4, int i5, boolean z, Suit suit, ArrayList arrayList, int i6) {
        boolean z2;
        Suit suit2;
        if ((i6 & 1) != 0) {
            i = -1;
        }
        if ((i6 & 2) != 0) {
            i2 = -1;
        }
        if ((i6 & 4) != 0) {
            i3 = -1;
        }
        if ((i6 & 8) != 0) {
            i4 = -1;
        }
        if ((i6 & 16) != 0) {
            i5 = -1;
        }
        // Bit 32 forces isTaking false, bit 64 sets trump to UnknownSuit, and bit 128 gives a new
        // empty items list. With i6 = 255, every id is -1.
        z2 = (i6 & 32) != 0 ? false : z;
        if ((i6 & 64) != 0) {
            suit2 = Suit.UnknownSuit;
        } else {
            suit2 = suit;
        }
        if ((i6 & 128) != 0) {
            arrayList = new ArrayList();
        }
        // Checked after the defaults, so null passes only when its default bit is set.
        Intrinsics.checkNotNullParameter(suit2, "trump");
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.defendingPlayerId = i;
        this.starterPlayerId = i2;
        this.currentAttackerPlayerId = i3;
        this.currentActivePlayerId = i4;
        this.lastAttackerPlayerId = i5;
        this.isTaking = z2;
        this.trump = suit2;
        this.items = arrayList;
    }

    /**
     * Returns the value of the first undefended attack card. It returns UnknownValue while taking,
     * once any pair is complete, or when no attack is open.
     */
    public final Value getAttackValue() {
        Object obj;
        if (this.isTaking) {
            return Value.UnknownValue;
        }
        // no attack value once any attack card in the round has been beaten
        for (RoundItem roundItem : this.items) {
            if (roundItem.firstCard.isValid() && roundItem.secondCard.isValid()) {
                return Value.UnknownValue;
            }
        }
        // Finds the first item with a valid attack and no defence; list order decides which one.
        Iterator<RoundItem> it = this.items.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            RoundItem roundItem = (RoundItem) obj;
            if (roundItem.firstCard.isValid() && !roundItem.secondCard.isValid()) {
                break;
            }
        }
        RoundItem roundItem2 = (RoundItem) obj;
        Value value = null;
        if (roundItem2 != null) {
            Card card = roundItem2.firstCard;
            if (card != null) {
                value = card.getValue();
            }
            if (value != null) {
                return value;
            }
        }
        return Value.UnknownValue;
    }

    /**
     * True while taking, or when every valid attack has a valid defence. Items without a valid
     * attack are ignored, and an empty round counts as defended.
     */
    public final boolean isAllDefended() {
        if (this.isTaking) {
            return true;
        }
        Iterator<RoundItem> it = this.items.iterator();
        while (it.hasNext()) {
            RoundItem roundItem = it.next();
            if (!roundItem.secondCard.isValid() && roundItem.firstCard.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Attack cards still lacking a valid defence, in item order, as a new list on each call.
     */
    public final ArrayList<Card> getUndefendedAttackCards() {
        Iterable<RoundItem> iterable = this.items;
        Collection arrayList = new ArrayList();
        for (Object item : iterable) {
            if (((RoundItem) item).firstCard.isValid() && !((RoundItem) item).secondCard.isValid()) {
                arrayList.add(item);
            }
        }
        Iterable iterable2 = arrayList;
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (Object item : iterable2) {
            arrayList2.add(((RoundItem) item).firstCard);
        }
        return new ArrayList(arrayList2);
    }

    /**
     * Every valid card on the table in item order, with attack before defence within each pair.
     * Placeholder cards are skipped.
     */
    public final ArrayList<Card> getTableCards() {
        ArrayList<Card> arrayList = new ArrayList<>();
        for (RoundItem roundItem : this.items) {

            if (roundItem.firstCard.isValid()) {
                arrayList.add(roundItem.firstCard);
            }
            if (roundItem.secondCard.isValid()) {
                arrayList.add(roundItem.secondCard);
            }

        }
        return arrayList;
    }

    /**
     * Also false while taking, because isAllDefended is then true.
     */
    public final boolean hasUndefendedAttack() {
        return !isAllDefended();
    }

    /**
     * Compares all eight fields; items must hold equal pairs in the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Round) {
                Round round = (Round) obj;
                if (this.defendingPlayerId == round.defendingPlayerId && this.starterPlayerId == round.starterPlayerId && this.currentAttackerPlayerId == round.currentAttackerPlayerId && this.currentActivePlayerId == round.currentActivePlayerId && this.lastAttackerPlayerId == round.lastAttackerPlayerId && this.isTaking == round.isTaking && Intrinsics.areEqual(this.trump, round.trump) && Intrinsics.areEqual(this.items, round.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = (((Integer.hashCode(this.currentActivePlayerId) + ((Integer.hashCode(this.currentAttackerPlayerId) + ((Integer.hashCode(this.starterPlayerId) + (Integer.hashCode(this.defendingPlayerId) * 31)) * 31)) * 31)) * 31) + Integer.hashCode(this.lastAttackerPlayerId)) * 31;
        boolean z = this.isTaking;
        int i = z ? 1 : 0;
        int i2 = (hashCode + i) * 31;
        Suit suit = this.trump;
        int hashCode2 = (i2 + (suit != null ? suit.hashCode() : 0)) * 31;
        ArrayList<RoundItem> arrayList = this.items;
        return hashCode2 + (arrayList != null ? arrayList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Round(defendingPlayerId=").append(this.defendingPlayerId).append(", starterPlayerId=").append(this.starterPlayerId).append(", currentAttackerPlayerId=").append(this.currentAttackerPlayerId).append(", currentActivePlayerId=").append(this.currentActivePlayerId).append(", lastAttackerPlayerId=").append(this.lastAttackerPlayerId).append(", isTaking=").append(this.isTaking).append(", trump=").append(this.trump).append(", items=").append(this.items).append(")").toString();
    }
}
