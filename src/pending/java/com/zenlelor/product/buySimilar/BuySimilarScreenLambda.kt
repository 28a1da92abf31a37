/*
 * Restart callback for BuySimilarScreen: it keeps every argument of one call and, when the runtime
 * invokes it with a composer, calls BuySimilarScreen again with the same values.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.zenlelor.navigation.NavSources

class BuySimilarScreenLambda(private val modifier: Modifier, private val productVariantIndex: String, private val currency: String, private val onBack: () -> Unit, private val onTriggerEvent: (BuySimilarEvent) -> Unit, private val navToNext: (NavSources) -> Unit, private val parentProductLongCode: String, private val onFavoriteChanged: (productVariantIndex: String, isFavorited: Boolean) -> Unit, private val changed: Int, private val defaults: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // OR-ing 1 into changed sets the force bit before updateChangedFlags adjusts the flags, so
        // the repeated call is not skipped.
        BuySimilarScreen(this.modifier, this.productVariantIndex, this.currency, this.onBack, this.onTriggerEvent, this.navToNext, this.parentProductLongCode, this.onFavoriteChanged, composer, updateChangedFlags(this.changed or 1), this.defaults)
    }
}
