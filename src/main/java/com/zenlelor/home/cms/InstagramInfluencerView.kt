/*
 * Renders a titled horizontal row of circular images, each tied by its position to a link and a
 * promotion record in the model. Tapping an image resolves its link to a route, sends a
 * select-promotion event, then navigates. An image becoming visible sends a view-promotion event
 * once per key. The caller-owned loggedPromotionIds set is the shared state that stops repeat view
 * events, keyed by the promotionId argument plus the item index. The imagePaths, buttonLinks and
 * promotionInfos lists are matched by index, and missing entries lead to no navigation or to
 * placeholder event fields.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.home.cms.model.AppInstagramInfluencerModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * loggedPromotionIds is mutated here, so the caller must keep passing the same instance for view
 * events to stay deduplicated. promotionId is used only to build those dedupe keys, never as an
 * event payload.
 */
@Composable
fun InstagramInfluencerView(
    viewState: AppInstagramInfluencerModel,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    authenticationManager: AuthenticationManager,
    onTriggerEvent: (HomeLandingEvent) -> Unit = {},
    onNavigate: (NavSources) -> Unit = {},
) {
    Column(
        modifier = Modifier.padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = localRemote("instagram.influencer.header"),
            modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
            style = DefactoTypography.current.w600.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        LazyRow(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One item per image path, and the index links the image to buttonLinks,
            // promotionInfos and the dedupe key, so reordering one list without the others pairs
            // images with the wrong data.
            itemsIndexed(viewState.imagePaths) { index, imagePath ->
                if(index == 0){
                    // A transparent 10.dp spacer appears only before the first image, insetting
                    // the start of the row.
                    VerticalDivider(modifier = Modifier.size(10.dp),
                        color = Color.Transparent)
                }
                DefactoAsyncImage(
                    modifier = Modifier
                        .size(104.dp)
                        .clip(CircleShape)
                        .safeClickable {
                            // getOrNull makes a tap on an image without a matching link do
                            // nothing; with 5 images and 3 links, tapping index 4 gets null.
                            val link = viewState.buttonLinks.getOrNull(index)
                            link?.let { linkModel ->
                                val route = LinkModelRouteProvider(
                                    link = linkModel,
                                    authenticationManager = authenticationManager,
                                ).getRoute()
                                // The select event and navigation happen only when the link
                                // resolves to a non-null route, so an unresolvable link sends no
                                // event.
                                route?.let {
                                    val promotionInfo = viewState.promotionInfos.getOrNull(index)
                                    // A blank or missing id or name falls back to these literal
                                    // strings, while a missing creative name becomes an empty
                                    // string.
                                    val eventPromotionId = promotionInfo?.promotionId?.takeIf { it.isNotBlank() } ?: "promotionId"
                                    val eventPromotionName = promotionInfo?.promotionName?.takeIf { it.isNotBlank() } ?: "promotionName"
                                    // displayOrder belongs to the whole module, so every image in
                                    // the row reports the same value.
                                    val eventDisplayOrder = viewState.displayOrder.toString()
                                    val eventCreativePromotionName = promotionInfo?.creativeName ?: ""
                                    // Link parameters are sent as their toString form, and only on
                                    // select events.
                                    val eventParameters = linkModel.parameters.toString()
                                    onTriggerEvent(
                                        HomeLandingEvent.SendSelectPromotionEvent(
                                            promotionId = eventPromotionId,
                                            promotionName = eventPromotionName,
                                            promotionPosition = eventDisplayOrder,
                                            creativeName = eventCreativePromotionName,
                                            params = eventParameters
                                        )
                                    )
                                    // Navigation runs after the event is dispatched, so the event
                                    // goes out before the screen changes.
                                    onNavigate(it)
                                }
                            }
                        }
                        .isVisibleAlsoDo(
                            {
                                // This condition lets the view action run only while the key is
                                // absent; with promotionId "p7" and index 2 the key is "p7-2".
                                !loggedPromotionIds.contains("$promotionId-$index")
                            },
                            {
                                // The key is recorded before the event is sent, so a later
                                // visibility callback for the same item does not log it again.
                                loggedPromotionIds.add("$promotionId-$index")
                                // The same fallback rules as the select event apply here, but
                                // without link parameters.
                                val promotionInfo = viewState.promotionInfos.getOrNull(index)
                                val viewPromotionId = promotionInfo?.promotionId?.takeIf { it.isNotBlank() } ?: "promotionId"
                                val viewPromotionName = promotionInfo?.promotionName?.takeIf { it.isNotBlank() } ?: "promotionName"
                                val viewDisplayOrder = viewState.displayOrder.toString()
                                val viewCreativePromotionName = promotionInfo?.creativeName ?: ""
                                onTriggerEvent(
                                    HomeLandingEvent.SendViewPromotionEvent(
                                        promotionId = viewPromotionId,
                                        promotionName = viewPromotionName,
                                        promotionPosition = viewDisplayOrder,
                                        creativeName = viewCreativePromotionName
                                    )
                                )
                            }
                        )
                    ,
                    model = imagePath,
                )
                // A trailing 12.dp spacer follows every image, including the last one.
                VerticalDivider(
                    modifier = Modifier.size(12.dp),
                    color = Color.Transparent
                )
            }
        }
    }
}
