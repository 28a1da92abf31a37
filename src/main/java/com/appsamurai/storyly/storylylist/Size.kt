/*
 * Width and height pair; UNDEFINED_SIZE holds -1 in both fields.
 */
package com.appsamurai.storyly.storylylist

internal data class Size(val width: Float, val height: Float) {
    companion object {
        val UNDEFINED_SIZE = Size(-1f, -1f)
    }
}
