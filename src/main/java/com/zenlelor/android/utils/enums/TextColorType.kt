/*
 * Names the text colors that toSpannableColor turns into color resources.
 */
package com.zenlelor.android.utils.enums

enum class TextColorType(val type : String) {
    ORANGE("orange"),
    GRAY("gray"),
    GREEN("green")
}
