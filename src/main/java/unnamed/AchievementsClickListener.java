/*
 * Handles clicks on the achievements screen by casting target to AchievementsFragment and using
 * its navigation controller: action 0 goes back up the stack, and action 1 navigates to the
 * profile screen.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.profile.ui.ActionAchievementsToProfile;
import app.game.util.GameUtils;

import org.tallevex.fenlelia.profile.AchievementsFragment;

public final class AchievementsClickListener implements View.OnClickListener {
    // Selects which click action this instance performs
    public final int action;
    /**
     * The fragment that both actions navigate from; it must be an AchievementsFragment, or the
     * cast throws.
     */
    public final Object target;

    public AchievementsClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController((AchievementsFragment) this.target).navigateUp();
                return;
            case 1:
                GameUtils.navigateSafely(NavHostFragment.findNavController((AchievementsFragment) this.target), new ActionAchievementsToProfile(true));
                return;
            default:
                // Any action other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
