/*
 * Renders a localized title over a horizontal row of campaign headers. Each item reports a view
 * event the first time it is seen and a select event on tap, and a tap then opens the item's
 * deeplink. CampaignSliderView walks viewSectionState.headers by index and reads promotionInfos
 * and itemLinks at the same index, so the three lists are expected to line up. A missing entry
 * falls back to placeholder names, or, for links, makes the tap do nothing. The caller owns
 * loggedPromotionIds across recompositions, and that set is what stops view events from repeating.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.home.cms.model.CampaignSliderModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * loggedPromotionIds is changed in place. Its keys join promotionId, a dash and the index, so
 * promotionId "summer" at index 2 gives "summer-2", and the same index under another promotionId
 * is logged on its own.
 */
@Composable
fun CampaignSliderView(
    viewSectionState: CampaignSliderModel,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    onTriggerEvent: (HomeLandingEvent) -> Unit = {},
    onDeeplinkClick: (link: String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = localRemote("campaign.slider.header"),
            style = DefactoTypography.current.w600.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        Spacer(Modifier.height(10.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The index, not the header text, keys both the logged set and the parallel list
            // lookups, so two equal headers are still tracked as separate items. Once a key is in
            // the set, the isNotVisible check returns false.
            itemsIndexed(viewSectionState.headers) { index, item ->
                CampaignItem(
                    // The view event is sent only once per promotion item
                    modifier = Modifier.isVisibleAlsoDo(
                        {
                            !loggedPromotionIds.contains("$promotionId-$index")
                        },
                        {
                            loggedPromotionIds.add("$promotionId-$index")
                            val info = viewSectionState.promotionInfos.getOrNull(index)
                            val promotionIdValue = info?.promotionId?.takeIf { it.isNotBlank() }
                                ?: "promotionId"
                            val promotionName = info?.promotionName?.takeIf { it.isNotBlank() }
                                ?: "promotionName"
                            onTriggerEvent(
                                HomeLandingEvent.SendViewPromotionEvent(
                                    promotionIdValue,
                                    promotionName,
                                    viewSectionState.displayOrder.toString(),
                                    info?.creativeName ?: ""
                                )
                            )
                        }
                    ),
                    header = item,
                    onClick = {
                        val link = viewSectionState.itemLinks.getOrNull(index)
                        if (link != null) {
                            // Both promotion events resolve fields the same way: a missing or
                            // blank promotionId or promotionName becomes the literal placeholder
                            // string, and a missing creativeName becomes empty.
                            val info = viewSectionState.promotionInfos.getOrNull(index)
                            val promotionIdValue = info?.promotionId?.takeIf { it.isNotBlank() }
                                ?: "promotionId"
                            val promotionName = info?.promotionName?.takeIf { it.isNotBlank() }
                                ?: "promotionName"
                            // Unlike the view event, the select event also carries the link, and
                            // it is sent before the deeplink callback runs.
                            onTriggerEvent(
                                HomeLandingEvent.SendSelectPromotionEvent(
                                    promotionIdValue,
                                    promotionName,
                                    viewSectionState.displayOrder.toString(),
                                    info?.creativeName ?: "",
                                    link
                                )
                            )
                            // Reached only when itemLinks has an entry at this index, so a tap on
                            // an item without a link sends no event and opens nothing.
                            onDeeplinkClick.invoke(link)
                        }

                    }
                )

            }
        }
    }
}

@Composable
fun CampaignItem(
    modifier: Modifier, header: String, onClick: () -> Unit
) {
    // Background and safeClickable come before padding and height, so the gray fill and the tap
    // area cover the whole 42dp-tall box, horizontal padding included.
    Box(
        modifier = modifier
            .background(localColorsPalette.current.lightGray)
            .safeClickable { onClick.invoke() }
            .padding(horizontal = 18.dp)
            .height(42.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = header, style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault, fontSize = 12.sp
            )
        )
    }
}
