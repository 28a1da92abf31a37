/*
 * Supplies the shopping cart screen as a composable, given callbacks for navigation, tab changes,
 * going back and opening coupon products.
 */
package com.zenlelor.moduleinterface

import androidx.compose.runtime.Composable
import com.zenlelor.navigation.NavSources

interface ShoppingCartScreenProvider {
    fun getShoppingCartScreen(
        navigate: (NavSources) -> Unit,
        changeTab: (NavSources) -> Unit,
        navigateBack: () -> Unit,
        goPreviousTab: () -> Unit,
        navToCouponProducts: (NavSources) -> Unit,
    ): @Composable () -> Unit
}
