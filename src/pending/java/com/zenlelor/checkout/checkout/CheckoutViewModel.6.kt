/*
 * Drives the payment-method part of a checkout screen by replacing the immutable CheckoutState
 * through setState copies on header clicks and payment-type choices, then passing the chosen type
 * to setShoppingCartPaymentType. Installment choices and contract text go through
 * ICheckoutRepository inside launch coroutines. Choosing one card header resets the other card
 * form, unselects the saved card and collapses pay-on-delivery, so only one payment path stays
 * active. Several handlers add one to checkoutValidationStateByOrder.toInvokeUi, so the new state
 * differs from the old one even when every other field is equal.
 */
package com.zenlelor.checkout.checkout

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.InstallmentModel
import com.zenlelor.checkout.checkout.model.PaymentType
import com.zenlelor.checkout.checkout.viewmodel.getCreditCardInitModel
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import timber.log.Timber

class CheckoutViewModel(
    val checkoutRepo: ICheckoutRepository,
    private val firebaseService: FirebaseService
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

  /**
   * The isScanAndGoPage flag picks the repository call, and the scan-and-go call takes no bankId.
   * onCompleted runs only on a non-null result, so a null result leaves the caller without any
   * callback.
   */
  fun setShoppingCartInstallment(
      installment: InstallmentModel,
      binCode: String,
      onCompleted: () -> Unit
  ) {
    if (currentState.isScanAndGoPage) {
      launch {
        val result =
            checkoutRepo.setShoppingCartInstallmentForScanAndGo(
                installment.postId, binCode, installment.installmentCount)
        if (result != null) {
          onCompleted()
        }
      }
    } else {
      launch {
        val settings =
            checkoutRepo.setShoppingCartInstallment(
                installment.bankId, installment.postId, binCode, installment.installmentCount)
        if (settings != null) {
          onCompleted()
        }
      }
    }
  }

  /**
   * Both card forms restart from getCreditCardInitModel, and isSaveCard is true only on the form
   * just chosen. If paymentTypes is null it stays null.
   */
  private fun onCreditCardHeaderClick() {
    setState {
      copy(
          paymentTypes =
              paymentTypes?.map { it.copy(isSelected = it.paymentType == PaymentTypesEnum.CREDIT_CARD) },
          creditCardModel = getCreditCardInitModel().copy(isSaveCard = true),
          craftGateCreditCardModel = getCreditCardInitModel().copy(isSaveCard = false),
          isOtherPaymentHeaderSelected = false,
          isInstallmentPaymentHeaderSelected = false,
          savedCard = savedCard.copy(isSelected = false),
          payOnDelivery = payOnDelivery.copy(isExpanded = false),
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false,
                  toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1),
      )
    }
    // Called after setState, so the cart request follows the selection that has just been written.
    setShoppingCartPaymentType(PaymentTypesEnum.CREDIT_CARD)
  }

  /**
   * Mirrors the credit-card header with the two card forms swapped, and only
   * CRAFT_GATE_CREDIT_CARD entries are marked selected.
   */
  private fun onCraftGateCreditCardHeaderClick() {
    setState {
      copy(
          paymentTypes =
              paymentTypes?.map {
                it.copy(isSelected = it.paymentType == PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD)
              },
          creditCardModel = getCreditCardInitModel().copy(isSaveCard = false),
          craftGateCreditCardModel = getCreditCardInitModel().copy(isSaveCard = true),
          isOtherPaymentHeaderSelected = false,
          isInstallmentPaymentHeaderSelected = false,
          savedCard = savedCard.copy(isSelected = false),
          payOnDelivery = payOnDelivery.copy(isExpanded = false),
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false,
                  toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1),
      )
    }
    setShoppingCartPaymentType(PaymentTypesEnum.CRAFT_GATE_CREDIT_CARD)
  }

  private fun onOtherPaymentTypeSelect(paymentType: PaymentType) {
    // Marks entries by equality with the given item, so every entry equal to paymentType becomes
    // selected. Unlike the header handlers, the card forms keep their entered data and only lose
    // their save flag.
    val paymentTypes = currentState.paymentTypes?.map { it.copy(isSelected = it == paymentType) }
    setState {
      copy(
          savedCard = savedCard.copy(isSelected = false),
          paymentTypes = paymentTypes,
          creditCardModel = creditCardModel.copy(isSaveCard = false),
          craftGateCreditCardModel = craftGateCreditCardModel.copy(isSaveCard = false),
          payOnDelivery = payOnDelivery.copy(isExpanded = false),
          isCompanyTransfer = paymentType.isCompayTransfer,
          checkoutValidationStateByOrder = checkoutValidationStateByOrder.copy(paymentError = null),
      )
    }
    // paymentType.paymentType must be non-null, or the !! throws before the contract check below.
    setShoppingCartPaymentType(paymentType.paymentType!!)

    // The contract is fetched only for TEQPAY_HASO and only when hasoContractEnabled passes
    // safeGetFalse.
    if (paymentType.paymentType == PaymentTypesEnum.TEQPAY_HASO &&
        currentState.hasoContractEnabled.safeGetFalse()) {

      // Text already held in state is reused, so choosing TEQPAY_HASO again makes no repeat
      // request.
      if (currentState.otherPayment.hasoPrivacyContract.isNullOrEmpty()) {
        getHasoContract()
      }
    }
  }

  private fun getHasoContract() {
    launch {
      val result = checkoutRepo.getHasoContract()
      // The result is stored as returned, and a null or empty result triggers a new fetch on the
      // next TEQPAY_HASO selection.
      setState { copy(otherPayment = otherPayment.copy(hasoPrivacyContract = result)) }
    }
  }

  private fun onOtherPaymentHeaderClick() {
    // Class name comes from the first Kotlin source file on the current call stack
    val className =
        Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") ?: false }
            .fileName?.removeSuffix(".kt") ?: "Unknown"
    // For a frame in CheckoutViewModel.kt the logged and reported name is "CheckoutViewModel".
    Timber.d("ClassNameLog:: className: $className")

    firebaseService.sendOtherPaymentClickEvent(
        "Payment Screen",
        className,
    )

    // Each click flips the header, so a second click closes it, and company transfer is cleared
    // either way.
    setState {
      copy(
          isOtherPaymentHeaderSelected = !isOtherPaymentHeaderSelected,
          isCompanyTransfer = false,
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false),
      )
    }
  }

  /**
   * Flips only the header and the payment error, leaving paymentTypes and the cart payment type
   * unchanged.
   */
  private fun onInstallmentPaymentHeaderClick() {
    setState {
      copy(
          isInstallmentPaymentHeaderSelected = !isInstallmentPaymentHeaderSelected,
          checkoutValidationStateByOrder =
              checkoutValidationStateByOrder.copy(
                  paymentError = null,
                  isPaymentErrorVisible = false,
                  toInvokeUi = checkoutValidationStateByOrder.toInvokeUi + 1),
      )
    }
  }
}
