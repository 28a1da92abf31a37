/*
 * Renders a product recommendation module as up to two tab headers above a horizontal pager, with
 * one page per tab. Recommendations are looked up in the home landing state by the module id, and
 * only the first two are used, so the header count and page count always match. Two effects ask
 * the caller, through onTriggerEvent, to load the tab data and to refresh the last-visited tab;
 * the content arrives through a later viewState. Tapping a header scrolls the pager, and the
 * pager's current page drives the header colour and the underline.
 */
package com.zenlelor.home.cms

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.home.cms.model.ProductRecommendationModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import java.util.Locale
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ProductRecommendationView(
    productRecommendationViewState: ProductRecommendationModuleModel,
    viewState: HomeLandingState,
    loggedItemsMap: MutableMap<String, List<Int>>,
    recommendationId: Int,
    onTriggerEvent: (HomeLandingEvent) -> Unit
) {
    val recommendations = viewState.getRecommendationById(productRecommendationViewState.id)
    // Titles come from the recommendations held in state, not from the module's own tabs, so
    // nothing is drawn until they are loaded. A null title still counts as a tab and gets a page,
    // but shows no text.
    val tabs = recommendations.take(2).map { it?.tabName }
    val isRtl =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    // The page count is read through the lambda, so when tabs grows from zero to two after
    // loading, the pager picks up the new size without being recreated.
    val state = rememberPagerState { tabs.size }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the sent flag, so the effect restarts only when the flag changes value. The check
    // inside lets the two events fire, load first and then the sent notice, only while the flag is
    // still false.
    LaunchedEffect(productRecommendationViewState.isRecommendationRequestSent) {
        if (!productRecommendationViewState.isRecommendationRequestSent) {
            onTriggerEvent(
                HomeLandingEvent.LoadRecommendationTabs(
                    productRecommendationViewState.tabs,
                    productRecommendationViewState.id
                )
            )
            onTriggerEvent(HomeLandingEvent.ModuleRequestSent(productRecommendationViewState))
        }
    }

    // The Unit key runs this once, when the view enters composition, and not on later
    // recompositions. A module with no typeless tab sends nothing.
    LaunchedEffect(Unit) {
        // A tab without a type holds the last visited products
        val lastVisitedTabModel =
            productRecommendationViewState.tabs.firstOrNull { it?.type == null }
        lastVisitedTabModel?.let {
            onTriggerEvent(
                HomeLandingEvent.UpdateLastVisitedProducts(
                    it,
                    productRecommendationViewState.id
                )
            )
        }
    }

    if (tabs.isNotEmpty()) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (tabs.size == 1) Arrangement.Start else Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                tabs.forEachIndexed { index, title ->
                    Column(
                        modifier = Modifier.wrapContentHeight().weight(0.5f),
                    ) {
                        if (title != null) {
                            Text(
                                text = title,
                                modifier = Modifier
                                    .safeClickable {
                                        // animateScrollToPage suspends, so it is launched in the
                                        // remembered scope rather than run inside the click
                                        // callback.
                                        coroutineScope.launch {
                                            state.animateScrollToPage(index)
                                        }
                                    }
                                    // First tab sits on the leading edge, second on the trailing edge
                                    .align(
                                        when {
                                            tabs.size == 1 -> Alignment.Start
                                            // Start and End inside a Column follow layout
                                            // direction, while the row order above does not.
                                            // Swapping them in RTL keeps each title on its outer
                                            // edge: index 0 on the left and index 1 on the right.
                                            isRtl -> if (index == 0) Alignment.End else Alignment.Start

                                            else -> if (index == 0) Alignment.Start else Alignment.End
                                        }
                                    ),
                                style = DefactoTypography.current.w600.copy(
                                    color = if (index == state.currentPage) localColorsPalette.current.blackDefault else localColorsPalette.current.steelGray,
                                    fontSize = 14.sp,
                                )
                            )
                        }
                        // The spacer is drawn even when the title is null, so the underline keeps
                        // the same vertical offset in both columns.
                        Spacer(modifier = Modifier.height(6.dp))
                        // Only the selected tab draws the 180 dp underline, aligned the same way
                        // as its title. The other column leaves that space empty.
                        if (index == state.currentPage)
                            Box(
                                modifier = Modifier
                                    .width(180.dp)
                                    .height(1.dp)
                                    .background(localColorsPalette.current.blackDefault)
                                    .align(
                                        when {
                                            tabs.size == 1 -> Alignment.Start
                                            isRtl -> if (index == 0) Alignment.End else Alignment.Start

                                            else -> if (index == 0) Alignment.Start else Alignment.End
                                        }
                                    )
                            )
                    }
                }
            }

            // A page with no recommendation entry or a null list renders empty. Products missing a
            // long code or a picture are filtered out. The description is taken from the module's
            // tabs at the same index, so it relies on both lists sharing the same order.
            HorizontalPager(
                state = state,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) { page ->
                recommendations.getOrNull(page)?.list?.let { list ->
                    RecommendationListView(
                        list = list.filter { item ->
                            item.productLongCode.isNullOrBlank().not() && item.productPicture.isNullOrBlank().not()
                        },
                        tabName = tabs.getOrNull(page) ?: "",
                        currency = viewState.currencyName.orEmpty(),
                        onTriggerEvent = onTriggerEvent,
                        sceneName = productRecommendationViewState.tabs.getOrNull(page)?.desc.orEmpty(),
                        loggedItemsMap = loggedItemsMap,
                        recommendationId = recommendationId
                    )
                }
            }
        }
    }
}
