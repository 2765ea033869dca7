/*
 * Handles game-server socket events for the AuthManager held in manager; event selects connect,
 * player joined, game ended, new step or emoji update. Apart from connect, each branch reads the
 * manager's listener and, if it is set, uses it as the PlayGameViewModel whose game state or live
 * data it updates. With no listener, the event has no effect beyond any logging. Payloads arrive
 * in args, either as JSON parsed with Gson or as numbers parsed from their string form.
 */
package unnamed;

import android.util.Log;



import app.fenlelia.player.Game;
import app.game.events.PlayGameViewModel;
import app.game.events.PlayerJoinedCoroutine;
import app.messages.AuthManager;
import app.messages.LoginListener;

import com.google.gson.Gson;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.List;

import kotlin.Pair;

import org.tallevex.fenlelia.common.GameStep;
import org.tallevex.fenlelia.profile.PlayerInfo;
import org.tallevex.fenlelia.profile.UserInfo;
import kotlinx.coroutines.BuildersKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SocketEventHandler implements Emitter.Listener {
    // Selects which socket event this instance handles
    public final int event;
    public final Object manager;

    public SocketEventHandler(int event, Object manager) {
        this.event = event;
        this.manager = manager;
    }

    @Override
    public final void call(Object... args) {
        switch (this.event) {
            case 0: {
                StringBuilder builder = new StringBuilder().append("!!!!!! CONNECT ");
                Socket socket = ((AuthManager) this.manager).gameClient;
                // The socket id is logged only when the game client exists, but onConnected is
                // called either way.
                Log.d("!!!!", builder.append(socket != null ? socket.id() : null).toString());
                ((AuthManager) this.manager).onConnected();
                return;
            }
            case 1: {
                // args[0] is the joined player's JSON; its fields are copied into a new UserInfo,
                // and fetchRating is called on it with null.
                String data = args[0].toString();
                Log.d("!!!!!!!!!", "PLAYER JOINED " + data);
                PlayerInfo info = new Gson().fromJson(data, PlayerInfo.class);
                LoginListener listener = ((AuthManager) this.manager).listener;
                if (listener != null) {
                    PlayGameViewModel viewModel = (PlayGameViewModel) listener;
                    Log.d("!!!!!", "!!!!!!!! NEW PLAYER " + info);
                    UserInfo userInfo = new UserInfo();
                    userInfo.setDisplayname(info.getDisplayname());
                    userInfo.setLevel(info.getLevel());
                    userInfo.setUserIconUrl(info.getUserImageUrl());
                    userInfo.setId(info.getUuid());
                    userInfo.fetchRating(null);
                    List<UserInfo> current = viewModel.opponentsLive.getValue();
                    // toMutableList copies the opponents list, so the live data's current list is
                    // not changed in place; a null current value skips the update.
                    List players = current != null ? CollectionsKt.toMutableList(current) : null;
                    if (players != null) {
                        // The player's id is used as a seat index: with two opponents, id 1
                        // replaces entry 1, while id 3 is appended as the third entry, at index 2.
                        if (info.getId() < players.size()) {
                            players.set(info.getId(), userInfo);
                        } else {
                            players.add(userInfo);
                        }
                        // The coroutine runs in a new main scope and receives the view model, the
                        // parsed info, the updated list and the new UserInfo.
                        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerJoinedCoroutine(null, viewModel, info, players, userInfo));
                    }
                }
                return;
            }
            case 2: {
                // Both ids are parsed from their toString form, so a non-numeric value throws
                // NumberFormatException.
                int winner = Integer.parseInt(args[0].toString());
                int loser = Integer.parseInt(args[1].toString());
                LoginListener listener = ((AuthManager) this.manager).listener;
                if (listener != null) {
                    PlayGameViewModel viewModel = (PlayGameViewModel) listener;
                    Log.d("!!!", "!!!!!!!!! GAME ENDED: " + winner + " " + loser);
                    int playerId = viewModel.game.humanPlayerId;
                    // 1 when this player won, -1 when lost, 2 otherwise
                    viewModel.gameResult = playerId != winner ? playerId == loser ? -1 : 2 : 1;
                    viewModel.gameEnded.setValue(new Pair<>(winner, loser));
                }
                return;
            }
            case 3: {
                String data = args[0].toString();
                Log.d("!!!!!!!!!", "NEW STEP " + data);
                GameStep step = new Gson().fromJson(data, GameStep.class);
                Log.d("!!!!!!!!!", "STEP: " + step);
                LoginListener listener = ((AuthManager) this.manager).listener;
                if (listener != null) {
                    PlayGameViewModel viewModel = (PlayGameViewModel) listener;
                    Log.d("!!!", "!!!!!!!!! newStep " + step.getPlayerId() + " : " + viewModel.game.humanPlayerId);
                    int playerId = step.getPlayerId();
                    Game game = viewModel.game;
                    // Only steps whose player id differs from the human player's reach handleStep.
                    if (playerId != game.humanPlayerId) {
                        game.handleStep(step);
                    }
                }
                return;
            }
            case 4: {
                int seat = Integer.parseInt(args[0].toString());
                int emoji = Integer.parseInt(args[1].toString());
                LoginListener listener = ((AuthManager) this.manager).listener;
                if (listener != null) {
                    ((PlayGameViewModel) listener).playerUpdate.setValue(new Pair<>(seat, emoji));
                }
                return;
            }
            default:
                // Event values outside 0–4 throw a NullPointerException.
                throw null;
        }
    }
}
