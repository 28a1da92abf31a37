// Stand-in for a part of the stories SDK (com.appsamurai.storyly) that the tree lacks; only the members its files call.
package com.appsamurai.storyly.util

/** The element at [index], or null when the index is outside the list. */
fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)
