/*
 * Copies a SparseArray's values into a read-only list in ascending key order, dropping the keys.
 */
package com.zenlelor.android.utils.extention

import android.util.SparseArray

fun <T> SparseArray<T>.toList(): List<T> {
    val list = arrayListOf<T>()
    for (index in 0 until size()) {
        list.add(valueAt(index))
    }
    return list.toList()
}
