/*
 * Forwards a chosen category tab index into the shared integer state it holds.
 */
package com.zenlelor

import androidx.compose.runtime.MutableIntState

internal class SelectedCategoryTabIndexSetter(
    private val selectedCategoryTabIndex: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectedCategoryTabIndex.intValue = index
    }
}
