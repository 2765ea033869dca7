package app.common;

import org.tallevex.fenlelia.game.Card;

/**
 * Where a playing area hands the moves dropped on it: attack (or cover) and pass-on.
 */
public interface GameStepListener {
    /** The seat plays the card as an attack or as a cover (Game.handleCard). */
    void attack(int playerId, Card card);

    /** The seat passes the attack on with the card (Game.handlePassOn). */
    void defend(int playerId, Card card);
}
