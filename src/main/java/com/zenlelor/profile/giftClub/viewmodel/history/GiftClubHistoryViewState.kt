/*
 * Immutable snapshot of the history screen, with a helper that decides how many rows fit in the
 * measured container.
 */
package com.zenlelor.profile.giftClub.viewmodel.history

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenlelor.base.IViewState
import com.zenlelor.profile.giftClub.model.GiftClubHistoryModel
import com.zenlelor.profile.giftClub.model.GiftClubPointHistoryItemModel

import kotlin.math.max

data class GiftClubHistoryViewState (
    val giftClubHistoryModel: GiftClubHistoryModel? = null,
    val selectHistoryList: List<GiftClubPointHistoryItemModel> ?= null,
    val currentIndex: Int = 0,
    val containerSize: Dp ?= null,
    val showAll: Boolean = false,
    val itemHeight: Dp = 91.dp,
    val isArabic: Boolean = false
) : IViewState{
    fun itemsToShowed() : Int{
        return if(showAll){selectHistoryList?.size ?: 0}else{
            // One item height is reserved before fitting rows. For example, 400dp gives
            // (400-91)/91 = 3.39, which becomes 3, then is capped by the list size and floored at
            // 0. An unmeasured container gives 0.
            max(0, minOf(((containerSize ?: return 0).value - itemHeight.value).div(itemHeight.value).toInt(), selectHistoryList?.size ?: 0))
        }
    }
}
