/*
 * Completes a shop purchase from a dialog's OK button: id 0 buys coins for a CoinShopFragment, id
 * 1 buys premium for a PremiumShopFragment, and any other id throws. Each branch changes the
 * UserInfo balances, refreshes the embedded UserInfoFragment and dismisses the dialog.
 */
package unnamed

import android.app.AlertDialog
import android.view.View
import org.tallevex.fenlelia.R
import org.tallevex.fenlelia.profile.UserInfo
import org.tallevex.fenlelia.profile.UserInfoFragment
import org.tallevex.fenlelia.profile.shop.CoinShopFragment
import org.tallevex.fenlelia.profile.shop.PremiumShopFragment
import app.shop.diamond.ShopItem

class ShopPurchaseListener(
    val id: Int,
    val dialog: Any?,
    val fragment: Any?,
    val item: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // Example: an item with count 100 and price "10" adds 100 coins and removes 10
                // diamonds.
                UserInfo.getInstance().addCoins((item as ShopItem).count)
                UserInfo.getInstance().subDiamonds(item.price.toInt())
                val userInfoFragment = ((fragment as CoinShopFragment)
                        .childFragmentManager.findFragmentById(R.id.user_info)) as UserInfoFragment
                userInfoFragment.updateInfo(0)
                (dialog as AlertDialog).dismiss()
            }
            1 -> {
                // The balance is not checked here; PremiumShopFragment opens this dialog only
                // after confirming that the diamonds cover item.price.
                UserInfo.getInstance().subDiamonds((item as ShopItem).price.toInt())
                UserInfo.getInstance().applyPremium(item.count)
                val userInfoFragment = ((fragment as PremiumShopFragment)
                        .childFragmentManager.findFragmentById(R.id.user_info)) as UserInfoFragment
                userInfoFragment.updateInfo(2)
                (dialog as AlertDialog).dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
