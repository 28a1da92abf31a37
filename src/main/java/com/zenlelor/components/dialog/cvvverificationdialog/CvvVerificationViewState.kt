/*
 * An immutable snapshot the dialog renders, which the view model replaces with a copy whenever a
 * field changes.
 */
package com.zenlelor.components.dialog.cvvverificationdialog

import com.zenlelor.base.IViewState

data class CvvVerificationViewState(
    val shouldShowSettingsDialog: Boolean = false,
    val cvvCode: String = "",
    val maxCvvSize: Int = 0,
    val errorMessage: String = "",
    val cvvDescription: String = "",
    val cvvTitle: String = ""
): IViewState
