// Stand-in for the game server of online play (outside code, not part of this project): a
// netty-socketio server on this machine that answers every event the app emits and sends the events
// the app listens for. It keeps accounts, games and seats in memory, shuffles each game's deck,
// seats players in the order they join, and relays steps, emojis and leaves to the other seats. It
// does not play and does not judge a game. Start it with the README's command; the first argument
// is the port (default: the port of the app's game_server_url setting).
//
// Events it answers (arguments; what the acknowledgement carries):
//   LOGIN_WITH_TOKEN (uid, token; true, or false for an empty uid or token)   NEW_TOKEN (token; true)
//   SEARCH_GAME (players, deckSize, bet, passing, private; the id of an open public game with these
//     settings, or of a new one)                 GAME_DETAILS (id; players, bet, deckSize, passing)
//   JOIN_GAME (id; the game's JSON for the caller's seat, 0 — or "", 1 when it cannot be joined)
//   LOAD_GAME (id; the game's JSON, seating the caller like JOIN_GAME)
//   REPLAY_GAME (id, players, deckSize, bet, passing, private; the id of the game after that one)
//   NEW_STEP (step JSON; nothing)   NEW_EMOJI (emoji)   FINISH_GAME ()   INVITE_FRIENDS (; the game id)
//   DEBUG_ALL_GAMES (; JSON array of games)   DEBUG_ALL_PLAYERS (; JSON array of signed-in players)
// Events it sends: JOINING_GAME (id) or ALREADY_IN_GAME (id) to a joining player; PLAYER_JOINED
// (player JSON) to the seats already taken; NEW_STEP (step JSON) and NEW_EMOJI (seat, emoji) to the
// other seats; GAME_ENDED (-1, -1) to the other seats when a player leaves an unfinished game;
// ERROR (message) for a request it refuses, which gets no acknowledgement (JOIN_GAME's carries its
// code 1); IGNORED (event) for a step or emoji outside any game.
// Searching, joining and replaying need a login; a player who drops keeps the seat and takes it
// again by joining the game with the same account.
package server;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class GameServer {
    /** The port of the app's game_server_url setting. */
    public static final int DEFAULT_PORT = 5055;

    private static final String[] SUITS = {"Spade", "Heart", "Club", "Diamond"};
    private static final String[] VALUES = {"Value2", "Value3", "Value4", "Value5", "Value6", "Value7", "Value8",
            "Value9", "Value10", "Jack", "Queen", "King", "Ace"};

    /** A card as the app reads it. */
    static final class Card {
        final String suit;
        final String value;

        Card(String suit, String value) {
            this.suit = suit;
            this.value = value;
        }
    }

    /** A seat of a game, or a signed-in player, as the app reads it (PlayerInfo). */
    static final class Player {
        String socketId;
        String uuid;
        int id;
        long level = 1;
        String displayname;
        String userImageUrl = "";

        Player(String socketId, String uuid, int id) {
            this.socketId = socketId;
            this.uuid = uuid;
            this.id = id;
            this.displayname = "Player " + (id + 1);
        }
    }

    /** A connection: its account once logged in, and the seat it plays. */
    static final class Session {
        String uid = "";
        String token = "";
        Game game;
        Player seat;
    }

    static final class Game {
        final String id = UUID.randomUUID().toString();
        final int playersCount;
        final int deckSize;
        final int bet;
        final boolean passing;
        final boolean priv;
        final long startTime = System.currentTimeMillis();
        final List<Card> deck = new ArrayList<>();
        final List<Player> players = new ArrayList<>();
        final List<JsonElement> steps = new ArrayList<>();
        boolean finished;
        String nextGameId = "";

        Game(int playersCount, int deckSize, int bet, boolean passing, boolean priv, Random random) {
            this.playersCount = playersCount;
            this.deckSize = deckSize;
            this.bet = bet;
            this.passing = passing;
            this.priv = priv;
            // 52 cards from the two, 36 from the six, otherwise 24 from the nine.
            int lowest = deckSize == 52 ? 0 : deckSize == 36 ? 4 : 7;
            for (String suit : SUITS) {
                for (int value = lowest; value < VALUES.length; value++) {
                    deck.add(new Card(suit, VALUES[value]));
                }
            }
            Collections.shuffle(deck, random);
        }

        boolean matches(int playersCount, int deckSize, int bet, boolean passing) {
            return this.playersCount == playersCount && this.deckSize == deckSize && this.bet == bet && this.passing == passing;
        }
    }

    private interface Handler {
        void handle(SocketIOClient client, Session session, MultiTypeArgs args, AckRequest ack);
    }

    private final SocketIOServer io;
    private final Gson gson = new Gson();
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<UUID, Session> sessions = new HashMap<>();
    private final Random random;

    public GameServer(int port) {
        this(port, new Random());
    }

    /** The decks are shuffled with the given random numbers (a seed replays the same deals). */
    public GameServer(int port, Random random) {
        this.random = random;
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        // Only the handlers answer: no automatic empty acknowledgement for a refused request.
        config.setAckMode(AckMode.MANUAL);
        io = new SocketIOServer(config);
        // A player who drops keeps the seat and takes it again by joining with the same account.
        io.addDisconnectListener(client -> {
            synchronized (this) {
                sessions.remove(client.getSessionId());
            }
        });
        on("LOGIN_WITH_TOKEN", 2, (client, session, args, ack) -> {
            String uid = text(args, 0);
            String token = text(args, 1);
            boolean accepted = !uid.isEmpty() && !token.isEmpty();
            session.uid = accepted ? uid : "";
            session.token = accepted ? token : "";
            ack.sendAckData(accepted);
        });
        on("NEW_TOKEN", 1, (client, session, args, ack) -> {
            session.token = text(args, 0);
            ack.sendAckData(true);
        });
        on("SEARCH_GAME", 5, (client, session, args, ack) -> {
            if (!loggedIn(client, session)) return;
            int players = number(args, 0);
            int deckSize = number(args, 1);
            int bet = number(args, 2);
            boolean passing = flag(args, 3);
            boolean priv = flag(args, 4);
            Game found = null;
            for (Game game : games.values()) {
                if (!priv && !game.priv && !game.finished && game.players.size() < game.playersCount
                        && game.matches(players, deckSize, bet, passing) && seatOf(game, session.uid) == null) {
                    found = game;
                    break;
                }
            }
            if (found == null) {
                found = newGame(players, deckSize, bet, passing, priv);
            }
            ack.sendAckData(found.id);
        });
        on("GAME_DETAILS", 1, (client, session, args, ack) -> {
            Game game = games.get(text(args, 0));
            if (game == null) {
                client.sendEvent("ERROR", "No game " + text(args, 0));
                return;
            }
            ack.sendAckData(game.playersCount, game.bet, game.deckSize, game.passing);
        });
        on("JOIN_GAME", 1, (client, session, args, ack) -> {
            Game game = games.get(text(args, 0));
            Player seat = loggedIn(client, session) ? seat(client, session, game) : null;
            if (seat == null) {
                client.sendEvent("ERROR", "Cannot join game " + text(args, 0));
                ack.sendAckData("", 1);
                return;
            }
            ack.sendAckData(gameData(game, seat), 0);
        });
        on("LOAD_GAME", 1, (client, session, args, ack) -> {
            Game game = games.get(text(args, 0));
            Player seat = loggedIn(client, session) ? seat(client, session, game) : null;
            if (seat == null) {
                client.sendEvent("ERROR", "Cannot load game " + text(args, 0));
                return;
            }
            ack.sendAckData(gameData(game, seat));
        });
        on("REPLAY_GAME", 6, (client, session, args, ack) -> {
            if (!loggedIn(client, session)) return;
            Game previous = games.get(text(args, 0));
            Game next = previous != null ? games.get(previous.nextGameId) : null;
            if (next == null || next.finished || next.players.size() >= next.playersCount) {
                next = newGame(number(args, 1), number(args, 2), number(args, 3), flag(args, 4), flag(args, 5));
                if (previous != null) previous.nextGameId = next.id;
            }
            ack.sendAckData(next.id);
        });
        on("NEW_STEP", 1, (client, session, args, ack) -> {
            if (session.game == null) {
                client.sendEvent("IGNORED", "NEW_STEP");
                return;
            }
            String step = text(args, 0);
            session.game.steps.add(JsonParser.parseString(step));
            sendToOthers(session, "NEW_STEP", step);
            ack.sendAckData();
        });
        on("NEW_EMOJI", 1, (client, session, args, ack) -> {
            if (session.game == null) {
                client.sendEvent("IGNORED", "NEW_EMOJI");
                return;
            }
            sendToOthers(session, "NEW_EMOJI", session.seat.id, number(args, 0));
        });
        // Leaving ends the game: the other seats are told that it ended with no winner and no loser.
        on("FINISH_GAME", 0, (client, session, args, ack) -> {
            Game game = session.game;
            if (game == null) return;
            if (!game.finished) {
                game.finished = true;
                sendToOthers(session, "GAME_ENDED", -1, -1);
            }
            session.game = null;
            session.seat = null;
        });
        on("INVITE_FRIENDS", 1, (client, session, args, ack) -> ack.sendAckData(session.game != null ? session.game.id : ""));
        on("DEBUG_ALL_GAMES", 1, (client, session, args, ack) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Game game : games.values()) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("bet", game.bet);
                info.put("isFinished", game.finished);
                info.put("initailPlayersCount", game.playersCount);
                info.put("deckType", game.deckSize == 52 ? 2 : game.deckSize == 36 ? 1 : 0);
                info.put("startTime", game.startTime);
                info.put("players", game.players);
                list.add(info);
            }
            ack.sendAckData(gson.toJson(list));
        });
        on("DEBUG_ALL_PLAYERS", 1, (client, session, args, ack) -> {
            List<Player> list = new ArrayList<>();
            for (Map.Entry<UUID, Session> entry : sessions.entrySet()) {
                Session other = entry.getValue();
                if (!other.uid.isEmpty()) {
                    list.add(new Player(entry.getKey().toString(), other.uid, other.seat != null ? other.seat.id : -1));
                }
            }
            ack.sendAckData(gson.toJson(list));
        });
    }

    public void start() {
        io.start();
    }

    public void stop() {
        io.stop();
    }

    public static void main(String[] args) {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Game server stand-in on localhost:" + server.io.getConfiguration().getPort());
    }

    private void on(String event, int argCount, Handler handler) {
        Class<?>[] types = new Class<?>[Math.max(1, argCount)];
        Arrays.fill(types, Object.class);
        io.addMultiTypeEventListener(event, (MultiTypeEventListener) (client, args, ack) -> {
            // The session is made with the first event: the client may send it before the
            // server's connect listeners have run.
            synchronized (this) {
                Session session = sessions.computeIfAbsent(client.getSessionId(), id -> new Session());
                handler.handle(client, session, args, ack);
            }
        }, types);
    }

    private Game newGame(int players, int deckSize, int bet, boolean passing, boolean priv) {
        Game game = new Game(players, deckSize, bet, passing, priv, random);
        games.put(game.id, game);
        return game;
    }

    private boolean loggedIn(SocketIOClient client, Session session) {
        if (session.uid.isEmpty()) {
            client.sendEvent("ERROR", "Not logged in");
            return false;
        }
        return true;
    }

    private static Player seatOf(Game game, String uid) {
        for (Player player : game.players) {
            if (player.uuid.equals(uid)) return player;
        }
        return null;
    }

    /**
     * The caller's seat in the game: the one its account holds already, or the next free one, of
     * which the seats taken before are told. Null when the game is unknown, finished or full.
     */
    private Player seat(SocketIOClient client, Session session, Game game) {
        if (game == null || game.finished) return null;
        Player seat = seatOf(game, session.uid);
        if (seat != null) {
            seat.socketId = client.getSessionId().toString();
            client.sendEvent("ALREADY_IN_GAME", game.id);
        } else {
            if (game.players.size() >= game.playersCount) return null;
            seat = new Player(client.getSessionId().toString(), session.uid, game.players.size());
            String joined = gson.toJson(seat);
            for (Player other : game.players) {
                send(other, "PLAYER_JOINED", joined);
            }
            game.players.add(seat);
            client.sendEvent("JOINING_GAME", game.id);
        }
        session.game = game;
        session.seat = seat;
        return seat;
    }

    /** The game as the app's GameMetaData reads it, for the given seat. */
    private String gameData(Game game, Player seat) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isPassingEnabled", game.passing);
        data.put("playersCount", game.playersCount);
        data.put("originalDeck", game.deck);
        data.put("trump", game.deck.get(game.deck.size() - 1).suit);
        data.put("steps", game.steps);
        data.put("startedPlayersCount", seat.id);
        data.put("nextGameId", game.nextGameId);
        data.put("players", game.players);
        return gson.toJson(data);
    }

    private void sendToOthers(Session session, String event, Object... args) {
        for (Player other : session.game.players) {
            if (other != session.seat) send(other, event, args);
        }
    }

    private void send(Player player, String event, Object... args) {
        SocketIOClient client = io.getClient(UUID.fromString(player.socketId));
        if (client != null) client.sendEvent(event, args);
    }

    private static Object arg(MultiTypeArgs args, int index) {
        return index < args.size() ? args.get(index) : null;
    }

    private static String text(MultiTypeArgs args, int index) {
        Object value = arg(args, index);
        return value != null ? value.toString() : "";
    }

    private static int number(MultiTypeArgs args, int index) {
        Object value = arg(args, index);
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    private static boolean flag(MultiTypeArgs args, int index) {
        return Boolean.parseBoolean(String.valueOf(arg(args, index)));
    }
}
