/*
 * Turns card, cash-on-delivery and phone input into state updates and the network calls that
 * follow from them. A card number update works out the CVV length and brand. It loads installment
 * options once for each new 8-digit BIN and asks for card points once the number has 15 or more
 * digits. The two private fields keep track of the last BIN and the last raw card text, so the
 * same input does not repeat those requests. Sending an SMS code first runs validatePhoneNumber,
 * which writes any error into state, and only then calls the repository and maybe starts the
 * resend timer.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkoutpayment.model.CardBrandType
import com.zenlelor.checkout.util.CreditCardValidator
import com.zenlelor.checkout.util.model.CreditCardTypeEnum
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository

class CheckoutPaymentViewModel(
    internal val checkoutRepository: ICheckoutRepository,
    private val settingsPref: ISettingsSharedPref,
    private val creditCardValidator: CreditCardValidator,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    //region Fields
    private var lastLoadedBinCode: String? = null
    /**
     * Holds the raw text from the previous card number update, spaces included, so
     * updateCardNumber can tell whether the text has changed.
     */
    private var lastCardNumber: String? = null
    //endregion

    private fun updateCardNumber(value: InputValue) {
        // The old value is captured before it is overwritten, or the change check further down
        // would always compare the new text with itself.
        val previousCardNumber = lastCardNumber
        lastCardNumber = value.text
        // Spaces are removed, so "4111 1111 1111 1111" becomes a 16-digit string for validation,
        // brand detection and the BIN.
        val cardNum = value.text.replace(" ", "")
        val ccValidationResult = creditCardValidator.validateCCNum(cardNum)
        val maxCvvLength = if (ccValidationResult.cardType == CreditCardTypeEnum.AMERICAN_EXPRESS) 4 else 3
        val brandType = CardBrandType.fromCardNumber(cardNum)

        setState {
            copy(
                cardNumber = value,
                cvvMaxLength = maxCvvLength,
                cardBrandType = brandType
            )
        }

        // take(8) on a shorter string returns all of it, so a 6-digit entry gives a 6-character
        // BIN and fails the length check below.
        val binCode = cardNum.take(8)

        // Only a BIN that differs from the last one triggers a load, so typing digits after the
        // eighth does not reload installments.
        if (binCode.length == 8 && binCode != lastLoadedBinCode) {
            lastLoadedBinCode = binCode
            loadInstallmentOptions()
        }

        if (cardNum.length >= 15) {
            // This compares the raw text, so a change in spacing alone also asks for points again.
            if (previousCardNumber != value.text) {
                getCreditCardPoints()
            }
        }

        // Bin code 8 haneden az ise taksit bilgilerini temizle
        if (binCode.length < 8 && lastLoadedBinCode != null) {
            // Clearing the BIN lets the same eight digits load again if they are typed back in.
            // The brand set earlier in this call is reset to UNKNOWN here.
            lastLoadedBinCode = null
            setState {
                copy(
                    installmentData = null,
                    selectedInstallment = null,
                    isTotalInstallmentPriceLoading = false,
                    cardBrandType = CardBrandType.UNKNOWN
                )
            }
        }
    }

    private fun updateExpiryDate(value: InputValue) {
        setState {
            copy(
                expirationDate = value
            )
        }
        // Points are requested on every expiry change, whatever the current card number is.
        getCreditCardPoints()
    }

    private fun updateCvv(value: InputValue) {
        setState {
            copy(
                cvv = value
            )
        }
    }

    private fun selectCodPaymentType(type: CodPaymentType) {
        // Selecting the type that is already chosen does nothing.
        if (currentState.selectedCodPaymentType == type) return
        
        setState {
            copy(
                selectedCodPaymentType = type,
            )
        }
    }

    private fun updatePhoneNumber(value: InputValue) {
        setState {
            copy(
                phoneNumber = value
            )
        }
    }

    private fun sendVerificationCode() {
        // validatePhoneNumber puts its own error message in state, so on failure this method just
        // returns without loading.
        if (!validatePhoneNumber()) return
        setState { copy(isSendVerificationCodeLoading = true) }
        // The request strips every non-digit, so "(532) 123 45 67" is sent as "5321234567".
        launch(
            request = {
                val phoneNumber = currentState.phoneNumber.text
                    .replace(Regex("[^0-9]"), "")
                
                val response = checkoutRepository.sendOnDeliveryConfirmationSms(phoneNumber)
                
                val isTimerEnabled = response?.isSMSOtpTimerEnabled.safeGetFalse() || 
                                   response?.response.safeGetFalse()
                
                setState { 
                    // The timer counts as enabled when either response flag is true. Loading
                    // always ends and any earlier verification error is cleared.
                    copy(
                        isSendVerificationCodeLoading = false,
                        isSmsVerificationResend = isTimerEnabled,
                        verificationCodeError = null
                    ) 
                }
                
                if (isTimerEnabled) {
                    // Timer'ı başlat
                    startCodSmsVerificationTimer()
                }
            },
            error = { _ ->
                // Hata durumunda yükleme durumunu kapat
                setState { copy(isSendVerificationCodeLoading = false) }
            },
        )
    }

    private fun validatePhoneNumber(): Boolean {
        val phoneNumber = currentState.phoneNumber.text
            .replace(Regex("[^0-9]"), "")
        
        // The stored length is a minimum: a shorter number fails here, but a longer one passes on
        // to the pattern check.
        val phoneNumberLength = currentState.phoneNumberLength

        // Boş kontrolü
        if (phoneNumber.isEmpty()) {
            setState {
                copy(
                    phoneNumberError = localRemote("mobilephone.v.empty")
                )
            }
            return false
        }

        // Uzunluk kontrolü
        if (phoneNumber.length < phoneNumberLength) {
            setState {
                copy(
                    phoneNumberError = localRemote("phoneNumberValidation").replace(
                        "@length",
                        phoneNumberLength.toString(),
                        true
                    )
                )
            }
            return false
        }

        // Regex pattern ile format kontrolü
        val mobilePhoneRegexPattern = ContentManager.regionsSettingModel?.mobilePhoneRegexPatternAppNewVersion
            ?: ContentManager.regionsSettingModel?.mobilePhoneRegexPattern
            
        // With no regional pattern set, the format check is skipped and the number is accepted.
        if (!mobilePhoneRegexPattern.isNullOrEmpty()) {
            // Alternatif pattern'lerle kontrol et
            var valid = false
            // Each doubled backslash is collapsed to one, so a pattern stored as "\\d" becomes the
            // regex "\d".
            val tempPattern = mobilePhoneRegexPattern.replace("\\\\", "\\")
            val isTurkey = settingsPref.cultureModel?.isTurkey == true
            
            var validatedPhoneNumber = phoneNumber
            if (isTurkey) {
                // For Turkey a leading zero is added, so "5321234567" is checked as "05321234567".
                validatedPhoneNumber = "0$phoneNumber"
            }

            val patternsToCheck = mutableListOf<String>()
            patternsToCheck.add(mobilePhoneRegexPattern)
            patternsToCheck.add(tempPattern)
            
            if (isTurkey && tempPattern.startsWith("^0")) {
                // Adds a variant with the leading "^0" removed and the anchor "^" put back.
                patternsToCheck.add("^${tempPattern.drop(2)}") // Remove first 2 characters
            }
            
            // Boşluksuz pattern de ekle
            patternsToCheck.add(tempPattern.replace("\\s", ""))
            
            // Parantezsiz pattern de ekle
            patternsToCheck.add(tempPattern.replace("\\(", "").replace("\\)", ""))
            
            // Hem boşluksuz hem parantezsiz de ekle
            patternsToCheck.add(tempPattern.replace("\\s", "")
                .replace("\\(", "").replace("\\)", ""))

            // Her pattern'i kontrol et
            for (mPattern in patternsToCheck) {
                // A pattern that cannot compile is skipped. The first pattern that matches the
                // whole number makes it valid.
                try {
                    val regex = Regex(mPattern)
                    if (regex.matches(validatedPhoneNumber)) {
                        valid = true
                        break
                    }
                } catch (e: Exception) {
                    // Pattern geçersizse devam et
                }
            }

            if (!valid) {
                setState {
                    copy(
                        phoneNumberError = localRemote("mobilephone.v.notvalid")
                    )
                }
                return false
            }
        }

        // Hata temizle
        setState {
            // A successful check removes any error message left from an earlier attempt.
            copy(
                phoneNumberError = null
            )
        }
        return true
    }

}
