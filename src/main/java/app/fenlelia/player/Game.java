package app.fenlelia.player;

import android.util.Log;

import app.common.Marker;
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
  public Marker listener = null;
  public final List<String> logEntries = new ArrayList<>();
  public boolean isNewGame = true;
  public int playersCount = -1;
  public DeckType deckType = DeckType.Deck36;
  public ArrayList<Integer> outPlayerIds = new ArrayList<>();
  public ArrayList<Player> players = new ArrayList<>();
  public ArrayList<Card> discardPile = new ArrayList<>();
  public Suit trumpSuit = Suit.UnknownSuit;
  public ArrayList<Card> deck = new ArrayList<>(); 
  public ArrayList<Round> rounds = new ArrayList<>();
  public boolean roundStarted;
  public GamePhase phase = GamePhase.START;
  public int spareCount;
  public ArrayList<GameStep> steps = new ArrayList<>();
  public GameHistory cardMemory = new GameHistory(null, null, false, 7);
  public boolean ownerActed;
  public boolean autoPlay;
  public int pendingIndex;
  public boolean skipNotifications;
  public boolean isLoading;
  public int humanPlayerId;

  // Unlocks defence achievements when the human player is the defender.
  public final void checkHints() {
    // Runs only when the human player is the defender. Twelve cards is the most a round can hold,
    // because shouldTake ends it at six pairs: six attack cards, each covered.
    if (CollectionsKt.last(rounds).defendingPlayerId == humanPlayerId) {
      if (CollectionsKt.last(rounds).getTableCards().size() == 12) {
        Marker listener = this.listener;
        if (listener != null) {
          AchievementType type = AchievementType.GoodCover;
          GameSession session = (GameSession) listener;
          session.achievementLive.setValue(type);
        }
      }
      // The second card of a pair is the covering card. Invalid ones mark pairs that are still
      // uncovered and are dropped below.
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
      ArrayList<List<Card>> groups = GameUtils.groupByValue(defendingCards);
      boolean hasFourOfRank = false;
      for (List<Card> group : groups) {
        if (group.size() == 4) {
          hasFourOfRank = true;
          break;
        }
      }
      if (hasFourOfRank) {
        Marker listener = this.listener;
        if (listener != null) {
          AchievementType type = AchievementType.DefendWith4CardsSameRank;
          GameSession session = (GameSession) listener;
          session.achievementLive.setValue(type);
        }
      }
    }
  }

  /**
   * Play action 0 is a pass, 1 is a take, and any other value is a card. While isLoading, steps
   * change the state directly. Otherwise they go to the listener, and the state is left alone
   * here. Every step is recorded in steps, even one that changes nothing.
   */
  public final void handleStep(GameStep step) {
      steps.add(step);
      int playAction = step.getPlayAction();
      Marker history;
      int playerId;
      PlayerAction playerAction;
      if (playAction != 0) {
          if (playAction != 1) {
              StringBuilder message = new StringBuilder("isLoading: ");
              message.append(this.isLoading);
              Log.d("!!!!", message.toString());
              if (this.isLoading) {
                  // A passing card hands the defence on, so it goes to handleDefense instead of
                  // handleAttack.
                  if (step.getPassingCard()) {
                      handleDefense(step.getPlayerId(), step.getCard());
                      return;
                  }
                  handleAttack(step.getPlayerId(), step.getCard());
                  return;
              }
              // With no round open there is nothing to play into, so the step is only recorded.
              if (!this.rounds.isEmpty()) {
                  Marker cardListener = this.listener;
                  if (cardListener != null) {
                      GameSession gameSession = (GameSession) cardListener;
                      int playerId3 = step.getPlayerId();
                      Card card5 = step.getCard();
                      boolean z2 = CollectionsKt.last(this.rounds).isTaking;
                      gameSession.onCardPlayed(playerId3, card5, z2);
                      return;
                  }
              }
              return;
          }
          if (this.isLoading) {
              handleTake(step.getPlayerId());
              return;
          }
          history = this.listener;
          if (history == null) {
              return;
          }
          playerId = step.getPlayerId();
          playerAction = PlayerAction.ActionTake;
      } else {
          if (this.isLoading) {
              handlePass(step.getPlayerId());
              return;
          }
          history = this.listener;
          if (history == null) {
              return;
          }
          playerId = step.getPlayerId();
          playerAction = PlayerAction.ActionPass;
      }
      ((GameSession) history).onAction(playerId, playerAction);
  }

  /**
   * Returns -1 when every player is out. Otherwise returns the first seat at or after startFrom
   * that is still in, wrapping around. With 3 players and startFrom 4, seat 1 is checked first.
   * The all-out check above is what lets the loop below end.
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
   * Ids run 0..playersCount-1 and match list positions. trumpSuit must be set before this, because
   * each Player gets it at creation.
   */
  public final void createPlayers() {
      int i = 0;
      while (true) {
          int i2 = i;
          if (i2 >= this.playersCount) {
              return;
          }
          Player player = new Player(i2, "Player " + i2, this.trumpSuit, new ArrayList<>());
          player.listener = new PlayerActionListener(this, player);
          this.players.add(player);
          i++;
      }

  }

  /**
   * Skips players who are out and the current defender. At least one other player must still be
   * in, or the loop never returns.
   */
  public final int findNextFreePlayer(int startFrom) {
    int i = startFrom;
    while (true) {
      int i2 = i % playersCount;
      if (!isPlayerOut(i2) && i2 != CollectionsKt.last(rounds).defendingPlayerId) {
        return i2;
      }
      i = i2 + 1;
    }
  }

  /**
   * Closes the round and returns the seat to search from for the next attacker. If the defender
   * took, they add every table card to their hand. Otherwise the cards go to closedCards.
   */
  public final int takeCardsAndContinue() {
      if (CollectionsKt.last(this.rounds).isTaking) {
          this.players.get(CollectionsKt.last(this.rounds).defendingPlayerId).addCards(CollectionsKt.last(this.rounds).getTableCards());
          GameHistory history = this.cardMemory;
          int defendingPlayerId = CollectionsKt.last(this.rounds).defendingPlayerId;
          ArrayList<Card> collectedCards = CollectionsKt.last(this.rounds).getTableCards();
          // An empty round leaves the card memory untouched.
          if (!collectedCards.isEmpty()) {
            history.forgetCards(collectedCards);
            PlayerHistory stats = history.playerHistory.get(defendingPlayerId);
            if (stats != null) {
                stats.visibleCards.addAll(collectedCards);
            }
            PlayerHistory updated = history.playerHistory.get(defendingPlayerId);
            if (updated != null) {
                Card first = CollectionsKt.last(collectedCards);
                updated.missingSuits.remove(first.getSuit());
                if (updated.maxValuePerSuit.containsKey(first.getSuit())) {
                    int candidateScore = first.getValue().getScore();
                    Map<Suit, Value> map = updated.maxValuePerSuit;
                    Value currentMax = map.get(first.getSuit());
                    if (candidateScore > currentMax.getScore()) {
                        updated.maxValuePerSuit.put(first.getSuit(), first.getValue());
                    }
                } else {
                    updated.maxValuePerSuit.put(first.getSuit(), first.getValue());
                }
            }
          }
          cardMemory.logState();
          // The search starts one past the taker, so the taker gives up the next attack. With 4
          // players and defender 3, it starts at seat 0.
          return nextActivePlayer((CollectionsKt.last(this.rounds).defendingPlayerId + 1) % this.playersCount);
      } else {
          GameHistory history2 = this.cardMemory;
          ArrayList<Card> cards = CollectionsKt.last(this.rounds).getTableCards();
          history2.closedCards.addAll(cards);
          history2.forgetCards(cards);
          cardMemory.logState();
          // After a successful defence, the defender attacks next if still in.
          return nextActivePlayer(CollectionsKt.last(this.rounds).defendingPlayerId);
      }
  }

  public final boolean canPlayCard(int playerId, Card card) {
    return players.get(playerId).canBeat(card, CollectionsKt.last(rounds), canThrowIn());
  }
  public final boolean canThrowIn() {
      // True only while a round is open and not being taken. The defender must be the one to act,
      // an attack value must exist, and the next active player after the defender must hold at
      // least one more card than there are uncovered attacks. With 2 uncovered attacks, that
      // player needs 3 cards.
      if (this.roundStarted && !this.rounds.isEmpty() && !CollectionsKt.last(this.rounds).isTaking && CollectionsKt.last(this.rounds).defendingPlayerId == CollectionsKt.last(this.rounds).currentActivePlayerId && CollectionsKt.last(this.rounds).getAttackValue() != Value.UnknownValue && CollectionsKt.last(this.rounds).getUndefendedAttackCards().size() + 1 <= this.players.get(nextActivePlayer((CollectionsKt.last(this.rounds).defendingPlayerId + 1) % this.playersCount)).cards.size()) {
          return true;
      }
      return false;
  }

  /**
   * Clears table state only. listener, logEntries, isLoading, autoPlay and skipNotifications keep
   * their values. humanPlayerId stays -1 until it is set again.
   */
  public final void resetState() {
    players = new ArrayList<>();
    deckType = DeckType.Deck36;
    discardPile = new ArrayList<>();
    deck = new ArrayList<>();
    rounds = new ArrayList<>();
    playersCount = -1;
    trumpSuit = Suit.UnknownSuit;
    roundStarted = false;
    outPlayerIds = new ArrayList<>();
    phase = GamePhase.START;
    cardMemory = new GameHistory(null, null,
        false, 7);
    ownerActed = false;
    steps = new ArrayList<>();
    humanPlayerId = -1;
  }

  public final boolean isPlayerOut(int playerId) {
    if (outPlayerIds.contains(playerId)) {
      return true;
    }
    // An empty hand counts as out only once the deck is empty, because until then dealCards
    // refills it.
    return players.get(playerId).cards.isEmpty() && deck.isEmpty();
  }

  /**
   * Decides whether the round ends now. It ends when the defender has no cards, at 5 pairs in the
   * first round, at 6 pairs in any round, or when the defender is taking and the uncovered attacks
   * equal their hand size.
   */
  public final boolean shouldTake() {
      boolean isTaking = CollectionsKt.last(this.rounds).isTaking;
      ArrayList<RoundItem> items = CollectionsKt.last(this.rounds).items;
      List<RoundItem> undefended = new ArrayList<>();
      for (RoundItem it : items) {
          if (it.firstCard.isValid() && !it.secondCard.isValid()) {
              undefended.add(it);
          }
      }
      int count3 = undefended.size();
      ArrayList<RoundItem> items2 = CollectionsKt.last(this.rounds).items;
      List<RoundItem> played = new ArrayList<>();
      for (RoundItem it2 : items2) {
          // While taking, uncovered attack cards count toward the limit, because the defender is
          // not covering them.
          if (it2.firstCard.isValid() && (it2.secondCard.isValid() || isTaking)) {
              played.add(it2);
          }
      }
      int count6 = played.size();
      int count7 = this.players.get(CollectionsKt.last(this.rounds).defendingPlayerId).cards.size();
      if (count7 == 0 || (this.rounds.size() == 1 && count6 == 5)) {
          return true;
      }
      return count6 == 6 || (isTaking && count3 == count7);
  }

  /**
   * Returns -2 if nobody is left, -1 if two or more are left, otherwise the id of the single
   * remaining player.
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
   * Marks at most one newly emptied player as out per call, then hands the move to the current
   * active player and updates phase.
   */
  public final void advanceTurn() {
      Player playerWithNoCards = null;
      for (Player it2 : this.players) {
          if (this.deck.isEmpty() && it2.cards.isEmpty() && !this.outPlayerIds.contains(Integer.valueOf(it2.playerId))) {
              playerWithNoCards = it2;
              break;
          }
      }
      Player player = playerWithNoCards;
      int playerWithNoCardsId = player != null ? player.playerId : -1;
      int remaining = findRemainingPlayer();
      if (playerWithNoCardsId != -1) {
          // Everyone finished at once. If the human is among them, the listener is told with place
          // 0 and the player is not added to outPlayerIds.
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
                      ((GameSession) this.listener).onPlayerFinished(this.humanPlayerId, this.players.get(this.humanPlayerId).name, 0);
                  }
                  return;
              }
          } else if (remaining != -1 && this.outPlayerIds.size() == this.playersCount - 2 && remaining == CollectionsKt.last(this.rounds).defendingPlayerId && CollectionsKt.last(this.rounds).hasUndefendedAttack() && this.players.get(remaining).cards.size() == CollectionsKt.last(this.rounds).getUndefendedAttackCards().size()) {
            playerWithNoCardsId = -1;
          }
      }

      if (playerWithNoCardsId != -1) {
          this.outPlayerIds.add(Integer.valueOf(playerWithNoCardsId));
          if (this.listener != null) {
              ((GameSession) this.listener).onPlayerFinished(playerWithNoCardsId, this.players.get(playerWithNoCardsId).name, this.outPlayerIds.size());
          }
          // With one or no players left the match is over, so no turn is handed out.
          if (remaining != -1) {
              return;
          }
      }
      if (this.listener != null) {
          ((GameSession) this.listener).currentPlayerLive.setValue(CollectionsKt.last(this.rounds).currentActivePlayerId);
      }
      Iterator<Player> it3 = this.players.iterator();
      while (true) {
          if (!it3.hasNext()) {
              break;
          }
          Player playerWithNoCards2 = it3.next();
          if (playerWithNoCards2.playerId == CollectionsKt.last(this.rounds).currentActivePlayerId) {
              if (playerWithNoCards2.playerId == this.humanPlayerId) {
                  // A human with no playable card is moved for automatically: a pass if every
                  // attack is covered, a take otherwise. Outside loading, or under autoPlay, this
                  // goes through the listener. While loading it is applied directly.
                  if (playerWithNoCards2.getPlayableCards(CollectionsKt.last(this.rounds), canThrowIn()).isEmpty()) {
                      if (CollectionsKt.last(this.rounds).isAllDefended()) {
                          if (!this.isLoading || this.autoPlay) {
                              if (this.listener != null) {
                                  ((GameSession) this.listener).onAction(playerWithNoCards2.playerId, PlayerAction.ActionPass);
                              }
                          } else {
                              handlePass(playerWithNoCards2.playerId);
                          }
                      } else if (!this.isLoading || this.autoPlay) {
                          if (this.listener != null) {
                              ((GameSession) this.listener).onAction(playerWithNoCards2.playerId, PlayerAction.ActionTake);
                          }
                      } else {
                          handleTake(playerWithNoCards2.playerId);
                      }
                  }
              } else if (!this.skipNotifications) {
                  // Moves for other players are handed to NextStepCoroutine, unless
                  // skipNotifications is set.
                  BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextStepCoroutine(this, playerWithNoCards2, null));
              }
          }
      }
      // With 2 players, a deck of 10 and a discard pile of 36, the threshold is (36 - 12) / 2 =
      // 12. Since 10 < 12, the phase is MIDDLE.
      this.phase = this.deck.isEmpty() ? GamePhase.END : this.deck.size() < (this.discardPile.size() - (this.playersCount * 6)) / 2 ? GamePhase.MIDDLE : GamePhase.START;
  }

  public final void handlePass(int playerId) {
      if (this.rounds.isEmpty()) {
          return;
      }
      List<String> logEntries = this.logEntries;
      String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
      Card card = Card.InvalidCard;
      logEntries.add(new PlayerMove(hand, card, playerId, 0, false).toString());
      // A pass with nothing on the table is only logged.
      if (CollectionsKt.last(this.rounds).items.isEmpty()) {
          return;
      }
      // Attack rights move to the next free player. When that player is the one after
      // lastAttackerPlayerId, every attacker has passed and the round closes.
      int currentAttackerPlayerId = findNextFreePlayer((CollectionsKt.last(this.rounds).currentAttackerPlayerId + 1) % this.playersCount);
      if (currentAttackerPlayerId == findNextFreePlayer(CollectionsKt.last(this.rounds).lastAttackerPlayerId)) {
          dealCards(takeCardsAndContinue());
          if (this.listener != null) {
              ((GameSession) this.listener).updateHistory();
          }
      } else {
          CollectionsKt.last(this.rounds).currentAttackerPlayerId = currentAttackerPlayerId;
          CollectionsKt.last(this.rounds).currentActivePlayerId = currentAttackerPlayerId;
      }
      advanceTurn();
  }

  /**
   * Handles both an attack and a cover. When every pair is covered, the card opens a new pair.
   * Otherwise it covers the first uncovered pair.
   */
  public final void handleAttack(int playerId, Card card) {
    boolean keepPlayerId;
    if (!canPlayCard(playerId, card)) {
      Log.e("!!!FENLELIA!!!", "Invalid card: " + playerId + ", " + card);
      return;
    }
    Round round0 = CollectionsKt.last(rounds);
      if (round0.isAllDefended()) {
          RoundItem item = new RoundItem(0, 0, null, null, 15);
          item.firstPlayerId = playerId;
          item.setFirstCard(card);
          round0.items.add(item);
          // Cards added while the defender takes do not move lastAttackerPlayerId.
          if (!round0.isTaking) {
            round0.lastAttackerPlayerId = playerId;
          }
      } else {
          Iterator<RoundItem> it = round0.items.iterator();
          RoundItem item3;
          while (true) {
              if (!it.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
              }
              RoundItem it2 = it.next();
              if (it2.firstCard.isValid() && !it2.secondCard.isValid()) {
                  item3 = it2;
                  break;
              }
          }
          item3.setSecondCard(card);
          item3.secondPlayerId = playerId;
      }
    // The card leaves the hand only after it is placed, so canPlayCard above still saw it in the
    // hand.
    players.get(playerId).cards.remove(card);
    if (listener != null) {
      ((GameSession) listener).updateCardsByPlayer();
      ((GameSession) listener).updateHistory();
    }
    checkHints();
    List<String> logEntries = this.logEntries;
    String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
    logEntries.add(new PlayerMove(hand, card, playerId, -1, false).toString());
    if (shouldTake()) {
      dealCards(takeCardsAndContinue());
      // The table shows the new round, as after a closing pass or take.
      if (listener != null) {
        ((GameSession) listener).updateHistory();
      }
    } else if (!CollectionsKt.last(rounds).isTaking) {
      // The defender stays active while any pair is still uncovered.
      if (CollectionsKt.last(rounds).currentActivePlayerId == CollectionsKt.last(rounds).defendingPlayerId) {
        keepPlayerId = false;
        for (RoundItem item : CollectionsKt.last(rounds).items) {
          if (item.firstCard.isValid() && !item.secondCard.isValid()) {
            keepPlayerId = true;
            break;
          }
        }
      } else {
        keepPlayerId = false;
      }
      if (!keepPlayerId) {
        // After an attacker plays, the defender acts next. After the defender covers everything,
        // the next free player after the attacker becomes attacker.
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
   * through handleAttack. Otherwise it opens a new pair and the defence moves on.
   */
  public final void handleDefense(int playerId, Card card) {
    List<String> logEntries = this.logEntries;
    String hand = Card.Companion.cardsToString(this.players.get(playerId).cards);
    logEntries.add(new PlayerMove(hand, card, playerId, -1, true).toString());
    if (CollectionsKt.last(rounds).isTaking) {
      handleAttack(playerId, card);
    } else if (!canPlayCard(playerId, card)) {
      Log.e("!!!FENLELIA!!!", "Invalid card: " + playerId + ", " + card);
    } else {
      Round round = CollectionsKt.last(rounds);
        RoundItem item = new RoundItem(0, 0, null, null, 15);
        item.firstPlayerId = playerId;
        item.setFirstCard(card);
        round.items.add(item);
        if (!round.isTaking) {
            round.lastAttackerPlayerId = playerId;
        }
      players.get(playerId).cards.remove(card);
      checkHints();
      // The previous defender passes the attack on and becomes the attacker.
      int attacker = CollectionsKt.last(rounds).defendingPlayerId;
      // nextActivePlayer wraps the seat number, so defender + 1 may equal playersCount.
      CollectionsKt.last(rounds).defendingPlayerId = nextActivePlayer((CollectionsKt.last(rounds).defendingPlayerId + 1));
      CollectionsKt.last(rounds).currentActivePlayerId = CollectionsKt.last(rounds).defendingPlayerId;
      CollectionsKt.last(rounds).currentAttackerPlayerId = attacker;
      if (listener != null) {
        ((GameSession) listener).attackerAndDefenderLive.setValue(((GameSession) listener).getAttackerAndDefender());
      }
      if (listener != null) {
        ((GameSession) listener).updateCardsByPlayer();
        ((GameSession) listener).updateHistory();
      }
      advanceTurn();
    }
  }

  /**
   * Identity rests only on listener, so two games sharing a listener are equal.
   */
  @Override
  public int hashCode() {
    return (listener != null ? listener.hashCode() : 0);
  }

  /**
   * Replaces the PlayerActionListener set in createPlayers.
   */
  public final void assignPlayerCallbacks() {
    for (Player player : players) {
      player.listener = new PlayerActionCallback(this, player);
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
   * Clearing rounds makes dealCards ignore its argument and choose the holder of the lowest trump.
   */
  public final void restartGame() {
    rounds.clear();
    dealCards(-1);
    if (listener != null) {
      ((GameSession) listener).updateHistory();
    }
    advanceTurn();
  }

    /**
     * Tops hands up to 6, in seat order from the round starter. When the deck cannot fill a hand,
     * that player takes the rest and dealing stops. With 4 cards left and a player needing 6, that
     * player gets 4 and later players get none.
     */
    public final void dealCards(int nextAttackerId) {
        int firstAttacker = 0;
        int starterPlayerId = this.rounds.isEmpty() ? 0 : CollectionsKt.last(this.rounds).starterPlayerId;
        int playersCount = this.playersCount;
        for (int element = 0; element < playersCount; element++) {
            int remaining = element + starterPlayerId;
            Player currentPlayer = this.players.get(remaining % this.playersCount);
            if (currentPlayer.cards.size() < 6) {
                int needCards = 6 - currentPlayer.cards.size();
                if (this.deck.size() < needCards) {
                    currentPlayer.addCards(this.deck);
                    this.deck.clear();
                    break;
                }
                List<Card> subdeck2 = this.deck.subList(0, needCards);
                ArrayList<Card> arrayList2 = new ArrayList<>(subdeck2);
                currentPlayer.addCards(arrayList2);
                ArrayList<Card> copy = this.deck;
                List<Card> subList3 = copy.subList(needCards, copy.size());
                // deck is replaced by a new list, so any earlier reference to the deck stops
                // tracking it.
                this.deck = new ArrayList<>(subList3);
            }
        }
        if (this.listener != null) {
            ((GameSession) this.listener).updateCardsByPlayer();
        }
        // Once the deck is empty, the memory switches to end game. With two tracked players,
        // player 1's cards are inferred by elimination from discardPile, which is read through
        // currentGame rather than this instance.
        if (this.deck.isEmpty()) {
            GameHistory gameHistory = this.cardMemory;
            ArrayList<Card> cards2 = this.players.get(0).cards;
            gameHistory.isEndGame = true;
            if (gameHistory.playerHistory.size() == 2) {
                PlayerHistory stats = gameHistory.playerHistory.get(1);
                if (stats != null) {
                    Set<Card> closedCards = gameHistory.closedCards;
                    Game game = currentGame;
                    if (game != null) {
                        ArrayList<Card> allCards = game.discardPile;
                        if (allCards != null) {
                            for (Card it3 : allCards) {
                                if (!closedCards.contains(it3) && !cards2.contains(it3)) {
                                    Set<Card> set = stats.visibleCards;
                                    set.add(it3);
                                }
                            }
                        }
                    }
                    // Suit knowledge is rebuilt from visible cards only. Suits with no visible
                    // card go to missingSuits, and the rest record their highest value.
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
                        Map<Suit, Value> map = stats.maxValuePerSuit;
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
                        // maxCard is non-null here, because the suit was found among the visible
                        // cards.
                        map.put(suit, maxCard.getValue());
                    }
                }
            }
        }
        this.players.get(0).cards.contains(new Card("d_q"));
        this.players.get(1).cards.contains(new Card("d_q"));
        // A new round is added on every call, including after restartGame.
        Round nextRound = new Round(0, 0, 0, 0, 0, false, null, null, 255);
        if (this.rounds.isEmpty()) {
            // The holder of the lowest trump starts the first round.
            Value minTrumpValue = Value.UnknownValue;
            int firstAttacker2 = -1;
            for (Player player : this.players) {
                for (Card card : player.cards) {
                    if (card.getSuit() == this.trumpSuit && card.getValue().compareTo(minTrumpValue) < 0) {
                        firstAttacker2 = player.playerId;
                        minTrumpValue = card.getValue();
                    }
                }
            }
            // If no hand holds a trump, seat 0 starts.
            if (firstAttacker2 != -1) {
                firstAttacker = firstAttacker2;
            }
        } else {
            firstAttacker = nextActivePlayer(nextAttackerId);
        }
        // The defender is the first active player after the attacker.
        int defendingPlayer = nextActivePlayer(firstAttacker + 1);
        nextRound.starterPlayerId = firstAttacker;
        nextRound.currentAttackerPlayerId = firstAttacker;
        nextRound.currentActivePlayerId = firstAttacker;
        nextRound.lastAttackerPlayerId = firstAttacker;
        nextRound.defendingPlayerId = defendingPlayer;
        Suit suit2 = this.trumpSuit;
        nextRound.trump = suit2;
        this.rounds.add(nextRound);
        if (this.listener != null) {
            ((GameSession) this.listener).attackerAndDefenderLive.setValue(((GameSession) this.listener).getAttackerAndDefender());
        }
    }

  public final void handleTake(int playerId) {
      // Ignored when there is no round, when the defender is already taking, or when the table is
      // empty.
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
      // Must be set before shouldTake, which counts uncovered attacks only while taking.
      CollectionsKt.last(this.rounds).isTaking = true;
      if (shouldTake()) {
          dealCards(takeCardsAndContinue());
          if (this.listener != null) {
              ((GameSession) this.listener).updateHistory();
          }
      } else {
          // The round stays open for added cards, and attack rights move to the next free player.
          CollectionsKt.last(this.rounds).currentActivePlayerId = findNextFreePlayer(CollectionsKt.last(this.rounds).currentAttackerPlayerId);
          CollectionsKt.last(this.rounds).currentAttackerPlayerId = CollectionsKt.last(this.rounds).currentActivePlayerId;
      }
      advanceTurn();
  }

    public Game(Marker listener2) {
        this.players = new ArrayList<>();
        this.discardPile = new ArrayList<>();
        this.deck = new ArrayList<>();
        this.rounds = new ArrayList<>();
        this.listener = listener2;
        resetState();
    }

    public static final GameInstanceProvider Companion = new GameInstanceProvider(null);

    // The shared game, as Game.getInstance() for callers that name Game itself.
    public static Game getInstance() {
        return Companion.getInstance();
    }
    /**
     * dealCards reads the discard pile from this static instance, not from the game doing the
     * dealing.
     */
    public static Game currentGame;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Game(");
        builder.append("listener=" + this.listener);
        builder.append(")");
        return builder.toString();
    }
}
