/*
 * Static helpers for a trick-taking card game in which an attacker lays cards and a defender
 * covers each one with a higher card of the same suit or with a trump. The computer-player path
 * runs from chooseCard through groupByValue or splitIntoSingles into pickAttackCard, which
 * simulates the defence with findCoveringCards; findWinningAttack and canWinRound instead search
 * every cover recursively, and filterPlayableCards limits an attacker to values already in the
 * round. Preference helpers store settings as small indices and convert them to bet amounts,
 * player counts and deck sizes on the way in and out. The remaining methods drive Android views:
 * avatar loading, emoji lookup, availability dimming and guarded navigation. The only outside
 * state read is the Game singleton's deck type and SettingsFragment.developerModeEnabled.
 */
package app.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import android.preference.PreferenceManager;

import app.fenlelia.player.Game;
import app.fenlelia.player.RoundItem;
import app.ui.effects.CircleCropper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.tallevex.fenlelia.R;
import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Suit;
import org.tallevex.fenlelia.game.Value;
import org.tallevex.fenlelia.profile.SettingsFragment;
import org.tallevex.fenlelia.profile.UserInfo;

import unnamed.SortComparator;

/**
 * Abstract with only static members, so it is used purely as a namespace and cannot be
 * instantiated directly.
 */
public abstract class GameUtils {
    /**
     * Wraps each card in its own mutable one-element list, keeping hand order, so single cards can
     * be passed wherever value groups are expected.
     */
    public static final ArrayList<List<Card>> splitIntoSingles(List<Card> myCards) {
        Intrinsics.checkNotNullParameter(myCards, "myCards");
        ArrayList singles = new ArrayList();
        Iterator<Card> it = myCards.iterator();
        while (it.hasNext()) {
            singles.add(CollectionsKt.mutableListOf(new Card[]{it.next()}));
        }
        return singles;
    }

    /**
     * Returns the first card of the first group the defender cannot fully cover, or InvalidCard.
     * Groups are tested in list order against a defender hand that grows as uncovered groups are
     * added. topK is how many coverable groups are tolerated before giving up.
     */
    public static final Card pickAttackCard(ArrayList<List<Card>> groups, ArrayList<Card> defenderCards, Suit trump, int topK) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(defenderCards, "defenderCards");
        Intrinsics.checkNotNullParameter(trump, "trump");
        // Working copy of the defender's hand; undefended groups are appended to it below, while
        // defenderCards itself stays untouched.
        List defCards = CollectionsKt.toMutableList(defenderCards);
        Card cheapestAttack = Card.InvalidCard;
        int cntRaisedAttack = 0;
        List lastCovered = EmptyList.INSTANCE;
        for (List<Card> group : groups) {
            boolean defended;
            // A group with more cards than the defender currently holds is tested card by card
            // instead of as a block.
            if (group.size() > defCards.size()) {
                ArrayList<Card> attack = new ArrayList<>(group);
                ArrayList<Card> nonTrumps = new ArrayList<>();
                for (Card card : attack) {
                    if (card.getSuit() != trump) {
                        nonTrumps.add(card);
                    }
                }
                List<Card> ordered = CollectionsKt.toMutableList(nonTrumps);
                boolean defenderHasTrump = false;
                for (Card card : defenderCards) {
                    if (card.getSuit() == trump) {
                        defenderHasTrump = true;
                        break;
                    }
                }
                ArrayList<Card> trumps = new ArrayList<>();
                for (Card card : attack) {
                    if (card.getSuit() == trump) {
                        trumps.add(card);
                    }
                }
                // Trumps are played first when the defender holds trumps too, otherwise last
                if (defenderHasTrump) {
                    ordered.addAll(0, trumps);
                } else {
                    ordered.addAll(trumps);
                }
                // Inner call with topK 0: the first single the defender can cover makes the count
                // exceed 0 and returns InvalidCard. So `defended` is true as soon as any single in
                // this order is coverable, counting earlier uncovered singles as added to the
                // defender's cards.
                Card single = pickAttackCard(splitIntoSingles(CollectionsKt.toMutableList(ordered)), defenderCards, trump, 0);
                defended = Intrinsics.areEqual(single, Card.InvalidCard);
            } else {
                // findCoveringCards is all or nothing, so a non-empty result means every card of
                // the group gets its own distinct cover.
                defended = !findCoveringCards(defCards, CollectionsKt.toMutableList(group), trump).isEmpty();
            }
            if (defended) {
                cntRaisedAttack++;
                // Example with topK 1: the first coverable group is tolerated and remembered in
                // lastCovered; a second one makes the count 2 > 1 and the whole choice fails.
                if (cntRaisedAttack > topK) {
                    return Card.InvalidCard;
                }
                lastCovered = group;
                continue;
            }
            // Treats the uncovered group as taken by the defender, so later groups are judged
            // against the larger hand. Only the first such group supplies the returned card.
            defCards.addAll(group);
            if (Intrinsics.areEqual(cheapestAttack, Card.InvalidCard)) {
                cheapestAttack = CollectionsKt.first(group);
            }
        }
        // After exactly topK covered groups, the last covered group is rechecked against the grown
        // defender hand when the sizes match. If it can still be covered, no card is returned.
        // With topK 0, lastCovered is empty and the cover check yields an empty list, so this
        // never triggers.
        if (cntRaisedAttack == topK && lastCovered.size() == defCards.size()
                && !findCoveringCards(defCards, CollectionsKt.toMutableList((Collection<Card>) lastCovered), trump).isEmpty()) {
            return Card.InvalidCard;
        }
        return cheapestAttack;
    }

    /**
     * Recursive search for an opening card that wins whatever the defender covers it with. Each
     * level plays one card and one cover into the round, then searches again with both removed. It
     * returns the first playable card, in filterPlayableCards order, for which every reply still
     * leaves a winning continuation.
     */
    public static final Card findWinningAttack(List<Card> myCards, List<Card> defenderCards, List<Card> roundCards, Suit trump, int limit) {
        Intrinsics.checkNotNullParameter(myCards, "attackerCards");
        Intrinsics.checkNotNullParameter(defenderCards, "defenderCards");
        Intrinsics.checkNotNullParameter(roundCards, "roundCards");
        Intrinsics.checkNotNullParameter(trump, "trump");
        // An empty defender hand or a round already holding 12 cards counts as no win at that
        // depth. This also stops the recursion, together with an attacker hand that runs out of
        // playable cards.
        if (defenderCards.isEmpty() || roundCards.size() == 12) {
            return Card.InvalidCard;
        }
        for (Card openCard : filterPlayableCards(myCards, roundCards, trump, limit)) {
            Intrinsics.checkNotNullParameter(openCard, "openCard");
            Intrinsics.checkNotNullParameter(defenderCards, "myCards");
            Intrinsics.checkNotNullParameter(trump, "trump");
            ArrayList<Card> coverCards = new ArrayList<>();
            for (Card card : defenderCards) {
                // Valid covers are higher cards of the open card's suit or, when suits differ, any
                // trump; a trump open card can therefore only be covered by a higher trump.
                if (card.getSuit() == openCard.getSuit() ? card.getValue().compareTo(openCard.getValue()) > 0 : card.getSuit() == trump) {
                    coverCards.add(card);
                }
            }
            boolean winning = true;
            // One defending reply that leaves no winning continuation is enough to reject this
            // open card.
            for (Card coverCard : new ArrayList<>(coverCards)) {
                List<Card> nextRound = CollectionsKt.<Card>plus(CollectionsKt.listOf(openCard, coverCard), roundCards);
                ArrayList<Card> remainingAttack = new ArrayList<>();
                for (Card card : myCards) {
                    // Removal uses equality, so any duplicate of the open card leaves the hand
                    // with it.
                    if (!Intrinsics.areEqual(card, openCard)) {
                        remainingAttack.add(card);
                    }
                }
                List<Card> nextAttack = filterPlayableCards(remainingAttack, nextRound, trump, limit);
                ArrayList<Card> remainingDefense = new ArrayList<>();
                for (Card card : defenderCards) {
                    if (!Intrinsics.areEqual(card, coverCard)) {
                        remainingDefense.add(card);
                    }
                }
                Card answer = findWinningAttack(nextAttack, remainingDefense, nextRound, trump, limit);
                if (Intrinsics.areEqual(answer, Card.InvalidCard)) {
                    winning = false;
                    break;
                }
            }
            // Also true when coverCards is empty: an open card the defender cannot cover at all is
            // returned immediately.
            if (winning) {
                return openCard;
            }
        }
        return Card.InvalidCard;
    }

    /**
     * Bit 8 of mask marks topK as not supplied, so it becomes 1. Grouped attacks by value are
     * tried first; if no group works, the hand is retried one card at a time with the same limit.
     */
    public static Card chooseCard(ArrayList attackerCards, ArrayList defenderCards, Suit trump, int topK, int mask) {
        // Default-argument mask: the limit falls back to 1 when it was not given
        if ((mask & 8) != 0) {
            topK = 1;
        }
        Intrinsics.checkNotNullParameter(attackerCards, "attackerCard");
        Intrinsics.checkNotNullParameter(defenderCards, "defenderCards");
        Intrinsics.checkNotNullParameter(trump, "trump");

        List<Card> vs = CollectionsKt.toMutableList((Collection<Card>) attackerCards);
        Card winningCard = pickAttackCard(groupByValue(vs), defenderCards, trump, topK);
        if (Intrinsics.areEqual(winningCard, Card.InvalidCard)) {
            return pickAttackCard(splitIntoSingles(attackerCards), defenderCards, trump, topK);
        }
        return winningCard;
    }

    /**
     * Lists the cards an attacker may lay: the whole hand on an empty round, otherwise only cards
     * whose value already appears in roundCards. Non-trumps come first, ordered by
     * SortComparator(1), followed by trumps when they are not held back.
     */
    public static final List<Card> filterPlayableCards(List<Card> myCards, List<Card> roundCards, Suit trump, int limit) {
        ArrayList<Card> trumps = new ArrayList<>();
        Intrinsics.checkNotNullParameter(myCards, "myCards");
        Intrinsics.checkNotNullParameter(roundCards, "roundCards");
        Iterable<Card> playable;
        if (roundCards.isEmpty()) {
            playable = myCards;
        } else {
            // Collects the round's values once so each hand card is a single contains check;
            // duplicates in this list do no harm.
            ArrayList<Value> roundValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roundCards, 10));
            for (Card card : roundCards) {
                roundValues.add(card.getValue());
            }
            ArrayList<Card> sameValue = new ArrayList<>();
            for (Card card : myCards) {
                if (roundValues.contains(card.getValue())) {
                    sameValue.add(card);
                }
            }
            playable = new ArrayList<>(sameValue);
        }
        // The first branch only gathers trumps from the playable cards. The else branch runs once,
        // after the iterator is exhausted, and returns.
        Iterator<Card> it = playable.iterator();
        while (true) {
            if (it.hasNext()) {
                Card next = it.next();
                if (next.getSuit() == trump) {
                    trumps.add(next);
                }
            } else {
                // Example with limit = 1: on an empty round (size 0), trumps are dropped unless the
                // whole hand, not just the playable cards, is trumps. With one or more round cards
                // they are appended. With limit = 3 they stay held back until three cards lie in the
                // round.
                ArrayList<Card> others = new ArrayList<>();
                for (Card card : playable) {
                    if (card.getSuit() != trump) {
                        others.add(card);
                    }
                }
                // Trumps are held back while the limit exceeds the round size, unless only trumps are left
                return CollectionsKt.<Card>plus(CollectionsKt.sortedWith(others, new SortComparator<>(1)),
                        (Iterable<Card>) ((limit <= roundCards.size() || trumps.size() == myCards.size()) ? trumps : EmptyList.INSTANCE));
            }
        }
    }

    /**
     * Buckets the hand by value: distinct values are ordered with SortComparator(2), and each
     * bucket keeps the cards' hand order. Every returned group is non-empty, and an empty hand
     * gives no groups.
     */
    public static final ArrayList<List<Card>> groupByValue(List<Card> myCards) {
        Intrinsics.checkNotNullParameter(myCards, "myCards");
        ArrayList<Value> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(myCards, 10));
        for (Card card : myCards) {
            values.add(card.getValue());
        }
        // The set removes repeated values, so each value yields exactly one group.
        List<Value> sortedValues = CollectionsKt.sortedWith(CollectionsKt.toList(CollectionsKt.toMutableSet(values)), new SortComparator<>(2));
        ArrayList groups = new ArrayList();
        for (Value value : sortedValues) {
            ArrayList<Card> sameValue = new ArrayList<>();
            for (Card card : myCards) {
                if (card.getValue() == value) {
                    sameValue.add(card);
                }
            }
            groups.add(CollectionsKt.toMutableList(sameValue));
        }
        return groups;
    }

    /**
     * Maps the current game's deck-type ordinal to a value threshold: 0 gives Queen, 1 Jack, 2
     * Value10. Any other ordinal throws. It needs Game's instance to exist before the call.
     */
    public static final Value midValueLimit() {
        int ordinal = Game.Companion.getInstance().deckType.ordinal();
        if (ordinal == 0) {
            return Value.Queen;
        }
        if (ordinal == 1) {
            return Value.Jack;
        }
        if (ordinal == 2) {
            return Value.Value10;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Greedily assigns one defender card to each open card in order. A higher card of the same
     * suit is preferred; a trump is used only when none exists and the open card is not a trump.
     * The result lines up index by index with openCards. It is empty when any open card cannot be
     * covered, and also when openCards is empty.
     */
    public static final ArrayList<Card> findCoveringCards(List<Card> myCards, List<Card> openCards, Suit trump) {
        Intrinsics.checkNotNullParameter(myCards, "myCards");
        Intrinsics.checkNotNullParameter(openCards, "openCards");
        Intrinsics.checkNotNullParameter(trump, "trump");
        ArrayList<Card> covers = new ArrayList<>();
        // Each chosen cover is removed from this copy, so no defender card covers two open cards
        // and the caller's list is not changed.
        List remaining = CollectionsKt.toMutableList(myCards);
        for (Card card : openCards) {
            ArrayList candidates = new ArrayList();
            for (Object obj : (ArrayList) remaining) {
                Card candidate = (Card) obj;
                if (candidate.getSuit() == card.getSuit() && candidate.getValue().compareTo(card.getValue()) > 0) {
                    candidates.add(obj);
                }
            }
            if (candidates.isEmpty()) {
                candidates = new ArrayList();
                for (Object obj : (ArrayList) remaining) {
                    Card candidate = (Card) obj;
                    if (candidate.getSuit() == trump && card.getSuit() != trump) {
                        candidates.add(obj);
                    }
                }
                // One open card without a cover fails the whole set, even if earlier cards were
                // covered.
                if (candidates.isEmpty()) {
                    return new ArrayList<>();
                }
            }
            // Cover with the lowest card that beats the open card
            Iterator it = candidates.iterator();
            Object cheapest;
            if (!it.hasNext()) {
                cheapest = null;
            } else {
                cheapest = it.next();
                if (it.hasNext()) {
                    Comparable cheapestValue = ((Card) cheapest).getValue();
                    do {
                        Object next = it.next();
                        Comparable value = ((Card) next).getValue();
                        // Keeps the lowest value, and the strict comparison keeps the first
                        // candidate on ties. Example with hearts as trump and 9♠ open: from K♠, Q♠
                        // and 7♥, Q♠ is chosen, and 7♥ is never considered because a same-suit
                        // cover exists.
                        if (cheapestValue.compareTo(value) > 0) {
                            cheapest = next;
                            cheapestValue = value;
                        }
                    } while (it.hasNext());
                }
            }
            Intrinsics.checkNotNull(cheapest);
            Card cover = (Card) cheapest;
            ((ArrayList) remaining).remove(cover);
            covers.add(cover);
        }
        return covers;
    }

    /**
     * Backtracking test of whether myCards can cover every open card. Unlike the greedy
     * findCoveringCards, it tries each cover of the first open card and recurses on the rest. One
     * open card is settled by canBeat, and an empty list returns false.
     */
    public static final boolean canWinRound(ArrayList<Card> openCards, ArrayList<Card> myCards, Suit trump) {
        Intrinsics.checkNotNullParameter(openCards, "openCards");
        Intrinsics.checkNotNullParameter(myCards, "myCards");
        Intrinsics.checkNotNullParameter(trump, "trump");
        if (openCards.size() == 1) {
            return canBeat(CollectionsKt.first(openCards), myCards, trump);
        }
        Iterator<Card> it = openCards.iterator();
        if (!it.hasNext()) {
            return false;
        }
        Card openCard = it.next();
        ArrayList<Card> coverCards = new ArrayList<>();
        Iterator<Card> it2 = myCards.iterator();
        while (it2.hasNext()) {
            Card myCard = it2.next();
            Intrinsics.checkNotNullExpressionValue(openCard, "openCard");
            // Wraps each card alone so canBeat answers for that specific card rather than the
            // whole hand.
            if (canBeat(openCard, new ArrayList<>(Collections.singletonList(myCard)), trump)) {
                coverCards.add(myCard);
            }
        }
        for (Card card : coverCards) {
            ArrayList<Card> otherOpenCards = new ArrayList<>();
            Iterator<Card> it3 = openCards.iterator();
            while (it3.hasNext()) {
                Card next = it3.next();
                // Removes by equality, so duplicates of the first open card are dropped from the
                // remaining set together with it.
                if (!Intrinsics.areEqual(next, openCard)) {
                    otherOpenCards.add(next);
                }
            }
            ArrayList<Card> remainingOpen = new ArrayList<>(otherOpenCards);
            ArrayList<Card> otherMyCards = new ArrayList<>();
            Iterator<Card> it4 = myCards.iterator();
            while (it4.hasNext()) {
                Card next = it4.next();
                if (!Intrinsics.areEqual(next, card)) {
                    otherMyCards.add(next);
                }
            }
            ArrayList<Card> remainingMine = new ArrayList<>(otherMyCards);
            if (canWinRound(remainingOpen, remainingMine, trump)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any card in myCards is higher in the open card's suit, or is a trump of a
     * different suit; an empty hand gives false.
     */
    public static final boolean canBeat(Card openCard, ArrayList<Card> myCards, Suit trump) {
        Intrinsics.checkNotNullParameter(openCard, "openCard");
        Intrinsics.checkNotNullParameter(myCards, "myCards");
        Intrinsics.checkNotNullParameter(trump, "trump");
        if (myCards.isEmpty()) {
            return false;
        }
        Iterator<Card> iterator = myCards.iterator();
        while (iterator.hasNext()) {
            Card next = iterator.next();
            if ((next.getSuit() == openCard.getSuit() ? next.getValue().compareTo(openCard.getValue()) > 0 : false) || (next.getSuit() != openCard.getSuit() && next.getSuit() == trump)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like midValueLimit but lower: ordinal 0 gives Value10, 1 Value8, 2 Value6, and anything else
     * throws.
     */
    public static final Value lowValueLimit() {
        Value value;
        int ordinal = Game.Companion.getInstance().deckType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    value = Value.Value6;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                value = Value.Value8;
            }
        } else {
            value = Value.Value10;
        }
        return value;
    }

    /**
     * Bet level index 0..10 to amount. The preferences store the index, not the amount.
     */
    public static final Map<Integer, Integer> betAmounts = MapsKt.mapOf(new Pair<>(0, 100), new Pair<>(1, 500), new Pair<>(2, 1000), new Pair<>(3, 5000), new Pair<>(4, 10000), new Pair<>(5, 50000), new Pair<>(6, 100000), new Pair<>(7, 500000), new Pair<>(8, 1000000), new Pair<>(9, 5000000), new Pair<>(10, 10000000));

    /**
     * Builds a Bundle keyed by the same string resources as the preferences. Bet is converted to
     * an amount and decks to a card count. Players, speed, passing, online and private are copied
     * as stored ints, all defaulting to 0.
     */
    public static final Bundle loadGameSettings(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Bundle bundle = new Bundle();
        bundle.putInt(context.getString(R.string.settings_bet), loadBetAmount(context));
        bundle.putInt(context.getString(R.string.settings_players), prefs.getInt(context.getString(R.string.settings_players), 0));
        bundle.putInt(context.getString(R.string.settings_decks), toDeckSize(prefs.getInt(context.getString(R.string.settings_decks), 0)));
        bundle.putInt(context.getString(R.string.settings_speed), prefs.getInt(context.getString(R.string.settings_speed), 0));
        bundle.putInt(context.getString(R.string.settings_passing), prefs.getInt(context.getString(R.string.settings_passing), 0));
        bundle.putInt(context.getString(R.string.settings_online), prefs.getInt(context.getString(R.string.settings_online), 0));
        bundle.putInt(context.getString(R.string.settings_private), prefs.getInt(context.getString(R.string.settings_private), 0));
        return bundle;
    }

    /**
     * Same amounts as betAmounts in level order, so a level index into this list matches the map
     * key.
     */
    public static final List<Integer> betLevels = CollectionsKt.listOf(100, 500, 1000, 5000, 10000, 50000, 100000, 500000, 1000000, 5000000, 10000000);

    /**
     * An index outside 0..10 returns 0 instead of an amount.
     */
    public static final int getBetAmount(int level) {
        Integer num = betAmounts.get(level);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Reads the stored level index and converts it; with nothing stored, level 0 gives 100.
     */
    public static final int loadBetAmount(Context context) {
        return getBetAmount(PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.settings_bet), 0));
    }

    /**
     * The preference holds an index; with nothing stored, index 0 gives 2 players.
     */
    public static final int getPlayerCount(Context context) {
        return toPlayerCount(PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.settings_players), 0));
    }

    public static final boolean getPassingEnabled(Context context) {
        return isPassingFlag(PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.settings_passing), 0));
    }

    /**
     * Writes only bet, players, decks and passing, each as an index or flag that the load helpers
     * convert back. Other settings are left as they are.
     */
    public static final void saveGameSettings(Context context, int players, int betAmount, int deckSize, boolean isPassingEnabled) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (edit != null) {
            edit.putInt(context.getString(R.string.settings_bet), findBetLevel(betAmount));
        }
        if (edit != null) {
            // Stores players as an index: 4 players becomes 2, which toPlayerCount maps back to 4.
            // The round trip holds for 2 to 6 players.
            edit.putInt(context.getString(R.string.settings_players), players - 2);
        }
        if (edit != null) {
            edit.putInt(context.getString(R.string.settings_decks), toDeckIndex(deckSize));
        }
        if (edit != null) {
            edit.putInt(context.getString(R.string.settings_passing), isPassingEnabled ? 1 : 0); // Convert boolean to int
        }
        if (edit != null) {
            // apply writes asynchronously and returns without a success result.
            edit.apply();
        }
    }

    /**
     * Reverse lookup from amount to level: 5000 gives 3. An amount not in betAmounts, such as 750,
     * gives level 0, which loads back as 100.
     */
    public static final int findBetLevel(int amount) {
        LinkedHashMap<Integer, Integer> matches = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> next : betAmounts.entrySet()) {
            if (next.getValue().intValue() == amount) {
                matches.put(next.getKey(), next.getValue());
            }
        }
        Integer level = CollectionsKt.firstOrNull(matches.keySet());
        return level != null ? level.intValue() : 0;
    }

    /**
     * Legality check for one card in the current round. An attacker may lay any card on an empty
     * table, otherwise only a value already shown by an attack or cover card. A defender needs an
     * uncovered attack card it beats.
     */
    public static final boolean canPlayCard(Card card, boolean isAttacking, Suit trump, ArrayList<RoundItem> currentRoundCards) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(trump, "trump");
        Intrinsics.checkNotNullParameter(currentRoundCards, "currentRoundCards");
        if (isAttacking) {
            // An attack card must match the value of a card already on the table
            if (currentRoundCards.isEmpty()) {
                return true;
            }
            ArrayList<Card> tableCards = new ArrayList<>();
            for (RoundItem item : currentRoundCards) {
                // Each round item holds an attack card and a cover slot; invalid placeholders are
                // skipped so an empty slot adds no value.
                Iterable<Card> pair = CollectionsKt.listOf(item.firstCard, item.secondCard);
                Collection<Card> validCards = new ArrayList<>();
                for (Card pairCard : pair) {
                    if (pairCard.isValid()) {
                        validCards.add(pairCard);
                    }
                }
                CollectionsKt.addAll(tableCards, validCards);
            }
            ArrayList<Value> tableValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tableCards, 10));
            for (Card tableCard : tableCards) {
                tableValues.add(tableCard.getValue());
            }
            return tableValues.contains(card.getValue());
        }
        // A defence card must beat one of the attack cards that are not covered yet
        ArrayList<RoundItem> uncovered = new ArrayList<>();
        for (RoundItem item : currentRoundCards) {
            // An item is still open when its attack card is valid but its cover is not; with no
            // open items a defender can play nothing.
            if (item.firstCard.isValid() && !item.secondCard.isValid()) {
                uncovered.add(item);
            }
        }
        ArrayList<Card> openCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uncovered, 10));
        for (RoundItem item : uncovered) {
            openCards.add(item.firstCard);
        }
        for (Card openCard : openCards) {
            if (card.getSuit() == openCard.getSuit() && card.getValue().compareTo(openCard.getValue()) > 0) {
                return true;
            }
        }
        // A trump beats any open card of another suit, while trump open cards were already handled
        // above by the same-suit comparison.
        if (card.getSuit() == trump) {
            ArrayList<Suit> openSuits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(openCards, 10));
            for (Card openCard : openCards) {
                openSuits.add(openCard.getSuit());
            }
            for (Suit openSuit : openSuits) {
                if (openSuit != trump) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Index 0..3 maps to 2..5 players, and any other value, negatives included, gives 6.
     */
    public static final int toPlayerCount(int index) {
        if (index == 0) {
            return 2;
        }
        if (index == 1) {
            return 3;
        }
        if (index == 2) {
            return 4;
        }
        return index != 3 ? 6 : 5;
    }

    /**
     * Index 0, 1 and 2 give 24, 36 and 52 cards; anything else gives 0.
     */
    public static final int toDeckSize(int index) {
        if (index == 0) {
            return 24;
        }
        if (index != 1) {
            return index != 2 ? 0 : 52;
        }
        return 36;
    }

    /**
     * Inverse of toDeckSize: 36 gives 1. Any size not in the table falls back to index 0, the
     * 24-card deck.
     */
    public static final int toDeckIndex(int deckSize) {
        if (deckSize != 24) {
            return deckSize != 36 ? deckSize != 52 ? 0 : 2 : 1;
        }
        return 0;
    }

    /**
     * Both the static developer-mode switch and the stored preference must be on; the preference
     * defaults to false.
     */
    public static final boolean isDeveloperHostEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return SettingsFragment.developerModeEnabled && prefs.getBoolean(context.getString(R.string.settings_enableDeveloperHost), false);
    }

    public static final boolean isDeveloperModeEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return SettingsFragment.developerModeEnabled && prefs.getBoolean(context.getString(R.string.settings_enableDeveloperMode), false);
    }

    /**
     * Passes the user's icon URL to loadAvatar, so an empty URL shows the not-logged-in icon.
     */
    public static final void loadUserAvatar(ImageView imageView, UserInfo userInfo, int size) {
        Intrinsics.checkNotNullParameter(imageView, "image");
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        loadAvatar(imageView, userInfo.getUserIconUrl(), size);
    }

    /**
     * Any exception thrown by navigate is printed and swallowed, so a failed navigation leaves the
     * current screen in place and the caller cannot detect it.
     */
    public static final void navigateSafely(NavController navController, NavDirections directions) {
        Intrinsics.checkNotNullParameter(navController, "$this$navigateSafe");
        try {
            navController.navigate(directions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a period key from the current calendar: mode 0 gives year-month-week, mode 1 gives
     * year-month, and any other mode gives the year alone. Each field comes from its own Calendar
     * instance.
     */
    public static final String formatCurrentDate(int mode) {
        int year = Calendar.getInstance(Locale.GERMAN).get(Calendar.YEAR);
        // Calendar's zero-based month
        int month = Calendar.getInstance(Locale.GERMAN).get(Calendar.MONTH);
        int week = Calendar.getInstance(Locale.GERMAN).get(Calendar.WEEK_OF_YEAR);
        if (mode == 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(year);
            builder.append('-');
            builder.append(month);
            builder.append('-');
            builder.append(week);
            return builder.toString();
        } else if (mode != 1) {
            return String.valueOf(year);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(year);
            builder.append('-');
            builder.append(month);
            return builder.toString();
        }
    }

    /**
     * An empty URL sets the not-logged-in drawable directly without a request. Otherwise Picasso
     * loads the image into a size × size square, centre-crops it, applies CircleCropper and shows
     * the same drawable while loading.
     */
    public static final void loadAvatar(ImageView imageView, String url, int size) {
        Intrinsics.checkNotNullParameter(imageView, "image");
        Intrinsics.checkNotNullParameter(url, "url");
        if (url.length() == 0) {
            imageView.setImageResource(R.drawable.ic_user_not_logged_in);
            return;
        }
        RequestCreator request = Picasso.with(imageView.getContext()).load(url);
        request.resize(size, size);
        request.centerCrop();
        request.placeholder(R.drawable.ic_user_not_logged_in);
        request.transform(new CircleCropper());
        request.into(imageView, new AvatarCallback());
    }

    /**
     * Codes 2 to 18 each map to their own drawable; every other value, including 1, 0 and
     * negatives, falls back to ic_emoji_1.
     */
    public static final int getEmojiResource(int emoji) {
        if (emoji == 2) {
            return R.drawable.ic_emoji_2;
        }
        if (emoji == 3) {
            return R.drawable.ic_emoji_3;
        }
        if (emoji == 4) {
            return R.drawable.ic_emoji_4;
        }
        if (emoji == 5) {
            return R.drawable.ic_emoji_5;
        }
        if (emoji == 6) {
            return R.drawable.ic_emoji_6;
        }
        if (emoji == 7) {
            return R.drawable.ic_emoji_7;
        }
        if (emoji == 8) {
            return R.drawable.ic_emoji_8;
        }
        if (emoji == 9) {
            return R.drawable.ic_emoji_9;
        }
        if (emoji == 10) {
            return R.drawable.ic_emoji_10;
        }
        if (emoji == 11) {
            return R.drawable.ic_emoji_11;
        }
        if (emoji == 12) {
            return R.drawable.ic_emoji_12;
        }
        if (emoji == 13) {
            return R.drawable.ic_emoji_13;
        }
        if (emoji == 14) {
            return R.drawable.ic_emoji_14;
        }
        if (emoji == 15) {
            return R.drawable.ic_emoji_15;
        }
        if (emoji == 16) {
            return R.drawable.ic_emoji_16;
        }
        if (emoji == 17) {
            return R.drawable.ic_emoji_17;
        }
        if (emoji != 18) {
            return R.drawable.ic_emoji_1;
        }
        return R.drawable.ic_emoji_18;
    }

    /**
     * Always sets the drawable. An unavailable item is shown at 30% opacity with a light-gray
     * overlay tint, and an available one is restored to full opacity with no tint.
     */
    public static final void setAvailability(ImageView imageView, boolean available, int drawable) {
        Intrinsics.checkNotNullParameter(imageView, "$this$setAvailability");
        imageView.setImageResource(drawable);
        imageView.setImageTintMode(PorterDuff.Mode.OVERLAY);
        imageView.setAlpha(available ? 1.0f : 0.30f);
        imageView.setImageTintList(available ? null : ColorStateList.valueOf(Color.LTGRAY));
    }

    /**
     * Any non-zero int counts as set, matching how booleans are stored as 0 or 1 in the
     * preferences.
     */
    public static final boolean isFlagSet(int value) {
        return value != 0;
    }

    public static final boolean isPassingFlag(int value) {
        return value != 0;
    }

    /**
     * Returns true on every call, with no input or state checked.
     */
    public static final boolean isAlwaysEnabled() {
        return true;
    }
}
