/*
 * Draws a looping, swipeable banner carousel for a CMS drop-banner module, with a dot indicator,
 * and sends view and select promotion events. DropBannerSliderView maps a huge virtual page index
 * onto the real item list by modulo and starts the pager at a multiple of the item count near the
 * middle, so the user can swipe either way. It hands each item to SliderItem, which draws one
 * coloured banner and builds a route from its link on tap. The caller owns loggedPromotionIds, so
 * a view event goes out once per id for as long as that set lives.
 */
package com.zenlelor.home.cms

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.features.common.R
import com.zenlelor.home.cms.model.BannerItemData
import com.zenlelor.home.cms.model.DropBannerModel
import com.zenlelor.home.components.DotIndicatorView
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.LinkModelRouteProvider
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DropBannerSliderView(
    module: DropBannerModel,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    state: PagerState? = null,
    onTriggerEvent: (HomeLandingEvent) -> Unit = {},
    authenticationManager: AuthenticationManager,
    onNavigate: (NavSources) -> Unit = {}
) {
    // Direction comes from the default Locale, not from the Compose layout direction.
    val itemDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
    // In RTL the list is reversed, and the start page is shifted back by one. For items [a,b,c]
    // the reversed list is [c,b,a], and page centerPage-1 maps to index 2, so the original first
    // item still shows first.
    val reverseOrder = if (itemDirection == View.LAYOUT_DIRECTION_RTL) module.items.reversed() else module.items

    val modifier = Modifier
        .fillMaxSize()
        .padding(start = 10.dp, end = 10.dp)

    // Takes the part after the last dash of the first item's bannerHeight. "60-72" gives 72. A
    // missing item, null value or non-numeric text gives 80.
    val bannerHeight = reverseOrder.firstOrNull()?.bannerHeight?.split("-")?.last()?.toIntOrNull() ?: 80
    // The real item count, used as the divisor for every virtual page index.
    val pageModule = reverseOrder.size
    if (pageModule == 0) return
    // A very large page count lets the slider scroll endlessly
    val pagerState = state ?: rememberPagerState { if (pageModule > 1) Int.MAX_VALUE else pageModule }

    // derivedStateOf turns the virtual page into a real index, so the indicator recomposes only
    // when that index changes. Page 7 with 3 items gives 1.
    val currentPageModule by remember { derivedStateOf { pagerState.currentPage % pageModule } }

    // A caller-supplied state keeps its own position; only a pager created here is moved to the
    // middle.
    if (state == null) {
        LaunchedEffect(Unit) {
            // The loop climbs from Int.MAX_VALUE / 2 to the next multiple of pageModule, so index
            // % pageModule is 0 there. With 2 items, 1073741823 becomes 1073741824. With 1 item
            // the loop never runs.
            var centerPage = Int.MAX_VALUE / 2

            // pageModule'e tam bölünen en yakın sayfayı bul
            while (centerPage % pageModule != 0) {
                centerPage++
            }

            // RTL ise bir sayfa öne al (son sayfaya git)
            val startPage = if (itemDirection == View.LAYOUT_DIRECTION_RTL) {
                centerPage - 1
            } else {
                centerPage
            }

            // Jumps without animation, once, when the effect first enters composition.
            pagerState.scrollToPage(startPage)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Each virtual page shows item index % pageModule. The view id is promotionId plus the
        // virtual page index, not the item index, so the same banner reached on another lap gets a
        // new id and is logged again. onDo reports whether the id is still unlogged, and onElse
        // records it before sending the event. Blank promotion id or name fall back to fixed
        // placeholder text. A tap sends the select event before calling onNavigate.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize(),
        ) { index ->
            reverseOrder.getOrNull(index % pageModule)?.let { bannerItem ->
                SliderItem(
                    modifier = Modifier.isVisibleAlsoDo(
                        {
                            val id = promotionId + "-" + index
                            if (loggedPromotionIds.contains(id).not())
                                return@isVisibleAlsoDo true

                            return@isVisibleAlsoDo false
                        },
                        {
                            loggedPromotionIds.add(promotionId + "-" + index)

                            onTriggerEvent(
                                HomeLandingEvent.SendViewPromotionEvent(
                                    bannerItem.promotionId?.takeIf { it.isNotBlank() } ?: "promotionId",
                                    bannerItem.promotionName?.takeIf { it.isNotBlank() } ?: "promotionName",
                                    module.displayOrder.toString(),
                                    bannerItem.creativeName ?: ""
                                )
                            )
                        }
                    ),
                    bannerItem = bannerItem,
                    bannerHeight = bannerHeight,
                    onNavigate = {
                        onTriggerEvent(
                            HomeLandingEvent.SendSelectPromotionEvent(
                                bannerItem.promotionId?.takeIf { it.isNotBlank() } ?: "promotionId",
                                bannerItem.promotionName?.takeIf { it.isNotBlank() } ?: "promotionName",
                                module.displayOrder.toString(),
                                bannerItem.creativeName ?: "",
                                "${bannerItem.buttonLink?.parameters}"
                            )
                        )
                        onNavigate(it)
                    },
                    authenticationManager = authenticationManager,
                )
            }
        }

        // Overlays the indicator on the pager's bottom centre, 6dp above the edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 6.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The indicator always uses the light style here.
            DotIndicatorView(
                count = pageModule,
                selectedIndex = currentPageModule,
                withPadding = false
            )
        }
    }
}

/**
 * Draws nothing at all when the item has no background colour.
 */
@Composable
fun SliderItem(
    modifier: Modifier,
    bannerItem: BannerItemData,
    bannerHeight: Int,
    onNavigate: (NavSources) -> Unit,
    authenticationManager: AuthenticationManager,
) {
    // Set to true when bannerHeight is under 80. It switches the header to w600 at 14sp and the
    // arrow box to black. At 80 or more the header is w700 at 12sp on a white box.
    val isBestSellerModule = remember {
        mutableStateOf(false)
    }

    // Keyed on bannerHeight, so it reruns when the height changes. Because the value is set in an
    // effect, the first frame uses false.
    LaunchedEffect(bannerHeight) {
        isBestSellerModule.value = bannerHeight < 80
    }

    bannerItem.backgroundItemColor?.let {
        Box(
            modifier = modifier
                .fillMaxSize()
                .height(bannerHeight.dp)
                .background(it)
                .safeClickable {
                    // The route is built anew on each tap from the item's link and the
                    // authentication manager. Navigation happens only when a route results.
                    LinkModelRouteProvider(
                        link = bannerItem.buttonLink,
                        authenticationManager = authenticationManager
                    ).run {
                        getRoute()?.let {
                            onNavigate(it)
                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // The 60dp end padding keeps the text clear of the arrow box, which takes 24dp of
            // padding plus its 32dp size.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 24.dp, end = 60.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty header or description is left out, so the column may hold one line or
                // none.
                if (bannerItem.header.isNotEmpty())
                    Text(
                        text = bannerItem.header,
                        style =
                            if (!isBestSellerModule.value)
                                DefactoTypography.current.w700.copy(
                                    color = bannerItem.textItemColor ?: LocalColorsPalette.current.black1,
                                    fontSize = 12.sp,
                                )
                            else
                                DefactoTypography.current.w600.copy(
                                    color = bannerItem.textItemColor ?: LocalColorsPalette.current.black1,
                                    fontSize = 14.sp,
                                )
                    )
                // Bold in the copy overrides the weight of the w500 base style.
                if (bannerItem.description.isNotEmpty())
                    Text(
                        text = bannerItem.description,
                        style = DefactoTypography.current.w500.copy(
                            color = bannerItem.textItemColor ?: LocalColorsPalette.current.black1,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )

            }

            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 24.dp)
                    .size(32.dp)
                    .background(
                        if (!isBestSellerModule.value) LocalColorsPalette.current.white
                        else LocalColorsPalette.current.blackDefault
                    ),
                contentAlignment = Alignment.Center
            ) {
                // When the item gives no icon colour, the tint falls back to the palette's black1.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_drop_banner),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = bannerItem.buttonIconColor ?: LocalColorsPalette.current.black1,
                )
            }
        }
    }
}
