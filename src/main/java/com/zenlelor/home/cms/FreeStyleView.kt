/*
 * Renders a content block as a two-column grid of image cards. It logs a view-promotion event the
 * first time each card becomes visible, and a select-promotion event just before navigating when a
 * card with a routable link is tapped. FreeStyleView splits the items into rows and gives each
 * card a slot key of the form promotionId-row-column. The caller owns loggedPromotionIds, the
 * shared set that records which slots were already logged, so view events are not repeated while
 * the slot stays in the set. ItemGridCard draws one equally weighted cell and fixes its image's
 * aspect ratio from the first measured size.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.conditional
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.safeClickable
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.home.cms.model.FreeStyleItemData
import com.zenlelor.home.cms.model.FreeStyleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.theme.localColorsPalette

@Composable
fun FreeStyleView(
    viewState: FreeStyleModel,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    authenticationManager: AuthenticationManager,
    onTriggerEvent: (HomeLandingEvent) -> Unit = {},
    onNavigate: (NavSources) -> Unit = {},
) {
    // Pairs items into rows, so five items give rows [0,1], [2,3], [4]. The lone last card takes
    // the full row width through weight(1f). The rows are recomputed only when the items list
    // changes.
    val rows = remember(viewState.items) {
        viewState.items.chunked(2)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // rowIndex and subRowIndex feed the slot key, so the key depends on an item's position,
        // not its identity.
        rows.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
            ) {
                // For promotionId "P", the card in row 1, column 0 gets the slot "P-1-0". Both
                // events use this same slot as promotionPosition. Blank promotion ids and names are
                // replaced by fixed placeholder strings.
                rowItems.forEachIndexed { subRowIndex, gridCardData: FreeStyleItemData ->
                    ItemGridCard(
                        modifier = Modifier.isVisibleAlsoDo(
                            {
                                !loggedPromotionIds.contains("$promotionId-$rowIndex-$subRowIndex")
                            },
                            {
                                loggedPromotionIds.add("$promotionId-$rowIndex-$subRowIndex")
                                onTriggerEvent(
                                    HomeLandingEvent.SendViewPromotionEvent(
                                        promotionId = gridCardData.promotionId.takeUnless { it.isNullOrBlank() }
                                            ?: "promotionId",
                                        promotionName = gridCardData.promotionName.takeUnless { it.isNullOrBlank() }
                                            ?: "promotionName",
                                        promotionPosition = "$promotionId-$rowIndex-$subRowIndex",
                                        creativeName = gridCardData.creativeName.orEmpty(),
                                    ),
                                )
                            },
                        ),
                        newVersion = viewState.isNewVersion,
                        mediaFileUrl = gridCardData.mediaFileUrl,
                        textDescription = gridCardData.textDescription,
                        onItemClicked = {
                            gridCardData.buttonLink?.let { buttonLinkModel ->
                                val navSource =
                                    LinkModelRouteProvider(
                                        buttonLinkModel,
                                        authenticationManager = authenticationManager,
                                    ).getRoute()
                                // If the card has no buttonLink, or its link resolves to no route,
                                // a tap sends no event and does not navigate.
                                if (navSource != null) {
                                    // The select event is sent before onNavigate, so it is
                                    // dispatched while this screen is still the one shown.
                                    onTriggerEvent(
                                        HomeLandingEvent.SendSelectPromotionEvent(
                                            promotionId = gridCardData.promotionId.takeUnless { it.isNullOrBlank() }
                                                ?: "promotionId",
                                            promotionName = gridCardData.promotionName.takeUnless { it.isNullOrBlank() }
                                                ?: "promotionName",
                                            promotionPosition = "$promotionId-$rowIndex-$subRowIndex",
                                            creativeName = gridCardData.creativeName.orEmpty(),
                                            params = "${buttonLinkModel.parameters}",
                                        ),
                                    )
                                    onNavigate(navSource)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Declared on RowScope so the card can use weight(1f) and share its row equally with its
 * neighbour.
 */
@Composable
fun RowScope.ItemGridCard(
    modifier: Modifier,
    newVersion: Boolean = true,
    mediaFileUrl: String?,
    textDescription: String?,
    onItemClicked: () -> Unit,
) {
    // Zero means no ratio has been measured yet. rememberSaveable keeps a measured ratio across
    // recreation, so the image keeps its shape without measuring again.
    var aspectRatio by rememberSaveable(mediaFileUrl) { mutableFloatStateOf(0f) }
    Column(
        modifier = modifier.weight(1f)
            .padding(if (newVersion) 4.dp else 2.dp)
            .safeClickable(onClick = { onItemClicked() }),
        horizontalAlignment = Alignment.Start,
    ) {
        DefactoAsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .conditional(aspectRatio != 0f) {
                    // A first load measured at 300 by 400 dp gives a ratio of 0.75. Each later
                    // layout then sets the height to the width divided by 0.75.
                    aspectRatio(aspectRatio)
                },
            model = mediaFileUrl,
            contentScale = ContentScale.FillBounds,
            // The ratio is measured once, from the first loaded size
            onSizeChanged = if (aspectRatio == 0f) {
                { dpSize: DpSize ->
                    aspectRatio = dpSize.width / dpSize.height
                }
            } else {
                // Once a ratio exists, no size callback is passed. Later size changes, including
                // those caused by applying the ratio, therefore cannot overwrite it.
                null
            },
        )
        // The caption appears only in the new layout and when a description is present. An empty
        // description still adds a padded empty text line.
        if (newVersion && textDescription != null) {
            Text(
                text = textDescription,
                modifier = Modifier.padding(start = 2.dp, top = 8.dp),
                maxLines = 1,
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                ),
            )
        }
    }
}
