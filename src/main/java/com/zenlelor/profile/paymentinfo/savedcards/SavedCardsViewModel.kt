/*
 * Keeps the saved-card screen state and loads cards from two optional sources when it is built:
 * HepsiPay cards if hepsipaySavedCardEnabled is set and Mobile Express cards if
 * isMobileExpressEnabled is set. Both loaders merge into one savedCardList and share the isLoading
 * flag. Deleting takes two steps. An OnDeleteAction stores the card in deleteCardModel and opens a
 * confirm dialog, and deleteCard then removes that stored card. HepsiPay cards never reach the
 * dialog.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.network.savedcards.model.SavedCardTypeEnum
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel
import com.zenlelor.profile.paymentinfo.savedcards.model.toUiModel
import javax.inject.Inject

class SavedCardsViewModel @Inject constructor(
    private val savedCardRepo: ISavedCardsRepository,
    private val authManager: IAuthenticationSharedPref,
    private val firebaseService: FirebaseService
) : BaseViewModel<SavedCardsState, SavedCardsEvent>() {

    init {
        // The two loaders run in separate launches, so either may finish first. The order still
        // holds: HepsiPay cards are put in front and Mobile Express cards are added behind, so
        // both orders give the HepsiPay cards first.
        ContentManager.regionsSettingModel?.hepsipaySavedCardEnabled.safeGetFalse()
            .let { isHepsipayEnable ->
                if (isHepsipayEnable) {
                    checkHepsiPay()
                }
            }

        ContentManager.regionsSettingModel?.isMobileExpressEnabled.safeGetFalse()
            .let { isMobileExpressEnabled ->
                if (isMobileExpressEnabled) {
                    getMobileExpressCardList()
                }
            }
    }

    override fun createInitialState() = SavedCardsState()

    override fun onTriggerEvent(event: SavedCardsEvent) {
        when (event) {
            is SavedCardsEvent.OnDeleteAction -> onDeleteAction(event.card)
            else -> {}
        }
    }

    fun deleteCard() {
        // deleteCardModel is set only by showConfirmDialog, so calling deleteCard before an
        // OnDeleteAction does nothing.
        val card = currentState.deleteCardModel
        card?.let {
            setState { copy(isLoading = true, deleteConfirmDialogState = false) }
            launch({
                val result = savedCardRepo.deleteCard(card.cardToken)
                if (result.isSuccess) {
                    // The filter drops every card whose cardToken matches, whichever source it
                    // came from. Clearing deleteCardModel stops a second deleteCard call from
                    // sending the same token again.
                    setState {
                        copy(
                            savedCardList = savedCardList?.filter { item -> it.cardToken != item.cardToken },
                            deleteCardModel = null
                        )
                    }
                }
                // Loading ends after both success and failure. When the delete fails, the list and
                // deleteCardModel are left unchanged.
                setState { copy(isLoading = false) }
            }, { setState { copy(isLoading = false) } })
        }
    }

    private fun onDeleteAction(cardModel: CardModel) {
        // HepsiPay cards cannot be deleted from this screen. The user gets a localized snackbar
        // instead of the confirm dialog.
        if (cardModel.savedCardType == SavedCardTypeEnum.HepsiPay) {
            setEvent(SavedCardsEvent.ShowSnackBar(localRemote("savedcards.page.delete.hepsipay.description")))
            setState { copy(isLoading = false) }
        } else {
            showConfirmDialog(cardModel)
        }
    }

    private fun showConfirmDialog(cardModel: CardModel) {
        setState { copy(deleteConfirmDialogState = true, deleteCardModel = cardModel) }
    }

    /**
     * Only the dialog is hidden. deleteCardModel keeps the last chosen card until the next
     * OnDeleteAction replaces it or a successful delete clears it.
     */
    fun cancelConfirmDialog() {
        setState { copy(deleteConfirmDialogState = false) }
    }

    private fun checkHepsiPay() {
        setState { copy(isLoading = true) }
        launch({
            // Cards are fetched only when hasStoreCard and alreadyLinked are both true. In that
            // branch isLoading stays true until getHepsipaySavedCardList finishes. Otherwise the
            // configs are stored, possibly null, and loading ends.
            savedCardRepo.hepsipayAvailabilityCheck()?.toUiModel().let { configs ->
                if (configs?.hasStoreCard.safeGetFalse() && configs?.alreadyLinked.safeGetFalse()) {
                    getHepsipaySavedCardList()
                } else {
                    setState { copy(isLoading = false, hepsiPayConfigs = configs) }
                }
            }
        }, { setState { copy(isLoading = false) } })
    }

    private fun getHepsipaySavedCardList() {
        launch({
            // The index given to toUiModel is the card's position in storedCards.
            val hepsipayCardList = savedCardRepo.getHepsipaySavedCardList()?.storedCards?.mapIndexed { index, apiModel ->
                apiModel.toUiModel(index)
            }
            // A null or empty result only ends loading and leaves savedCardList as it was.
            if (!hepsipayCardList.isNullOrEmpty()) {
                // HepsiPay cards are listed before the cards already loaded
                setState {
                    copy(
                        isLoading = false,
                        savedCardList = currentState.savedCardList?.let { hepsipayCardList + it }
                            ?: hepsipayCardList
                    )
                }
            } else {
                setState { copy(isLoading = false) }
            }
        }, { setState { copy(isLoading = false) } })

    }

    private fun getMobileExpressCardList(otp: String? = null) {
        // Cards are requested only with a non-empty access token. The region flag is checked again
        // here, so a direct call also obeys it. init passes no otp, so it is null there.
        val authToken = authManager.getAccessToken()
        if (authToken?.isNotEmpty().safeGetFalse()) {
            if (ContentManager.regionsSettingModel?.isMobileExpressEnabled.safeGetFalse()) {
                launch({
                    val response = savedCardRepo.getMobilExpressCard(otp)
                    if (response.isSuccess) {
                        val data = response.data
                        // A non-empty cardList is added after the cards already listed. A failed
                        // response or an empty list only clears isLoading.
                        if (data?.cardList?.isNotEmpty().safeGetFalse()) {
                            val list = data?.cardList!!.map { it.toUiModel() }
                            setState {
                                copy(
                                    isLoading = false,
                                    savedCardList = currentState.savedCardList?.let { it + list }
                                        ?: list
                                )
                            }
                        } else {
                            setState { copy(isLoading = false) }
                        }
                    } else {
                        setState { copy(isLoading = false) }
                    }
                }, { setState { copy(isLoading = false) } })
            }
        }
    }

    fun sendScreenEvent(screenName: String, screenClass:String)
    {
        // Forwards to FirebaseService and changes no state.
        firebaseService.sendScreenEvent(screenName,screenClass)
    }
}
