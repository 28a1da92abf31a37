/*
 * Tracks a lazy list's scroll from (index, offset) pairs. It sets whether the icon is visible and
 * whether the last movement was upward. The previous position is kept in caller-owned refs, which
 * each emission compares against and then overwrites.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ScrollStateCollector(
    private val isIconVisible: MutableState<Boolean>,
    private val scrollDirectionUp: MutableState<Boolean>,
    private val previousIndex: Ref.IntRef,
    private val previousOffset: Ref.IntRef
) : FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, offset) = value
        // True from index 1 onward. At index 0 the offset never makes it visible.
        isIconVisible.value = index > 0
        // The index decides before the offset does. (3,10) after (2,80) counts as down, (2,40)
        // after (2,80) counts as up, and an identical pair keeps the old value.
        scrollDirectionUp.value =
            if (index > previousIndex.element || (index == previousIndex.element && offset > previousOffset.element)) {
                false // Scrolling down
            } else if (index < previousIndex.element || (index == previousIndex.element && offset < previousOffset.element)) {
                true // Scrolling up
            } else {
                scrollDirectionUp.value // Keep the current state
            }

        previousIndex.element = index
        previousOffset.element = offset
    }
}
