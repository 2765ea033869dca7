/*
 * Shows a list of diamond packs and sells them through Google Play Billing. When the view is
 * created for a logged-in user, a BillingClient is built with this fragment as its purchase
 * listener and connected, with ProductQueryListener receiving the connection callbacks; otherwise
 * the loading spinner is simply hidden. A tap on an item requires a Firebase user, looks up the
 * matching SkuDetails and launches the billing flow. Results come back through onPurchasesUpdated,
 * which credits diamonds, acknowledges each new purchase and refreshes the embedded user info
 * fragment. billingClient is assigned only on the logged-in path.
 */
package org.tallevex.fenlelia.profile.shop

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.app.PendingIntent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

import com.android.billingclient.api.ProxyBillingActivity
import com.google.firebase.auth.FirebaseAuth

import org.tallevex.fenlelia.R
import app.main.ViewIds
import app.game.util.GameUtils
import org.tallevex.fenlelia.profile.UserInfo
import org.tallevex.fenlelia.profile.UserInfoFragment
import org.json.JSONException
import org.json.JSONObject
import app.shop.diamond.ConsumePurchaseListener
import app.shop.diamond.ItemClickListener
import app.shop.diamond.NoOpDialogListener
import app.shop.diamond.OpenProfileDialogListener
import app.shop.diamond.ProductQueryListener
import app.shop.diamond.ShopItem
import app.shop.diamond.ShopItemAdapter

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class DiamondShopFragment : Fragment(), ItemClickListener, PurchasesUpdatedListener {
    /**
     * Dialog button listener that does nothing, shared as one object so the error dialog just
     * closes on OK.
     */
    object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // just continue, no action required
        }
    }

    lateinit var recyclerView: RecyclerView
    /**
     * Searched by onItemClick for the tapped item's sku; starts empty.
     */
    @JvmField var skuDetailsList: List<SkuDetails> = emptyList()
    lateinit var billingClient: BillingClient
    /**
     * Created lazily by findCachedViewById and emptied in onDestroyView, so views from a destroyed
     * hierarchy are never returned.
     */
    private var viewCache: MutableMap<Int, View>? = null

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Code 0 is the billing OK response; purchases can still be null, in which case nothing is
        // credited.
        if (result.responseCode == 0 && purchases != null) {
            for (p in purchases) {
                // Only unacknowledged purchases are credited, so a purchase reported again after
                // acknowledgement does not add diamonds twice.
                if (!p.isAcknowledged) {
                    val adapter = recyclerView.adapter as ShopItemAdapter

                    // first throws NoSuchElementException if no adapter item carries the purchased
                    // sku.
                    adapter.items
                        .first { it.skuId == p.sku }
                        .let { UserInfo.getInstance().addDiamonds(it.count) }

                    p.purchaseToken
                        .let {
                            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it).build()

                            // acknowledge the purchase
                            val listener = ConsumePurchaseListener(this, it)
                            // Acknowledgement runs asynchronously; ConsumePurchaseListener gets
                            // the outcome together with the purchase token.
                            billingClient.acknowledgePurchase(params, listener)

                            // Because let is inline, this return leaves onPurchasesUpdated itself,
                            // so any later purchases in the list are not processed once the
                            // fragment is detached.
                            if (!isAdded) {
                                return
                            }

                            val userInfo = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
                            // Asks the embedded UserInfoFragment to update after the diamonds were
                            // added.
                            userInfo.updateInfo(1)
                        }
                }
            }
        } else if (result.responseCode == 1) { // User cancelled the purchase flow
            if (!isAdded) {
                return
            }

            Toast.makeText(activity, "Purchasing is canceled", Toast.LENGTH_LONG).show()
        } else {
            // Any other response code, such as a service or network error, is shown to the user
            // with the library's debug message.
            if (!isAdded) {
                return
            }

            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.error)
            builder.setMessage(result.debugMessage)
            builder.setPositiveButton(android.R.string.ok, OkClickListener)
            builder.create().show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onItemClick(pos: Int) {
        val firebaseAuth = FirebaseAuth.getInstance()

        // Buying needs a signed-in Firebase user; the dialog offers a login through
        // OpenProfileDialogListener or a No button that does nothing.
        if (firebaseAuth.currentUser == null) {
            val builder = AlertDialog.Builder(context)

            builder.setTitle(getString(R.string.error))
            builder.setMessage(getString(R.string.user_not_logged_in_message))

            builder.setPositiveButton(R.string.login, OpenProfileDialogListener(this))
            builder.setNegativeButton(R.string.no, NoOpDialogListener.INSTANCE)

            builder.create().show()
            return
        }

        val adapter = recyclerView.adapter as ShopItemAdapter

        val items = adapter.items
        val item: ShopItem = items[pos]

        // find skudetails
        val skuDetails = this.skuDetailsList.first { it.sku == item.skuId }

        val billingClient = this.billingClient
        val selectedSku = skuDetails
        val oldSku = null

        // The checks below require at least one sku, no null entries and a single sku type before
        // the first entry is handed to the flow.
        val skuList = ArrayList<SkuDetails>()
        skuList.add(selectedSku)
        if (skuList.isEmpty()) {
            throw IllegalArgumentException("SkuDetails must be provided.")
        }
        for (sku in skuList) {
            if (sku == null) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
        }
        if (skuList.size > 1) {
            val first = skuList[0]
            val type = first.type
            for (sku in skuList) {
                if (type != sku.type) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
        }

        // launch the billing flow
        val activity = requireActivity()
        // The purchase outcome arrives later in onPurchasesUpdated, since this fragment is the
        // client's listener.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuList[0]).build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val userInfo = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
        userInfo.updateVisibility(false)

        this.recyclerView = view.findViewById(ViewIds.itemsList)

        if (UserInfo.getInstance().isLoggedIn()) {
            GameUtils.isAlwaysEnabled()
            // The billing library requires enablePendingPurchases to be called before build.
            val billingClient = BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build()
            this.billingClient = billingClient

            // Receives the connection result once startConnection finishes.
            val listener = ProductQueryListener(this)

            // connect to the billing service
            billingClient.startConnection(listener)
        } else {
            // Without a billing connection nothing will load, so the spinner is hidden at once.
            val progressBar: ProgressBar = requireView().findViewById(ViewIds.loading)
            progressBar.visibility = View.GONE
        }

        val back = requireView().findViewById<Button>(ViewIds.back)
        back.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    // Looks views up once and keeps them until the view is destroyed
    fun findCachedViewById(resId: Int): View? {
        if (viewCache == null) {
            viewCache = mutableMapOf()
        }
        // The first call for an id looks the view up and stores it, and later calls return the
        // stored view; if the view is missing, null is returned and nothing is stored, so the next
        // call tries again.
        return viewCache!![resId] ?: view?.findViewById<View>(resId)?.also {
                viewCache!![resId] = it
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_diamond_shop,
            container, false
        )
    }
}
