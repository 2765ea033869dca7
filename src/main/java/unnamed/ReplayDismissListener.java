/*
 * Runs when a game's result dialog is dismissed. It writes the replay choice and the current game
 * id to the default shared preferences, stops the fragment's music and sound players, then
 * restarts or closes the game. dialog holds a ResultDialog and fragment a PlayGameFragment, and
 * both are cast at each use. Action 0 always stores an empty game id, while action 1 also handles
 * a quit and keeps the id of an online game the player chose to replay.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import app.game.events.PlayGameFragment;
import app.main.ResultDialog;

public final class ReplayDismissListener implements DialogInterface.OnDismissListener {
    // Selects which dismiss handling this instance performs
    public final int action;
    public final Object dialog;
    public final Object fragment;

    public ReplayDismissListener(int action, Object dialog, Object fragment) {
        this.action = action;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0: {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((PlayGameFragment) this.fragment).getContext()).edit();
                editor.putBoolean("REPLAY_KEY", ((ResultDialog) this.dialog).replay);
                editor.putString("CURRENT_GAME_UUID", "");
                // apply queues the preference save without blocking the calling thread.
                editor.apply();
                MediaPlayer musicPlayer = ((PlayGameFragment) this.fragment).musicPlayer;
                if (musicPlayer != null) {
                    musicPlayer.stop();
                }
                MediaPlayer soundPlayer = ((PlayGameFragment) this.fragment).soundPlayer;
                if (soundPlayer != null) {
                    soundPlayer.stop();
                }
                PlayGameFragment gameFragment = (PlayGameFragment) this.fragment;
                // A restart needs both the fragment's replayAvailable flag and the dialog's replay
                // choice; if either is false, the game is closed instead.
                if (gameFragment.replayAvailable && ((ResultDialog) this.dialog).replay) {
                    gameFragment.restartGame();
                } else {
                    PlayGameFragment.closeGame((PlayGameFragment) this.fragment);
                }
                return;
            }
            case 1: {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((PlayGameFragment) this.fragment).getContext()).edit();
                ResultDialog resultDialog = (ResultDialog) this.dialog;
                // A quit calls quitGame and forces REPLAY_KEY to false whatever the dialog's
                // replay flag holds, then still stops the players and goes through the
                // restart-or-close choice below.
                if (resultDialog.quit) {
                    PlayGameFragment.quitGame((PlayGameFragment) this.fragment);
                    editor.putBoolean("REPLAY_KEY", false);
                } else {
                    editor.putBoolean("REPLAY_KEY", resultDialog.replay);
                    // Only a replayed online game keeps its id, and IS_GAME_OWNER is true when the
                    // human player has id 0; for example, replaying an online game with
                    // humanPlayerId 2 stores the game id with owner false.
                    if (((ResultDialog) this.dialog).replay && PlayGameFragment.getViewModel((PlayGameFragment) this.fragment).game.isOnline) {
                        editor.putString("CURRENT_GAME_UUID", PlayGameFragment.getViewModel((PlayGameFragment) this.fragment).gameId);
                        editor.putBoolean("IS_GAME_OWNER", PlayGameFragment.getViewModel((PlayGameFragment) this.fragment).game.humanPlayerId == 0);
                    } else {
                        editor.putString("CURRENT_GAME_UUID", "");
                    }
                }
                editor.apply();
                MediaPlayer musicPlayer = ((PlayGameFragment) this.fragment).musicPlayer;
                if (musicPlayer != null) {
                    musicPlayer.stop();
                }
                MediaPlayer soundPlayer = ((PlayGameFragment) this.fragment).soundPlayer;
                if (soundPlayer != null) {
                    soundPlayer.stop();
                }
                PlayGameFragment gameFragment = (PlayGameFragment) this.fragment;
                if (gameFragment.replayAvailable && ((ResultDialog) this.dialog).replay) {
                    gameFragment.restartGame();
                } else {
                    PlayGameFragment.closeGame((PlayGameFragment) this.fragment);
                }
                return;
            }
            default:
                throw null;
        }
    }
}
