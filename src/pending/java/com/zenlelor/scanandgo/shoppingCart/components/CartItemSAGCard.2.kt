/*
 * Holds a reusable composable lambda that draws the cart delete icon from the checkout module's
 * drawable resources.
 */
package com.zenlelor.scanandgo.shoppingCart.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.checkout.R
import com.zenlelor.theme.localColorsPalette

/**
 * The tint is read from the palette during composition, so it follows the active theme.
 */
val cartItemDeleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_delete_cart),
        tint = localColorsPalette.current.blackDefault,
        contentDescription = "ic_delete_cart",
    )
}
