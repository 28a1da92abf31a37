/*
 * Reports true while index is not yet in loggedItems, and reading the snapshot list lets Compose
 * observe later changes to it.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class NotLoggedCheck(
    private val loggedItems: SnapshotStateList<Int>,
    private val index: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = !loggedItems.contains(index)
}
