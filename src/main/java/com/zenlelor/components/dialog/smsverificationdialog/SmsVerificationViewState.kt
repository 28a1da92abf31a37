/*
 * Immutable snapshot of everything the SMS verification dialog shows. Every field has a default,
 * so the no-argument constructor serves as the initial state, and updates build new copies.
 * getPhoneNumberMasked gives the plain text of the masked number, in word order that suits the
 * layout direction.
 */
package com.zenlelor.components.dialog.smsverificationdialog

import androidx.compose.ui.text.AnnotatedString

import com.zenlelor.base.IViewState

data class SmsVerificationViewState(
    val shouldShowSettingsDialog: Boolean = false,
    val smsCode: String = "",
    val maxSmsSize: Int = 0,
    val errorMessage: String = "",
    val timeLeft: Int = 0,
    val phoneNumberMasked: AnnotatedString = AnnotatedString(""),
    val isLoading: Boolean = false,
    val smsDescription: String = "",
    val smsTitle: String = "",
    val phoneNumberMask: String = "",
    val isBoldPhoneNumber: Boolean = false,
    val isRightToLeftLanguage: Boolean = false
): IViewState {
    // Separate JVM name avoids a clash with the phoneNumberMasked property getter
    @JvmName("getPhoneNumberMaskedText")
    fun getPhoneNumberMasked(): String = if(isRightToLeftLanguage){
        // Reverses only the order of space-separated groups, not the characters: "555 12 34"
        // becomes "34 12 555".
        phoneNumberMasked.text.split(" ").reversed().joinToString(" ")
    } else {
        phoneNumberMasked.text
    }
}
