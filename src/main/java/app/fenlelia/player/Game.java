/*
 * Keeps the state of one card match and applies each move to it. Moves arrive at handleStep: while
 * isLoading is set they are applied through handlePass, handleTake, handleCard or handlePassOn,
 * and otherwise they are recorded and, when a listener is present, forwarded to the GameSession. A
 * handler edits the last entry of rounds, which is the round in play; when isRoundOver reports the
 * end, takeCardsAndContinue settles the table cards and picks the next attacker, and dealCards
 * refills hands and appends the next round. advanceTurn then announces a finished player,
 * publishes the active seat, forces a pass or take for a human with no playable card, and launches
 * NextStepCoroutine for other seats when not online. Most methods read the last round through
 * CollectionsKt.last, which throws on an empty list, so dealCards or restartGame must have added a
 * round first.
 */
package app.fenlelia.player;

import android.util.Log;

import app.game.events.GameSession;
import app.profile.ui.AchievementType;
import app.game.util.GameUtils;
import app.game.util.PlayerMove;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.tallevex.fenlelia.common.GameStep;
import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.DeckType;
import org.tallevex.fenlelia.game.Suit;
import org.tallevex.fenlelia.game.Value;

/**
 * Table state for one Fenlelia match: players, deck, rounds, players who are out, and the card
 * memory. Rule changes go through the handle* methods, and each one ends in advanceTurn. Player
 * ids double as list indices, so players.get(playerId) is used throughout.
 */
public final class Game {
  /**
   * Session that receives live-data updates and callbacks; every use is null-checked, so a Game
   * with no listener still applies moves but reports nothing.
   */
  public GameSession listener = null;
  /**
   * One PlayerMove string per handled pass, take, card or pass-on; the fourth constructor argument
   * is 0 for a pass, 1 for a take and -1 for a card, and pass-ons set the last flag.
   */
  public final List<String> logEntries = new ArrayList<>();
  public boolean isSearchEnabled = true;
  /**
   * Seat lookups take indices modulo this value and read players by that index, so players must
   * hold this many entries before any dealing or turn lookup.
   */
  public int playersCount = -1;
  public DeckType deckType = DeckType.Deck36;
  /**
   * Players already announced as finished by advanceTurn; isPlayerOut also counts anyone with an
   * empty hand once the deck is empty, even before they are added here.
   */
  public ArrayList<Integer> outPlayerIds = new ArrayList<>();
  public ArrayList<Player> players = new ArrayList<>();
  /**
   * The full deck; its size sets the phase thresholds in advanceTurn and, read through
   * currentGame, the end-game inference in dealCards.
   */
  public ArrayList<Card> originalDeck = new ArrayList<>();
  public Suit trumpSuit = Suit.UnknownSuit;
  /**
   * Draw pile, dealt from index 0 by dealCards.
   */
  public ArrayList<Card> deck = new ArrayList<>(); 
  /**
   * Rounds in play order; only the last one is edited, and it is the one every turn lookup reads.
   */
  public ArrayList<Round> rounds = new ArrayList<>();
  public boolean isPassingEnabled;
  public GamePhase phase = GamePhase.START;
  public int searchOutcome;
  /**
   * Every step given to handleStep, in arrival order, whether it was applied or forwarded.
   */
  public ArrayList<GameStep> steps = new ArrayList<>();
  /**
   * Card-tracking memory, updated when a round closes in takeCardsAndContinue and switched to end
   * game in dealCards.
   */
  public GameHistory cardMemory = new GameHistory(null, null, false, 7);
  /**
   * Set the first time the human player takes; in this class only resetState clears it.
   */
  public boolean ownerActed;
  /**
   * With isLoading set, decides in advanceTurn whether a forced pass or take for the human goes to
   * the listener (true) or is applied here at once (false).
   */
  public boolean autoPlay;
  public int searchCardDrawable;
  /**
   * When set, advanceTurn launches no NextStepCoroutine for other seats.
   */
  public boolean isOnline;
  /**
   * When set, handleStep applies steps to this game; when clear, it forwards them to the listener.
   */
  public boolean isLoading;
  /**
   * Seat of the local human; -1 after resetState until set again.
   */
  public int humanPlayerId;

  // Unlocks defence achievements when the human player is the defender.
  public final void checkAchievements() {
    // Runs only when the human player is the defender. Twelve cards is the most a round can hold,
    // because isRoundOver ends it at six pairs: six attack cards, each covered.
    if (CollectionsKt.last(rounds).defendingPlayerId == humanPlayerId) {
      if (CollectionsKt.last(rounds).getTableCards().size() == 12) {
        GameSession listener = this.listener;
        if (listener != null) {
          AchievementType type = AchievementType.GoodCover;
          listener.achievementLive.setValue(type);
        }
      }
      // Defending cards are the second cards of the round's pairs; attacks not yet covered carry
      // an invalid second card and are filtered out next.
      ArrayList<RoundItem> items = CollectionsKt.last(rounds).items;
      ArrayList<Card> secondCards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
      for (RoundItem item : items) {
        secondCards.add(item.secondCard);
      }
      ArrayList<Card> defendingCards = new ArrayList<>();
      for (Card card : secondCards) {
        if (card.isValid()) {
          defendingCards.add(card);
        }
      }
      // A group of exactly four defending cards from GameUtils.groupByValue earns
      // DefendWith4CardsSameRank; both achievements can fire in the same call.
      ArrayList<List<Card>> groups = GameUtils.groupByValue(defendingCards);
      boolean hasFourOfRank = false;
      for (List<Card> group : groups) {
        if (group.size() == 4) {
          hasFourOfRank = true;
          break;
        }
      }
      if (hasFourOfRank) {
        GameSession listener = this.listener;
        if (listener != null) {
          AchievementType type = AchievementType.DefendWith4CardsSameRank;
          listener.achievementLive.setValue(type);
        }
      }
    }
  }

  /**
   * Play action 0 is a pass, 1 a take, and any other value a card. While isLoading is set the step
   * is applied through handlePass, handleTake, handlePassOn or handleCard; otherwise a pass or
   * take goes to listener.onAction and a card to listener.onCardPlayed with the current round's
   * isTaking flag.
   */
  public final void handleStep(GameStep step) {
      // Recorded before dispatch, so steps keeps the step even when no listener is present or a
      // card step is dropped for lack of a round.
      steps.add(step);
      int playAction = step.getPlayAction();
      GameSession session;
      int playerId;
      PlayerAction playerAction;
      if (playAction != 0) {
          if (playAction != 1) {
              StringBuilder message = new StringBuilder("isLoading: ");
              message.append(this.isLoading);
              Log.d("!!!!", message.toString());
              if (this.isLoading) {
                  // A passing card hands the defence on, so it goes to handlePassOn instead of
                  // handleCard.
                  if (step.getPassingCard()) {
                      handlePassOn(step.getPlayerId(), step.getCard());
                      return;
                  }
                  handleCard(step.getPlayerId(), step.getCard());
                  return;
              }
              // A forwarded card needs the current round for its isTaking flag; with no round or
              // no listener the step is only recorded.
              if (!this.rounds.isEmpty()) {
                  GameSession gameSession = this.listener;
                  if (gameSession != null) {
                      int cardPlayerId = step.getPlayerId();
                      Card card = step.getCard();
                      boolean isTaking = CollectionsKt.last(this.rounds).isTaking;
                      gameSession.onCardPlayed(cardPlayerId, card, isTaking);
                      return;
                  }
              }
              return;
          }
          if (this.isLoading) {
              handleTake(step.getPlayerId());
              return;
          }
          session = this.listener;
          if (session == null) {
              return;
          }
          playerId = step.getPlayerId();
          playerAction = PlayerAction.ActionTake;
      } else {
          if (this.isLoading) {
              handlePass(step.getPlayerId());
              return;
          }
          session = this.listener;
          if (session == null) {
              return;
          }
          playerId = step.getPlayerId();
          playerAction = PlayerAction.ActionPass;
      }
      session.onAction(playerId, playerAction);
  }

  /**
   * Returns -1 when every player is out, otherwise the first seat at or after startFrom, wrapping
   * past the last seat, that is not out; the check first guarantees the loop ends. Example: four
   * players with seat 3 out and startFrom 3: seat 3 is out, 4 wraps to 0, so 0 is returned.
   */
  public final int nextActivePlayer(int startFrom) {
    boolean allOut = true;
    for (Player player : players) {
      if (!isPlayerOut(player.playerId)) {
        allOut = false;
        break;
      }
    }
    if (allOut) {
      return -1;
    }
    int i = startFrom;
    while (true) {
      i %= playersCount;
      if (!isPlayerOut(i)) {
        return i;
      }
      i++;
    }
  }

  /**
   * Appends seats 0 to playersCount - 1 without clearing players, so a second call adds a second
   * set of seats. trumpSuit must be set first, because each Player receives it at creation.
   */
  public final void createPlayers() {
      int i = 0;
      while (true) {
          int playerId = i;
          if (playerId >= this.playersCount) {
              return;
          }
          Player player = new Player(playerId, "Player " + playerId, this.trumpSuit, new ArrayList<>());
          player.listener = new PlayerActionListener(this, player);
          this.players.add(player);
          i++;
      }

  }

  /**
   * Returns the first seat at or after startFrom, wrapping, that is neither out nor the current
   * round's defender. Example with three players and defender 1: startFrom 1 skips seat 1 and
   * returns 2.
   */
  public final int findNextFreePlayer(int startFrom) {
    int i = startFrom;
    while (true) {
      int seat = i % playersCount;
      if (!isPlayerOut(seat) && seat != CollectionsKt.last(rounds).defendingPlayerId) {
        return seat;
      }
      i = seat + 1;
    }
  }

  /**
   * Ends the current round and returns the next attacker's seat. If the defender took, the table
   * cards join their hand and the search starts after them, so they lose their turn to attack;
   * otherwise the cards become closed and the search starts at the defender, who attacks next if
   * still in.
   */
  public final int takeCardsAndContinue() {
      if (CollectionsKt.last(this.rounds).isTaking) {
          this.players.get(CollectionsKt.last(this.rounds).defendingPlayerId).addCards(CollectionsKt.last(this.rounds).getTableCards());
          GameHistory history = this.cardMemory;
          int defendingPlayerId = CollectionsKt.last(this.rounds).defendingPlayerId;
          ArrayList<Card> collectedCards = CollectionsKt.last(this.rounds).getTableCards();
          if (!collectedCards.isEmpty()) {
            // The collected cards are now in the defender's hand, so they are added to that
            // player's visibleCards.
            history.forgetCards(collectedCards);
            PlayerHistory stats = history.playerHistory.get(defendingPlayerId);
            if (stats != null) {
                stats.visibleCards.addAll(collectedCards);
            }
            PlayerHistory updated = history.playerHistory.get(defendingPlayerId);
            if (updated != null) {
                // Only the last collected card updates the suit data: its suit is no longer
                // missing, and its value replaces the stored maximum for that suit when its score
                // is higher or when no maximum is stored.
                Card lastCard = CollectionsKt.last(collectedCards);
                updated.missingSuits.remove(lastCard.getSuit());
                if (updated.maxValuePerSuit.containsKey(lastCard.getSuit())) {
                    int candidateScore = lastCard.getValue().getScore();
                    Map<Suit, Value> maxValues = updated.maxValuePerSuit;
                    Value currentMax = maxValues.get(lastCard.getSuit());
                    if (candidateScore > currentMax.getScore()) {
                        updated.maxValuePerSuit.put(lastCard.getSuit(), lastCard.getValue());
                    }
                } else {
                    updated.maxValuePerSuit.put(lastCard.getSuit(), lastCard.getValue());
                }
            }
          }
          cardMemory.logState();
          // Example: with four players and defender 2 taking, the search starts at seat 3.
          return nextActivePlayer((CollectionsKt.last(this.rounds).defendingPlayerId + 1) % this.playersCount);
      } else {
          GameHistory history = this.cardMemory;
          ArrayList<Card> cards = CollectionsKt.last(this.rounds).getTableCards();
          // Beaten cards leave play, so they join closedCards, which dealCards later uses to infer
          // the other player's hand.
          history.closedCards.addAll(cards);
          history.forgetCards(cards);
          cardMemory.logState();
          // Example: without a take and defender 2 still in, seat 2 attacks next.
          return nextActivePlayer(CollectionsKt.last(this.rounds).defendingPlayerId);
      }
  }

  /**
   * Delegates to Player.canBeat with the current round and whether a pass-on is allowed now; it
   * needs a current round.
   */
  public final boolean canPlayCard(int playerId, Card card) {
    return players.get(playerId).canBeat(card, CollectionsKt.last(rounds), canPassOn());
  }
  public final boolean canPassOn() {
      // A pass-on needs passing enabled, a round in play that the defender is not taking, the
      // defender as the active seat, a known attack value on the table, and the seat after the
      // defender holding enough cards to cover every uncovered attack plus the passed card.
      // Example: two uncovered attacks need at least three cards in that next hand. The emptiness
      // check comes before every last call, so with no round the result is false without throwing.
      if (this.isPassingEnabled && !this.rounds.isEmpty() && !CollectionsKt.last(this.rounds).isTaking && CollectionsKt.last(this.rounds).defendingPlayerId == CollectionsKt.last(this.rounds).currentActivePlayerId && CollectionsKt.last(this.rounds).getAttackValue() != Value.UnknownValue && CollectionsKt.last(this.rounds).getUndefendedAttackCards().size() + 1 <= this.players.get(nextActivePlayer((CollectionsKt.last(this.rounds).defendingPlayerId + 1) % this.playersCount)).cards.size()) {
          return true;
      }
      return false;
  }

  /**
   * Clears table state only. listener, logEntries, isLoading, autoPlay and isOnline keep
   * their values. humanPlayerId stays -1 until it is set again.
   */
  public final void resetState() {
    players = new ArrayList<>();
    deckType = DeckType.Deck36;
    originalDeck = new ArrayList<>();
    deck = new ArrayList<>();
    rounds = new ArrayList<>();
    playersCount = -1;
    trumpSuit = Suit.UnknownSuit;
    isPassingEnabled = false;
    outPlayerIds = new ArrayList<>();
    phase = GamePhase.START;
    cardMemory = new GameHistory(null, null,
        false, 7);
    ownerActed = false;
    steps = new ArrayList<>();
    humanPlayerId = -1;
  }

  /**
   * A player with an empty hand while the deck still has cards is not out, since dealCards will
   * refill them.
   */
  public final boolean isPlayerOut(int playerId) {
    if (outPlayerIds.contains(playerId)) {
      return true;
    }
    return players.get(playerId).cards.isEmpty() && deck.isEmpty();
  }

  /**
   * Undefended counts uncovered attacks; played counts covered pairs, or every attack while the
   * defender is taking. The round ends when the defender has no cards, when the first round
   * reaches five played, when six are played, or when a taking defender faces as many uncovered
   * attacks as they hold cards. Example: a taking defender with two cards and two uncovered
   * attacks ends the round.
   */
  public final boolean isRoundOver() {
      boolean isTaking = CollectionsKt.last(this.rounds).isTaking;
      ArrayList<RoundItem> items = CollectionsKt.last(this.rounds).items;
      List<RoundItem> undefended = new ArrayList<>();
      for (RoundItem item : items) {
          if (item.firstCard.isValid() && !item.secondCard.isValid()) {
              undefended.add(item);
          }
      }
      int undefendedCount = undefended.size();
      ArrayList<RoundItem> roundItems = CollectionsKt.last(this.rounds).items;
      List<RoundItem> played = new ArrayList<>();
      for (RoundItem item : roundItems) {
          if (item.firstCard.isValid() && (item.secondCard.isValid() || isTaking)) {
              played.add(item);
          }
      }
      int playedCount = played.size();
      int defenderCardCount = this.players.get(CollectionsKt.last(this.rounds).defendingPlayerId).cards.size();
      if (defenderCardCount == 0 || (this.rounds.size() == 1 && playedCount == 5)) {
          return true;
      }
      return playedCount == 6 || (isTaking && undefendedCount == defenderCardCount);
  }

  /**
   * Returns -2 when nobody is left, -1 when two or more players are still in, otherwise the seat
   * of the only one left.
   */
  public final int findRemainingPlayer() {
      List<Player> remainingPlayers = new ArrayList<>();
      for (Player player : this.players) {
          if (!isPlayerOut(player.playerId)) {
              remainingPlayers.add(player);
          }
      }
      int count = remainingPlayers.size();
      if (count == 0) {
          return -2;
      }
      if (count != 1) {
          return -1;
      }
      return remainingPlayers.get(0).playerId;
  }

  /**
   * Announces at most one newly finished player per call, then publishes the active seat and
   * prompts it. The finisher is the first player whose hand and the deck are both empty and who is
   * not yet in outPlayerIds.
   */
  public final void advanceTurn() {
      Player playerWithNoCards = null;
      for (Player candidate : this.players) {
          if (this.deck.isEmpty() && candidate.cards.isEmpty() && !this.outPlayerIds.contains(Integer.valueOf(candidate.playerId))) {
              playerWithNoCards = candidate;
              break;
          }
      }
      int playerWithNoCardsId = playerWithNoCards != null ? playerWithNoCards.playerId : -1;
      int remaining = findRemainingPlayer();
      if (playerWithNoCardsId != -1) {
          // Nobody is left: players out but not yet announced are collected, and if the human is
          // among them, only the human is reported, with a place of 0, and the call ends without
          // adding anyone to outPlayerIds.
          if (remaining == -2) {
              List<Player> finishedPlayers = new ArrayList<>();
              for (Player p : this.players) {
                  if (isPlayerOut(p.playerId) && !this.outPlayerIds.contains(Integer.valueOf(p.playerId))) {
                      finishedPlayers.add(p);
                  }
              }
              List<Integer> playersWithNoCardsIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(finishedPlayers, 10));
              for (Player p : finishedPlayers) {
                  playersWithNoCardsIds.add(Integer.valueOf(p.playerId));
              }
              if (playersWithNoCardsIds.contains(this.humanPlayerId)) {
                  if (this.listener != null) {
                      this.listener.onPlayerFinished(this.humanPlayerId, this.players.get(this.humanPlayerId).name, 0);
                  }
                  return;
              }
          } else if (remaining != -1 && this.outPlayerIds.size() == this.playersCount - 2 && remaining == CollectionsKt.last(this.rounds).defendingPlayerId && CollectionsKt.last(this.rounds).hasUndefendedAttack() && this.players.get(remaining).cards.size() == CollectionsKt.last(this.rounds).getUndefendedAttackCards().size()) {
            // The announcement is held back when the only remaining player is the defender, holds
            // exactly as many cards as uncovered attacks, and every player but this finisher is
            // already announced; the turn then proceeds as normal.
            playerWithNoCardsId = -1;
          }
      }

      // The place passed to onPlayerFinished is outPlayerIds.size() after adding, so the first
      // finisher gets 1. Unless two or more players are still in, the call ends here, before any
      // prompting.
      if (playerWithNoCardsId != -1) {
          this.outPlayerIds.add(Integer.valueOf(playerWithNoCardsId));
          if (this.listener != null) {
              this.listener.onPlayerFinished(playerWithNoCardsId, this.players.get(playerWithNoCardsId).name, this.outPlayerIds.size());
          }
          if (remaining != -1) {
              return;
          }
      }
      if (this.listener != null) {
          this.listener.currentPlayerLive.setValue(CollectionsKt.last(this.rounds).currentActivePlayerId);
      }
      Iterator<Player> iterator = this.players.iterator();
      while (true) {
          if (!iterator.hasNext()) {
              break;
          }
          Player player = iterator.next();
          if (player.playerId == CollectionsKt.last(this.rounds).currentActivePlayerId) {
              if (player.playerId == this.humanPlayerId) {
                  // A human with no playable card is made to pass when every attack is covered and
                  // to take otherwise. During loading without autoPlay the move is applied here at
                  // once; otherwise it goes to the listener as an action.
                  if (player.getPlayableCards(CollectionsKt.last(this.rounds), canPassOn()).isEmpty()) {
                      if (CollectionsKt.last(this.rounds).isAllDefended()) {
                          if (!this.isLoading || this.autoPlay) {
                              if (this.listener != null) {
                                  this.listener.onAction(player.playerId, PlayerAction.ActionPass);
                              }
                          } else {
                              handlePass(player.playerId);
                          }
                      } else if (!this.isLoading || this.autoPlay) {
                          if (this.listener != null) {
                              this.listener.onAction(player.playerId, PlayerAction.ActionTake);
                          }
                      } else {
                          handleTake(player.playerId);
                      }
                  }
              } else if (!this.isOnline) {
                  // Moves for other players are handed to NextStepCoroutine, unless
                  // isOnline is set.
                  BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextStepCoroutine(this, player, null));
              }
          }
      }
      // With 2 players, a deck of 10 and an original deck of 36, the threshold is (36 - 12) / 2 =
      // 12. Since 10 < 12, the phase is MIDDLE.
      this.phase = this.deck.isEmpty() ? GamePhase.END : this.deck.size() < (this.originalDeck.size() - (this.playersCount * 6)) / 2 ? GamePhase.MIDDLE : GamePhase.START;
  }

  /**
   * With no round nothing is logged; with an empty table the pass is logged but nothing else
   * happens and advanceTurn is not called. The next attacker is the next free seat after the
   * current attacker; if that equals the search from lastAttackerPlayerId, every attacker has
   * passed since the last attack card and the round ends, otherwise that seat becomes attacker and
   * active.
   */
  public final void handlePass(int playerId) {
      if (this.rounds.isEmpty()) {
          return;
      }
      List<String> logEntries = this.logEntries;
      String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
      Card card = Card.InvalidCard;
      logEntries.add(new PlayerMove(hand, card, playerId, 0, false).toString());
      if (CollectionsKt.last(this.rounds).items.isEmpty()) {
          return;
      }
      // Example: three players, defender 1, current and last attacker 0. Seat 0 passes: the next
      // free seat after 0 is 2, while from 0 it is 0, so seat 2 attacks. Seat 2 passes: the search
      // after 2 wraps to 0, which equals the search from 0, so the round ends.
      int currentAttackerPlayerId = findNextFreePlayer((CollectionsKt.last(this.rounds).currentAttackerPlayerId + 1) % this.playersCount);
      if (currentAttackerPlayerId == findNextFreePlayer(CollectionsKt.last(this.rounds).lastAttackerPlayerId)) {
          dealCards(takeCardsAndContinue());
          if (this.listener != null) {
              this.listener.updateHistory();
          }
      } else {
          CollectionsKt.last(this.rounds).currentAttackerPlayerId = currentAttackerPlayerId;
          CollectionsKt.last(this.rounds).currentActivePlayerId = currentAttackerPlayerId;
      }
      advanceTurn();
  }

  /**
   * An invalid card is only logged as an error; the round and the turn stay as they were.
   */
  public final void handleCard(int playerId, Card card) {
    boolean defenderStays;
    if (!canPlayCard(playerId, card)) {
      Log.e("!!!FENLELIA!!!", "Invalid card: " + playerId + ", " + card);
      return;
    }
    Round round = CollectionsKt.last(rounds);
      // When nothing is uncovered, the card opens a new pair; cards added to a taking defender
      // leave lastAttackerPlayerId unchanged.
      if (round.isAllDefended()) {
          RoundItem item = new RoundItem();
          item.firstPlayerId = playerId;
          item.setFirstCard(card);
          round.items.add(item);
          if (!round.isTaking) {
            round.lastAttackerPlayerId = playerId;
          }
      } else {
          // Otherwise the card covers the first uncovered attack in table order.
          Iterator<RoundItem> iterator = round.items.iterator();
          RoundItem uncovered;
          while (true) {
              if (!iterator.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }
              RoundItem candidate = iterator.next();
              if (candidate.firstCard.isValid() && !candidate.secondCard.isValid()) {
                  uncovered = candidate;
                  break;
              }
          }
          uncovered.setSecondCard(card);
          uncovered.secondPlayerId = playerId;
      }
    // The card leaves the hand before checkAchievements and the log, so the logged hand is the one
    // after the move.
    players.get(playerId).cards.remove(card);
    if (listener != null) {
      listener.updateCardsByPlayer();
      listener.updateHistory();
    }
    checkAchievements();
    List<String> logEntries = this.logEntries;
    String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
    logEntries.add(new PlayerMove(hand, card, playerId, -1, false).toString());
    if (isRoundOver()) {
      dealCards(takeCardsAndContinue());
      // The table shows the new round, as after a closing pass or take.
      if (listener != null) {
        listener.updateHistory();
      }
    } else if (!CollectionsKt.last(rounds).isTaking) {
      // While the defender is taking, the active seat does not change, so the same attacker keeps
      // the turn to add cards. Otherwise the defender keeps the turn while any attack is still
      // uncovered.
      if (CollectionsKt.last(rounds).currentActivePlayerId == CollectionsKt.last(rounds).defendingPlayerId) {
        defenderStays = false;
        for (RoundItem item : CollectionsKt.last(rounds).items) {
          if (item.firstCard.isValid() && !item.secondCard.isValid()) {
            defenderStays = true;
            break;
          }
        }
      } else {
        defenderStays = false;
      }
      if (!defenderStays) {
        // After an attacker's card the turn goes to the defender. After the defender covers the
        // last attack, the turn goes to the next free seat from the current attacker, which is
        // that attacker again if still in, and that seat becomes current attacker.
        if (CollectionsKt.last(rounds).currentActivePlayerId == CollectionsKt.last(rounds).currentAttackerPlayerId) {
          CollectionsKt.last(rounds).currentActivePlayerId = CollectionsKt.last(rounds).defendingPlayerId;
        } else {
          CollectionsKt.last(rounds).currentActivePlayerId = findNextFreePlayer(CollectionsKt.last(rounds).currentAttackerPlayerId);
          CollectionsKt.last(rounds).currentAttackerPlayerId = CollectionsKt.last(rounds).currentActivePlayerId;
        }
      }
    }
    advanceTurn();
  }

  /**
   * A card played as a pass-on. If the defender is already taking, it is treated as an added card
   * through handleCard. Otherwise it opens a new pair and the defence moves on.
   */
  public final void handlePassOn(int playerId, Card card) {
    List<String> logEntries = this.logEntries;
    String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
    // Logged with the pass-on flag before validation, so a rejected pass-on still leaves an entry.
    logEntries.add(new PlayerMove(hand, card, playerId, -1, true).toString());
    if (CollectionsKt.last(rounds).isTaking) {
      handleCard(playerId, card);
    } else if (!canPlayCard(playerId, card)) {
      Log.e("!!!FENLELIA!!!", "Invalid card: " + playerId + ", " + card);
    } else {
      Round round = CollectionsKt.last(rounds);
        RoundItem item = new RoundItem();
        item.firstPlayerId = playerId;
        item.setFirstCard(card);
        round.items.add(item);
        // This branch runs only when not taking, so lastAttackerPlayerId is always set to the
        // passer here.
        if (!round.isTaking) {
            round.lastAttackerPlayerId = playerId;
        }
      players.get(playerId).cards.remove(card);
      checkAchievements();
      // The previous defender passes the attack on and becomes the attacker.
      int attacker = CollectionsKt.last(rounds).defendingPlayerId;
      // nextActivePlayer applies the modulo itself. Example: three players, defender 1 passes on,
      // so seat 2 defends and is active, and seat 1 becomes current attacker.
      CollectionsKt.last(rounds).defendingPlayerId = nextActivePlayer((CollectionsKt.last(rounds).defendingPlayerId + 1));
      CollectionsKt.last(rounds).currentActivePlayerId = CollectionsKt.last(rounds).defendingPlayerId;
      CollectionsKt.last(rounds).currentAttackerPlayerId = attacker;
      if (listener != null) {
        listener.attackerAndDefenderLive.setValue(listener.getAttackerAndDefender());
      }
      if (listener != null) {
        listener.updateCardsByPlayer();
        listener.updateHistory();
      }
      advanceTurn();
    }
  }

  /**
   * Equality and hashing both depend only on listener, so two games sharing a session are equal
   * and hash alike.
   */
  @Override
  public int hashCode() {
    return (listener != null ? listener.hashCode() : 0);
  }

  /**
   * Gives every player a fresh PlayerActionListener, as createPlayers does.
   */
  public final void assignPlayerCallbacks() {
    for (Player player : players) {
      player.listener = new PlayerActionListener(this, player);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof Game) {
        Game other = (Game) obj;
        if (Intrinsics.areEqual(listener, other.listener)) {
          return true;
        }
        return false;
      }
      return false;
    }
    return true;
  }

  /**
   * Clearing rounds makes dealCards treat the next round as the first, so the lowest trump picks
   * the attacker and the -1 is never read. Hands and deck are not reset; each hand is only topped
   * up to six.
   */
  public final void restartGame() {
    rounds.clear();
    dealCards(-1);
    if (listener != null) {
      listener.updateHistory();
    }
    advanceTurn();
  }

    /**
     * Tops each hand up to six cards, going round the seats from the last round's starter, or seat
     * 0 with no round yet, then appends the next round. If the deck cannot cover a player's
     * shortfall, that player takes what is left and dealing stops. Example: with four cards left,
     * a player needing three gets three and the next, needing two, gets the last one.
     */
    public final void dealCards(int nextAttackerId) {
        int firstAttacker = 0;
        int starterPlayerId = this.rounds.isEmpty() ? 0 : CollectionsKt.last(this.rounds).starterPlayerId;
        int playersCount = this.playersCount;
        for (int offset = 0; offset < playersCount; offset++) {
            int seat = offset + starterPlayerId;
            Player currentPlayer = this.players.get(seat % this.playersCount);
            if (currentPlayer.cards.size() < 6) {
                int needCards = 6 - currentPlayer.cards.size();
                if (this.deck.size() < needCards) {
                    currentPlayer.addCards(this.deck);
                    this.deck.clear();
                    break;
                }
                // subList is a view of deck, so both the dealt part and the rest are copied before
                // deck is replaced.
                List<Card> dealt = this.deck.subList(0, needCards);
                ArrayList<Card> dealtCards = new ArrayList<>(dealt);
                currentPlayer.addCards(dealtCards);
                ArrayList<Card> oldDeck = this.deck;
                List<Card> rest = oldDeck.subList(needCards, oldDeck.size());
                this.deck = new ArrayList<>(rest);
            }
        }
        if (this.listener != null) {
            this.listener.updateCardsByPlayer();
        }
        // Once the deck is empty, the memory switches to end game. With two tracked players,
        // player 1's cards are inferred by elimination from originalDeck, which is read through
        // currentGame rather than this instance.
        if (this.deck.isEmpty()) {
            GameHistory gameHistory = this.cardMemory;
            ArrayList<Card> firstPlayerCards = this.players.get(0).cards;
            gameHistory.isEndGame = true;
            if (gameHistory.playerHistory.size() == 2) {
                PlayerHistory stats = gameHistory.playerHistory.get(1);
                if (stats != null) {
                    Set<Card> closedCards = gameHistory.closedCards;
                    Game game = currentGame;
                    if (game != null) {
                        ArrayList<Card> allCards = game.originalDeck;
                        if (allCards != null) {
                            for (Card card : allCards) {
                                if (!closedCards.contains(card) && !firstPlayerCards.contains(card)) {
                                    Set<Card> visibleCards = stats.visibleCards;
                                    visibleCards.add(card);
                                }
                            }
                        }
                    }
                    // Player 1's suit data is rebuilt from visibleCards alone: a suit with no
                    // visible card is marked missing, otherwise the highest visible value by
                    // Value.compareTo is stored.
                    stats.missingSuits.clear();
                    stats.maxValuePerSuit.clear();
                    for (Suit suit : CollectionsKt.listOf(new Suit[]{Suit.Spade, Suit.Heart, Suit.Diamond, Suit.Club})) {
                        Set<Card> visibleCards = stats.visibleCards;
                        List<Suit> suits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleCards, 10));
                        for (Card visibleCard : visibleCards) {
                            suits.add(visibleCard.getSuit());
                        }
                        boolean suitMissing = true;
                        for (Suit visibleSuit : suits) {
                            if (visibleSuit == suit) {
                                suitMissing = false;
                                break;
                            }
                        }
                        if (suitMissing) {
                            stats.missingSuits.add(suit);
                            continue;
                        }
                        Map<Suit, Value> maxValues = stats.maxValuePerSuit;
                        List<Card> sameSuit = new ArrayList<>();
                        for (Card visibleCard : stats.visibleCards) {
                            if (visibleCard.getSuit() == suit) {
                                sameSuit.add(visibleCard);
                            }
                        }
                        Iterator<Card> iterator = sameSuit.iterator();
                        Card maxCard = null;
                        if (iterator.hasNext()) {
                            maxCard = iterator.next();
                            if (iterator.hasNext()) {
                                Value maxValue = maxCard.getValue();
                                do {
                                    Card candidate = iterator.next();
                                    Value value = candidate.getValue();
                                    if (maxValue.compareTo(value) < 0) {
                                        maxCard = candidate;
                                        maxValue = value;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        // maxCard is not null here, because a suit that reaches this point has at
                        // least one visible card.
                        maxValues.put(suit, maxCard.getValue());
                    }
                }
            }
        }
        Round nextRound = new Round(0, 0, 0, 0, 0, false, null, null, 255);
        if (this.rounds.isEmpty()) {
            // The holder of the lowest trump starts the first round.
            Value minTrumpValue = Value.UnknownValue;
            int lowestTrumpHolder = -1;
            for (Player player : this.players) {
                for (Card card : player.cards) {
                    // A card counts only when its value compares below the lowest found so far,
                    // starting from UnknownValue; if no trump qualifies, seat 0 attacks first.
                    if (card.getSuit() == this.trumpSuit && card.getValue().compareTo(minTrumpValue) < 0) {
                        lowestTrumpHolder = player.playerId;
                        minTrumpValue = card.getValue();
                    }
                }
            }
            if (lowestTrumpHolder != -1) {
                firstAttacker = lowestTrumpHolder;
            }
        } else {
            // Later rounds start from the seat takeCardsAndContinue chose, skipping any who are
            // out.
            firstAttacker = nextActivePlayer(nextAttackerId);
        }
        // The defender is the next active seat after the attacker; with four players and attacker
        // 3 the search wraps to seat 0. The new round's starter, current attacker, active seat and
        // last attacker all start at the attacker.
        int defendingPlayer = nextActivePlayer(firstAttacker + 1);
        nextRound.starterPlayerId = firstAttacker;
        nextRound.currentAttackerPlayerId = firstAttacker;
        nextRound.currentActivePlayerId = firstAttacker;
        nextRound.lastAttackerPlayerId = firstAttacker;
        nextRound.defendingPlayerId = defendingPlayer;
        Suit trump = this.trumpSuit;
        nextRound.trump = trump;
        this.rounds.add(nextRound);
        if (this.listener != null) {
            this.listener.attackerAndDefenderLive.setValue(this.listener.getAttackerAndDefender());
        }
    }

  /**
   * Ignored with no round, a take already declared, or an empty table; these early returns skip
   * logging and advanceTurn.
   */
  public final void handleTake(int playerId) {
      if (this.rounds.isEmpty()) {
          return;
      }
      if (CollectionsKt.last(this.rounds).isTaking) {
          return;
      }
      if (CollectionsKt.last(this.rounds).items.isEmpty()) {
          return;
      }
      List<String> logEntries = this.logEntries;
      String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
      Card card = Card.InvalidCard;
      logEntries.add(new PlayerMove(hand, card, playerId, 1, false).toString());
      if (!this.ownerActed && playerId == this.humanPlayerId) {
          this.ownerActed = true;
      }
      // Must be set before isRoundOver, which counts uncovered attacks only while taking.
      CollectionsKt.last(this.rounds).isTaking = true;
      if (isRoundOver()) {
          dealCards(takeCardsAndContinue());
          if (this.listener != null) {
              this.listener.updateHistory();
          }
      } else {
          // If the round goes on, the next free seat from the current attacker, that attacker if
          // still in, becomes active and attacker and gets the turn to add cards to the taking
          // defender.
          CollectionsKt.last(this.rounds).currentActivePlayerId = findNextFreePlayer(CollectionsKt.last(this.rounds).currentAttackerPlayerId);
          CollectionsKt.last(this.rounds).currentAttackerPlayerId = CollectionsKt.last(this.rounds).currentActivePlayerId;
      }
      advanceTurn();
  }

    /**
     * The lists assigned here are replaced again by resetState, which also leaves humanPlayerId at
     * -1; only listener is kept from the argument.
     */
    public Game(GameSession listener) {
        this.players = new ArrayList<>();
        this.originalDeck = new ArrayList<>();
        this.deck = new ArrayList<>();
        this.rounds = new ArrayList<>();
        this.listener = listener;
        resetState();
    }

    public static final GameInstanceProvider Companion = new GameInstanceProvider(null);

    // The shared game, as Game.getInstance() for callers that name Game itself.
    public static Game getInstance() {
        return Companion.getInstance();
    }
    /**
     * dealCards reads the original deck from this static instance, not from the game doing the
     * dealing.
     */
    public static Game currentGame;

    /**
     * Shows only listener, the one field equals and hashCode compare.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Game(");
        builder.append("listener=" + this.listener);
        builder.append(")");
        return builder.toString();
    }
}
