/*
 * Handles clicks on the settings screen, with target cast to SettingsFragment. The actions open
 * the language dialog, count taps toward developer mode, navigate back, or start the debug games
 * or players activity. The tap counter and the developer-mode flag are static fields of
 * SettingsFragment, so every instance shares them.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import org.tallevex.fenlelia.debug.GamesActivity;
import org.tallevex.fenlelia.debug.PlayersActivity;
import org.tallevex.fenlelia.profile.SettingsFragment;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action this instance performs
    public final int action;
    public final Object target;

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsFragment.showLanguageDialog((SettingsFragment) this.target);
                return;
            case 1:
                // Repeated taps unlock developer mode
                if (!SettingsFragment.developerModeEnabled) {
                    // Each tap sees the count before its own increment, so the toast first appears
                    // on the seventh tap (count 6) and reads "=== 6/9 ===".
                    if (SettingsFragment.versionClickCount > 5) {
                        Toast.makeText(((SettingsFragment) this.target).getContext(), "=== " + SettingsFragment.versionClickCount + "/9 ===", Toast.LENGTH_SHORT).show();
                    }
                    int tapCount = SettingsFragment.versionClickCount;
                    if (tapCount == 0) {
                        // The first tap of a series (count 0) posts
                        // SettingsResetRunnable.resetInstance on a new Handler to run 5000 ms
                        // later.
                        new Handler().postDelayed(SettingsResetRunnable.resetInstance, 5000L);
                    } else if (tapCount >= 9) {
                        SettingsFragment.versionClickCount = 0;
                        SettingsFragment.developerModeEnabled = true;
                        ((SettingsFragment) this.target).updateDeveloperVisibility();
                        Toast.makeText(((SettingsFragment) this.target).getContext(), "Developer mode enabled", Toast.LENGTH_LONG).show();
                    }
                    SettingsFragment.versionClickCount++;
                }
                return;
            case 2:
                NavHostFragment.findNavController((SettingsFragment) this.target).navigateUp();
                return;
            case 3:
                ((SettingsFragment) this.target).startActivity(new Intent(((SettingsFragment) this.target).getContext(), GamesActivity.class));
                return;
            case 4:
                ((SettingsFragment) this.target).startActivity(new Intent(((SettingsFragment) this.target).getContext(), PlayersActivity.class));
                return;
            default:
                // Action values outside 0–4 throw a NullPointerException.
                throw null;
        }
    }
}
