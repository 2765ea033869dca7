/*
 * Socket acknowledgement callback whose id decides how the server's reply is handled and which
 * type target is cast to. Id 0 records the login result on an AuthManager, and if a
 * PlayGameViewModel with a game id is attached as its listener, it joins that game. Id 1 closes
 * the search dialog and stops the waiting timer of the fragment held by an InviteFriendsClick. It
 * then builds an invite dynamic link that carries the current game id and asks Firebase to shorten
 * it, with InviteLinkListener handling the result. Any other id throws.
 */
package unnamed

import android.net.Uri
import android.util.Log
import io.socket.client.Ack
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import app.game.events.InviteFriendsClick
import app.game.events.InviteLinkListener
import app.game.events.PlayGameFragment
import app.game.events.PlayGameViewModel
import app.messages.AuthManager
import org.tallevex.fenlelia.R

public class LoginResultListener(val id: Int, val target: Any?) : Ack {
    public override fun call(vararg args: Any?) {
        when (id) {
            0 -> {
                // The first ack argument must be a Boolean; if it is missing or of another type,
                // this line throws.
                val loggedIn = args[0] as Boolean
                (target as AuthManager).loggedIn = loggedIn
                val listener = target.listener
                if (listener != null) {
                    // The listener is assumed to be a PlayGameViewModel; any other listener type
                    // throws on this cast.
                    val vm = listener as PlayGameViewModel
                    Log.d("!!!!!!!!!", "onLoginSuccess " + vm.gameId)
                    // An empty gameId skips the join.
                    if (vm.gameId.length > 0) vm.joinGame(vm.gameId, false)
                }
            }
            1 -> {
                val fragment = (target as InviteFriendsClick).fragment
                PlayGameFragment.getSearchDialog(fragment).dismiss()
                PlayGameFragment.getViewModel(fragment).cancelWaitingTimer()
                // The !! throws on a null fragment, unless the two calls above have already failed
                // on it.
                val provider = fragment!!

                // Long invite link, shortened afterwards
                val dynamicUrl = Firebase.dynamicLinks.dynamicLink {
                    link = Uri.parse("http://cards.example/?linkId=${provider.viewModel.gameId}")
                    domainUriPrefix = "https://links.cards.example"
                    androidParameters("com.example.cards") {
                        minimumVersion = 58
                    }
                    // Social meta tags need requireActivity(), which throws on a detached
                    // fragment, so they are added only while the fragment is attached; otherwise
                    // the link is built without them.
                    if (provider.isAdded) {
                        socialMetaTagParameters {
                            title = provider.requireActivity().getString(R.string.app_name)
                            imageUrl = Uri.parse("https://assets.cards.example/icon_200.png")
                        }
                    }
                }.uri

                // Shortening runs asynchronously. The complete listener checks for success and
                // hands the short link result to InviteLinkListener with the fragment.
                val shortLinkTask = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLongLink(dynamicUrl)
                    .buildShortDynamicLink()
                shortLinkTask.addOnCompleteListener(InviteLinkListener(provider))
            }
            else -> throw NullPointerException()
        }
    }
}
