/*
 * Runs one of four deferred UI actions, chosen by action, each casting target to the type that
 * action expects. Action 0 closes an achievement dialog, 1 and 2 stretch the rate or result dialog
 * window to full screen, and 3 hides the info bubble after a play animation. The caller must pair
 * each action number with a matching target type, or the cast fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.fenlelia.player.PlayerAction;
import app.game.events.ClearAnimListener;
import app.main.AchievementDialog;
import app.main.RateDialog;
import app.main.ResultDialog;
import app.main.ViewIds;

public final class ActionRunnable implements Runnable {
    // Selects which action this instance performs
    public final int action;
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // The isShowing check makes a run after the dialog has already closed do nothing.
                if (((AchievementDialog) this.target).isShowing()) {
                    ((AchievementDialog) this.target).dismiss();
                }
                return;
            case 1: {
                // The window may be null, and then the size is left unchanged.
                Window window = ((RateDialog) this.target).getWindow();
                if (window != null) {
                    // MATCH_PARENT for both width and height, so the dialog window fills the
                    // screen.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                return;
            }
            case 2: {
                Window window = ((ResultDialog) this.target).getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                return;
            }
            case 3: {
                ClearAnimListener listener = (ClearAnimListener) this.target;
                // The info bubble stays visible after a take and is hidden (GONE) after
                // any other action.
                if (listener.lastAction != PlayerAction.ActionTake) {
                    // The bubble is looked up through the host's view cache on each run, and the
                    // cast requires the info_bubble view to be a TextView.
                    TextView view = (TextView) listener.host.findCachedViewById(ViewIds.info_bubble);
                    view.setVisibility(View.GONE);
                }
                return;
            }
            default:
                // Action values outside 0–3 throw a NullPointerException.
                throw null;
        }
    }
}
