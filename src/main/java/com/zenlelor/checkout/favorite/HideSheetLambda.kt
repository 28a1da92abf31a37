/*
 * Wraps a sheet state as a suspend callback that hides the sheet and ignores the scope it is
 * given.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetLambda(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
