/*
 * Hides the given bottom sheet, suspending until its hide animation ends.
 */
package com.zenlelor.product.search

import androidx.compose.material3.SheetState

suspend fun hideSheet(sheet: SheetState) = sheet.hide()
