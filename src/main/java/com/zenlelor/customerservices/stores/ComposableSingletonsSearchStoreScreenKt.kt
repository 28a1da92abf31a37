/*
 * Holds one list-item lambda that shows the localized text for the key no.store.here. The text has
 * 12dp padding at the start and end and uses regular weight in the theme's header black.
 */
package com.zenlelor.customerservices.stores

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

object ComposableSingletonsSearchStoreScreenKt {
    /**
     * The lambda is a val in an object and captures no state, so every use gets the same instance.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = localRemote("no.store.here"),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp),
            style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.productDetailColorHeaderBlack)
        )
    }
}
