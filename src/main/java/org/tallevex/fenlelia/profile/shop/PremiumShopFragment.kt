/*
 * Shows a fixed list of premium offers in a RecyclerView and, when one is tapped, opens either a
 * confirm dialog or a not-enough-diamonds dialog depending on the user's diamond balance.
 * onViewCreated builds the six ShopItem entries and calls updateVisibility(false) on the embedded
 * UserInfoFragment. It attaches the adapter, with this fragment as its click listener, only when
 * the user is logged in. onItemClick reads the tapped item back from that adapter and compares its
 * price with the diamond count in UserInfo. The purchase itself is done by ShopPurchaseListener
 * with id 1.
 */
package org.tallevex.fenlelia.profile.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.tallevex.fenlelia.R
import org.tallevex.fenlelia.profile.UserInfo
import org.tallevex.fenlelia.profile.UserInfoFragment
import unnamed.DialogDismissListener
import unnamed.ShopPurchaseListener
import unnamed.NewGameClickListener
import androidx.navigation.fragment.NavHostFragment
import app.shop.diamond.ItemClickListener
import app.shop.diamond.ShopItem
import app.shop.diamond.ShopItemAdapter

class PremiumShopFragment : Fragment(), ItemClickListener {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast assumes the layout hosts a UserInfoFragment under R.id.user_info; a missing or
        // different child fails with a cast exception.
        val userInfoFragment = childFragmentManager.findFragmentById(R.id.user_info) as UserInfoFragment
        userInfoFragment.updateVisibility(false)
        // Each entry pairs a count with a diamond price kept as a string, and the price is parsed
        // with toInt() on a tap, so every price here must be a plain integer. Counts 1 and 3 get
        // their own labels; the rest share R.string.days.
        val items = arrayListOf(
            ShopItem(1, getString(R.string.day), R.drawable.ic_crone,
                     "10", R.drawable.ic_diamond),
            ShopItem(3, getString(R.string.days_3), R.drawable.ic_crone,
                     "20", R.drawable.ic_diamond),
            ShopItem(7, getString(R.string.days), R.drawable.ic_crone,
                     "30", R.drawable.ic_diamond),
            ShopItem(30, getString(R.string.days), R.drawable.ic_crone,
                     "100", R.drawable.ic_diamond),
            ShopItem(90, getString(R.string.days), R.drawable.ic_crone,
                     "250", R.drawable.ic_diamond),
            ShopItem(365, getString(R.string.days), R.drawable.ic_crone,
                     "500", R.drawable.ic_diamond)
        )
        // Without this branch the list gets no adapter, so onItemClick cannot fire for a
        // logged-out user, and its adapter cast only runs when an adapter exists.
        if (UserInfo.getInstance().isLoggedIn()) {
            val itemsList = view.findViewById<RecyclerView>(R.id.itemsList)
            val adapter = ShopItemAdapter(context, items)
            adapter.setItemClickListener(this)
            itemsList.adapter = adapter
        }
        requireView().findViewById<Button>(R.id.back)
             .setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NavHostFragment.findNavController(this@PremiumShopFragment).navigateUp()
            }
        })
    }

    /**
     * Example: for the item with count 7 priced "30", a balance of 40 passes 40 >= 30 and shows
     * the confirm dialog, while a balance of 25 fails and shows the not-enough dialog. If context
     * is null, neither dialog opens.
     */
    override fun onItemClick(position: Int) {
        val itemsList = requireView().findViewById<RecyclerView>(R.id.itemsList)
        val adapter = itemsList.getAdapter() as ShopItemAdapter
        val item = adapter.items[position];
        val index = UserInfo.getInstance().diamonds
        if(index >= item.price.toInt() && context != null) {
            val confirmDialog = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null)
            val builder = AlertDialog.Builder(requireActivity())
            builder.setView(confirmDialog)
            // Because it is not cancelable, a back press or an outside tap does not close it; only
            // the two buttons wired below do.
            builder.setCancelable(false)
            val iv = confirmDialog.findViewById<ImageView>(R.id.icon)
            iv.setImageResource(R.drawable.ic_crone_1)
            val tv = confirmDialog.findViewById<TextView>(R.id.title)
            tv.setText(getString(R.string.show_dialog_message,
                item.count, getString(R.string.premium),
                item.price, getString(R.string.diamonds)))
            // The dialog is created before the button listeners are set because each listener is
            // given the dialog to dismiss.
            val confirmDlg = builder.create()
            confirmDialog.findViewById<Button>(R.id.cancelButton)
                .setOnClickListener(DialogDismissListener(17, confirmDlg));
            confirmDialog.findViewById<Button>(R.id.okButton)
                .setOnClickListener(ShopPurchaseListener(1, confirmDlg, this, item));
            confirmDlg.show()
        } else if(context != null) {
            val confirmDialog = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null)
            val builder = AlertDialog.Builder(requireActivity())
            builder.setView(confirmDialog)
            builder.setCancelable(false)
            val iv = confirmDialog.findViewById<ImageView>(R.id.icon)
            iv.setImageResource(R.drawable.ic_diamond);
            val tv = confirmDialog.findViewById<TextView>(R.id.title)
            tv.setText(getString(R.string.show_dialog_not_enough_message,
                getString(R.string.diamonds), getString(R.string.premium)))
            val confirmDlg = builder.create()
            confirmDialog.findViewById<Button>(R.id.cancelButton)
                .setOnClickListener(DialogDismissListener(16, confirmDlg));
            confirmDialog.findViewById<Button>(R.id.okButton)
                .setOnClickListener(NewGameClickListener(4, confirmDlg, this));
            confirmDlg.show()
        }
    }

}
