/*
 * Holds the gift club history screen state and turns screen events into state updates. At start it
 * decodes a JSON history from the saved state, then keeps both the full model and a filtered,
 * display-formatted copy of its entries. The language flag is set first because every list
 * formatting pass reads it from the current state. Choosing a filter rebuilds the visible list
 * from the full model, while size and show-all events only change the layout fields that the
 * state's item count reads.
 */
package com.zenlelor.profile.giftClub.viewmodel.history

import androidx.compose.ui.unit.Dp
import androidx.lifecycle.SavedStateHandle

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.numberToArabicNumber
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.profile.giftClub.model.GiftClubHistoryModel
import com.zenlelor.profile.giftClub.model.GiftClubPointHistoryItemModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@HiltViewModel
class GiftClubHistoryViewModel @Inject constructor(
    private val settingSharedPref: ISettingsSharedPref,
    val savedStateHandle: SavedStateHandle,
    private val firebaseService: FirebaseService
) : BaseViewModel<GiftClubHistoryViewState, GiftClubHistoryViewEvent>() {

    /**
     * Order matters here: historyListMap reads isArabic from currentState, so the flag must be set
     * before the decoded list below is formatted.
     */
    init {
        setState { copy(isArabic = settingSharedPref.getCultureModel()?.languageCode == "ar") }

        // A missing "history" argument leaves the model and list null, and malformed JSON is
        // logged and also yields a null model.
        savedStateHandle.get<String>("history")?.also {
            val historyModel: GiftClubHistoryModel? = it?.let { jsonString ->
                try {
                    Json.decodeFromString(GiftClubHistoryModel.serializer().nullable, jsonString)
                } catch (e: SerializationException) {
                    sendLog(TimberTagsEnum.Error, "Error decoding JSON: ${e.message}")
                    null
                }
            }
            // selectHistoryList starts as the unfiltered list, which matches the default
            // currentIndex of 0.
            setState { copy(giftClubHistoryModel = historyModel, selectHistoryList = historyModel?.historyList.historyListMap() )}
        }
    }

    override fun createInitialState() = GiftClubHistoryViewState()

    override fun onTriggerEvent(event: GiftClubHistoryViewEvent) {
        // NavigateBack falls to the else branch and is passed on through setEvent.
        when (event) {
            is GiftClubHistoryViewEvent.OnSelectItem -> onSelectFilter(event.index)

            is GiftClubHistoryViewEvent.OnContainerSizeChange -> onChangeSize(event.size)

            is GiftClubHistoryViewEvent.OnShowAllChange -> onShowAll()

            else -> setEvent(event)
        }
    }

    /**
     * Index 0 keeps all entries, 1 keeps only those with prefix "+", 2 keeps only "-", and any
     * other index gives an empty list. Show-all is reset on every change.
     */
    private fun onSelectFilter(index: Int) {
        setState {
            copy(selectHistoryList =
            when(index){
                0 -> {
                    giftClubHistoryModel?.historyList
                }
                1 -> {
                    giftClubHistoryModel?.historyList?.filter {
                        it.prefix == "+"
                    }
                }
                2 -> {
                    giftClubHistoryModel?.historyList?.filter {
                        it.prefix == "-"
                    }
                }
                else -> {
                    emptyList()
                }
            }.historyListMap(),
            currentIndex = index,
            showAll = false)
        }
    }

    private fun onChangeSize(size: Dp){
        setState { copy(containerSize = size) }
    }

    private fun onShowAll(){
        setState { copy(showAll = !showAll) }
    }

    /**
     * Formats each entry with the absolute value of its amount. In Arabic, whole amounts drop
     * their decimal part and both dates go through numberToArabicNumber, so -12.0 becomes "12" in
     * Arabic but "12.0" otherwise.
     */
    private fun List<GiftClubPointHistoryItemModel>?.historyListMap(): List<GiftClubPointHistoryItemModel>? {
        return this?.map { model ->
            val curRecord = if(model.amount.safeGet() > 0) model.amount.safeGet() else (model.amount.safeGet() * -1)
            if (currentState.isArabic){
                model.copy(
                    amountText = (if(curRecord % 1 == 0.0) {curRecord.toInt()} else {curRecord}).toString(),
                    transactionDate = model.formattedTransactionDate.numberToArabicNumber(),
                    expireDate = model.formatExpireDate().numberToArabicNumber()
                )
            }else{
                model.copy(
                    amountText = curRecord.toString(),
                    transactionDate = model.formattedTransactionDate,
                    expireDate = model.formatExpireDate()
                )
            }
        }
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

}
