/*
 * Immutable saved-cards screen state, updated through data-class copy; defaults mean not loading,
 * no list or configs, no snackbar message and no deletion dialog or card.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import com.zenlelor.base.IViewState
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel
import com.zenlelor.profile.paymentinfo.savedcards.model.HepsiPayConfigs

data class SavedCardsState(
    val isLoading: Boolean = false,
    val savedCardList: List<CardModel>? = null,
    val hepsiPayConfigs: HepsiPayConfigs? = null,
    val snackBarIsSuccess: Boolean = false,
    val snackBarMessage: String? = null,
    val deleteConfirmDialogState: Boolean = false,
    val deleteCardModel: CardModel? = null
) : IViewState
