package app.fenlelia.player;

import app.common.Callbacks;
import app.game.events.GameSession;

/**
 * Turns a player's accept or reject into ActionPass or ActionTake on the game's session.
 */
public final class PlayerActionListener implements Callbacks {
    public final Player player;
    public final Game game;

    public PlayerActionListener(Game game, Player player) {
        this.game = game;
        this.player = player;
    }

    @Override
    public void onAccept() {
        // The listener is read at call time, so one attached after construction is still used.
        // With no listener attached, the choice is dropped.
        GameSession listener = this.game.listener;
        if (listener != null) {
            listener.onAction(this.player.playerId, PlayerAction.ActionPass);
        }
    }

    @Override
    public void onReject() {
        GameSession listener = this.game.listener;
        if (listener != null) {
            listener.onAction(this.player.playerId, PlayerAction.ActionTake);
        }
    }
}
