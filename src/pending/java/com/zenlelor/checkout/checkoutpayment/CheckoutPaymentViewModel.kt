/*
 * Builds and holds the state of the checkout payment screen. On construction it reads an Amplitude
 * variant, copies navigation arguments from SavedStateHandle into state, sends a view event,
 * installs the card field validators and starts payment setup, in that order. Each step updates
 * the shared CheckoutPaymentState through setState with copy, so later steps see the values
 * earlier ones wrote. The validator lambdas read currentState when they run, not when they are
 * created, so the security code and card number checks always use the latest card number typed.
 */
package com.zenlelor.checkout.checkoutpayment

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.util.CreditCardValidator
import com.zenlelor.checkout.util.model.CreditCardTypeEnum
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.network.checkout.repository.ICheckoutRepository
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.network.shoppingCart.model.ShoppingCartItem
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.util.CountDownTimerManager
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.Job
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import javax.inject.Inject

class CheckoutPaymentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val checkoutRepository: ICheckoutRepository,
    private val savedCardsRepository: ISavedCardsRepository,
    private val shoppingCartRepository: IShoppingCartRepository,
    private val authManager: IAuthenticationSharedPref,
    private val settingsPref: ISettingsSharedPref,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val amplitudeService: AmplitudeService,
    private val trackingHelper: TrackingHelper,
    private val creditCardValidator: CreditCardValidator,
) : BaseViewModel<CheckoutPaymentState, CheckoutPaymentEvent>() {

    private var kaspiPollingJob: Job? = null
    private var cardPointJob: Job? = null
    private var codSmsVerificationTimer: CountDownTimerManager?=null
    private var lidioSmsVerificationTimer: CountDownTimerManager?=null
    private var lastLoadedBinCode: String? = null

    private var lastCardNumber: String? = null

    init {
        // A/B test: summary variant 2 turns the flag on; missing or unparsable values count as 1
        val checkoutVariant = amplitudeService.getVariant("inditex-project-checkout")
        // A value of "2" gives 2.0, then 2, so the flag is set. "2.7" also truncates to 2, while
        // "abc" or an absent key falls back to 1.
        val summaryStyle = checkoutVariant?.get("summary")?.toDoubleOrNull()?.toInt() ?: 1

        setState {
            copy(isNewSummaryStyle = summaryStyle == 2)
        }
        // Navigation parameters are written into state before the view event, validation setup and
        // payment setup calls run.
        loadNavigationParameters()
        sendPaymentViewEvent()
        setupCreditCardValidations()
        initializePayment()

        lastCardNumber = ""

    }

    override fun createInitialState(): CheckoutPaymentState {
        return CheckoutPaymentState()
    }

    private fun loadNavigationParameters() {
        // Any key missing from the saved state yields null, and that null is stored in state
        // unchanged.
        val totalPrice = savedStateHandle.get<Double>("totalPrice")
        val deliveryTypeGuid = savedStateHandle.get<String>("deliveryTypeGuid")
        val selectedStoreName = savedStateHandle.get<String>("selectedStoreName")
        val shoppingCartItemsJson = savedStateHandle.get<String>("shoppingCartItemsJson")
        // An absent argument, a JSON null literal and a SerializationException all end as an empty
        // list, so the cart list in state is never null. Decoding errors are logged first.
        val shoppingCartItems = if (shoppingCartItemsJson != null) {
            try {
                Json.decodeFromString<List<ShoppingCartItem>?>(shoppingCartItemsJson) ?: emptyList()
            } catch (e: SerializationException) {
                TimberTagsEnum.Error.sendLog("Error decoding JSON: ${e.message}")
                emptyList()
            }
        } else {
            emptyList()
        }

        // Mask and length come from the same source, so the length always matches the number of
        // digit slots in the mask.
        val (maskValue, phoneNumberLength) = getPhoneNumberMaskAndLength()

        setState {
            copy(
                totalPrice = totalPrice,
                shoppingCartItems = shoppingCartItems,
                currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                phoneNumberMask = maskValue,
                phoneNumberLength = phoneNumberLength,
                deliveryTypeGuid = deliveryTypeGuid,
                selectedStoreName = selectedStoreName,
                isLoggedIn = authManager.getAccessToken()?.isNotEmpty().safeGetFalse()
            )
        }
    }

    private fun getPhoneNumberMaskAndLength(): Pair<String, Int> {
        // The newer app mask is preferred over the older one. The hard-coded mask with 10 slots is
        // used only when neither exists or no region settings are loaded.
        val rawMask = ContentManager.regionsSettingModel?.mobilePhoneMaskAppNewVersion
            ?: ContentManager.regionsSettingModel?.mobilePhoneMask
            ?: return Pair("(xxx) xxx xx xx", 10)
        // For example, "0(###) ### ## ##" becomes "(xxx) xxx xx xx" and counts 10 slots. Only one
        // leading zero is removed.
        val mask = rawMask.removePrefix("0").replace("$", "x").replace("#", "x")
        val length = mask.count { it == 'x' }
        return Pair(mask, length)
    }

    private fun setupCreditCardValidations() {
        // In each lambda, returning true marks the input as failing, because validator results are
        // negated.
        setState {
            copy(
                cardNumberValidations = listOf(
                    TextValidation(
                        error = localRemote("creditcard.v.length"),
                        isValid = { it.isEmpty() }
                    ),
                    TextValidation(
                        error = localRemote("creditcard.v.length"),
                        isValid = {
                            if ((it.length >= 16 || currentState.cardNumber.forceCheck.value)) {
                                // At 16 or more characters, or when a check is forced, the full UI
                                // check is used. From 8 to 15 characters, only potential validity
                                // is checked, so a partially typed 10-digit number that could
                                // still become valid passes.
                                !creditCardValidator.validateCCNumberForUi(it)
                            } else if (it.length >= 8) {!creditCardValidator.validateCCNum(it).isPotentiallyValid()
                            } else {
                                // Fewer than 8 characters raise no length error unless a check is
                                // forced.
                                false
                            }
                        }
                    )
                ),
                securityCodeValidations = listOf(
                    TextValidation(
                        error = localRemote("securitynumber.v.length"),
                        isValid = {
                            val cardNumber = currentState.cardNumber.text.replace(" ", "")
                            val ccte = CreditCardTypeEnum.fromValue(cardNumber)
                            !creditCardValidator.validateSecurityCode(it, ccte).isValid()
                        }
                    )
                ),
                expireDateValidations = listOf(
                    TextValidation(
                        error = localRemote("expiredate.notvalid"),
                        isValid = {
                            if (it.length < 4) {
                                // Under 4 characters the expiry date always fails, without calling
                                // the validator.
                                true
                            } else {
                                !creditCardValidator.validateExpDate(it).isValid()
                            }
                        }
                    )
                )
            )
        }
    }

}
