/*
 * Suspends until the given bottom sheet is hidden, so it must be called from a coroutine.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
