package app.fenlelia.player;

import android.util.Log;

import app.common.Callbacks;
import app.game.util.GameUtils;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.SortType;
import org.tallevex.fenlelia.game.Suit;
import org.tallevex.fenlelia.game.Value;

/**
 * Represents a player during the game: their id, name, the trump suit and the cards in their hand.
 * The data is used in the core Fenlelia logic to determine the actions of this player.
 */
public final class Player {

    /** The id of this player. */
    public final int playerId;
    public final String name;
    /** The trump suit of the current game. */
    public Suit trump;
    /** The cards in their hand. */
    public ArrayList<Card> cards;

    /** Notified when the player has no card to play. */
    public Callbacks listener = null;

    /**
     * The hand list is stored as passed, so addCards grows and re-sorts the caller's list as well.
     */
    public Player(int playerId, String name, Suit trump, ArrayList<Card> cards) {
        this.playerId = playerId;
        this.name = name;
        this.trump = trump;
        this.cards = cards;
    }

    /**
     * Equality and hashCode include the mutable trump and hand, so a Player kept in a hash map or
     * set is no longer found once addCards or a trump change alters them.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Player)) return false;

        Player otherPlayer = (Player) other;

        return playerId == otherPlayer.playerId && Objects.equals(name, otherPlayer.name)
                && Objects.equals(trump, otherPlayer.trump) && Objects.equals(cards, otherPlayer.cards);
    }

    @Override
    public int hashCode() {
        int result =  Integer.hashCode(playerId);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (trump != null ? trump.hashCode() : 0);
        result = 31 * result + (cards != null ? cards.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "Player(playerId=" + playerId + ", name=" + name + ", trump=" + trump + ", cards=" + cards + ")";
    }

    /**
     * Adds the new cards to the player's hand of cards and sorts the hand by suit.
     */
    final public void addCards(ArrayList<Card> newCards) {
        // newCards must not be null. The whole hand is sorted with the trump as it is now, so a
        // later trump change leaves the old order.
        cards.addAll(newCards);

        Collections.sort(cards, new Card.CardComparator(SortType.SortBySuit, trump));
    }

    /**
     * Returns the cards that this player currently has in their hand which can be played at this point of the game.
     *
     * @param allowAnyValue Whether a defender may also play a card of the round's attack value.
     */
    public final ArrayList<Card> getPlayableCards(Round round, boolean allowAnyValue) {
        ArrayList<Card> playableCards = new ArrayList<>();
        for (Card card : cards) {
            if (canBeat(card, round, allowAnyValue)) {
                playableCards.add(card);
            }
        }

        // this player is the defender and it is their turn
        if (round.hasUndefendedAttack() && playerId == round.defendingPlayerId && playerId == round.currentActivePlayerId) {
            // With allowAnyValue false this is always false. The whole hand is checked here, not
            // only the playable cards.
            boolean hasCardOfSameValue = cards.stream().anyMatch( card -> allowAnyValue && round.getAttackValue() == card.getValue());

            // a defender holding a card of the attack value keeps all playable cards
            if (hasCardOfSameValue) {
                return playableCards;
            // otherwise they may only play if they can beat every open card on the table
            } else if (!GameUtils.canWinRound(round.getUndefendedAttackCards(), cards, round.trump)) {
                // A defender who cannot beat all open cards gets an empty list. This makes
                // chooseMove end the turn even when single cards could be beaten.
                return new ArrayList<>();
            }
        }

        return playableCards;
    }

    /**
     * Rates a card by the share of the deck's not yet known cards that could beat it.
     */
    final public float rateCard(Card card){
        Game game = Game.Companion.getInstance();
        ArrayList<Card> higherCards = new ArrayList<>();
        for (Card c : Card.Companion.createSuitDeck(game.deckType, card.getSuit())) {
            if (c.getValue().compareTo(card.getValue()) > 0) {
                higherCards.add(c);
            }
        }
        ArrayList<Card> beatableCards = new ArrayList<>();
        for (Card c : higherCards) {
            // Only higher cards whose place is not known count as possible threats.
            if (!isKnownCard(c)) {
                beatableCards.add(c);
            }
        }

        // A non-trump can be beaten by any trump, so every trump of unknown place counts whatever
        // its value; for a trump card only higher trumps count.
        if (card.getSuit() != trump) {
            ArrayList<Card> trumpSuitCards = new ArrayList<>();
            for (Card c : Card.Companion.createSuitDeck(game.deckType, trump)) {
                if (!isKnownCard(c)) {
                    trumpSuitCards.add(c);
                }
            }
            beatableCards.addAll(trumpSuitCards);
        }

        int deckSize = Card.Companion.createDeck(game.deckType).size();
        Log.i("RATE", card + " ---- " + beatableCards);

        // The share is taken over the whole deck, not one suit. For example, with 36 cards, 4
        // higher cards of the suit plus 5 trumps of unknown place give 9 / 36 = 0.25. A lower
        // rating means fewer unknown cards can beat this card.
        return (float) beatableCards.size() / deckSize;
    }

    /**
     * Determines whether the place of this card is known. That is the case when the card is:
     * - among the closed cards of the game history
     * - on the table of the last round
     * - the last card of the deck
     * - in this player's hand
     * - among the seen cards of a player other than the defender of the last round.
     */
    final public boolean isKnownCard(Card card){
        Game game = Game.Companion.getInstance();
        // Expects at least one round in game.rounds, since the last round is read without a size
        // check.
        if (game.cardMemory.closedCards.contains(card) ||
                game.rounds.get(game.rounds.size() - 1).getTableCards().contains(card) ||
                (!game.deck.isEmpty() && Objects.equals(card, game.deck.get(game.deck.size() - 1))) ||
                cards.contains(card)) {
            return true;
        }

        ArrayList<Integer> otherPlayerIds = new ArrayList<>();
        for (Integer id : game.cardMemory.playerHistory.keySet()) {
            int lastDefenderId = game.rounds.get(game.rounds.size() - 1).defendingPlayerId;
            // Null keys are kept. Only the last round's defender is left out, so cards seen with
            // that player do not count as placed.
            if (id == null || id.intValue() != lastDefenderId) {
                otherPlayerIds.add(id);
            }
        }

        for (Map.Entry<Integer, PlayerHistory> entry : game.cardMemory.playerHistory.entrySet()) {
            if (otherPlayerIds.contains(entry.getKey()) && entry.getValue().visibleCards.contains(card)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines whether or not the player's selected card can be played and added to the round.
     * This can be either as an attack card or as a defence card against the first open attack card.
     */
    public final boolean canBeat(Card card, Round round, boolean allowAnyValue) {
        // The attacker may play any card on an empty table, later only values already on the table.
        if (round.isAllDefended() && playerId == round.currentAttackerPlayerId && playerId == round.currentActivePlayerId) {
            // On an empty table any card may open; after that only values among the table cards
            // can be added.
            if (round.items.isEmpty()){
                return true;
            } else {
                ArrayList<Card> tableCards = round.getTableCards();
                ArrayList<Value> valuesList = new ArrayList<>(tableCards.size());

                for (Card c : tableCards) {
                    valuesList.add(c.getValue());
                }

                return valuesList.contains(card.getValue());
            }

        } else if (round.hasUndefendedAttack() && playerId == round.defendingPlayerId && playerId == round.currentActivePlayerId){
            // Only the first unbeaten card is tested, and the unbeaten list must not be empty
            // while the defender is active.
            Card roundCard = round.getUndefendedAttackCards().get(0);
            // A trump can beat a trump only through this same-suit, higher-value case.
            if (card.getSuit() == roundCard.getSuit() && card.getValue().compareTo(roundCard.getValue()) > 0 ){
                return true;
            } else if (allowAnyValue && round.getAttackValue() == card.getValue()){
                return true;
            } else if(card.getSuit() == round.trump && roundCard.getSuit() != round.trump){
                return true;
            } else return false;
        } else return false;
    }

    /**
     * Selects the card to play in the given round, returning the selected card and the corresponding action to take.
     * In the attack phase the choice is made by {@link #chooseAttackCard}; otherwise this player defends.
     *
     * @param allowAnyValue Whether a defender may also play a card of the round's attack value.
     * @param isCautious Passed on to {@link #chooseAttackCard}.
     */
    public final Pair<Card, PlayerAction> chooseMove(Round round, boolean allowAnyValue, boolean isCautious) {
        PlayerAction doneAction = PlayerAction.ActionDone;

        if(getPlayableCards(round, allowAnyValue).isEmpty()){
            if(round.currentAttackerPlayerId == playerId) {
                Callbacks listener = this.listener;
                if (listener != null){
                    listener.onAccept();
                }
            }
            else {
                Callbacks listener = this.listener;
                if (listener != null){
                    listener.onReject();
                }
            }
            // An empty playable list ends the turn with InvalidCard and ActionDone; the attacker
            // is reported as accepting, any other player as rejecting.
            return new Pair<>(Card.InvalidCard, doneAction);
        }

        if (round.isAllDefended()) {
            // In the attack phase the choice is handed over, and the code below runs only while
            // defending.
            return chooseAttackCard(round, allowAnyValue, isCautious);
        } else {
            // The player defends this round: beat the attack with a fitting card or take the cards.
            ArrayList<Card> playableCards = this.getPlayableCards(round, allowAnyValue);
            ArrayList<Card> nonTrumpCards = new ArrayList<>();
            for (Card card : playableCards) {
                if (!(card.getSuit() == round.trump)) {
                    nonTrumpCards.add(card);
                }
            }

            Card selectedCard;
            // Only trumps can beat the attack; whether to use one depends on the game phase.
            if (nonTrumpCards.isEmpty()) {
                // All playable cards are trumps here; on equal values the earliest card in hand
                // order is taken.
                selectedCard = lowestCard(playableCards);

                // phases by their order in GamePhase
                int phase = Game.Companion.getInstance().phase.ordinal();
                // Reordering the GamePhase constants changes which of these branches runs.
                if (phase == 0) {
                    // A lowest trump at or below the low limit is played at once when another
                    // playable card remains.
                    if (selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0 && playableCards.size() > 1) {
                        return new Pair<>(selectedCard, doneAction);
                    } else if (selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0) {
                        // A single low trump is played unless a playable card reaches the medium
                        // limit.
                        ArrayList<Card> bigCards = new ArrayList<>();
                        for (Card card : playableCards) {
                            if ((card.getValue().compareTo(GameUtils.midValueLimit()) >= 0)) {
                                bigCards.add(card);
                            }
                        }
                        if (bigCards.isEmpty()) {
                            return new Pair<>(selectedCard, doneAction);
                        }
                    }

                    if (
                            selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) < 0 &&
                            round.items.size() >= 4 && playableCards.size() > 2){
                        return new Pair<>(selectedCard, doneAction);
                    }

                    // Prefer a low card whose value is already on the table.
                    boolean selectedCardValueExists = false;
                    for (Card playableCard : playableCards) {
                        if (playableCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0
                                && isValueOnTable(playableCard, round)) {
                            selectedCardValueExists = true;
                            break;
                        }
                    }

                    if (selectedCardValueExists) {
                        ArrayList<Card> countedCardList = new ArrayList<>();
                        for (Card card : playableCards) {
                            if (card.getValue().compareTo(GameUtils.lowValueLimit()) <= 0 && isValueOnTable(card, round)) {
                                countedCardList.add(card);
                            }
                        }
                        return new Pair<>(lowestCard(countedCardList), doneAction);
                    }

                    // With many attacks and no card of this player's trump suit on the table, use a medium card.
                    if (round.items.size() >= 4) {
                        boolean noTrumpOnTable = true;
                        for (Card tableCard : round.getTableCards()) {
                            if (tableCard.getSuit() == trump) {
                                noTrumpOnTable = false;
                                break;
                            }
                        }

                        if (noTrumpOnTable) {
                            ArrayList<Card> countedCardList = new ArrayList<>();
                            for (Card card : playableCards) {
                                if (card.getValue().compareTo(GameUtils.midValueLimit()) < 0 && isValueOnTable(card, round)) {
                                    countedCardList.add(card);
                                }
                            }

                            if (!countedCardList.isEmpty()) {
                                return new Pair<>(lowestCard(countedCardList), doneAction);
                            }
                        }
                    }
                } else if (phase == 1) {
                    if (selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0 && playableCards.size() > 1){
                        return new Pair<>(selectedCard, doneAction);
                    } else if (selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0){
                        ArrayList<Card> bigCards = new ArrayList<>();
                        for (Card card : playableCards) {
                            if ((card.getValue().compareTo(GameUtils.midValueLimit()) >= 0)) {
                                bigCards.add(card);
                            }
                        }

                        // The single low trump is played unless at least two playable cards reach
                        // the medium limit.
                        if (bigCards.size() < 2) {
                            return new Pair<>(selectedCard, doneAction);
                        }
                    }

                    if (selectedCard.getValue().compareTo(GameUtils.midValueLimit()) <= 0 && round.items.size() >= 4 && playableCards.size() > 1){
                        return new Pair<>(selectedCard, doneAction);
                    }

                    // Prefer a low card whose value is already on the table.
                    boolean selectedCardValueExists = false;
                    for (Card playableCard : playableCards) {
                        if (playableCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0
                                && isValueOnTable(playableCard, round)) {
                            selectedCardValueExists = true;
                            break;
                        }
                    }

                    if (selectedCardValueExists) {
                        ArrayList<Card> smallPlayableCards = new ArrayList<>();
                        for(Card card : playableCards){
                            if (card.getValue().compareTo(GameUtils.lowValueLimit()) <= 0 && isValueOnTable(card, round)) {
                                smallPlayableCards.add(card);
                            }
                        }

                        return new Pair<>(lowestCard(smallPlayableCards), doneAction);
                    }
                    // From three attacks on, medium cards are looked for, without the
                    // trump-on-table check of phase 0.
                    if (round.items.size() >= 3) {
                        ArrayList<Card> mediumPlayableCards = new ArrayList<>();
                        for(Card card : playableCards){
                            if (card.getValue().compareTo(GameUtils.midValueLimit()) < 0 && isValueOnTable(card, round)) {
                                mediumPlayableCards.add(card);
                            }
                        }
                        if (!mediumPlayableCards.isEmpty()) {
                            return new Pair<>(lowestCard(mediumPlayableCards), doneAction);
                        }
                    }
                } else if (phase == 2) {
                    // In phase 2 the lowest trump is always played.
                    return new Pair<>(selectedCard, doneAction);
                }
            } else {
                // Beat with the lowest non-trump card whose value is already on the table.
                ArrayList<Card> attackCards = round.getTableCards();
                ArrayList<Value> roundCardValues = new ArrayList<>(attackCards.size());
                for (Card c : attackCards) {
                    roundCardValues.add(c.getValue());
                }

                ArrayList<Card> sameValueCards = new ArrayList<>();
                for (Card card : nonTrumpCards) {
                    if (roundCardValues.contains(card.getValue())) {
                        sameValueCards.add(card);
                    }
                }
                if (!sameValueCards.isEmpty()) {
                    return new Pair<>(lowestCard(sameValueCards), doneAction);
                }

                Game game = Game.Companion.getInstance();

                // Values of which all four cards are known.
                ArrayList<Value> knownValues = new ArrayList<>();
                ArrayList<Card> knownCards = new ArrayList<>();
                for (Card card : Card.Companion.createDeck(game.deckType)) {
                    if (isKnownCard(card)) {
                        knownCards.add(card);
                    }
                }
                for (Value value : Value.values()) {
                    int count = 0;
                    for (Card card : knownCards) {
                        if (card.getValue() == value) {
                            count++;
                        }
                    }
                    if (count == 4) {
                        knownValues.add(value);
                    }
                }

                ArrayList<Card> knownValueCards = new ArrayList<>();
                for (Card card : nonTrumpCards) {
                    if (knownValues.contains(card.getValue())) {
                        knownValueCards.add(card);
                    }
                }
                if (!knownValueCards.isEmpty()) {
                    return new Pair<>(lowestCard(knownValueCards), doneAction);
                }

                // Values of which all four cards were seen with the defender of the last round.
                ArrayList<Value> defenderValues = new ArrayList<>();
                ArrayList<Card> defenderCards = new ArrayList<>();
                for (Card card : Card.Companion.createDeck(game.deckType)) {
                    // The last round's defender is looked up for each card, and a missing history
                    // adds nothing.
                    PlayerHistory history = game.cardMemory.playerHistory.get(game.rounds.get(game.rounds.size() - 1).defendingPlayerId);
                    if (history != null && history.visibleCards != null && history.visibleCards.contains(card)) {
                        defenderCards.add(card);
                    }
                }
                for (Value value : Value.values()) {
                    int count = 0;
                    for (Card card : defenderCards) {
                        if (card.getValue() == value) {
                            count++;
                        }
                    }
                    if (count == 4) {
                        defenderValues.add(value);
                    }
                }

                // Cards whose value was fully seen with that defender are held back. If all of
                // them are, the lowest non-trump is played anyway.
                ArrayList<Card> otherValueCards = new ArrayList<>();
                for (Card card : nonTrumpCards) {
                    if (!defenderValues.contains(card.getValue())) {
                        otherValueCards.add(card);
                    }
                }
                if (!otherValueCards.isEmpty()) {
                    return new Pair<>(lowestCard(otherValueCards), doneAction);
                }

                // Pick the least valued card.
                selectedCard = lowestCard(nonTrumpCards);
                return new Pair<>(selectedCard, doneAction);
            }
        }

        // Every defending path above that does not return ends here, so the player takes the cards
        // whenever no rule picked a card.
        return new Pair<>(Card.InvalidCard, PlayerAction.ActionTake);

    }

    /**
     * Selects the card to play in the attack phase of the round, returning the selected card and the corresponding action to take.
     *
     * @param allowAnyValue Passed on to {@link #getPlayableCards}; when set, the search for a winning card is skipped.
     * @param isCautious Limits the search for a winning card in the final phase to fewer cards.
     */
    public final Pair<Card, PlayerAction> chooseAttackCard(Round round, boolean allowAnyValue, boolean isCautious)  {

        GamePhase deckEndPhase = GamePhase.END;
        PlayerAction nothingAction = PlayerAction.ActionPass;
        PlayerAction doneAction = PlayerAction.ActionDone;

        ArrayList<Card> playableCards = getPlayableCards(round, allowAnyValue);

        ArrayList<Card> nonTrumpCards = new ArrayList<>();

        for(Card c : playableCards){
            if (!(c.getSuit() == round.trump)) {
                nonTrumpCards.add(c);
            }
        }

        // this is the only card left in the hands of the player
        if (!playableCards.isEmpty() && this.cards.size() == 1) {
            Card singleCard = playableCards.get(0);
            return new Pair<>(singleCard, doneAction);
        }

        Game game = Game.Companion.getInstance();
        int opponentId;
        if (round.isAllDefended()) {
            opponentId = round.defendingPlayerId;
        } else {
            opponentId = round.currentAttackerPlayerId;
        }
        // Players are looked up by id, so the opponent id must be a valid key or index into
        // game.players.
        int opponentCardsSize = game.players.get(opponentId).cards.size();

        // in the final phase, open with a card the opponent cannot answer if there is one
        if (game.phase == deckEndPhase && round.items.isEmpty()) {
            // InvalidCard marks that no such card exists, as the check below relies on.
            Card knownPlayersCard = GameUtils.chooseCard(this.cards, game.players.get(opponentId).cards, this.trump, 0, 8);

            if (!Objects.equals(knownPlayersCard, Card.InvalidCard)) {
                return new Pair<>(knownPlayersCard, doneAction);
            }
        }

        if (!round.isTaking && game.phase == deckEndPhase) {
            Card winningCard = GameUtils.chooseCard(game.players.get(opponentId).cards, this.cards, this.trump, 0, 8);
            boolean knowsOpponentsCard = !Objects.equals(winningCard, Card.InvalidCard);
            // how many cards the search for a winning attack may look at
            int attackRatio;
            // For example, with 6 cards against 6, cautious play gives min(2, 5, 5) * 2 = 4 and
            // normal play gives min(3, 5, 5) * 2 = 6. A known opponent card sets the value to 0.
            if (knowsOpponentsCard) {
                attackRatio = 0;
            } else if (isCautious) {
                attackRatio = Math.min(2, Math.min(this.cards.size() - 1, opponentCardsSize - 1)) * 2;
            } else {
                attackRatio = Math.min(3, Math.min(this.cards.size() - 1, opponentCardsSize - 1)) * 2;
            }

            // The short search applies when an opponent card is known or the opponent holds at
            // most 3 cards.
            if (knowsOpponentsCard || opponentCardsSize <= 3) {
                if (!allowAnyValue) {
                    Card winningAttack = GameUtils.findWinningAttack(this.cards, game.players.get(opponentId).cards, round.getTableCards(), round.trump, attackRatio);
                    if (!Objects.equals(winningAttack, Card.InvalidCard)) {
                        return new Pair<>(winningAttack, doneAction);
                    }
                }

                ArrayList<Card> remainingCards = getPlayableCards(round, allowAnyValue);
                ArrayList<Card> remainingNonTrumpCards = new ArrayList<>();
                for (Card card : remainingCards) {
                    if (card.getSuit() != round.trump) {
                        remainingNonTrumpCards.add(card);
                    }
                }

                // targetId is chosen the same way as opponentId above.
                int targetId;
                if (round.isAllDefended()) {
                    targetId = round.defendingPlayerId;
                } else {
                    targetId = round.currentAttackerPlayerId;
                }

                // prefer cards the opponent cannot beat, non-trumps first
                ArrayList<Card> unbeatableCards = new ArrayList<>();
                for (Card card : remainingNonTrumpCards) {
                    // Uses this player's trump field, while the split above uses round.trump.
                    if (!GameUtils.canBeat(card, game.players.get(targetId).cards, trump)) {
                        unbeatableCards.add(card);
                    }
                }

                if (unbeatableCards.isEmpty()) {
                    unbeatableCards = new ArrayList<>();
                    for (Card card : remainingCards) {
                        if (!GameUtils.canBeat(card, game.players.get(targetId).cards, trump)) {
                            unbeatableCards.add(card);
                        }
                    }
                }

                Card leastCard;
                if (!unbeatableCards.isEmpty()) {
                    leastCard = lowestCard(unbeatableCards);
                } else {
                    leastCard = null;
                }

                // playableCards must not be empty here, since Collections.min throws on an empty
                // list.
                return new Pair<>(leastCard == null ? pickLeastRatedCard(playableCards) : leastCard, doneAction);
            }

            // Reached only when no opponent card is known and the opponent holds more than 3
            // cards. For example, 6 cards against 7 gives min(4, 5, 6) * 2 = 8.
            int searchDepth = Math.min(4, Math.min(this.cards.size() - 1, opponentCardsSize - 1)) * 2;
            // The search runs only with more than one attack on the table and allowAnyValue
            // off.
            if (!allowAnyValue && round.items.size() > 1) {
                winningCard = GameUtils.findWinningAttack(this.cards, game.players.get(opponentId).cards, round.getTableCards(), round.trump, searchDepth);
                if (!Objects.equals(winningCard, Card.InvalidCard)) {
                    return new Pair<>(winningCard, doneAction);
                }
            }
        }

        // only trumps can be played
        if (nonTrumpCards.isEmpty()) {
            // When the defender already takes, no trump is added.
            if (round.isTaking) {
                return new Pair<>(Card.InvalidCard, nothingAction);
            }

            Card selectedCard = lowestCard(playableCards);
            if (!round.items.isEmpty()) {
                // phases by their order in GamePhase
                int phase = game.phase.ordinal();
                // Uses the same ordinal mapping; a phase other than 0, 1 or 2 falls through to a
                // pass.
                if (phase == 0) {
                    if (selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0 && round.items.size() >= 4 && playableCards.size() > 3) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                } else if (phase == 1) {
                    if (selectedCard.getValue().compareTo(GameUtils.lowValueLimit()) <= 0 && round.items.size() >= 2 && playableCards.size() > 2) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                    if (selectedCard.getValue().compareTo(GameUtils.midValueLimit()) <= 0 && round.items.size() >= 4 && playableCards.size() > 2) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                } else if (phase == 2) {
                    // In phase 2 a trump is always added when the opponent holds a single card.
                    if (opponentCardsSize == 1) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                    if (selectedCard.getValue().compareTo(GameUtils.midValueLimit()) <= 0) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                    if (round.items.size() >= 2 && playableCards.size() > 1) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                    if (round.items.size() >= 4 && selectedCard.getValue().compareTo(GameUtils.midValueLimit()) <= 0) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                    if (round.items.size() >= 5) {
                        return new Pair<>(selectedCard, doneAction);
                    }
                }
                // On a non-empty table a trump is added only when a phase rule above allowed it;
                // otherwise the player passes.
                return new Pair<>(Card.InvalidCard, nothingAction);
            }
            // On an empty table the lowest trump opens the round.
            return new Pair<>(selectedCard, doneAction);
        }

        Pair<Card, PlayerAction> result;
        if (nonTrumpCards.isEmpty()) {
            if (game.deck.isEmpty()) {
                result = new Pair<>(lowestCard(playableCards), doneAction);
            } else {
                result = new Pair<>(Card.InvalidCard, nothingAction);
            }
        } else {
            Card selectedCard = lowestCard(nonTrumpCards);

            // with cards on the table before the final phase, keep high cards and strong trumps
            if (!round.items.isEmpty() && game.phase != deckEndPhase) {
                // A defender who takes is not given a card above the medium limit.
                if (round.isTaking && selectedCard.getValue().compareTo(GameUtils.midValueLimit()) > 0) {
                    return new Pair<>(Card.InvalidCard, nothingAction);
                }

                ArrayList<Card> highTrumpCards = new ArrayList<>();
                for (Card card : playableCards) {
                    if (card.getSuit() == trump && card.getValue().compareTo(GameUtils.midValueLimit()) >= 0) {
                        highTrumpCards.add(card);
                    }
                }

                // Two or more playable high trumps make the player pass instead of adding a
                // non-trump.
                if (highTrumpCards.size() >= 2) {
                    return new Pair<>(Card.InvalidCard, nothingAction);
                }
            }

            // on an empty table, open with the lowest card or with a low card of which there are several
            if (round.items.isEmpty()) {
                result = new Pair<>(lowestCard(nonTrumpCards), doneAction);
                if (game.phase != deckEndPhase) {
                    // A new list is passed, so changes made to the grouped list do not reach
                    // nonTrumpCards.
                    ArrayList<List<Card>> doubledCards = GameUtils.groupByValue(new ArrayList<>(nonTrumpCards));
                    ArrayList<List<Card>> multipleCards = new ArrayList<>();
                    for (List<Card> group : doubledCards) {
                        if (group.size() > 1) {
                            multipleCards.add(group);
                        }
                    }
                    if (!multipleCards.isEmpty()) {
                        // The first group in the order returned by groupByValue is used. In START
                        // its value must be strictly below the medium limit; in later phases, at
                        // or below it.
                        if (game.phase == GamePhase.START) {
                            if (multipleCards.get(0).get(0).getValue().compareTo(GameUtils.midValueLimit()) < 0) {
                                result = new Pair<>(multipleCards.get(0).get(0), doneAction);
                            }
                        } else if (multipleCards.get(0).get(0).getValue().compareTo(GameUtils.midValueLimit()) <= 0) {
                            result = new Pair<>(multipleCards.get(0).get(0), doneAction);
                        }
                    }
                }
            } else if (round.items.size() < 3) {
                result = new Pair<>(lowestCard(nonTrumpCards), doneAction);
            } else if (game.deck.isEmpty()) {
                // With the deck empty and three or more attacks, the card that the fewest unknown
                // cards can beat is chosen.
                result = new Pair<>(pickLeastRatedCard(nonTrumpCards), doneAction);
            } else {
                result = new Pair<>(lowestCard(nonTrumpCards), doneAction);
            }
        }

        return result;
    }

    /**
     * Returns the card with the lowest rating (see {@link #rateCard}), preferring cards that are not of the trump suit.
     */
    public final Card pickLeastRatedCard(List<Card> cards) {
        ArrayList<Card> suitNotTrump = new ArrayList<>();
        for (Card card : cards) {
            if (card.getSuit() != trump) {
                suitNotTrump.add(card);
            }
        }
        Card selectedCard;
        if (!suitNotTrump.isEmpty()) {
            ArrayList<Float> ratings = new ArrayList<>(suitNotTrump.size());
            for (Card card : suitNotTrump) {
                ratings.add(rateCard(card));
            }
            // indexOf finds the first minimum, so ties go to the earliest card. An empty list
            // makes Collections.min throw.
            selectedCard = suitNotTrump.get(ratings.indexOf(Collections.min(ratings)));
        } else {
            ArrayList<Float> ratings = new ArrayList<>(cards.size());
            for (Card card : cards) {
                ratings.add(rateCard(card));
            }
            selectedCard = cards.get(ratings.indexOf(Collections.min(ratings)));
        }

        return selectedCard;
    }

    /**
     * Returns the first card of the lowest value; the list must not be empty.
     */
    private static Card lowestCard(List<Card> cards) {
        Card lowest = null;
        for (Card card : cards) {
            // The strict comparison keeps the first card among equal values.
            if (lowest == null || lowest.getValue().compareTo(card.getValue()) > 0) {
                lowest = card;
            }
        }
        // An empty list leaves lowest null, so this throws NullPointerException.
        return Objects.requireNonNull(lowest);
    }

    /**
     * Tells whether a card of the same value lies on the table of the round.
     */
    private static boolean isValueOnTable(Card card, Round round) {
        // The table values are rebuilt on every call, including every call made inside the
        // selection loops.
        ArrayList<Card> attackCards = round.getTableCards();
        ArrayList<Value> attackCardValues = new ArrayList<>(attackCards.size());
        for (Card c : attackCards) {
            attackCardValues.add(c.getValue());
        }
        return attackCardValues.contains(card.getValue());
    }
}
