package app.game.events;

import app.messages.AuthManager;


import org.tallevex.fenlelia.playing.NewGameFragment;
import io.socket.client.Ack;
import io.socket.client.Socket;

public final class GameDetailsListener implements Ack {
    public final NewGameFragment fragment;

    @Override
    public final void call(Object... args) {
        // args[0] is the game id. It is also the gameId that SearchCallback later starts. Nothing is
        // sent without a gameClient.
        String gameId = args[0].toString();
        Socket client = AuthManager.getInstance().gameClient;
        if(client != null) {
            client.emit("GAME_DETAILS", gameId, new SearchCallback(this, gameId));
        }

    }

    public GameDetailsListener(NewGameFragment fragment) {
        this.fragment = fragment;
    }
}
