/*
 * Exposes the shopping cart screen through ShoppingCartScreenProvider; the empty injectable
 * constructor lets the dependency-injection graph create it.
 */
package com.zenlelor.checkout.impl

import androidx.compose.runtime.Composable
import com.zenlelor.checkout.shoppingCart.ShoppingCartScreen
import com.zenlelor.moduleinterface.ShoppingCartScreenProvider
import com.zenlelor.navigation.NavSources
import javax.inject.Inject

class ShoppingCartScreenProviderImpl @Inject constructor(
) : ShoppingCartScreenProvider {
    /**
     * Composes nothing itself: the returned lambda calls ShoppingCartScreen, always with false as
     * its first argument, only when the caller invokes it during composition.
     */
    override fun getShoppingCartScreen(
        navigate: (NavSources) -> Unit,
        changeTab: (NavSources) -> Unit,
        navigateBack: () -> Unit,
        goPreviousTab: () -> Unit,
        navToCouponProducts: (NavSources) -> Unit,
    ): @Composable () -> Unit = {
        ShoppingCartScreen(false,
            navigate,
            changeTab,
            navigateBack,
            goPreviousTab,
            navToCouponProducts)
    }

}
