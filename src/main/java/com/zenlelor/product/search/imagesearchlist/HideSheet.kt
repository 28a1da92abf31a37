/*
 * Hides the given bottom sheet, suspending until SheetState.hide returns.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.material3.SheetState

suspend fun hideSheet(
    sheetState: SheetState
) {
    sheetState.hide()
}
