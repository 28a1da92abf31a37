/*
 * Click handler for the product detail screen: a signed-in user gets the size bottom sheet,
 * otherwise the main activity opens on the login fragment with the product id.
 */
package com.zenlelor.android.scenes.productdetail

import android.view.View
import com.zenlelor.android.databinding.ActivityProductDetailBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.utils.enums.FragmentType

internal class SizeOrLoginClickListener(
    private val binding: ActivityProductDetailBinding,
    private val activity: ProductDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val clientPreferencesFile = activity.clientPreferencesFile

        clientPreferencesFile.user?.let {
            activity.openSizeBottomSheet(true)
        } ?: run {
            // With no product model or no product id, the click does nothing.
            activity.productDetailModel?.productId?.let {
                NavigationHelper.getInstance()
                    .startMainActivityWithFragmentCode(
                        activity,
                        FragmentType.FRAGMENT_LOGIN, true,
                        it
                    )
            }
        }
    }
}
