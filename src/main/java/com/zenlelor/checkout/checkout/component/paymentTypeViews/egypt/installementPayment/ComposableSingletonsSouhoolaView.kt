package com.zenlelor.checkout.checkout.component.paymentTypeViews.egypt.installementPayment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.zenlelor.checkout.checkout.CheckoutStaticStringKeys
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.SubMessageView
import com.zenlelor.localStorage.localRemote

// Content shown under the Souhoola payment type while it is visible
@Suppress("ObjectPropertyName")
internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    SubMessageView(CheckoutStaticStringKeys.souhoolaPaymentTypeInfoSubMessage.localRemote())
}
