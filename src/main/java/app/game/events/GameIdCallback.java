package app.game.events;

import android.util.Log;

import app.messages.AuthManager;
import io.socket.client.Ack;
import kotlin.jvm.internal.Intrinsics;
import io.socket.client.Socket;

/**
 * Game ID callback from back-end
 */
public final class GameIdCallback implements Ack {
    public final GameSession viewModel;
    public final boolean isHost;

    public GameIdCallback(GameSession playGameViewModel, boolean booleanValue) {
        this.viewModel = playGameViewModel;
        this.isHost = booleanValue;
    }

    @Override
    public final void call(Object... objArr) {
        GameSession playGameViewModel = this.viewModel;
        // objArr[0] is read first, so an empty array fails even before the null check.
        String input = objArr[0].toString();
        if (playGameViewModel != null) {
            Intrinsics.checkNotNullParameter(input, "<set-?>");
            // The game id is stored before LOAD_GAME is sent; with no client it stays set but
            // nothing loads.
            playGameViewModel.gameId = input;
            Log.d("!!!!!!!!!", "GAME ID IS " + this.viewModel.gameId);
            Socket gameClient = AuthManager.getInstance().gameClient;
            if (gameClient != null) {
                gameClient.emit("LOAD_GAME", new Object[]{this.viewModel.gameId, new LoadGameCallback(this)});
            }
        } else {
            // A null view model ends in a NullPointerException.
            throw null;
        }
    }

}
