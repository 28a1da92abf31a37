/*
 * Immutable web view screen state; its defaults mean idle, with no dialog, no size error and no
 * message.
 */
package com.zenlelor.product.aideha.model

import com.zenlelor.base.IViewState

data class DehaWebViewState(
    val isLoading: Boolean = false,
    val isSizeErrorVisible: Boolean = false,
    val dialogState: DehaWebViewStateDialogStateEnum = DehaWebViewStateDialogStateEnum.NONE,
    val successMessage: String? = null
) : IViewState
