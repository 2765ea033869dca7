package app.game.events;

import android.os.CountDownTimer;
import android.util.Log;

import app.common.Marker;
import app.messages.AuthManager;
import app.messages.LoginListener;
import app.fenlelia.core.player.Game;
import app.fenlelia.player.Player;
import app.fenlelia.player.PlayerAction;
import app.fenlelia.player.Round;
import app.profile.ui.AchievementType;
import app.game.util.ActionLiveData;

import ads.internal.events.e61;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.tallevex.fenlelia.common.GameMetaData;
import org.tallevex.fenlelia.common.GameStep;
import org.tallevex.fenlelia.game.Card;
import org.tallevex.fenlelia.game.Suit;
import org.tallevex.fenlelia.game.Value;
import org.tallevex.fenlelia.profile.PlayerInfo;
import org.tallevex.fenlelia.profile.UserInfo;

/**
 * Game session
 */
public final class GameSession extends a0.p.g0_2 implements Marker, LoginListener {
    /**
     * Holds the id from the last joinGame call or the GameIdCallback that set it; empty until
     * then.
     */
    public String gameId = "";
    public final a0.p.t<Boolean> gameStarted = new a0.p.t<>();
    public final Game game = Game.Companion.getInstance();
    /**
     * Set only for the human player: -1 once every seat is taken, else the join count reported
     * last.
     */
    public int pendingPlayerIndex = -1;
    public final ActionLiveData<e0.j<Integer, String, Integer>> playerJoinedEvent = new ActionLiveData<>();
    public final ActionLiveData<e0.f<Integer, Integer>> trumpEvents = new ActionLiveData<>();
    public final a0.p.t<Boolean> isGameFinished = new a0.p.t<>();
    public final ActionLiveData<AchievementType> stepEvents = new ActionLiveData<>();
    public final a0.p.t<Integer> currentPlayerLive = new a0.p.t<>();
    public final a0.p.t<e0.f<Integer, Integer>> trumpCardLive = new a0.p.t<>();
    public final ActionLiveData<e0.j<Integer, Card, Boolean>> cardPlayedEvents = new ActionLiveData<>();
    public final a0.p.t<HashMap<Integer, ArrayList<Card>>> cardsByPlayer = new a0.p.t<>();
    public final a0.p.t<Round> historyLive = new a0.p.t<>();
    public final a0.p.t<Suit> trumpSuitLive = new a0.p.t<>();
    public final a0.p.t<List<UserInfo>> opponentsLive = new a0.p.t<>();
    public int playersCount;
    public boolean isSearching;
    public boolean isFirstLoad;
    public final ActionLiveData<e0.f<Integer, PlayerAction>> actionEvents = new ActionLiveData<>();
    public final ActionLiveData<e0.f<Integer, Integer>> defenseEvents = new ActionLiveData<>();
    public final ActionLiveData<Integer> errorEvents = new ActionLiveData<>();
    public CountDownTimer waitingTimer;

    /**
     * Ids at or past the player count, or a game with no rounds yet, give a new empty list instead
     * of failing.
     */
    public final ArrayList<Card> getPlayerCards(int playerId) {
        ArrayList<Card> arrayList;
        if (playerId < this.game.players.size() && (!this.game.rounds.isEmpty())) {
            arrayList = this.game.players.get(playerId).getPlayableCards(e0.o.b.g(this.game.rounds), this.game.canThrowIn());
        } else {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    
    public final Value getTrumpValue() {
        // When throwing in is not allowed this is always Value.UnknownValue.
        return (!this.game.canThrowIn() ? Value.UnknownValue : e0.o.b.g(this.game.rounds).getAttackValue());
    }

    
    public final e0.f<Integer, Integer> getTrumpCardInfo() {
        return new e0.f<>(Integer.valueOf(e0.o.b.g(this.game.rounds).currentAttackerPlayerId), Integer.valueOf(e0.o.b.g(this.game.rounds).defendingPlayerId));
    }

    
    /**
     * True only with at least two rounds and no items in the round e0.o.b.g picks. Then the flag
     * of the round before comes back, e.g. with 3 rounds index 1 is read.
     */
    public final boolean isPreviousCardBeaten() {
        boolean isTaking = false;
        int countRemained = this.game.rounds.size();
        if (countRemained > 1) {
            if (e0.o.b.g(this.game.rounds).items.isEmpty()) isTaking = this.game.rounds.get(countRemained - 2).isTaking;
        }
        return isTaking;
    }

    
    public final void joinGame(String uuid, boolean z) {
        c0.a.b.n0 currentClient = AuthManager.getInstance().gameClient;
        Log.d("!!!!", "JOIN GAME " + uuid + " " + this.gameId + " " + (currentClient != null ? Boolean.valueOf(currentClient.c_2) : null) + " " + AuthManager.getInstance().isReady());

        // The id and listener are set before the readiness check, so the session gets login
        // callbacks even when nothing is sent now.
        this.gameId = uuid;
        AuthManager.getInstance().listener = this;
        if (AuthManager.getInstance().isReady()) {
            c0.a.b.n0 gameClient = AuthManager.getInstance().gameClient;
            if (gameClient != null) gameClient.a("JOIN_GAME", new Object[]{this.gameId, new c0.a.b.a() {
                @Override
                public final void a(Object[] args) {
                    // args[1] is the result code and must be an integer string, or parseInt throws
                    // NumberFormatException.
                    int parseInt = Integer.parseInt(args[1].toString());
                    Log.d("!!!!!", "ERROR: " + parseInt);
                    // The code is handed on before the check below, so nonzero codes can still
                    // reach errorEvents.
                    e61.w0(e61.a(), null, null, new JoinGameContinuation(GameSession.this, parseInt, null), 3, null);
                    if (parseInt != 0) return;
                    String string = args[0].toString();
                    Log.d("!!!!!!!!!", "GAME LOADED " + string);
                    try {
                        // Extract the game metadata from the provided data.
                        GameMetaData inst = (GameMetaData) new b0.d.e.q().b(string, GameMetaData.class);
                        e0.r.b.g.d(inst, "Gson().fromJson(data, GameMetaData::class.java)");
                        e61.w0(e61.a(), null, null, new JoinGameCoroutine(this, inst, null), 3, null);
                    } catch (b0.d.e.z_2 e) {
                    }
                }
            }});
        }
    }

    // Load a game using the provided game meta data.
    public final void loadGame(final GameMetaData gameMetaData) {
        // A null payload is ignored and leaves the current game untouched.
        if (gameMetaData != null) {
            gameStarted.i(true);
            Log.d("!!!", "!!!!! CURRENT PLAYER ID: " + gameMetaData.getStartedPlayersCount());
            final Game game = this.game;
            e0.r.b.g.e(gameMetaData, "data");
            // The state must be reset before the new fields are written, or they would be cleared
            // again.
            game.resetState();
            game.roundStarted = gameMetaData.isPassingEnabled();
            game.playersCount = gameMetaData.getPlayersCount();
            game.discardPile = gameMetaData.getOriginalDeck();
            // The count of players already started becomes this player's index, e.g. 2 started
            // gives humanPlayerId 2.
            game.humanPlayerId = gameMetaData.getStartedPlayersCount();
            List<Card> discardedCards = game.discardPile;

            game.trumpSuit = e0.o.b.g(discardedCards).getSuit();
            // The deck is a separate list, so removing cards from it leaves discardPile whole.
            game.deck = new ArrayList<>();
            game.deck.addAll(game.discardPile);
            Marker listener =  game.listener;
            if (listener != null) {
                // Notify the trump info.
                GameSession inst = ((GameSession) listener);
                inst.trumpSuitLive.j(inst.game.trumpSuit);
            }
            // Runs only after playersCount is set, since players are created from it.
            game.createPlayers();
            game.assignPlayerCallbacks();
            game.cardMemory.remember(game.playersCount);
            // isLoading stays true for the whole replay. With an empty step list the loop does not
            // run and autoPlay stays false.
            game.isLoading = true;
            game.autoPlay = false;
            int arrayOfSteps = gameMetaData.getSteps().size();

            // Iterate through the game steps and play them.
            for (int i = 0; i < arrayOfSteps; i++) {
                GameStep step = gameMetaData.getSteps().get(i);
                e0.r.b.g.d(step, "data.steps[i]");

                if (i == gameMetaData.getSteps().size() - 1) {
                    // Only the last step is replayed with autoPlay enabled.
                    game.autoPlay = true;
                }

                game.handleStep(step);
            }

            game.isLoading = false;

            // Build the list of opponents from the other players of this game.
            a0.p.t<List<UserInfo>> liveData = this.opponentsLive;
            Iterable arrayListMine = gameMetaData.getPlayers();
            Collection arrayListMine_v2 = new ArrayList<>();
            for (Object obj : arrayListMine) {
                // Players whose socket id equals the client's id are left out, so only the others
                // count as opponents.
                String socketId = ((PlayerInfo) obj).getSocketId();
                c0.a.b.n0 gameClient = AuthManager.getInstance().gameClient;
                if (!e0.r.b.g.a(socketId, gameClient != null ? gameClient.b : null))  arrayListMine_v2.add(obj);
            }
            arrayListMine = (Iterable) arrayListMine_v2;
            Collection<UserInfo> arrayList3 = new ArrayList<>(e61.E((List) arrayListMine, 10));
            for (PlayerInfo originalItem : (ArrayList<PlayerInfo>) arrayListMine_v2) {
                UserInfo newInst = new UserInfo();
                newInst.setDisplayname(originalItem.getDisplayname());
                newInst.setLevel(originalItem.getLevel());
                newInst.setUserIconUrl(originalItem.getUserImageUrl());
                arrayList3.add(newInst);
            }
            liveData.i((List) arrayList3);

            // Restart the game if the opponents list is as long as the players list.
            List<UserInfo> d2 = this.opponentsLive.d();
            if (d2 != null && d2.size() == game.players.size()) game.restartGame();
        }
    }

    public final void pushStep(int i) {
        // The pass is applied locally in every case; it is sent to the server only for the human
        // player while skipNotifications is set.
        this.game.handlePass(i);
        if (this.game.skipNotifications && i == this.game.humanPlayerId) {
            Card card = Card.InvalidCard;
            final GameStep step = new GameStep(i, false, card, 0);
            c0.a.b.n0 gameClient = AuthManager.getInstance().gameClient;
            if (gameClient != null) {
                gameClient.a("NEW_STEP", new b0.d.e.q().f(step), new c0.a.b.a() {
                    @Override
                    public final void a(Object[] objArr) {
                        // The step is recorded only after the server acknowledges it. With no
                        // client it is neither sent nor recorded.
                        GameSession.this.game.steps.add(step);
                    }
                });
            }
        }
    }

    /**
     * The timer is cancelled first. If all other seats are filled the game restarts; otherwise
     * only a non-host waits another 30 s. A null timer ends in a thrown exception.
     */
    public static void checkOpponentsReady(GameSession gameSession, boolean isHost) {
        CountDownTimer timer = gameSession.waitingTimer;
        if (timer != null) {
            timer.cancel();
            List opponesnts = gameSession.opponentsLive.d();
            // players minus one, because the human player is not among the opponents.
            if (opponesnts != null && opponesnts.size() == gameSession.game.players.size() - 1) {
                gameSession.game.restartGame();
            } else if (!isHost) {
                CountDownTimer timer2 = gameSession.waitingTimer;
                if (timer2 != null) {
                    timer2.start();
                } else {
                    e0.r.b.g.j("waitingForOponentsTimer");
                    throw null;
                }
            }
        } else {
            e0.r.b.g.j("waitingForOponentsTimer");
            throw null;
        }
    }

    public void onAction(int i, PlayerAction playerAction) {
        e0.r.b.g.e(playerAction, "action");
        actionEvents.j(new e0.f<>(Integer.valueOf(i), playerAction));
    }

    public void updateCardsByPlayer() {
        Iterable<Player> players = game.players;
        // The capacity is never below 16.
        int capacity = e61.B0(e61.E(players, 10));
        HashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Player player : players) {
            map.put(player.playerId, player.cards);
        }
        // The outer map is new on each call; the card lists are the players' own lists.
        this.cardsByPlayer.j(new HashMap<>(map));
    }

    public void updateHistory() {
        this.historyLive.j(e0.o.b.g(game.rounds));
    }

    public void onPlayerJoined(int playerId, String name, int count) {
        e0.r.b.g.e(name, "name");
        Game game;
        if (playerId == (game = this.game).humanPlayerId) {
            // Once the join count equals the player count nobody is pending any more.
            if (count == game.players.size()) {
                pendingPlayerIndex = -1;
            } else {
                pendingPlayerIndex = count;
            }
        }
        playerJoinedEvent.j(new e0.j<Integer, String, Integer>(Integer.valueOf(playerId), name, Integer.valueOf(count)));
    }

    public void onCardPlayed(int playerId, Card card, boolean isTaking) {
        e0.r.b.g.e(card, "card");
        cardPlayedEvents.j(new e0.j<>(Integer.valueOf(playerId), card, Boolean.valueOf(isTaking)));
    }

    public final void cancelWaitingTimer() {
        CountDownTimer timer = this.waitingTimer;
        if (timer != null) {
            timer.cancel();
        } else {
            e0.r.b.g.j("waitingForOponentsTimer");
            throw null;
        }
    }

    {
        gameStarted.i(false);
        game.listener = this;
        // One-shot 30 s wait: the interval equals the duration, so onTick does nothing. It is
        // started by checkOpponentsReady, not here.
        this.waitingTimer = new CountDownTimer(30000L, 30000L) {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                Log.d("!!!!!!!", opponentsLive.d() + " " + game.players.size());

                List<UserInfo> opponents = opponentsLive.d();
                // Runs only when opponents are missing. The game then goes offline: the server
                // game is finished, suggested users fill the free seats, and notifications are
                // turned on again before restarting.
                if (opponents == null || opponents.size() != game.players.size() - 1) {
                    // Make the game offline and fill the opponents with suggested users.
                    Log.d("!!!!", "Making the game offline");
                    if (AuthManager.getInstance().isReady()) {
                        c0.a.b.n0 gameClient = AuthManager.getInstance().gameClient;
                        if (gameClient != null) gameClient.a("FINISH_GAME");
                    }
                    List<UserInfo> gameUserSuggestions = FriendSuggestions.getInstance().pickUsers(game.players.size() - 1);
                    opponentsLive.i(gameUserSuggestions);
                    game.skipNotifications = false;
                    game.restartGame();
                }
            }
        };
    }
}
