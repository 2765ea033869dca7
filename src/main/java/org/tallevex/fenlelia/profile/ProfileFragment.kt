/*
 * Builds the profile screen from onViewCreated: a list of nine menu entries whose adapter reports
 * clicks back to this fragment, two action buttons, and three startup checks. Those checks start
 * login when the navigation arguments ask for it, handle a dynamic link's linkId (request the
 * game's details, or store the id and start login while watching the login event), and offer a
 * flexible in-app update. When an activity started with request code 1001 returns OK and replay is
 * stored in preferences, the fragment checks coins and asks the game socket to replay the stored
 * game. It then relaunches with the same code, so the replay can repeat.
 */
package org.tallevex.fenlelia.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import android.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.messages.AuthManager
import app.profile.ui.ActionProfileFragmentToWebViewFragment
import app.profile.ui.ProfileItemSelectedListener
import app.profile.ui.FlexibleUpdateOptions
import app.profile.ui.NotEnoughCoinsDialog
import app.profile.ui.ProfileFragmentArgs
import app.profile.ui.ProfileItemsAdapter
import app.profile.ui.ProfileLoginObserver
import app.profile.ui.StartGameListener
import app.game.util.GameUtils
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.socket.client.Ack
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.tallevex.fenlelia.PlayGameActivity
import org.tallevex.fenlelia.R
import unnamed.ProfileActionListener

class ProfileFragment : Fragment(), ProfileItemSelectedListener {

    // link id received from a dynamic link while the user was logged out
    var pendingLinkId = ""

    // Returns true when a logged-in user has fewer coins than the bet and is notified about it
    fun notEnoughCoins(betAmount: Int): Boolean {
        // Enough coins returns false before auth is read. The comparison is inclusive: coins 100
        // and bet 100 give false.
        return if (UserInfo.getInstance().coins >= betAmount) {
            false
        } else {
            val auth = FirebaseAuth.getInstance()
            // A signed-out user is never reported as short of coins, so the caller goes ahead.
            if (auth.currentUser == null) false
            else {
                // Without an attached context no dialog is shown, but true is still returned, so
                // the caller still stops.
                if (context != null) {
                    // The show is queued on the main dispatcher, so the dialog appears after this
                    // method has returned.
                    MainScope().launch {
                        NotEnoughCoinsDialog(this@ProfileFragment).show(
                            parentFragmentManager,
                            NotEnoughCoinsDialog::class.java.simpleName
                        )
                    }
                }
                true
            }
        }
    }

    fun openWebLink(link: String, title: String) {
        GameUtils.navigateSafely(
            findNavController(),
            ActionProfileFragmentToWebViewFragment(link, title)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1001 with RESULT_OK is handled. The relaunch below uses the same code,
        // so each finished replay comes back here.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

            // return to replay game
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (preferences.getBoolean("REPLAY_KEY", false)) {
                // A missing id falls back to the empty default and no replay is sent.
                val gameId = preferences.getString("CURRENT_GAME_UUID", "")!!
                if (gameId.isNotEmpty()) {
                    // When coins fall short, notEnoughCoins shows its dialog and nothing is
                    // emitted.
                    if (!notEnoughCoins(GameUtils.loadBetAmount(requireContext()))) {

                        // A null game client skips the emit. The arguments go in this order: game
                        // id, player count, deck size converted from the stored decks setting
                        // (default 0), bet, passing flag and true. The ack's first argument
                        // becomes the game id of the new PlayGameActivity intent.
                        AuthManager.getInstance().gameClient?.emit(
                            "REPLAY_GAME",
                            gameId,
                            GameUtils.getPlayerCount(requireContext()),
                            GameUtils.toDeckSize(
                                PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt(
                                    getString(R.string.settings_decks),
                                    0
                                )
                            ),
                            GameUtils.loadBetAmount(requireContext()),
                            GameUtils.getPassingEnabled(requireContext()),
                            true,
                            Ack { args ->
                                startActivityForResult(
                                    PlayGameActivity.factory.createIntent(
                                        context,
                                        args[0].toString(),
                                        true,
                                        true,
                                        "",
                                        true
                                    ),
                                    1001
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rows appear in the order of these pairs. Each pair holds a label and its icon.
        val dataset = arrayListOf(
            Pair(getString(R.string.shop), R.drawable.ic_shop),
            Pair(getString(R.string.leaderboard), R.drawable.ic_leaderboard),
            Pair(getString(R.string.ratings), R.drawable.ic_ratings),
            Pair(getString(R.string.achievements), R.drawable.ic_achievements),
            Pair(getString(R.string.statistics), R.drawable.ic_statistics),
            Pair(getString(R.string.settings), R.drawable.ic_settings),
            Pair(getString(R.string.share), R.drawable.ic_share),
            Pair(getString(R.string.news), R.drawable.ic_info),
            Pair(getString(R.string.rules), R.drawable.ic_question)
        )
        // Setting this fragment as listener is how row selections reach onItemSelected-style
        // callbacks of ProfileItemSelectedListener here.
        val profileItemsAdapter = ProfileItemsAdapter(dataset)
            .apply {
                listener = this@ProfileFragment
            }
        requireView().findViewById<RecyclerView>(R.id.optionsList).apply {
            adapter = profileItemsAdapter
        }

        // Both buttons use ProfileActionListener with this fragment; only the first argument tells
        // them apart.
        requireView().findViewById<Button>(R.id.play).setOnClickListener(
            ProfileActionListener(0, this)
        )

        requireView().findViewById<Button>(R.id.onlineGame).setOnClickListener(
            ProfileActionListener(1, this)
        )

        arguments?.let { bundle ->
            val args = ProfileFragmentArgs.fromBundle(bundle)
            // The bundle is cleared before login starts, so the flag is gone when onViewCreated
            // runs again for this fragment.
            if (args.startLoginProcess) {
                bundle.clear()
                // The user_info container must hold a UserInfoFragment. The cast throws if it is
                // missing or of another type.
                childFragmentManager.findFragmentById(R.id.user_info)
                    .let { it as UserInfoFragment }
                    .start()
            }
        }

        // deeplinks
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity()) { pendingDynamicLinkData ->
                // A view destroyed before the link resolved leaves it in the intent for the next one.
                if (view == null) return@addOnSuccessListener
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link

                    // A link without a linkId query parameter gives null and is ignored, as is an
                    // empty value.
                    val linkId = deepLink?.getQueryParameter("linkId")
                    Log.d("!!!", "Link id is: $linkId")
                    linkId?.let {
                        if (it.isNotEmpty()) {
                            if (UserInfo.getInstance().isLoggedIn()) {
                                // A logged-in user gets the game details requested at once.
                                requestGameDetails(this, it)
                            } else {
                                // The id is kept in pendingLinkId, and ProfileLoginObserver
                                // receives this fragment, which holds it. The observer is tied to
                                // the view's lifecycle, so it stops when the view is destroyed.
                                pendingLinkId = it
                                // observe login event
                                AchievementsData.userLoggedIn.observe(
                                    viewLifecycleOwner,
                                    ProfileLoginObserver(this)
                                )
                                // Login is then started in the same user_info child used for the
                                // startLoginProcess argument.
                                childFragmentManager.findFragmentById(R.id.user_info)
                                    .let { it as UserInfoFragment }
                                    .start()
                            }
                        }
                    }
                }
            }
            .addOnFailureListener(requireActivity()) { e -> Log.w("!!!", "getDynamicLink:onFailure", e) }

        // The update check runs on each view creation. The flow starts only when an update is
        // available and the flexible type is allowed.
        val appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // If the fragment is detached before the task finishes, activity is null and the
                // listener returns without starting the flow.
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity ?: return@addOnSuccessListener,
                    FlexibleUpdateOptions()
                )
            }
        }
    }

    companion object {
        /**
         * Sends GAME_DETAILS with the link id. The reply goes to a StartGameListener holding the
         * fragment and the link. Nothing is sent while the game client is null.
         */
        @JvmStatic
        fun requestGameDetails(profileFragment: ProfileFragment, link: String) {
            AuthManager.getInstance().gameClient?.emit(
                "GAME_DETAILS",
                link,
                StartGameListener(profileFragment, link)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching. onViewCreated finds its widgets through
        // requireView, which needs this returned view.
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }
}
