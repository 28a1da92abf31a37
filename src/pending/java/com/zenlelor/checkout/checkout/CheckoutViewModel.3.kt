/*
 * Holds the checkout screen's payment state and decides which payment type starts out selected.
 * getPaymentTypeList loads the payment types, filters them against the region settings and the
 * current selection, and stores the result. setDefaultPaymentType then works on that stored list.
 * loadPage reads navigation arguments from SavedStateHandle and takes one of two start-up paths,
 * depending on the isComeFromSAG flag.
 */
package com.zenlelor.checkout.checkout

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.checkout.model.getFilteredPaymentTypes
import com.zenlelor.checkout.checkout.viewmodel.creditCardInitModel
import com.zenlelor.checkout.checkout.viewmodel.creditCardInitModelScanAndGo
import com.zenlelor.checkout.checkout.viewmodel.getPaymentTypeListSAG
import com.zenlelor.checkout.util.model.PaymentTypesEnum
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository

/**
 * The repository supplies payment types. The two preference stores supply the culture model and
 * the access token. SavedStateHandle carries the screen arguments that loadPage reads.
 */
class CheckoutViewModel(
    val checkoutRepo: ICheckoutRepository,
    private val settingsPref: ISettingsSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<CheckoutState, CheckoutEvent>() {

    /**
     * Everything runs inside checkoutLaunch. The list is fetched, filtered, saved in state,
     * reported through onCompleted, and validated only if asked.
     */
    fun getPaymentTypeList(
        isValidateFocusActive: Boolean,
        onCompleted: (Boolean) -> Unit
    ) {
        checkoutLaunch {
            val list = checkoutRepo.getPaymentTypeList(false)

            // Filtering uses the selection from before this load, so a previously chosen type can
            // change which entries survive.
            val filteredPaymentTypeList = getFilteredPaymentTypes(
                ContentManager.getRegionsSettingModel(),
                list,
                currentState.selectedPaymentTypesEnum.value
            )

            setCheckoutState {
                copy(
                    paymentTypes = filteredPaymentTypeList,
                    // only the first loading flag is cleared
                    loadingStates = loadingStates.copy(false)
                )
            }

            // Reports true only when the filtered list is non-null and contains the
            // registered-cards id. A null list, or one without that id, gives false through
            // safeGetFalse.
            onCompleted(
                filteredPaymentTypeList?.any { it.id == PaymentTypesEnum.REGISTERED_CARDS.value }
                    .safeGetFalse()
            )

            // This runs after the state update, so the validation sees the freshly stored payment
            // types.
            if (isValidateFocusActive) {
                validatePageByTypePaymentType(false)
            }
        }

    }


    /**
     * There are three outcomes. The current selection is kept if it is still offered, otherwise
     * registered cards are chosen if possible, otherwise every selection is cleared.
     */
    fun setDefaultPaymentType() {
        // If the selected type is still in the list, the only step is to push it to the shopping
        // cart. No state fields change.
        currentState.paymentTypes
            ?.firstOrNull { it.paymentType == currentState.selectedPaymentTypesEnum }?.apply {


                setShoppingCartPaymentType(currentState.selectedPaymentTypesEnum)
            } ?: kotlin.run {
            // All three must hold: saved cards exist, registered cards are offered, and registered
            // cards were already the chosen type.
            if (currentState.savedCard.savedCardList.isNullOrEmpty().not() &&
                currentState.paymentTypes?.any { it.id == PaymentTypesEnum.REGISTERED_CARDS.value }
                    .safeGetFalse() &&
                currentState.selectedPaymentTypesEnum == PaymentTypesEnum.REGISTERED_CARDS
            ) {
                // Marks only the registered-cards entry as selected and deselects both card-entry
                // models and pay-on-delivery. The checkout button stays disabled.
                setCheckoutState {
                    copy(
                        paymentTypes = paymentTypes?.map {
                            it.copy(
                                isSelected = it.paymentType == PaymentTypesEnum.REGISTERED_CARDS
                            )
                        },
                        isValidateSelectedLastPayment = false,
                        isCheckoutButtonEnable = false,
                        savedCard = currentState.savedCard.copy(isInitPaymentType = true),
                        craftGateCreditCardModel = currentState.craftGateCreditCardModel.copy(isSelected = false),
                        creditCardModel = currentState.creditCardModel.copy(isSelected = false),
                        payOnDelivery = currentState.payOnDelivery.copy(false),
                        selectedPaymentTypesEnum = PaymentTypesEnum.REGISTERED_CARDS
                    )
                }
                setShoppingCartPaymentType(PaymentTypesEnum.REGISTERED_CARDS)
                // Returns here so the reset below does not undo the selection just made.
                return@setDefaultPaymentType
            }


            // Fallback reset. Both credit-card models are rebuilt from creditCardInitModel, not
            // copied, and the selection becomes NONE.
            setState {
                copy(
                    paymentTypes = paymentTypes?.map {
                        it.copy(
                            isSelected = false
                        )
                    },
                    isValidateSelectedLastPayment = false,
                    isCheckoutButtonEnable = false,
                    savedCard = savedCard.copy(isInitPaymentType = false),
                    creditCardModel = creditCardInitModel.copy(isSelected = false),
                    craftGateCreditCardModel = creditCardInitModel.copy(isSelected = false),
                    payOnDelivery = payOnDelivery.copy(false),
                    selectedPaymentTypesEnum = PaymentTypesEnum.NONE
                )
            }
        }
    }


    fun loadPage(shouldFetchAddressList: Boolean) {
        setState {
            copy(
                isFullScreen = savedStateHandle.get<Boolean?>("isFullScreen").safeGetTrue(),
            )
        }

        val isComeFromSAG = savedStateHandle.get<Boolean>("isComeFromSAG")
        val totalPriceSAG = savedStateHandle.get<String?>("totalPriceSAG")

        // A null or absent isComeFromSAG takes the getInitState branch.
        if (isComeFromSAG.safeGetFalse()) {
            setState {
                copy(
                    totalPriceSAG = totalPriceSAG.safeGet(),
                    creditCardModel = creditCardInitModelScanAndGo,
                    isSAG = true,
                    isHasEmailSAG = authManager.getAccessToken()?.isNotEmpty().safeGetFalse(),
                    clickAndCollectEnabled = ContentManager.getRegionsSettingModel()?.clickAndCollectEnabled.safeGetFalse(),
                    paymentContractDisabled = ContentManager.getRegionsSettingModel()?.paymentContractDisabled.safeGetFalse(),
                    cultureModel = settingsPref.getCultureModel(),
                    hasoContractEnabled = ContentManager.getRegionsSettingModel()?.hasoContractEnabled.safeGetFalse(),
                    paymentPayTabsCreditCardPayEnabled = ContentManager.getRegionsSettingModel()?.paymentPayTabsCreditCardPayEnabled.safeGetFalse(),
                    paymentPayTabsValUPayEnabled = ContentManager.getRegionsSettingModel()?.paymentPayTabsValUPayEnabled.safeGetFalse(),
                    paymentPayTabsNbePayEnabled = ContentManager.getRegionsSettingModel()?.paymentPayTabsNbePayEnabled.safeGetFalse(),
                    paymentPayTabsSouhoolaPayEnabled = ContentManager.getRegionsSettingModel()?.paymentPayTabsSouhoolaPayEnabled.safeGetFalse(),
                    paymentPayTabsFawryPayEnabled = ContentManager.getRegionsSettingModel()?.paymentPayTabsFawryPayEnabled.safeGetFalse(),
                    paymentPayTabsMezaaQRPayEnabled = ContentManager.getRegionsSettingModel()?.paymentPayTabsMezaaQRPayEnabled.safeGetFalse(),
                )
            }
            // This is called after the SAG fields are stored, so the list load can rely on them.
            getPaymentTypeListSAG()
        } else {
            // The address-list choice is passed on unchanged, and only this path uses it.
            getInitState(shouldFetchAddressList)
        }
    }

}
