/*
 * Decides which payment method the checkout payment screen starts with. For a signed-in user with
 * a credit card payment type and Mobil Express enabled, it fetches the saved cards. If any come
 * back, the first card is selected, the cart is switched to registered-card payment, installment
 * options are loaded by the card's BIN, and the summary with card points follows. Each early exit,
 * empty list or failed response ends in selectDefaultPaymentMethodForInit instead. Each
 * asynchronous step starts the next from its onComplete, and later steps read what earlier ones
 * wrote into currentState.
 */
package com.zenlelor.checkout.checkoutpayment

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.CardModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.toUiModel
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.savedcards.model.MobilExpressListErrorTypeEnum
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository

/**
 * checkoutRepository is internal rather than private, so other code in the same module can reach
 * it. The saved-cards repository and auth manager are used only by the card-loading path.
 */
class CheckoutPaymentViewModel(
    internal val checkoutRepository: ICheckoutRepository,
    private val savedCardsRepository: ISavedCardsRepository,
    private val authManager: IAuthenticationSharedPref
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    /**
     * İlk yükleme sırasında Lidio kartlarını yükler ve otomatik seçer.
     *
     * Akış: Kart varsa → PaymentMethodType.SAVED_CARD
     *       Kart yoksa  → selectDefaultPaymentMethodForInit()
     *       Hata olursa → [hasLidioCards=false] + selectDefaultPaymentMethodForInit()
     */
    private fun loadLidioCardsForInit() {
        // Kredi kartı ödeme tipi yoksa kart yükleme işlemi başlatılmaz
        if (currentState.creditCardPaymentType == null) {
            selectDefaultPaymentMethodForInit()
            return
        }

        // Giriş yapılmış mı kontrolü
        if (authManager.getAuthModel() == null) {
            selectDefaultPaymentMethodForInit()
            return
        }

        // Mobil Express aktif edilmemiş ise kart isteği gönderilmez
        if (!ContentManager.getRegionsSettingModel()?.isMobileExpressEnabled.safeGetFalse()) {
            selectDefaultPaymentMethodForInit()
            return
        }

        // Each guard above returns before this point, so on those paths no saved-card request is
        // made and only the default selection runs.
        launch(
            task = {
                val response = savedCardsRepository.getMobilExpressCard()
                if (response.isSuccess) {
                    // isOtpRequire is computed for every successful response but stored only in
                    // the no-card branch; when cards are present, isLidioOtpRequired is written as
                    // false.
                    val isOtpRequire = response.exception == MobilExpressListErrorTypeEnum.CardFoundOTPRequired.type

                    if (!response.data?.cardList.isNullOrEmpty()) {
                        // Adım 1: Kart varsa – SAVED_CARD seç, kaydedilmiş kartlar paneli açık
                        val cardModels = response.data?.cardList?.map { it.toUiModel() }
                        // This branch is reached only with a non-empty list, so the first card is
                        // always picked. selectedLidioCard later decides between loading
                        // installments and loading the plain summary.
                        val firstCard = cardModels?.firstOrNull()
                        setState {
                            copy(
                                creditCardPaymentType = PaymentMethodType.SAVED_CARD,
                                savedCards = cardModels,
                                hasLidioCards = true,
                                isLidioOtpRequired = false,
                                selectedLidioCard = firstCard,
                                localShowCardList = true
                            )
                        }
                    } else {
                        // Adım 1 alternatif: Kart YOK – hasLidioCards=false ve OTP gerekliliği set edilir
                        // Varsayılan seçim Adım 2'de yapılacak
                        setState {
                            // Only the flags change here; the payment method itself is chosen
                            // afterwards in onComplete, which reads hasLidioCards.
                            copy(hasLidioCards = false, isLidioOtpRequired = isOtpRequire)
                        }
                    }
                }
                else {
                    // Adım 1 alternatif: Hata – varsayılan seçim
                    setState { copy(hasLidioCards = false, isLidioOtpRequired = false) }
                }
            },
            onError = {
                // Adım 1 alternatif: Exception – varsayılan seçim
                setState { copy(hasLidioCards = false, isLidioOtpRequired = false) }
                selectDefaultPaymentMethodForInit()
            },
            onComplete = {
                // Adım 2: Kart varsa REGISTERED_CARDS ödeme tipi ve taksitler, yoksa varsayılan ödeme yöntemi
                if (currentState.hasLidioCards) {
                    // hasLidioCards is true only when the task found a non-empty card list, so
                    // every other outcome takes the default branch.
                    setPaymentTypeAndLoadInstallmentsForInit()
                } else {
                    selectDefaultPaymentMethodForInit()
                }
            }
        )
    }

    /**
     * Set payment type and load installments for Lidio card during initialization.
     * Called from loadLidioCardsForInit() after cards are loaded.
     */
    private fun setPaymentTypeAndLoadInstallmentsForInit() {
        // Installment loading is started from onComplete so that it follows the payment type
        // update on the cart.
        launch(
            task = {
                checkoutRepository.setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS.value)
            },
            onComplete = {
                val selectedCard = currentState.selectedLidioCard
                if (selectedCard != null) {
                    // selectedLidioCard holds the first saved card; when it is null, no
                    // installment request is made and only the plain summary is loaded.
                    loadInstallmentsForInit(selectedCard)
                } else {
                    loadShoppingSummaryForInit()
                }
            }
        )
    }

    /**
     * Load installments for the selected Lidio card during initialization,
     * then load the shopping summary with card points.
     * If the BIN number is shorter than 6 digits, only loadShoppingSummaryForInit() is called.
     */
    private fun loadInstallmentsForInit(card: CardModel) {
        val bin = card.binNumber
        // A BIN is the leading six digits of a card number. For example, a binNumber of length 4
        // fails this check and goes straight to the summary without card points, while length 6 or
        // more reaches the installment request.
        if (bin.length < 6) {
            loadShoppingSummaryForInit()
            return
        }
        // A null response leaves installmentOptions null; otherwise each option is converted
        // together with its position in the list, starting at 0.
        launch(
            task = {
                val response = checkoutRepository.getInstallmentOptions(false, bin)

                val options = response?.mapIndexed { index, installmentMobil -> installmentMobil.toUiModel(index) }

                setState {
                    // isInstallmentLoading is cleared only on this path, and the summary with card
                    // points is requested from onComplete whether or not any options came back.
                    copy(
                        installmentOptions = options,
                        isInstallmentLoading = false
                    )
                }
            },
            onComplete = {
                loadShoppingSummaryForInitWithCardPoints()
            }
        )
    }

    /**
     * Set installment for Lidio card during initialization.
     */
    private fun setInstallmentForInit(installment: InstallmentModel, binCode: String) {

        // The cart installment is set from the chosen option's bank id, post id and count plus the
        // card's BIN. onError clears the selection and loads the plain summary, while onComplete
        // requests the summary with card points.
        launch(
            task = {
                checkoutRepository.setShoppingCartInstallment(
                    bankId = installment.bankId,
                    installmentId = installment.postId,
                    binCode = binCode,
                    installmentCount = installment.installmentCount
                )
                setState {
                    // selectedInstallment is written only after setShoppingCartInstallment returns
                    // without throwing, so a call that fails with an exception never leaves an
                    // installment selected here.
                    copy(
                        selectedInstallment = installment
                    )
                }
            },
            onError = { _ ->
                setState { copy(selectedInstallment = null) }
                loadShoppingSummaryForInit()
            },
            onComplete = {
                loadShoppingSummaryForInitWithCardPoints()
            }
        )
    }
}
