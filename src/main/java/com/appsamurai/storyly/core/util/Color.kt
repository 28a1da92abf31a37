/*
 * Formats an Int as "#" plus unpadded lowercase hex, so 255 becomes "#ff".
 */
package com.appsamurai.storyly.core.util

public fun Int.toHexString(): String {
    return "#${Integer.toHexString(this)}"
}
