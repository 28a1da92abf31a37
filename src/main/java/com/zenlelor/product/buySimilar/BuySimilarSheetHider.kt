/*
 * Suspending action that hides the given bottom sheet state; the coroutine scope argument is not
 * used.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class BuySimilarSheetHider(private val sheetState: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.sheetState.hide()
    }
}
