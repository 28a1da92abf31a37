/*
 * Replaces the item at an index, or appends it when the index is past the end.
 */
package com.zenlelor.extensions

import androidx.compose.runtime.snapshots.SnapshotStateList

fun <T> SnapshotStateList<T>.updateItem(index: Int, item: T) {
    if (size > index) {
        set(index, item)
    } else {
        add(item)
    }
}
