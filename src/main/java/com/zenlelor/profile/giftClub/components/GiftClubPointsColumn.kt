/*
 * Draws the gift club points summary from the view state: the current point balance and its
 * currency equivalent side by side with a divider, an optional detail button, one tier message per
 * purchase-cost entry, and a multiplier note. All visible text comes from localRemote keys, and
 * placeholders are filled by string replacement. The only outward action is the detail button,
 * which serializes the history model and hands a navigation event to onTriggerEvent. The view
 * state is only read here; each section appears or disappears depending on which parts of that
 * state are null.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubMainViewState
import com.zenlelor.profile.giftClub.viewmodel.main.GiftClubViewEvent
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Stateless composable that recomposes whenever viewState changes; callers own navigation through
 * the onTriggerEvent callback.
 */
@Composable
fun GiftClubPointsColumn(
    viewState: GiftClubMainViewState,
    onTriggerEvent: (GiftClubViewEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 36.dp, bottom = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two summary blocks sit top-aligned in one centered row, so their labels line up even
        // if the value texts differ in height.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localRemote("giftclub.points.currentPoints"),
                    // style for the text to be displayed is font-weight-400/font-size-12
                    style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
                )

                Spacer(modifier = Modifier.height(6.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${viewState.giftClubHistoryModel?.point?.toInt() ?: 0} ",
                        // style for the text to be displayed is font-weight-700/font-size-24
                        style = DefactoTypography.current.w700.copy(fontSize = 24.sp)
                    )
                    Text(
                        text = localRemote("header.point"),
                        // style for the text to be displayed is font-weight-400/font-size-16
                        style = DefactoTypography.current.w400.copy(fontSize = 16.sp)
                    )
                }
            }

            // Equal 16.dp spacers on both sides keep the divider centered between the two blocks.
            Spacer(modifier = Modifier.width(16.dp))

            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .height(43.dp),
                thickness = 1.dp,
                color = localColorsPalette.current.black600
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localRemote("giftclub.points.currencyEquivalent"),
                    // style for the text to be displayed is font-weight-400/font-size-12
                    style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
                )

                Spacer(modifier = Modifier.height(6.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${viewState.giftClubHistoryModel?.price ?: 0} ",
                        // style for the text to be displayed is font-weight-700/font-size-24
                        style = DefactoTypography.current.w700.copy(fontSize = 24.sp)
                    )
                    Text(
                        text = ContentManager.regionsSettingModel?.currencyDisplayName ?: "",
                        // style for the text to be displayed is font-weight-400/font-size-16
                        style = DefactoTypography.current.w400.copy(fontSize = 16.sp)
                    )
                }
            }
        }

        // Copying the state into a local val lets Kotlin smart-cast it to non-null inside the
        // checks below.
        val giftClubHistoryModel = viewState.giftClubHistoryModel
        if (giftClubHistoryModel != null) {
            // The detail button appears only when there is at least one history entry. A model
            // with an empty list shows no button and no spacer.
            if (giftClubHistoryModel.historyList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(color = localColorsPalette.current.blackDefault)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .safeClickable {
                            // The whole history model is encoded to a JSON string so it can travel
                            // as the payload of the navigation source.
                            val model =
                                try {
                                    Json.encodeToString(viewState.giftClubHistoryModel)
                                } catch (e: SerializationException) {
                                    // On an encoding failure, the error is logged and the payload
                                    // falls back to an empty string. Navigation then still
                                    // happens, but with nothing to decode on the next screen.
                                    TimberTagsEnum.Error.sendLog("encodeToString:model = ${viewState.giftClubHistoryModel} ${e.message}")
                                    ""
                                }
                            // This composable does not navigate itself; it wraps the destination
                            // in an event and leaves the handling to the caller.
                            onTriggerEvent(
                                GiftClubViewEvent.Navigate(
                                    NavSources.NavGiftClubHistoryScreen(model)
                                )
                            )
                        },
                    text = localRemote("giftclub.points.detail"),
                    color = localColorsPalette.current.white,
                    // style for the text to be displayed is font-weight-400/font-size-14
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        val mobilePurchaseCostList = viewState.mobilePurchaseCostList
        // A null list hides this whole block, including its 28.dp and 16.dp spacers. An empty list
        // still adds those 44.dp of spacing but shows no text.
        if (mobilePurchaseCostList != null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(28.dp))

                // Each entry produces one centered line. @price1 and @price2 are matched
                // case-insensitively, so @PRICE1 is also replaced. Both amounts are truncated with
                // toInt and followed by the region currency name. The HTML conversion runs after
                // substitution, so any markup in the template is turned into plain text.
                mobilePurchaseCostList.forEach {
                    Text(
                        text = localRemote("giftClub.tier.info1")
                            .replace(oldValue = "@price1", newValue = "${it.availableBalancePointAmount?.toInt()} ${ContentManager.regionsSettingModel?.currencyDisplayName}", ignoreCase = true)
                            .replace(oldValue = "@price2", newValue = "${it.minCostAmount?.toInt()} ${ContentManager.regionsSettingModel?.currencyDisplayName}", ignoreCase = true)
                            .fromHtmlToString(),

                        // style for the text to be displayed is font-weight-400/font-size-12
                        style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // This spacer is always added, whether or not the multiplier note below is shown.
        Spacer(modifier = Modifier.height(12.dp))

        // The note appears only when the model exists and has a multiplier. @points gets the
        // multiplier truncated to an integer; for example, 2.5 shows as 2. @currency uses the
        // model's own currencyDisplayName rather than the region settings, and becomes empty when
        // that name is null.
        if (viewState.giftClubHistoryModel?.multiplier != null) {
            Text(
                text = localRemote("giftclub.points.info.text")
                    .replace(oldValue = "@points", newValue = "${viewState.giftClubHistoryModel?.multiplier?.toInt()}", ignoreCase = true)
                    .replace(oldValue = "@currency", newValue = viewState.giftClubHistoryModel?.currencyDisplayName ?: "", ignoreCase = true),

                // style for the text to be displayed is font-weight-400/font-size-12
                style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
            )
        }
    }
}
