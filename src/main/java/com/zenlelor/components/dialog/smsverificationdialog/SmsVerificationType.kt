/*
 * Sealed hierarchy that tells which flow an SMS verification dialog serves; only the saved-card
 * case carries data.
 */
package com.zenlelor.components.dialog.smsverificationdialog

import com.zenlelor.network.savedcards.model.SavedCardTypeEnum

sealed class SmsVerificationType {
    data object Other : SmsVerificationType()
    data object DeliverySms : SmsVerificationType()
    data object DeliverySmsV2 : SmsVerificationType()
    data object ForgotPassword : SmsVerificationType()
    /**
     * Holds the saved card's type and an optional user name.
     */
    data class SavedCard(
        val type: SavedCardTypeEnum,
        val userName: String = ""
    ) : SmsVerificationType()
}
