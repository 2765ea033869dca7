package app.fenlelia.player;

import app.common.Callbacks;
import app.common.Marker;
import app.game.events.GameSession;

/**
 * Same mapping as PlayerActionListener: accept sends ActionPass, reject sends ActionTake.
 */
public final class PlayerActionCallback implements Callbacks {
    public final Game game;
    public final Player player;

    public PlayerActionCallback(Game game2, Player player2) {
        this.game = game2;
        this.player = player2;
    }

    @Override
    public void onAccept() {
        // The listener is read at call time, so one attached after construction is still used.
        Marker listener = this.game.listener;
        if (listener != null) {
            ((GameSession) listener).onAction(this.player.playerId, PlayerAction.ActionPass);
        }
    }

    @Override
    public void onReject() {
        Marker listener = this.game.listener;
        if (listener != null) {
            ((GameSession) listener).onAction(this.player.playerId, PlayerAction.ActionTake);
        }
    }
}
