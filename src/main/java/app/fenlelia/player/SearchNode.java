/*
 * Searches the move tree of a two-player attack-and-defence card game to score each move open to
 * the side to move, then picks one of them. Each node holds both hands, the cards on the table and
 * two flags. solve uses canPass to choose an attack or a defence search. playAttackCard, takeCards
 * and tryAttackCards build child nodes one level deeper, run solve on them and fold the children's
 * scores (1 win, 0 loss, averages in between) into this node's cardScores and cardTurns. Final
 * results go into a static transposition cache shared by every node, which solve reads first.
 * After solve, chooseCard reads both maps to pick a card, with InvalidCard standing for a pass or
 * a take.
 */
package app.fenlelia.player;

import static java.lang.Math.max;
import static java.lang.System.currentTimeMillis;

import android.util.Log;

import app.game.util.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Suit;

/**
 * A node is filled in field by field by its creator and then solved once. Results live in
 * cardScores and cardTurns. Static state (the cache and the default limits) is shared by all
 * nodes.
 */
public final class SearchNode {

    /**
     * Distance from the root. Every child is created with depth + 1. maxDepth is reset to depth at
     * the start of solve, and each expanded child raises it to childNode.maxDepth + 1.
     */
    public int depth;
    public int maxDepth;

    /**
     * In a child node, the card just played is filtered out of this list. The rest is copied over.
     */
    public final ArrayList<Card> attackCards = new ArrayList<>();     // кард, которыми может ходить
    public final ArrayList<Card> defenseCards = new ArrayList<>();    // кард, которыми может побить

    public final ArrayList<RoundItem> bouts = new ArrayList<>();    // то, что уже лежит на столе

    /**
     * каждой рассмотренной карте соответствует оценка (InvalidCard - пас или взятие):
     * 1 - выигрыш, 0 - проигрыш, между ними - средняя оценка дочерних ходов
     */
    public ConcurrentHashMap<Card, Float> cardScores = new ConcurrentHashMap<>();

    /** глубина, на которой определился исход хода каждой картой */
    public ConcurrentHashMap<Card, Integer> cardTurns = new ConcurrentHashMap<>();

    /**
     * Copied unchanged into every child. Used for canPlayCard, canBeat and the trump filters.
     */
    public Suit trumpSuit = Suit.UnknownSuit;

    /**
     * In solve this flag chooses the branch: true runs the attack search, false runs the defence
     * search.
     */
    public boolean canPass = true;             // могу ли пасовать
    /**
     * Chooses the sub-branch inside each side's search. It is passed to GameUtils.canPlayCard and
     * is part of the cache key.
     */
    public boolean mayAddCards = true;         // могу ли я падканывать
    /**
     * Children copy the parent's value. The 15000 ms checks in solve therefore measure time since
     * the root node was created, not since each child.
     */
    public long startTime = currentTimeMillis();

    /** предел глубины перебора */
    public static int defaultAttackLimit = 15;
    public static int defaultDefenseLimit = 15;

    /**
     * Beyond this depth, solve stops expanding, scores the playable cards 0.5 and returns false,
     * so the result is not cached.
     */
    public int attackLimit = defaultAttackLimit;
    public int defenseLimit = defaultDefenseLimit;

    /**
     * Null sentinel. Any dereference of it throws.
     */
    public static final SearchNode NONE = null;

    /**
     * Static and concurrent, so every node on every thread shares it. The key is the string form
     * of the attack hand, the defence hand and the flat list of valid table cards, plus canPass
     * and mayAddCards. The value is a score map and the flag that storeResult was given.
     */
    public static ConcurrentHashMap<Triple<String, String, Triple<String, Boolean, Boolean>>, Pair<ConcurrentHashMap<Card, Float>, Boolean>>
            transpositionCache = new ConcurrentHashMap<>();

    /**
     * Fields are set by the caller after construction. Only startTime, the limits and the lists
     * start with values.
     */
    public SearchNode() {}


    /**
     * оцениваю атаку картой card
     */
    public final void playAttackCard(Card card, boolean canPass, boolean mayAddCards) {

        // рассматриваю дочернюю ноду
        SearchNode childNode = new SearchNode();
        // Shares the root's clock so the time limit covers the whole search.
        childNode.startTime = startTime;
        childNode.depth = depth + 1;

        // необходимо пробить card defenseCards
        if (!card.equals(Card.InvalidCard)) {
            // For InvalidCard none of this runs, so the child starts with an empty table rather
            // than a copy of the current bouts.
            for (RoundItem bout : bouts) {
                RoundItem copy = new RoundItem();
                copy.setFirstCard(bout.getFirstCard());
                copy.setSecondCard(bout.getSecondCard());
                childNode.bouts.add(copy);
            }
            // The played card opens a new bout. Its second card is left as RoundItem sets it until
            // a reply fills it.
            RoundItem newBout = new RoundItem();
            newBout.setFirstCard(card);
            childNode.bouts.add(newBout);
        }


        // рассматриваю результат: я пошел картой card
        // добиваю текущим набором защитных кард
        childNode.attackCards.addAll(attackCards.stream().filter(c -> !c.equals(card)).collect(Collectors.toList()));
        // The other hand passes to the child unchanged. Only the played card leaves this node's
        // hand.
        childNode.defenseCards.addAll(defenseCards);

        childNode.trumpSuit = trumpSuit;
        // Unlike tryAttackCards, the child's flags come from the arguments, so a caller can keep
        // the child in the attack search (true, true) or send it to the defence search (false, …).
        childNode.canPass = canPass;
        childNode.mayAddCards = mayAddCards;

        // The return value says whether the child's scores are final. storeResult caches the child
        // only when it is true.
        boolean isSolveCalled = childNode.solve();
        // Example: depth 3, maxDepth 5 and a child reaching 7 give max(max(3, 5), 8) = 8.
        maxDepth = max(max(depth, maxDepth), childNode.maxDepth + 1);
        storeResult(childNode, isSolveCalled);

        // An empty child map adds no entry for this card, which also avoids averaging an empty
        // collection (NaN in Kotlin).
        if (!childNode.cardScores.isEmpty()) {

            // When InvalidCard is the only winning reply among several, it is removed before
            // scoring so the pass alone does not lift this card's score.
            if (isForcedWin(childNode.cardScores))
                childNode.cardScores.remove(Card.InvalidCard);

            // The average is written first and may be overwritten below. For example, child scores
            // {A: 1, B: 0, C: 0.5} give 0.5.
            cardScores.put(card, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));

            // выигрышный ответ: при возможности паса хватает одного, иначе нужны все
            if (canPass && childNode.cardScores.values().stream().anyMatch(v -> v == 1f)) {
                // A winning card replaces every other entry, so chooseCard sees it as the only
                // option.
                cardScores.clear();
                cardScores.put(card, 1f);
            } else if (childNode.cardScores.values().stream().allMatch(v -> v == 1f)) {
                // Without any reply scoring 1 under canPass, the card still wins only if every
                // reply scored 1.
                cardScores.clear();
                cardScores.put(card, 1f);
            }

            // When passing is not allowed, a single losing reply forces this card to 0, even over
            // the average.
            if (!canPass && childNode.cardScores.values().stream().anyMatch(v -> v == 0f)) {
                cardScores.put(card, 0f);
            }

            // +5, если у дочерней ноды есть валидная карта с ненулевой оценкой
            cardTurns.put(card, childNode.maxDepth + 1 + (
                    childNode.cardScores.entrySet().stream().anyMatch(e -> e.getKey().isValid() && e.getValue() != 0f) ? 5 : 0));
        }
    }

    /**
     * оцениваю взятие кард
     */
    public final void takeCards() {

        // Taking leaves both hands as they are and gives the child an empty table. Table cards are
        // not moved into any hand here.
        SearchNode childNode = new SearchNode();
        childNode.startTime = startTime;
        childNode.depth = depth + 1;
        // Both hands are copied as whole lists.
        childNode.attackCards.addAll(attackCards);
        childNode.defenseCards.addAll(defenseCards);
        childNode.trumpSuit = trumpSuit;
        // The child always runs the attack search with adding allowed.
        childNode.canPass = true;
        childNode.mayAddCards = true;

        // Only final results reach the cache.
        boolean isSolveCalled = childNode.solve();
        maxDepth = max(max(depth, maxDepth), childNode.maxDepth + 1);
        // The child's map is copied into the cache, so changes to it later do not reach the entry.
        storeResult(childNode, isSolveCalled);

        if (!childNode.cardScores.isEmpty()) {

            // One winning reply is enough to score the take as 1.
            if (childNode.cardScores.values().stream().anyMatch(v -> v == 1f)) {
                cardScores.put(Card.InvalidCard, 1f);
            } else {
                // Otherwise the take gets the mean. For example, {x: 0.5, y: 0} gives 0.25.
                cardScores.put(Card.InvalidCard, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));
            }
        }
    }

    /**
     * Picks the card in this order. With no scores it returns InvalidCard. Next comes the first
     * card scored 1. If all scores are 0, it may take a card whose turn count beats the best valid
     * or non-trump one by over 20%. Next comes the top score if it is above 0.6. If all scores are
     * at most 0.5, it takes the card with the most turns. Otherwise it returns the top score.
     * "First" means the map's iteration order, which for a ConcurrentHashMap follows hashing, not
     * insertion.
     */
    public final Card chooseCard() {

        // если вообще никаких кард от текущего решения не осталось
        if (cardScores.isEmpty())
            return Card.InvalidCard;

        // Both lists are taken from the same map one after the other, and indexOfMaxScore is used
        // as an index into both.
        ArrayList<Card> cards = new ArrayList<>(cardScores.keySet());
        ArrayList<Float> floats = new ArrayList<>(cardScores.values());
        // maxOrNull cannot be null because the map is non-empty here. indexOf returns the first
        // position holding that maximum.
        int indexOfMaxScore = CollectionsKt.indexOf(floats, CollectionsKt.maxOrNull(floats));
        // Debug log of both maps at every call.
        Log.i("!!!", "!!!!!! " + cardScores + " " + cardTurns);

        // если есть гарантированно выигрышные, выбираем первую из них
        boolean hasDefiniteWin = cardScores.values().stream().anyMatch(x -> x == 1);
        // Any card scored exactly 1 wins, whatever its turn count.
        if (hasDefiniteWin) {
            // get() cannot fail because hasDefiniteWin proved that at least one entry equals 1.
            return cardScores.entrySet().stream().filter(x -> x.getValue() == 1).map(Map.Entry::getKey).findFirst().get();
        }

        // если все ходы проигрышные, смотрю на глубину
        if (cardScores.values().stream().allMatch(x -> x == 0) && !cardTurns.isEmpty()) {

            // The list is sorted ascending by turn count, then descending. Both sorts are stable,
            // so ties keep the order of the map they came from.
            Comparator<Pair<Card, Integer>> byTurns = Comparator.comparing((Pair<Card, Integer> it) -> it.getSecond());
            Comparator<Pair<Card, Integer>> byTurnsDescending = byTurns.reversed();

            Pair<Card, Boolean> maxDeadScenario;
            if (cardTurns.isEmpty()) {
                maxDeadScenario = new Pair<>(Card.InvalidCard, false);
            } else {
                // Drops InvalidCard, leaving only real cards. The LinkedHashMap keeps cardTurns'
                // iteration order.
                Map<Card, Integer> validTurns = cardTurns.entrySet().stream().filter(e -> e.getKey().isValid())
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (x, y) -> x, LinkedHashMap::new));
                // The valid card with the most turns, or null when no valid card has a turn entry.
                Pair<Card, Integer> deepestValid = CollectionsKt.firstOrNull(CollectionsKt.sortedWith(CollectionsKt.sortedWith(MapsKt.toList(validTurns), byTurns), byTurnsDescending));
                // first() is safe because cardTurns is non-empty in this branch. This entry may be
                // InvalidCard.
                Pair<Card, Integer> deepest = CollectionsKt.first(CollectionsKt.sortedWith(CollectionsKt.sortedWith(MapsKt.toList(cardTurns), byTurns), byTurnsDescending));

                // A top count of 0 gives no depth preference.
                if (deepest.getSecond() == 0) {
                    maxDeadScenario = new Pair<>(Card.InvalidCard, false);
                } else {
                    // Example: deepest has 20 turns and deepestValid has 15, so (20 − 15) * 100 /
                    // 20 = 25 > 20 and deepest is returned. With 17, the result is 15 and no card
                    // is returned here. The division is integer.
                    int invalidTurn = deepest.getSecond();
                    // With no valid entry the valid count is 0, so the gap is 100 percent and
                    // deepest wins whenever its count is non-zero.
                    int validTurn = (deepestValid != null && deepestValid.getSecond() != null ? deepestValid.getSecond() : 0);
                    // разница в глубине больше 20%
                    if ((invalidTurn - validTurn) * 100 / deepest.getSecond() > 20)
                        maxDeadScenario = new Pair<>(deepest.getFirst(), true);
                    else
                        maxDeadScenario = new Pair<>(deepestValid != null && deepestValid.getFirst() != null ? deepestValid.getFirst() : Card.InvalidCard, false);
                }
            }

            // Only a scenario flagged true ends the choice. The fallback pairs carry false and
            // drop through.
            if (maxDeadScenario.getSecond())
                return maxDeadScenario.getFirst();

            // то же самое без козырей
            Pair<Card, Boolean> maxNonTrumpScenario;
            // Repeats the rule above, comparing the deepest card overall with the deepest card not
            // of the trump suit.
            if (cardTurns.isEmpty()) {
                maxNonTrumpScenario = new Pair<>(Card.InvalidCard, false);
            } else {
                // Keeps entries whose suit differs from trumpSuit, in cardTurns order.
                Map<Card, Integer> nonTrumpTurns = cardTurns.entrySet().stream().filter(e -> e.getKey().getSuit() != trumpSuit)
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (x, y) -> x, LinkedHashMap::new));
                Pair<Card, Integer> deepestNonTrump = CollectionsKt.firstOrNull(CollectionsKt.sortedWith(CollectionsKt.sortedWith(MapsKt.toList(nonTrumpTurns), byTurns), byTurnsDescending));
                // first() is safe because cardTurns is non-empty in this branch.
                Pair<Card, Integer> deepestAny = CollectionsKt.first(CollectionsKt.sortedWith(CollectionsKt.sortedWith(MapsKt.toList(cardTurns), byTurns), byTurnsDescending));

                if (deepestAny.getSecond() == 0) {
                    maxNonTrumpScenario = new Pair<>(Card.InvalidCard, false);
                } else {
                    int allTurn = deepestAny.getSecond();
                    int nonTrumpTurn = (deepestNonTrump != null && deepestNonTrump.getSecond() != null ? deepestNonTrump.getSecond() : 0);
                    // Example: 10 turns overall against 9 for non-trumps gives 10, not above 20,
                    // so no card is returned. Against 7 it gives 30, so the deepest card is
                    // returned.
                    if ((allTurn - nonTrumpTurn) * 100 / deepestAny.getSecond() > 20)
                        maxNonTrumpScenario = new Pair<>(deepestAny.getFirst(), true);
                    else
                        maxNonTrumpScenario = new Pair<>(deepestNonTrump != null && deepestNonTrump.getFirst() != null ? deepestNonTrump.getFirst() : Card.InvalidCard, false);
                }
            }

            // Without a flagged non-trump result, the choice falls to the score thresholds below.
            if (maxNonTrumpScenario.getSecond()) {
                return maxNonTrumpScenario.getFirst();
            }
        }

        // A clear favourite wins. For example, {A: 0.7, B: 0.4} returns A.
        if (floats.get(indexOfMaxScore) > 0.6) {
            return cards.get(indexOfMaxScore);
        }

        // все оценки не выше 0.5: беру карту с наибольшей глубиной
        boolean allWorstCase = cardScores.values().stream().allMatch(x -> x <= 0.5f);
        // Also needs turn data. The maximum below would throw on an empty collection.
        if (allWorstCase && !cardTurns.isEmpty()) {
            // Highest turn count across all recorded cards.
            int maxTurns = Collections.max(cardTurns.values());
            List<Card> maxTurnCards = cardTurns.entrySet().stream().filter(e -> e.getValue() == maxTurns)
                    .map(Map.Entry::getKey).collect(Collectors.toList());
            // Ties go to the first card in cardTurns' iteration order.
            Card deepestCard = CollectionsKt.first(maxTurnCards);
            if (cardScores.keySet().stream().map(c -> c.toStr()).collect(Collectors.toList()).contains(deepestCard.toStr())) {
                Log.i("!!!", "!!!!!! " + maxTurns + " " + deepestCard);
                return deepestCard;
            }
        }

        Log.i("!!!", "!!!!!! AT END");
        // Fallback: the first card holding the top score.
        return cards.get((indexOfMaxScore));
    }

    /**
     * Evaluates the position; returns false if the result is not final and must not be cached.
     */
    public final boolean solve() {

        // maxDepth starts at this node's own depth and is raised only by expanded children.
        maxDepth = depth;

        // Built the same way as storeResult's key, so a child stored there is found here.
        Triple<String, String, Triple<String, Boolean, Boolean>> key = new Triple<>(
                Card.Companion.cardsToString(attackCards), Card.Companion.cardsToString(defenseCards),
                new Triple<>(Card.Companion.cardsToString(collectTableCards(bouts)), canPass, mayAddCards));

        // check cache
        if (transpositionCache.keySet().contains(key)) {
            // The node takes a copy of the cached map, so later writes to cardScores leave the
            // cached entry as it was.
            cardScores = new ConcurrentHashMap<>(transpositionCache.get(key).getFirst());
            // storeResult writes entries only with a true flag, so a hit from it returns true.
            return transpositionCache.get(key).getSecond();
        }

        // атакую
        if (canPass) {

            // Only cards that GameUtils.canPlayCard accepts for the current table and flags are
            // tried.
            ArrayList<Card> attackCardsForTakeOption = new ArrayList<>();
            attackCardsForTakeOption.addAll(attackCards.stream().filter(a -> GameUtils.canPlayCard(a, mayAddCards, trumpSuit, bouts)).collect(Collectors.toList()));

            // The attacker's only card is playable. It is scored at once and the search ends here.
            if (attackCards.size() == 1 && attackCardsForTakeOption.size() == 1) {

                final Card theAttackCard = CollectionsKt.first(attackCards);
                // canBeat checks the single attack card against the defender's hand.
                final boolean canDefenseCardDefendAnother = GameUtils.canBeat(theAttackCard, defenseCards, trumpSuit);
                if (defenseCards.size() == 1 && canDefenseCardDefendAnother && mayAddCards) {
                    cardScores.put(CollectionsKt.first(attackCardsForTakeOption), 0.5f);
                    return true;
                }

                cardScores.put(CollectionsKt.first(attackCardsForTakeOption), 1.0f);
                return true;
            }

            // A depth or time cut gives every playable card 0.5, or InvalidCard 0.5 if none is
            // playable. It returns false so these guesses are never cached.
            if (depth > attackLimit || (currentTimeMillis() - startTime) > 15000) {
                if (attackCardsForTakeOption.isEmpty()) cardScores.put(Card.InvalidCard, 0.5f);

                for (Card card : attackCardsForTakeOption) {
                    cardScores.put(card, 0.5f);
                }

                return false;
            }

            if (mayAddCards) {

                // On an empty table, GameUtils.chooseCard may name a card. If it does, that card
                // scores 1 and the search stops without children.
                if (bouts.isEmpty()) {
                    Card card = GameUtils.chooseCard(attackCards, defenseCards, trumpSuit, 0, 8);
                    if (!card.equals(Card.InvalidCard)) {
                        cardScores.put(card, 1.0f);
                        return true;
                    }
                }

                // непобитые карты на столе
                List<RoundItem> tableItemsForInvalidCard = bouts.stream()
                        .filter(b -> b.getFirstCard().isValid() && !b.getSecondCard().isValid()).collect(Collectors.toList());

                if (!tableItemsForInvalidCard.isEmpty()) {

                    // Example: a defender holding 3 cards against 2 open bouts. The first playable
                    // card, or InvalidCard, is played with both flags true, so the child stays in
                    // the attack search.
                    if (defenseCards.size() > tableItemsForInvalidCard.size()) {

                        playAttackCard(attackCardsForTakeOption.isEmpty() ? Card.InvalidCard : CollectionsKt.first(attackCardsForTakeOption), true, true);

                        // A win from that single try ends the search.
                        if (cardScores.values().stream().anyMatch(x -> x == 1)) {
                            return true; // I'm done.
                        }
                    }
                }

                // When hasTrumpAdvantage holds and the attacker has more cards, every playable
                // card, and InvalidCard if the table is not empty, is scored a loss at this depth
                // without any search. Returning true caches it.
                if (hasTrumpAdvantage() && attackCards.size() > defenseCards.size()) {

                    for (Card card : attackCardsForTakeOption) {
                        cardScores.put(card, 0f);
                        cardTurns.put(card, depth);
                    }

                    if (!bouts.isEmpty()) {
                        cardScores.put(Card.InvalidCard, 0f);
                        cardTurns.put(Card.InvalidCard, depth);
                    }

                    return true;
                }

                ArrayList<Card> attackOptions = new ArrayList<>();
                attackOptions.addAll(attackCardsForTakeOption);
                // InvalidCard is offered only once something is on the table.
                if (!bouts.isEmpty()) attackOptions.add(Card.InvalidCard); // InvalidCard - больше не подкидывать

                for (Card attackCard : attackOptions) {

                    if (attackCard.equals(Card.InvalidCard)) {

                        // Stopping gives a child with an empty table in the defence search with
                        // adding allowed.
                        playAttackCard(Card.InvalidCard, false, true);
                    } else {
                        // A real card sends the child to the defence search's beat-or-take branch
                        // (mayAddCards false).
                        playAttackCard(attackCard, false, false);
                    }

                    // Options are tried in list order, and the first win ends the loop.
                    if (cardScores.values().stream().anyMatch(x -> x == 1)) {
                        return true; // I'm done.
                    }
                }

            } else {

                // With adding closed, every playable card plus the option to end the attack is
                // scored by tryAttackCards.
                ArrayList<Card> attackCardsList = new ArrayList<>(attackCardsForTakeOption);

                // после набора кард я могу закончить раунд
                attackCardsList.add(Card.InvalidCard);

                // Resets the shared defaults for nodes created from now on. This node's own limits
                // do not change.
                defaultAttackLimit = 15;
                defaultDefenseLimit = 15;

                // оцениваем все типы ходов
                if (tryAttackCards(attackCardsList)) return true;
            }

            // Any winning entry makes the result final.
            if (cardScores.values().stream().anyMatch(x -> x == 1)) {
                return true;
            }

            // allMatch is true on an empty map, so a node with no scores also returns true and
            // gets cached.
            if (cardScores.values().stream().allMatch(x -> x == 0)) {
                return true;
            }

        }

        // защищаюсь
        else {

            // Cards that GameUtils.canPlayCard accepts for the defender on the current table.
            ArrayList<Card> defenseCardsForTakeOption = new ArrayList<>();

            defenseCardsForTakeOption.addAll(defenseCards.stream().filter(d -> GameUtils.canPlayCard(d, mayAddCards, trumpSuit, bouts)).collect(Collectors.toList()));

            // Same cut as the attack side: 0.5 for each option, with InvalidCard standing in when
            // nothing is playable, and false so nothing is cached.
            if (depth > defenseLimit || (currentTimeMillis() - startTime) > 15000) {
                if (defenseCardsForTakeOption.isEmpty()) defenseCardsForTakeOption.add(Card.InvalidCard);

                for (Card card : defenseCardsForTakeOption) {
                    cardScores.put(card, 0.5f);
                }

                return false;
            }

            // The defender's only card is playable. It is scored and recorded at this depth with
            // no children.
            if (defenseCards.size() == 1 && defenseCardsForTakeOption.size() == 1) {

                final Card theDefenseCard = CollectionsKt.first(defenseCards);
                // canBeat checks the single defence card against the attacker's hand.
                final boolean canDefenseCardAttackAnother = GameUtils.canBeat(theDefenseCard, attackCards, trumpSuit);
                // 0.5 only when the attacker also holds one card, canBeat is true and adding is
                // allowed. Otherwise 0.
                if (attackCards.size() == 1 && canDefenseCardAttackAnother && mayAddCards) {
                    cardScores.put(CollectionsKt.first(defenseCardsForTakeOption), 0.5f);
                } else {
                    cardScores.put(CollectionsKt.first(defenseCardsForTakeOption), 0.0f);
                }

                cardTurns.put(CollectionsKt.first(defenseCardsForTakeOption), depth);
                return true;
            }

            if (mayAddCards) {

                if (bouts.isEmpty()) {
                    // Same empty-table shortcut with the hands swapped. Here a named card scores
                    // 0.
                    Card card = GameUtils.chooseCard(defenseCards, attackCards, trumpSuit, 0, 8);
                    if (!card.equals(Card.InvalidCard)) {
                        cardScores.put(card, 0f);
                        cardTurns.put(card, depth);
                        return true;
                    }
                }

                ArrayList<Card> defenseCardsList = new ArrayList<>();
                defenseCardsList.addAll(defenseCardsForTakeOption);
                if (!bouts.isEmpty()) defenseCardsList.add(Card.InvalidCard); // InvalidCard - взять карты

                for (Card defenseCard : defenseCardsList) {

                    if (defenseCard.equals(Card.InvalidCard)) {

                        // InvalidCard is scored by takeCards.
                        takeCards();

                    } else {
                        // рассматриваю дочернюю ноду
                        SearchNode childNode = new SearchNode();
                        // The child shares the root's clock and sits one level deeper.
                        childNode.startTime = startTime;
                        childNode.depth = depth + 1;

                        // The table is copied, and the defence card opens a new bout as its first
                        // card.
                        for (RoundItem bout : bouts) {
                            RoundItem copy = new RoundItem();
                            copy.setFirstCard(bout.getFirstCard());
                            copy.setSecondCard(bout.getSecondCard());
                            childNode.bouts.add(copy);
                        }
                        RoundItem newBout = new RoundItem();
                        newBout.setFirstCard(defenseCard);
                        childNode.bouts.add(newBout);

                        // The played card leaves the defender's hand.
                        childNode.defenseCards.addAll(defenseCards.stream().filter(c -> !c.equals(defenseCard)).collect(Collectors.toList()));

                        childNode.attackCards.addAll(attackCards);
                        childNode.trumpSuit = trumpSuit;
                        // The child runs the attack search with adding closed, so tryAttackCards
                        // scores it.
                        childNode.canPass = true;
                        childNode.mayAddCards = false;

                        boolean isSolveCalled = childNode.solve();

                        // Unlike the other updates, this one leaves out this node's depth.
                        maxDepth = max(maxDepth, childNode.maxDepth + 1);

                        storeResult(childNode, isSolveCalled);

                        // Any winning child reply gives 1. Otherwise the mean, when there is one.
                        if (childNode.cardScores.values().stream().anyMatch(v -> v == 1f)) {
                            cardScores.put(defenseCard, 1.0f);
                        }

                        else if (!childNode.cardScores.isEmpty()) {
                            cardScores.put(defenseCard, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));
                        }
                    }

                    // The loop stops as soon as any option, including the take, scores 0.
                    if (cardScores.values().stream().anyMatch(x -> x == 0)) {
                        return true;
                    }
                }

            } else {

                // Beat-or-take search: every playable card plus InvalidCard for taking.
                ArrayList<Card> defenseCardsList = new ArrayList<>(defenseCardsForTakeOption);

                // после набора кард я могу закончить раунд
                defenseCardsList.add(Card.InvalidCard);
                for (final Card defenseCard : defenseCardsList) {

                    if (defenseCard.equals(Card.InvalidCard)) {

                        // рассматриваю дочернюю ноду: беру карты со стола
                        SearchNode childNode = new SearchNode();
                        // The child shares the root's clock and sits one level deeper.
                        childNode.startTime = startTime;
                        childNode.depth = depth + 1;

                        // The child's defender hand is this hand plus every valid card on the
                        // table.
                        childNode.defenseCards.addAll(defenseCards);
                        childNode.defenseCards.addAll(
                                bouts.stream()
                                        .flatMap(b -> CollectionsKt.listOf(new Card[]{b.getFirstCard(), b.getSecondCard()}).stream())
                                        .filter(c -> c.isValid()).collect(Collectors.toList()));

                        // карты атакующего того же достоинства, что и на столе
                        ArrayList<Card> bestAttackCards = new ArrayList<>(
                                attackCards.stream().filter(a -> bouts.stream()
                                        .flatMap(b -> CollectionsKt.listOf(new Card[]{b.getFirstCard(), b.getSecondCard()}).stream())
                                        .filter(c -> c.isValid()).map(c -> c.getValue()).collect(Collectors.toList()).contains(a.getValue())).collect(Collectors.toList()));

                        // Equals the defender's hand size minus the number of table cards.
                        // Example: 5 cards and 3 on the table give 10 − 8 = 2. The value is then
                        // clamped to 0..min(candidates, 6).
                        int k = (2 * defenseCards.size()) - childNode.defenseCards.size();
                        k = Math.max(0, k);
                        k = Math.min(bestAttackCards.size(), k);
                        k = Math.min(6, k);

                        // The first k attacker cards whose value appears on the table. subList is
                        // a view of bestAttackCards.
                        List<Card> bestAttackCards1 = bestAttackCards.subList(0, k);

                        // If the attacker would keep 2 or more cards, trumps are left out.
                        // Example: 5 cards with k = 2 leaves 3, so trumps are filtered.
                        if (attackCards.size() - bestAttackCards1.size() >= 2)
                            bestAttackCards1 = bestAttackCards1.stream().filter(c -> c.getSuit() != trumpSuit).collect(Collectors.toList());

                        final List<Card> addedCards = bestAttackCards1;

                        if (attackCards.size() - addedCards.size() > 0) {

                            // The added cards move from the attacker's hand to the defender's.
                            childNode.defenseCards.addAll(addedCards);

                            childNode.attackCards.addAll(attackCards.stream().filter(c -> !addedCards.contains(c)).collect(Collectors.toList()));
                            childNode.trumpSuit = trumpSuit;
                            // The child starts a fresh attack with an empty table (bouts are not
                            // copied) and adding allowed.
                            childNode.canPass = true;
                            childNode.mayAddCards = true;

                            boolean isSolveCalled = childNode.solve();

                            maxDepth = max(max(depth, maxDepth), childNode.maxDepth + 1);

                            storeResult(childNode, isSolveCalled);

                            if (!childNode.cardScores.isEmpty()) {
                                // One winning child reply scores the take 1. Otherwise the mean is
                                // used.
                                if (childNode.cardScores.values().stream().noneMatch(v -> v == 1f)) {
                                    cardScores.put(Card.InvalidCard, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));
                                } else {
                                    cardScores.put(Card.InvalidCard, 1f);
                                }
                            }

                        } else {
                            cardScores.put(Card.InvalidCard, (float) 1);
                        }

                    } else {
                        // рассматриваю дочернюю ноду: побил карту defenseCard
                        SearchNode childNode = new SearchNode();
                        // The child shares the root's clock and sits one level deeper.
                        childNode.startTime = startTime;
                        childNode.depth = depth + 1;

                        // The beating card leaves the defender's hand.
                        childNode.defenseCards.addAll(defenseCards.stream().filter(c -> !c.equals(defenseCard)).collect(Collectors.toList()));

                        childNode.attackCards.addAll(attackCards);
                        childNode.trumpSuit = trumpSuit;
                        // With 6 bouts on the table, the child gets an empty table and runs the
                        // defence search (canPass false).
                        if (bouts.size() == 6) childNode.canPass = false;
                        else {

                            for (RoundItem bout : bouts) {
                                RoundItem copy = new RoundItem();
                                copy.setFirstCard(bout.getFirstCard());
                                copy.setSecondCard(bout.getSecondCard());
                                childNode.bouts.add(copy);
                            }
                            // The defence card becomes the second card of the last bout. Kotlin's
                            // last throws on an empty list, so this path needs at least one bout.
                            CollectionsKt.last(childNode.bouts).setSecondCard(defenseCard);
                            childNode.canPass = true;
                        }

                        // The child always has adding allowed.
                        childNode.mayAddCards = true;

                        boolean isSolveCalled = childNode.solve();

                        maxDepth = max(max(depth, maxDepth), childNode.maxDepth + 1);

                        storeResult(childNode, isSolveCalled);

                        // Any winning reply gives 1. Otherwise the mean, when the child has
                        // scores.
                        if (childNode.cardScores.values().stream().anyMatch(v -> v == 1f)) {
                            cardScores.put(defenseCard, 1.0f);
                        }
                        else if (!childNode.cardScores.isEmpty()) {
                            cardScores.put(defenseCard, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));
                        }
                    }

                    // The loop stops at a 0 only when more than two cards are playable.
                    if (defenseCardsForTakeOption.size() > 2 && cardScores.values().stream().anyMatch(x -> x == 0)) {
                        return true;
                    }
                }

            }

            // allMatch is true on an empty map, so an empty result also counts as final.
            if (cardScores.values().stream().allMatch(x -> x == 1)) {
                return true;
            }

            // A losing option makes the result final.
            if (cardScores.values().stream().anyMatch(x -> x == 0)) {
                return true;
            }
        }

        // Mixed or partial results return false and are not cached.
        return false;
    }

    /**
     * true, если единственная выигрышная оценка у InvalidCard, а вариантов больше одного
     */
    public final boolean isForcedWin(ConcurrentHashMap<Card, Float> map) {

        // Requires an InvalidCard entry scored exactly 1.
        boolean hasInvalidCardValue = map.keySet().contains(Card.InvalidCard);
        if (!hasInvalidCardValue || !Objects.equals(map.get(Card.InvalidCard), 1f))
            return false;
        // Example: {Invalid: 1, A: 0.5} gives true, while {Invalid: 1} and {Invalid: 1, A: 1} give
        // false.
        return map.values().stream().filter(it -> it == 1f).count() == 1 && map.size() > 1;
    }

    /**
     * Scores each entry of the list in order, creating one child per entry, and returns true at
     * the first option scored 1. Otherwise it returns false after all entries.
     */
    public final boolean tryAttackCards(List<Card> attackCardsList) {

        for (Card attackCard: attackCardsList) {

            // InvalidCard - закончить атаку
            if (attackCard.equals(Card.InvalidCard)) {

                // Ending the attack: the child shares the root's clock and sits one level deeper.
                SearchNode childNode = new SearchNode();
                childNode.startTime = startTime;
                childNode.depth = depth + 1;

                // The child's attack hand is this attacker's cards plus every valid table card.
                childNode.attackCards.addAll(attackCards);
                childNode.attackCards.addAll(
                        bouts.stream()
                        .flatMap(b -> CollectionsKt.listOf(new Card[]{b.getFirstCard(), b.getSecondCard()}).stream())
                                .filter(c -> c.isValid()).collect(Collectors.toList()));

                // карты защитника того же достоинства, что и на столе
                List<Card> bestDefenseCards = new ArrayList<>(defenseCards.stream().filter(d -> bouts.stream()
                        .flatMap(b -> CollectionsKt.listOf(new Card[]{b.getFirstCard(), b.getSecondCard()}).stream())
                        .filter(c -> c.isValid()).map(c -> c.getValue()).collect(Collectors.toList()).contains(d.getValue())).collect(Collectors.toList()));

                // Equals the attacker's hand size minus the number of table cards, clamped to
                // 0..min(candidates, 6). Example: 4 cards and 2 on the table give 2.
                int k = (2 * attackCards.size()) - childNode.attackCards.size();
                k = Math.max(0, k);
                k = Math.min(bestDefenseCards.size(), k);
                k = Math.min(6, k);

                // The first k defender cards whose value appears on the table.
                List<Card> bestDefenseCards1 = bestDefenseCards.subList(0, k);
                // Trumps are left out when the defender would keep 2 or more cards.
                if (defenseCards.size() - bestDefenseCards1.size() >= 2)
                    bestDefenseCards1 = bestDefenseCards1.stream().filter(c -> c.getSuit() != trumpSuit).collect(Collectors.toList());

                final List<Card> addedCards = bestDefenseCards1;

                if (defenseCards.size() - addedCards.size() > 0) {

                    // The added cards move from the defender's hand to the child's attack hand.
                    childNode.attackCards.addAll(addedCards);

                    childNode.defenseCards.addAll(defenseCards.stream().filter(c -> !addedCards.contains(c)).collect(Collectors.toList()));
                    childNode.trumpSuit = trumpSuit;
                    // The child runs the defence search with adding allowed and an empty table.
                    childNode.canPass = false;
                    childNode.mayAddCards = true;

                    boolean isSolveCalled = childNode.solve();

                    this.maxDepth = Math.max(max(depth, this.maxDepth), childNode.maxDepth + 1);

                    storeResult(childNode, isSolveCalled);

                    if (!childNode.cardScores.isEmpty()) {

                        // All replies winning clears the other entries and gives 1. Any losing
                        // reply gives 0. Otherwise the mean is used.
                        if (childNode.cardScores.values().stream().allMatch(v -> v == 1f)) {
                            cardScores.clear();
                            cardScores.put(Card.InvalidCard, 1f);
                        } else if (childNode.cardScores.values().stream().anyMatch(v -> v == 0f)) {
                            cardScores.put(Card.InvalidCard, 0f);
                        } else {
                            cardScores.put(Card.InvalidCard, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));
                        }

                        cardTurns.put(Card.InvalidCard, childNode.maxDepth
                                + (childNode.cardScores.entrySet().stream().anyMatch(e -> e.getKey().isValid() && e.getValue() != 0f) ? 5 : 0));
                    }

                } else {
                    cardScores.put(Card.InvalidCard, 0f);
                }

            } else {
                // рассматриваю дочернюю ноду: я пошел атакой attackCard
                SearchNode childNode = new SearchNode();
                // The child shares the root's clock and sits one level deeper.
                childNode.startTime = startTime;
                childNode.depth = depth + 1;

                // The played card leaves the attacker's hand. The defender's hand is passed on
                // whole.
                childNode.attackCards.addAll(attackCards.stream().filter(c -> !c.equals(attackCard)).collect(Collectors.toList()));

                // добиваю текущим набором защитных кард
                childNode.defenseCards.addAll(defenseCards);

                childNode.trumpSuit = trumpSuit;
                // With 6 bouts on the table, the child gets an empty table and runs the attack
                // search. Otherwise the card answers the last bout and the child runs the defence
                // search.
                if (bouts.size() == 6) childNode.canPass = true;
                else {

                    for (RoundItem bout : bouts) {
                        RoundItem copy = new RoundItem();
                        copy.setFirstCard(bout.getFirstCard());
                        copy.setSecondCard(bout.getSecondCard());
                        childNode.bouts.add(copy);
                    }
                    // Kotlin's last throws on an empty list, so this path needs at least one bout.
                    CollectionsKt.last(childNode.bouts).setSecondCard(attackCard);
                    childNode.canPass = false;
                }

                // The child always has adding allowed.
                childNode.mayAddCards = true;

                boolean isSolveCalled = childNode.solve();

                this.maxDepth = Math.max(max(depth, this.maxDepth), childNode.maxDepth + 1);

                storeResult(childNode, isSolveCalled);

                if (!childNode.cardScores.isEmpty()) {

                    // Drops a pass that would be the only winning reply among several.
                    if (isForcedWin(childNode.cardScores))
                        childNode.cardScores.remove(Card.InvalidCard);

                    // The mean is written first. The two checks below can overwrite it.
                    cardScores.put(attackCard, (float) CollectionsKt.averageOfFloat(childNode.cardScores.values()));

                    // Every reply winning makes this card the only entry, scored 1.
                    if (childNode.cardScores.values().stream().allMatch(v -> v == 1f)) {
                        cardScores.clear();
                        cardScores.put(attackCard, 1f);
                    }

                    // Any losing reply sets this card to 0.
                    if (childNode.cardScores.values().stream().anyMatch(v -> v == 0f)) {
                        cardScores.put(attackCard, 0f);
                    }

                    // Example: child maxDepth 6 with a valid card scored 0.5 gives 6 + 1 + 5 = 12.
                    cardTurns.put(attackCard, childNode.maxDepth + 1
                            + (childNode.cardScores.entrySet().stream().anyMatch(e -> e.getKey().isValid() && e.getValue() != 0f) ? 5 : 0));
                }
            }

            // The first winning option ends the loop.
            if (cardScores.values().stream().anyMatch(x -> x == 1)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Returns true only when the defender holds nothing but trumps, in one of three cases. The
     * attacker has no trump or the defender holds no cards. The defender's top trump is higher. Or
     * the attacker's higher trumps, after setting one aside when the defender holds a single
     * trump, each count 1 or less by value in the attacker's hand.
     */
    public final boolean hasTrumpAdvantage() {

        ArrayList<Card> defenseTrump = new ArrayList<>();
        defenseTrump.addAll(defenseCards.stream().filter(d -> d.getSuit() == trumpSuit).collect(Collectors.toList()));

        ArrayList<Card> attackTrump = new ArrayList<>();
        attackTrump.addAll(attackCards.stream().filter(a -> a.getSuit() == trumpSuit).collect(Collectors.toList()));

        // Also true for an empty defender hand (0 == 0), which then reaches the final else and
        // returns true.
        if (defenseTrump.size() == defenseCards.size()) {
            if (!attackTrump.isEmpty() && !defenseTrump.isEmpty()) {

                // orElse(null) cannot give null here, because both trump lists are non-empty.
                Card maxTrumpDefenseValue = defenseTrump.stream().max(Comparator.comparing(Card::getValue)).orElse(null);
                Card maxTrumpAttackValue = attackTrump.stream().max(Comparator.comparing(Card::getValue)).orElse(null);

                // The defender's highest trump is above every trump the attacker holds.
                if (maxTrumpDefenseValue.getValue().compareTo(maxTrumpAttackValue.getValue()) > 0)
                    return true;

                // The attacker's trumps above the defender's highest trump.
                ArrayList<Card> biggerTrumpCards = new ArrayList<>(attackTrump.stream().filter(t -> t.getValue().compareTo(maxTrumpDefenseValue.getValue()) > 0).collect(Collectors.toList()));
                Card boostedTrumpAttackValue = defenseTrump.size() == 1 ? biggerTrumpCards.stream().min(Comparator.comparing(Card::getValue)).orElse(null) : null;

                ArrayList<Card> biggerTrumpCardIncludingMax;
                if (defenseTrump.size() == 1)
                    biggerTrumpCardIncludingMax = new ArrayList<>(biggerTrumpCards.stream().filter(x -> !x.equals(boostedTrumpAttackValue)).collect(Collectors.toList()));
                else
                    biggerTrumpCardIncludingMax = biggerTrumpCards;

                // For each remaining higher trump, counts the attacker's cards compared against
                // its value with ==.
                List<Integer> biggerTrumps = biggerTrumpCardIncludingMax.stream().map(e -> (int) attackCards.stream().filter(
                        t -> t.getValue() == e.getValue()).collect(Collectors.toList()).size()).collect(Collectors.toList());

                // Example: defender {9 of trumps} against attacker trumps {10, Q}. The 10 is set
                // aside, leaving {Q}. If the attacker holds one card matching it, the result is
                // true.
                if (!biggerTrumps.isEmpty() && biggerTrumps.stream().allMatch(t -> t <= 1)) return true;
            }

            else return true;
        }
        // Any non-trump in the defender's hand gives false.
        return false;
    }

    /**
     * Flattens the table to its valid cards, first card then second card of each bout. solve and
     * storeResult use this list for the cache key.
     */
    public final ArrayList<Card> collectTableCards(ArrayList<RoundItem> bouts) {
        ArrayList<Card> tableCards = new ArrayList<>();
        for (RoundItem bout : bouts) {

            if (bout.getFirstCard().isValid()) tableCards.add(bout.getFirstCard());
            if (bout.getSecondCard().isValid()) tableCards.add(bout.getSecondCard());
        }
        return tableCards;
    }

    /**
     * Caches the child under the same key solve builds, and only when the flag is true. A copy of
     * the child's map is stored, so later changes to the child's map leave the entry as it was.
     */
    public final void storeResult(SearchNode childNode, boolean boolValue) {
        if (boolValue) {
            // The key is built from the child's own hands, table and flags exactly as solve builds
            // it, so a later solve of the same position gets a hit.
            transpositionCache.put(
                    new Triple<>(
                            Card.Companion.cardsToString(childNode.attackCards),
                            Card.Companion.cardsToString(childNode.defenseCards),
                            new Triple<>(
                                    Card.Companion.cardsToString(collectTableCards(childNode.bouts)), childNode.canPass, childNode.mayAddCards)),
                    new Pair<>(new ConcurrentHashMap<>(childNode.cardScores), boolValue));
        }
    }

}
