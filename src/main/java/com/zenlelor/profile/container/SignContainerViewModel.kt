/*
 * Builds the sign-in container's screen state once, at construction, from navigation arguments in
 * SavedStateHandle and from Amplitude experiment variants. It also passes view events back
 * unchanged. The AI assistant URL and variant are read into a fixed pair, while the checkout
 * variant and the route flags go into a single state copy.
 */
package com.zenlelor.profile.container

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.extensions.safeGetTrue
import javax.inject.Inject

class SignContainerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    amplitudeService: AmplitudeService,
) : BaseViewModel<SignContainerViewState, SignContainerViewEvent>() {

    /**
     * Holds (aiAssistanturl, variant) from the same experiment. Either side becomes an empty
     * string when the variant or its key is absent, and nothing in this class reassigns it.
     */
    private val dehaModelState = mutableStateOf(
        Pair(
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("aiAssistanturl").orEmpty(),
            amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("variant").orEmpty()
        )
    )
    val dehaModel: Pair<String, String>
        get() = dehaModelState.value


    /**
     * Example: a payment value of "2.9" truncates to 2 and enables the new checkout, while "abc"
     * falls back to 1.0 and disables it.
     */
    init {
        // A "payment" variant value of 2 enables the new checkout flow; missing or unparsable values count as 1.
        val newCheckOutVariant =
            (amplitudeService.getVariant("inditex-project-checkout")?.get("payment")?.toDoubleOrNull() ?: 1.0).toInt() == 2
        // Some keys differ from the field names: isComeFromUserReviewDeepLink reads
        // isUserReviewDeepLink, and shouldNavigatePreviousTab reads navigatePreviousTab. A missing
        // tabIndex opens tab 0.
        setState {
            copy(
                tabIndex = savedStateHandle.get<Int>("tabIndex") ?: 0,
                isComeFromCheckout = savedStateHandle.get<Boolean>("isComeFromCheckout").safeGetFalse(),
                isLoginScreenWithGuest = savedStateHandle.get<Boolean>("isLoginScreenWithGuest").safeGetTrue(),
                isComeFromBasket = savedStateHandle.get<Boolean>("isComeFromBasket").safeGetFalse(),
                shoppingCartCheckoutModelJson = savedStateHandle.get<String>("shoppingCartCheckoutModelJson"),
                isComeFromDFChatDeepLink = savedStateHandle.get<Boolean>("isComeFromDFChatDeepLink").safeGetFalse(),
                isComeFromDFChat = savedStateHandle.get<Boolean>("isComeFromDFChat").safeGetFalse(),
                isComeFromUserReviewDeepLink = savedStateHandle.get<Boolean>("isUserReviewDeepLink").safeGetFalse(),
                isUnRatingsDeepLink = savedStateHandle.get<Boolean>("isUnRatingsDeepLink").safeGetFalse(),
                newCheckOutVariant = newCheckOutVariant,
                isFullScreen = savedStateHandle.get<Boolean>("isFullScreen").safeGetFalse(),
                shouldNavigatePreviousTab = savedStateHandle.get<Boolean>("navigatePreviousTab").safeGetFalse())
        }
    }

    override fun createInitialState() = SignContainerViewState()

    /**
     * Every event goes to setEvent as it is, with no filtering.
     */
    override fun onTriggerEvent(event: SignContainerViewEvent) {
        setEvent(event)
    }
}
