/*
 * Shows a coin shop: once the view exists, a fixed list of eight entries is bound to a
 * RecyclerView through a ShopItemAdapter, and clicks return through one ItemClickListener keyed by
 * position. Position 0 grants a daily coin bonus gated by a seconds timestamp in default shared
 * preferences. Position 1 starts a rewarded ad whose callback object credits coins only if the
 * rewarded flag was set during that showing. Later positions trade diamonds for coins after a
 * confirmation dialog, and updateItems rebinds a fresh adapter whenever item state changes.
 */
package org.tallevex.fenlelia.profile.shop

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import b0.d.b.c.a.b0.c
import org.tallevex.fenlelia.R
import app.main.ViewIds
import org.tallevex.fenlelia.profile.UserInfo
import org.tallevex.fenlelia.profile.UserInfoFragment
import app.game.util.AnalyticsLogger
import app.game.util.RewardedAdManager
import android.preference.PreferenceManager
import app.shop.diamond.DismissDialogListener
import app.shop.diamond.ItemClickListener
import app.shop.diamond.ShopItem
import app.shop.diamond.ShopItemAdapter

class CoinShopFragment : Fragment() {
    
    /**
     * Kept as a field so updateItems can change the enabled flag and icon of the first two entries
     * in place and bind a new adapter over the same list.
     */
    private lateinit var items: ArrayList<ShopItem>
    private lateinit var itemClickListener: ItemClickListener
    /**
     * Reset to false just before each ad is shown and set true by the e override; the a override
     * reads it to choose between crediting 1000 coins and showing the not-rewarded dialog.
     */
    private var rewarded = false
    /**
     * Null until the first findCachedViewById call; onDestroyView clears it, so a recreated view
     * is looked up again instead of reusing views from the old hierarchy.
     */
    private var viewCache: MutableMap<Int, View>? = null
    private val adListener: c = object : c() {
        // Reloads through RewardedAdManager first, then branches on rewarded; the credit path
        // calls updateInfo(0) on the embedded UserInfoFragment so the shown balance follows
        // addCoins.
        override fun a() {
            RewardedAdManager.getInstance().loadAd()
            if (rewarded) {
                AnalyticsLogger.FACTORY.getInstance(context)
                    .logEvent("EVENT_AD_BONUS", null)
                UserInfo.getInstance().addCoins(1000)
                
                val userInfoFragment = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
                userInfoFragment.updateInfo(0)
            } else {
                // Dialog with only an OK button: the cancel button is hidden and OK dismisses
                // through DismissDialogListener, while setCancelable(false) stops back presses or
                // outside taps from closing it.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_popup, null)
                val builder = AlertDialog.Builder(requireContext())
                builder.setView(view)
                builder.setCancelable(false)
                val title = view.findViewById<TextView>(ViewIds.title)
                title.text = getString(R.string.not_rewarded_text)
                val icon = view.findViewById<ImageView>(ViewIds.icon)
                icon.setImageResource(R.drawable.ic_movie_on)
                val dialog = builder.create()
                val cancelNo = view.findViewById<Button>(ViewIds.cancelButton)
                cancelNo.visibility = View.GONE
                view.findViewById<Button>(ViewIds.okButton).text = getString(android.R.string.ok)
                view.findViewById<Button>(ViewIds.okButton).setOnClickListener(DismissDialogListener(dialog))
                dialog.show()
            }
        }

        override fun e(bonus: b0.d.b.c.a.b0.a) {
            rewarded = true
        }

        // Rebuilds the list so the second entry's enabled flag and icon reflect the current result
        // of rewardedAd.a().
        override fun c(adError: b0.d.b.c.a.a) {
            updateItems()
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coin_shop, container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The user_info child must exist in fragment_coin_shop, because the cast throws if the
        // lookup returns null.
        val userInfoFragment = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
        userInfoFragment.updateVisibility(false)

        // Order matters: the click handler treats indexes 0 and 1 specially and updateItems
        // rewrites items[0] and items[1], so the two free entries must stay first. The second
        // entry's starting flag is read from rewardedAd.a() when the view is created.
        items = arrayListOf(
            ShopItem(
                1500, "", R.drawable.ic_coin,
                getString(R.string.free_), R.drawable.ic_gift_on,
                "", false
            ),
            ShopItem(
                1000, "", R.drawable.ic_coin,
                getString(R.string.free_),
                R.drawable.ic_movie_on, "",
                RewardedAdManager.getInstance().rewardedAd.a()
            ),
            ShopItem(
                10000, "", R.drawable.ic_coin, "30",
                R.drawable.ic_diamond
            ),
            ShopItem(
                35000, "", R.drawable.ic_coin, "100",
                R.drawable.ic_diamond
            ),
            ShopItem(
                110000, "", R.drawable.ic_coin, "300",
                R.drawable.ic_diamond
            ),
            ShopItem(
                400000, "", R.drawable.ic_coin, "1000",
                R.drawable.ic_diamond
            ),
            ShopItem(
                1300000, "", R.drawable.ic_coin, "3000",
                R.drawable.ic_diamond
            ),
            ShopItem(
                5000000, "", R.drawable.ic_coin, "10000",
                R.drawable.ic_diamond
            )
        )

        itemClickListener = object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // The clicked item is read from the adapter currently bound to the list, not from
                // the items field.
                val shopItemsList = findCachedViewById(ViewIds.itemsList) as RecyclerView
                val itemsAdapter = shopItemsList.adapter as ShopItemAdapter
                val shopItem = itemsAdapter.items[position]

                when (position) {
                    0 -> {
                        // Grants the bonus only after more than a day has passed. It then stores
                        // the current time in seconds under BONUS_KEY and calls updateItems, so
                        // the entry turns off and the adapter receives the remaining wait.
                        if (isDailyBonusAvailable()) {
                            AnalyticsLogger.FACTORY.getInstance(context)
                                .logEvent("EVENT_DAILY_BONUS", null)

                            UserInfo.getInstance().addCoins(1500)
                            
                            val userInfoFragment = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
                            userInfoFragment.updateInfo(0)

                            PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putLong("BONUS_KEY", System.currentTimeMillis() / 1000)
                                .apply()

                            updateItems()
                        }
                    }
                    1 -> {
                        // rewarded is cleared before the ad starts, so a reward from an earlier
                        // showing cannot credit this one.
                        if (RewardedAdManager.getInstance().rewardedAd.a()) {
                            rewarded = false
                            RewardedAdManager.getInstance().rewardedAd
                                .b(requireActivity(), adListener)
                        }
                    }
                    else -> {
                        // price is a string parsed with toInt. For an entry priced "30" and a
                        // balance of 20 diamonds, 20 < 30 selects the not-enough dialog, whose OK
                        // button navigates to diamondShopFragment.
                        if (UserInfo.getInstance().diamonds < shopItem.price.toInt()) {
                            if (context == null) return
                            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null)
                            val dialogBuilder = AlertDialog.Builder(requireContext())
                            dialogBuilder.setView(dialogView)
                            dialogBuilder.setCancelable(false)

                            val icon = dialogView.findViewById<ImageView>(ViewIds.icon)
                            icon.setImageResource(R.drawable.ic_diamond)
                            val title = dialogView.findViewById<TextView>(ViewIds.title)
                            title.text = getString(
                                R.string.show_dialog_not_enough_message,
                                getString(R.string.diamonds),
                                getString(R.string.coins)
                            )

                            val alertDialog = dialogBuilder.create()

                            dialogView.findViewById<Button>(ViewIds.cancelButton).setOnClickListener {
                                alertDialog.dismiss()
                            }
                            dialogView.findViewById<Button>(ViewIds.okButton).setOnClickListener {
                                alertDialog.dismiss()
                                this@CoinShopFragment.findNavController().navigate(R.id.diamondShopFragment)
                            }

                            alertDialog.show()
                        } else {
                            // Confirmation dialog: nothing changes until OK is tapped, and cancel
                            // only dismisses it.
                            if (context == null) return
                            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null)
                            val dialogBuilder = AlertDialog.Builder(requireContext())
                            dialogBuilder.setView(dialogView)
                            dialogBuilder.setCancelable(false)

                            val icon = dialogView.findViewById<ImageView>(ViewIds.icon)
                            icon.setImageResource(R.drawable.ic_coin_with_diamods)
                            val title = dialogView.findViewById<TextView>(ViewIds.title)
                            title.text = getString(
                                R.string.show_dialog_message,
                                shopItem.count,
                                getString(R.string.coins),
                                shopItem.price,
                                getString(R.string.diamonds)
                            )

                            val alertDialog = dialogBuilder.create()

                            dialogView.findViewById<Button>(ViewIds.cancelButton).setOnClickListener {
                                alertDialog.dismiss()
                            }
                            dialogView.findViewById<Button>(ViewIds.okButton).setOnClickListener {
                                alertDialog.dismiss()
                                // Diamonds are deducted by adding the negated price, so 30 becomes
                                // addDiamonds(-30); count coins are then added and the header
                                // refreshed. The balance is not checked again at this point.
                                UserInfo.getInstance().addDiamonds(-shopItem.price.toInt())
                                UserInfo.getInstance().addCoins(shopItem.count)
                                val userInfoFragment = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
                                userInfoFragment.updateInfo(0)
                            }

                            alertDialog.show()
                        }
                    }
                }
            }
        }

        // The list is bound only for a logged-in user; otherwise the RecyclerView has no adapter
        // and no item clicks arrive.
        if (UserInfo.getInstance().isLoggedIn()) {
            updateItems()
        }

        (findCachedViewById(ViewIds.back) as Button).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    private fun isDailyBonusAvailable(): Boolean {
        // The stored timestamp is in seconds, and a missing key reads as 0, so the bonus is
        // available on first use. Example: stored 100000 and now 186401 give 86401 > 86400, so
        // true; at exactly 86400 seconds the result is still false.
        val bonus = PreferenceManager.getDefaultSharedPreferences(context).getLong("BONUS_KEY", 0)
        return System.currentTimeMillis() / 1000 - bonus > 24 * 60 * 60
    }

    // Looks views up once and keeps them until the view is destroyed
    private fun findCachedViewById(resId: Int): View? {
        if (viewCache == null) {
            viewCache = mutableMapOf()
        }
        return viewCache!![resId] ?: view?.findViewById<View>(resId)?.also {
                viewCache!![resId] = it
            }
    }

    private fun updateItems() {
        // Returns early unless the fragment is added, visible and has a context, because the
        // method is also called from the ad callback and the preference read below needs a
        // context.
        if (!isAdded || !isVisible || context == null) {
            return
        }

        items.first().enabled = isDailyBonusAvailable()
        items[1].enabled = RewardedAdManager.getInstance().rewardedAd.a()
        items[0].currencyIconId = if (items[0].enabled) R.drawable.ic_gift_on else R.drawable.ic_gift_off
        items[1].currencyIconId = if (items[1].enabled) R.drawable.ic_movie_on else R.drawable.ic_movie_off

        // Seconds left until the daily bonus, left at 0 when the bonus is available. Example:
        // stored 100000 and now 150000 give 100000 + 86400 - 150000 = 36400.
        var waitTime = 0L
        if (!items.first().enabled) {
            val now = System.currentTimeMillis() / 1000
            val bonus = PreferenceManager.getDefaultSharedPreferences(context).getLong("BONUS_KEY", 0)
            waitTime = bonus + 24 * 60 * 60 - now
        }

        val itemsList: RecyclerView = findCachedViewById(ViewIds.itemsList) as RecyclerView
        // Each call builds a new adapter, so the click listener has to be attached again every
        // time; it is set on the adapter, not on the RecyclerView.
        val adapter = ShopItemAdapter(context, items)
        adapter.setItemClickListener(itemClickListener)
        
        // serverTime is set only when there is a wait, so an available bonus leaves the adapter's
        // own default.
        if (waitTime != 0L) {
            adapter.serverTime = waitTime
        }
        
        itemsList.adapter = adapter
    }
}
