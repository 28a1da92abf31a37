/*
 * Holds the immutable checkout state for paying with a saved card: the card list, card points,
 * modal open/close flags, verification timers and the entered card fields. Changes are made by
 * copying the data class. The selected card is found by getSelectedSavedCard rather than stored in
 * its own field.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.checkout.util.model.CreditCardSecurityModel

/**
 * Every field has a default, so SavedCard() is a usable empty state: all ModalStateEnum fields are
 * CLOSE, the timers are 180 and 120, and lidioPurchaseOtpLength is 8.
 */
data class SavedCard(
    val isSavedCardsPaymentSelected: Boolean = false,
    val savedCardList: List<CardModel>? = null,
    val cardPoint: CardPoint = CardPoint(),
    val hepsiPayConfigs: HepsiPayConfigs? = null,
    val isCardSelectModelOpen: Boolean = false,
    val hepsiOtp: HepsiOtp? = null,
    val hepsiPay3dModalTypeEnum: HepsiPay3dModalTypeEnum? = null,
    val hepsiDialogModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val hepsiWebviewModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val defaultWebviewModal: ModalStateEnum = ModalStateEnum.CLOSE,
    val formData: String? = null,
    val orderIndex: Long? = null,
    val transactionId: String? = null,
    val creditCardSecurityModel: CreditCardSecurityModel? = null,
    val lidioConfig: LidioConfig = LidioConfig(),
    val showSmsVerificationForLidio: ModalStateEnum = ModalStateEnum.CLOSE,
    val smsVerificationForLidiaTimeLeft: Int = 180,
    val showPurchaseSmsVerificationForLidio: ModalStateEnum = ModalStateEnum.CLOSE,
    val showPurchaseCvvAndOtpVerificationForLidio: ModalStateEnum = ModalStateEnum.CLOSE,
    val showPurchaseCvvVerificationForLidio: ModalStateEnum = ModalStateEnum.CLOSE,
    val purchaseSmsVerificationTimeLeft: Int = 120,
    val lidioPurchaseOtpLength: Int = 8,
    val userPhone: String? = null,
    val userName: String? = null,
    val hepsiWalletUseSwitchState: Boolean = false,
    val isHepsiWalletRemoveConfigVisibility: Boolean = false,
    val cvv: String? = null,
    val expireYear: String? = null,
    val expireMonth: String? = null,
    val cvvTextFieldValue: String? = null

) {
    // Returns the first card in list order whose isSelected is true. If several cards are flagged,
    // the later ones are ignored. Returns null when savedCardList is null, is empty, or has no
    // selected card.
    val selectedSavedCard: CardModel?
        get() = savedCardList?.find { it.isSelected }


}
