/*
 * Handles two profile-screen buttons, each acting on a ProfileFragment. Id 0 starts a new game
 * with the replay flag cleared. Id 1 takes the new-game route with true only when the user is
 * logged in and AuthManager reports ready. For id 1, a logged-out user gets the login UI of the
 * embedded UserInfoFragment, and a logged-in user gets a toast when the server is not ready.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import android.preference.PreferenceManager
import org.tallevex.fenlelia.R
import app.profile.ui.ActionProfileFragmentToNewGameFragment
import org.tallevex.fenlelia.profile.ProfileFragment
import org.tallevex.fenlelia.profile.UserInfo
import org.tallevex.fenlelia.profile.UserInfoFragment
import app.messages.AuthManager
import app.game.util.GameUtils

/**
 * Click listener whose id picks the action. For both ids, fragment must be a ProfileFragment; any other
 * id throws.
 */
class ProfileActionListener(
    val id: Int,
    val fragment: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(
                    (fragment as ProfileFragment).context
                )
                val editor = preferences.edit()
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the screen navigated to below already reads REPLAY_KEY as false.
                editor.putBoolean("REPLAY_KEY", false)
                editor.apply()
                GameUtils.navigateSafely(
                    NavHostFragment.findNavController((fragment as ProfileFragment)),
                    ActionProfileFragmentToNewGameFragment(false)
                )
            }
            1 -> {
                if (UserInfo.getInstance().isLoggedIn()) {
                    if (!AuthManager.getInstance().isReady) {
                        Toast.makeText(
                            (fragment as ProfileFragment).requireActivity(),
                            (fragment as ProfileFragment).getString(R.string.server_not_available), Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Reached only when the user is logged in and AuthManager.isReady is true;
                        // it passes true where id 0 passes false.
                        GameUtils.navigateSafely(
                            NavHostFragment.findNavController((fragment as ProfileFragment)),
                            ActionProfileFragmentToNewGameFragment(true)
                        )
                    }
                } else {
                    // Assumes the profile layout hosts a UserInfoFragment under R.id.user_info;
                    // otherwise the cast throws.
                    val userInfoFragment = ((fragment as ProfileFragment)
                        .childFragmentManager.findFragmentById(R.id.user_info)) as UserInfoFragment
                    userInfoFragment.showLogin()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
