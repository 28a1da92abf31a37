/*
 * Runs the delete-account screen by storing the typed password in state and checking it with the
 * state's validation when delete is clicked. It then re-authenticates with the stored email
 * through an OAuth token request, and asks the server to delete the account only after it gets a
 * non-empty access token. On creation it also sets the password rule and loads gift-club points
 * for a logged-in user.
 */
package com.zenlelor.profile.deleteaccount

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.localRemote
import com.zenlelor.models.SnackBarData
import com.zenlelor.network.account.repository.IAccountRepository
import com.zenlelor.network.login.repository.ILoginRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.util.managers.SnackBarManager
import javax.inject.Inject

class DeleteAccountViewModel @Inject constructor(
    private val accountRepository: IAccountRepository,
    private val loginRepository: ILoginRepository,
    private val authSharedPref: IAuthenticationSharedPref,
    private val shoppingCartRepository: IShoppingCartRepository,
    private val firebaseService: FirebaseService,
    private val basketSharedPref: IBasketSharedPref
) : BaseViewModel<DeleteAccountViewState, DeleteAccountViewEvent>() {
    override fun createInitialState(): DeleteAccountViewState = DeleteAccountViewState()

    /**
     * Password changes and delete clicks update state or start the deletion flow here, and every
     * other event goes out again unchanged through setEvent for the screen to act on.
     */
    override fun onTriggerEvent(event: DeleteAccountViewEvent) {
        when (event) {
            is DeleteAccountViewEvent.OnPasswordChange -> onPasswordChange(event.password)
            DeleteAccountViewEvent.OnDeleteAccountClicked -> onDeleteAccountClicked()
            else -> setEvent(event)
        }
    }
    init {
        setState {
            // The rule is true when any of the five checks fails, and it reads currentState when
            // it runs, so the checks use the state at validation time.
            copy(
                passwordValidationList = listOf(
                    TextValidation(
                        message = "password.r.v.notvalid".localRemote(),
                        validate = { s: String ->
                            !currentState.passwordHasNumber(s)
                                    || !currentState.passwordHasSmallLetter(s)
                                    || !currentState.passwordHasCapitalLetter(s)
                                    || !currentState.passwordHasMinMaxLength(s)
                                    || !currentState.passwordRegexMatches(s)
                        }
                    ),
                )
            )
        }
        getGiftClubPointModel()
    }

    private fun getGiftClubPointModel() {
        // No stored auth model means no logged-in user, so no points request is made.
        authSharedPref.getAuthModel() ?: return
        if (ContentManager.regionsSettingModel?.giftClubCheck == false) return
        if(ContentManager.regionsSettingModel?.giftClubCheck.safeGetFalse()){
            launch({

                val model = shoppingCartRepository.getGiftClubPointModel()
                // Points are stored only when giftClubPrice is present and above zero, so a null
                // model or a price of 0.0 leaves gcModel as it was.
                if (model?.giftClubPrice != null && model.giftClubPrice!! > 0.0){
                    setState { copy (gcModel = model) }
                }

            }, onErrorScreen = {
                setEvent(DeleteAccountViewEvent.Navigate(it))
            })
        }

    }


    private fun onPasswordChange(password: InputValue) =
        setState { copy(password = password) }

    private fun onDeleteAccountClicked() {
        // Nothing is sent when validation of the current password text fails.
        if (currentState.validate(currentState.password.text)) sendOAuthToken()
    }

    private fun sendOAuthToken() {
        setState { copy(isLoading = true) }
        launch(
            block = {
                loginRepository.oauthToken(
                    authSharedPref.getAuthModel()?.email ?: "",
                    currentState.password.text
                ).run {
                    // The stored email falls back to an empty string. A non-empty access token
                    // chains into sendDeleteAccount with isLoading still true, otherwise the
                    // snackbar shows errorDescription, then error, then an empty string.
                    if (accessToken.isNullOrEmpty().not()) sendDeleteAccount()
                    else {
                        setState { copy(isLoading = false) }
                        SnackBarManager.showSnackBar(
                            SnackBarData(errorDescription ?: error ?: "", false)
                        )
                    }
                }
            }
        )
    }

    private fun sendDeleteAccount() {
        // The doFinally block clears isLoading, turning off the loading flag set in sendOAuthToken
        // after the deletion request.
        launch(
            block = {
                accountRepository.deleteCustomerAccount().run {
                    val msg = friendlyMessage ?: exception ?: ""
                    if (isSuccess) {
                        // On success the stored auth model is cleared and the basket count is
                        // reset to 0, so the app no longer holds the deleted session.
                        authSharedPref.setAuthModel(null)
                        setState { copy(showSuccessDialog = true, message = msg) }
                        basketSharedPref.basketItemCount = 0
                    }
                    else {
                        setState { copy(isLoading = false) }
                        SnackBarManager.showSnackBar(SnackBarData(msg, false))
                    }
                }
            },
            onCompleted = {
                setState { copy(isLoading = false) }
            },

        )
    }

    /**
     * Forwards a screen-view event to FirebaseService unchanged.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }
}
