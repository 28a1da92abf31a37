/*
 * Pairs a message and success flag with a position (default Top) and optional validation errors.
 */
package com.zenlelor.models

import com.zenlelor.enums.SnackBarPosition

data class SnackBarData(
    val message: String,
    val isSuccess: Boolean,
    val snackBarPosition: SnackBarPosition = SnackBarPosition.Top,
    val validationError: List<ApiParameter>? = null
)
