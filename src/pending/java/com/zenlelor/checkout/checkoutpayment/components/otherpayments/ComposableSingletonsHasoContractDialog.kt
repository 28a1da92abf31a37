/*
 * Holds one reusable composable lambda that draws a close icon from the common drawables, tinted
 * with the current palette's blackDefault colour and described as "Close" for accessibility.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

object `ComposableSingletons$HasoContractDialogKt` {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_close_common),
        contentDescription = "Close",
        tint = localColorsPalette.current.blackDefault
    )
  }
}
