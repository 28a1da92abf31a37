/*
 * Predicate that stays true until the given index is recorded in the shared logged-items list.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class BuySimilarLoggedItemCheck(private val loggedItems: SnapshotStateList<Int>, private val index: Int) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return !this.loggedItems.contains(index)
    }
}
