package app.fenlelia.player;

import app.common.Marker;
import app.game.events.GameSession;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Suit;

/**
 * Picks and reports the next move for one player. a builds a fresh copy bound to the given scope,
 * and e runs that copy's g.
 */
@DebugMetadata(c = "org.tallevex.fenlelia.game.Game$nextStep$1", f = "Game.kt", l = {}, m = "invokeSuspend")
public final class NextStepCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final Game game;
    public final Player player;

    public NextStepCoroutine(Game game, Player player, Continuation gVar) {
        super(2, gVar);
        this.game = game;
        this.player = player;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        Intrinsics.checkNotNullParameter(gVar, "completion");
        // Each run gets its own instance, so scope is never shared between runs.
        NextStepCoroutine nextStepCoroutine = new NextStepCoroutine(this.game, this.player, gVar);
        nextStepCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) nextStepCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((NextStepCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlayerAction playerAction;
        Card card;
        ResultKt.throwOnFailure(obj);
        Game game = this.game;
        int i = this.player.playerId;
        boolean canThrowIn = game.canThrowIn();
        // Reset first so both values describe only this move.
        game.pendingIndex = 0;
        game.spareCount = 0;
        Marker listener = game.listener;
        // isComputerThinking stays TRUE while the move is computed. It goes back to FALSE on every
        // normal return, whether or not a move was sent.
        if (listener != null) {
            ((GameSession) listener).isComputerThinking.setValue(Boolean.TRUE);
        }
        int responderId = CollectionsKt.last(game.rounds).isAllDefended() ? CollectionsKt.last(game.rounds).defendingPlayerId : CollectionsKt.last(game.rounds).currentAttackerPlayerId;
        Game.Companion.getInstance().players.get(responderId).cards.size();
        // The heuristic card and action are the fallback whenever the search is skipped or its
        // card is rejected.
        Pair chooseAttackCard = game.players.get(i).chooseAttackCard(CollectionsKt.last(game.rounds), canThrowIn, false);
        card = (Card) chooseAttackCard.getFirst();
        playerAction = (PlayerAction) chooseAttackCard.getSecond();
        game.spareCount = 0;
        // InvalidCard together with ActionDone means nothing is sent.
        if (!Intrinsics.areEqual(card, Card.InvalidCard) || playerAction != PlayerAction.ActionDone) {
            boolean endGame = false;
            if (game.isNewGame) {
                Iterator<Player> it = game.players.iterator();
                int cardsInHands = 0;
                while (it.hasNext()) {
                    cardsInHands += it.next().cards.size();
                }
                int targetId = CollectionsKt.last(game.rounds).isAllDefended() ? CollectionsKt.last(game.rounds).defendingPlayerId : CollectionsKt.last(game.rounds).currentAttackerPlayerId;
                int size = game.players.get(targetId).cards.size();
                // Search runs only with two players, an empty deck and the defender not taking. It
                // also needs fewer than 12 cards in all hands or under 3 for the responder. Hands
                // of 6 and 5 (11) qualify.
                if (game.playersCount == 2 && game.deck.isEmpty() && !CollectionsKt.last(game.rounds).isTaking && (cardsInHands < 12 || size < 3)) {
                    endGame = true;
                }
            }
            // near the end of a two-player game the move is chosen by a full search
            if (endGame) {
                SearchNode searchNode = new SearchNode();
                searchNode.canPass = CollectionsKt.last(game.rounds).currentActivePlayerId == i;
                searchNode.mayAddCards = CollectionsKt.last(game.rounds).currentAttackerPlayerId == i;
                searchNode.attackCards.addAll(game.players.get(i).cards);
                // With two players, (i + 1) % 2 is the opponent: 0 gives 1, 1 gives 0.
                searchNode.defenseCards.addAll(game.players.get((i + 1) % game.playersCount).cards);
                Suit suit = game.trumpSuit;
                Intrinsics.checkNotNullParameter(suit, "<set-?>");
                searchNode.trumpSuit = suit;
                searchNode.bouts.addAll(CollectionsKt.last(game.rounds).items);
                boolean solve = searchNode.solve();
                int lastId = CollectionsKt.last(game.rounds).isAllDefended() ? CollectionsKt.last(game.rounds).defendingPlayerId : CollectionsKt.last(game.rounds).currentAttackerPlayerId;
                boolean lastCardOrLongRound = Game.Companion.getInstance().players.get(lastId).cards.size() == 1 || CollectionsKt.last(game.rounds).items.size() > 4;
                Card bestCard;
                boolean hasWinningMove = false;
                // spareCount records the result. It is 1 if some card scores exactly 1.0 and 2 if
                // all score exactly 0.0. Otherwise it is 3, or 4 when the responder holds one card
                // or the round has more than 4 items.
                if (solve) {
                    for (Object score : searchNode.cardScores.values()) {
                        if (((Number) score).floatValue() == 1.0F) {
                            hasWinningMove = true;
                            break;
                        }
                    }
                }
                if (hasWinningMove) {
                    game.spareCount = 1;
                    bestCard = searchNode.chooseCard();
                } else {
                    // An unsolved search never counts as all-zero, so it reaches the 3/4 branch.
                    boolean allMovesLose = solve;
                    if (solve) {
                        for (Object score : searchNode.cardScores.values()) {
                            if (((Number) score).floatValue() != 0.0F) {
                                allMovesLose = false;
                                break;
                            }
                        }
                    }
                    if (allMovesLose) {
                        game.spareCount = 2;
                        boolean noTurns = true;
                        for (Object turns : searchNode.cardTurns.values()) {
                            if (((Number) turns).intValue() != 0) {
                                noTurns = false;
                                break;
                            }
                        }
                        // With all scores 0 and no turns recorded, the heuristic is asked again
                        // with its last flag true.
                        if (noTurns) {
                            bestCard = (Card) game.players.get(i).chooseAttackCard(CollectionsKt.last(game.rounds), canThrowIn, true).getFirst();
                        } else {
                            bestCard = searchNode.chooseCard();
                        }
                    } else {
                        game.spareCount = lastCardOrLongRound ? 4 : 3;
                        bestCard = searchNode.chooseCard();
                    }
                }
                ArrayList<Card> playableCards = game.players.get(i).getPlayableCards(CollectionsKt.last(game.rounds), game.canThrowIn());
                // pendingIndex follows the search card even if that card is rejected below.
                game.pendingIndex = bestCard.resourceId();
                // The search card replaces the heuristic one only if playable, or if it is
                // InvalidCard from a solved search. The action then becomes pass when all is
                // defended, else take.
                if (playableCards.contains(bestCard) || (solve && Intrinsics.areEqual(bestCard, Card.InvalidCard))) {
                    if (CollectionsKt.last(game.rounds).isAllDefended()) {
                        playerAction = PlayerAction.ActionPass;
                    } else {
                        playerAction = PlayerAction.ActionTake;
                    }
                    card = bestCard;
                }
            }
            // InvalidCard sends an action alone; any other card is played together with the
            // round's isTaking flag.
            if (Intrinsics.areEqual(card, Card.InvalidCard)) {
                Marker listener2 = game.listener;
                if (listener2 != null) {
                    ((GameSession) listener2).onAction(i, playerAction);
                }
            } else {
                Marker listener2 = game.listener;
                if (listener2 != null) {
                    ((GameSession) listener2).onCardPlayed(i, card, CollectionsKt.last(game.rounds).isTaking);
                }
            }
        }
        Marker listener3 = game.listener;
        if (listener3 != null) {
            ((GameSession) listener3).isComputerThinking.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
