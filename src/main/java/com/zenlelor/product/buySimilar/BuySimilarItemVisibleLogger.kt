/*
 * Suspending one-shot logger that runs when a pair of similar products becomes visible. It marks
 * the index as logged, reports an item-view event for the pair and writes debug logs. The index is
 * added first, so a check on the same list turns false even when the pair turns out empty.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zenlelor.model.productlist.ProductBanner
import timber.log.Timber

internal class BuySimilarItemVisibleLogger(
    private val loggedItems: SnapshotStateList<Int>,
    private val index: Int,
    private val productPair: List<ProductBanner>,
    private val currency: String,
    private val parentProductLongCode: String,
    private val onTriggerEvent: (BuySimilarEvent) -> Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        this.loggedItems.add(this.index)
        // An empty pair returns here with the index already marked. With a single product,
        // product2 is null.
        val product1 = this.productPair.firstOrNull() ?: return
        val product2 = this.productPair.getOrNull(1)
        // Name of the first Kotlin source file on the current call stack
        val element = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") ?: false }
        val className = element?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        // The index is doubled to give the first product's position, so index 3 passes 6.
        sendItemViewEvent(product1, product2, this.index * 2, this.currency, 0, this.parentProductLongCode, className, this.onTriggerEvent)
        Timber.d("ItemVisibleLog:: Product Detail - Benzer \u00dcr\u00fcnler index: " + this.index + " loggedItems: " + this.loggedItems + " product1: " + product1.header + " product2: " + product2?.header)
    }
}
