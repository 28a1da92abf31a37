/*
 * Runs the stock-arrival notification form. UI events arrive in onTriggerEvent and become state
 * copies. A send request checks the current email, calls the favorite repository's stock-notify
 * endpoint and records an analytics tag. The outcome appears as successMessage or errorMessage in
 * the state, and each stays set until its matching Clear event arrives. Events the handler does
 * not own are emitted again through setEvent.
 */
package com.zenlelor.stockNotify

import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.favorite.repository.FavoriteRepository
import javax.inject.Inject

class StockNotifyViewModel @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
    private val insiderService: InsiderService
) : BaseViewModel<StockNotifyState, StockNotifyEvent>() {

    /**
     * The rule list is built once, at construction. The rule returns true, meaning invalid, when
     * the email does not match the regex from ContentManager. Settings are read only here, so
     * later changes never reach this list.
     */
    init {
        setState {
            val emailValidationList: MutableList<TextValidation> = mutableListOf()
            emailValidationList.add(
                TextValidation("email.v.notvalid".localRemote(),
                    { email -> !Regex(ContentManager.globalSettings?.emailRegex.orEmpty()).matches(email) }))

            // If regionsSettingModel is null, the comparison is null != 0, which is true, so the
            // subscriber option is enabled. Only an explicit 0 disables it.
            copy(
                emailValidationList = emailValidationList,
                customerIsSubscriberEnabled = ContentManager.regionsSettingModel?.customerIsSubscriberEnabled != 0
            )
        }
    }

    override fun createInitialState(): StockNotifyState {
        return StockNotifyState()
    }

    override fun onTriggerEvent(event: StockNotifyEvent) {

        when (event) {
            is StockNotifyEvent.OnEmailChange -> {
                onEmailChange(event.email)
            }
            is StockNotifyEvent.OnEmailConfirmChanged -> {
                setState { copy(isEmailConfirm = event.checked) }
            }
            is StockNotifyEvent.SendNotify -> {
                onSendNotifyClicked(event.productVariantIndex, event.productMatrixVariantIndex, event.productLongCode)
            }

            is StockNotifyEvent.CloseWebViewDialog -> {
                setState { copy(dialogState = StockNotifyDialogState.None) }
            }

            is StockNotifyEvent.ClearSuccessMessage->{
                setState { copy(successMessage = "") }
            }

            is StockNotifyEvent.ClearErrorMessage->{
                setState { copy(errorMessage = "") }
            }

            is StockNotifyEvent.NavigateToWebContent -> {
                setState { copy(dialogState = StockNotifyDialogState.OpenWebViewDialog(event.type)) }
            }

            else -> {
                // Events not handled above are passed on unchanged via setEvent.
                setEvent(event)
            }
        }

    }

    /**
     * Clears the typed email and the confirmation checkbox. Messages, dialog state and loading
     * state are left as they are.
     */
    fun resetDynamicViewsState() {
        setState { copy(email = InputValue(text = ""), isEmailConfirm = false) }
    }

    private fun onEmailChange(email: InputValue) {
        setState { copy(email = email) }
    }

    private fun onSendNotifyClicked(productVariantIndex: String? = null, productMatrixVariantIndex: String? = null, productLongCode: String? = null) {

        // A validation returning false means the email passed that check
        var isValid = false

        // With an empty rule list, isValid stays false and nothing is sent. Example: with the
        // single regex rule and a matching address, validate returns false, so isValid becomes
        // true and the loop stops.
        if (currentState.emailValidationList.isNotEmpty()){
            for (emailValidation in currentState.emailValidationList) {
                if (!emailValidation.validate(currentState.email.text)) {
                    isValid = true
                    break
                }
            }
        }
        if (isValid) {
            // isLoading is reset on every exit path: both result branches and onError clear it.
            setState { copy(isLoading = true) }
            // onError only resets loading. A network error screen is reported as a
            // NavigateNext event that carries the given source.
            launch({

                // A null or non-numeric productVariantIndex becomes null through toIntOrNull. A
                // null matrix index is sent as an empty string.
                val sendFavorite = favoriteRepository.addStockNotify(
                    type = "0EBD9148-645E-4EB0-98EB-996E6230CF50",
                    addToNotify = true,
                    guestEmail = currentState.email.text,
                    productVariantMatrixId = productMatrixVariantIndex.orEmpty(),
                    productVariantIndex = productVariantIndex?.toIntOrNull()
                )

                // The analytics tag is recorded after the request returns, whatever the outcome,
                // with an empty code when productLongCode is null.
                insiderService.tagArrivalNotificationEvent(productLongCode?: "")

                if (sendFavorite.isSuccess) {
                    setState {
                        copy(
                            isLoading = false,
                            successMessage = sendFavorite.friendlyMessage.orEmpty()
                        )
                    }
                } else {
                    // friendlyMessage takes priority over the exception text. If both are null,
                    // errorMessage is set to an empty string.
                    setState {
                        copy(
                            isLoading = false,
                            errorMessage = sendFavorite.friendlyMessage ?: sendFavorite.exception ?: ""
                        )
                    }
                }

            },
                onError = {
                    setState { copy(isLoading = false,) }
                },
                onErrorScreen = { source ->
                    setEvent(StockNotifyEvent.NavigateNext(source))
                })
        }
    }

}
