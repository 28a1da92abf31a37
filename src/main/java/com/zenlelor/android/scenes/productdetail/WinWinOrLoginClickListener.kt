/*
 * Click handler for the win-win action: a signed-in user sees the activity's dialog. Otherwise the
 * login fragment is marked visible and the membership fragment opens with a WIN_WIN return type
 * and the current variant id.
 */
package com.zenlelor.android.scenes.productdetail

import android.view.View
import com.zenlelor.android.databinding.ActivityProductDetailBinding
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.utils.enums.ReturnFragmentType

internal class WinWinOrLoginClickListener(
    private val binding: ActivityProductDetailBinding,
    private val activity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clientPreferences = activity.clientPreferencesFile

        clientPreferences.user?.let {
            activity.showDialog()
        } ?: run {
            activity.setVisibleLoginFragment(true)

            NavigationHelper.getInstance().startMembershipFragmentWithReturnType(
                activity.supportFragmentManager, ReturnFragmentType.WIN_WIN, activity.productVariantId,
            )
        }
    }
}
