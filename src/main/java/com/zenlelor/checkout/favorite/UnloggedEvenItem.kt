/*
 * True only for an even index not yet in the shared logged list, so index 3 always fails.
 */
package com.zenlelor.checkout.favorite

import androidx.compose.runtime.snapshots.SnapshotStateList

class UnloggedEvenItem(
    private val loggedItems: SnapshotStateList<Int>,
    private val index: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        return !loggedItems.contains(index) && index % 2 == 0
    }
}
