/*
 * Names the two screen edges where a snackbar can be shown.
 */
package com.zenlelor.enums

enum class SnackBarPosition {
    Top,
    Bottom
}
