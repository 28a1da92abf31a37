/*
 * Events on the saved-cards screen: asking to confirm a card's deletion, confirming it, and
 * showing or dismissing a snackbar message.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import com.zenlelor.base.IViewEvent
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel

sealed interface SavedCardsEvent : IViewEvent {
    data object DismissSnackBar : SavedCardsEvent
    data class ShowDeleteDialog(val card: CardModel) : SavedCardsEvent
    data class ShowSnackBar(val message: String) : SavedCardsEvent
    data class OnDeleteAction(val card: CardModel) : SavedCardsEvent
}
