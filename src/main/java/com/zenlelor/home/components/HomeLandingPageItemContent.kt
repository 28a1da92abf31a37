/*
 * Renders one row of the home landing lazy list by taking the CMS module at a given index and
 * choosing, by its model type, the composable view that draws it. Each view is wired to small
 * handler objects built from the view model, the event callback and shared state. The constructor
 * carries state that outlives a single row: slider pages keyed by the model's hash code, the set
 * of promotion ids already logged, and MutableState holders that redirect-style New Arrivals rows
 * write for the host screen. Build one instance per landing page, then call it for each lazy item
 * with that item's index; a Storyly row appears only when a Storyly provider was given.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.extensions.safeGet
import com.zenlelor.home.cms.CampaignBorderSliderView
import com.zenlelor.home.cms.CampaignSliderView
import com.zenlelor.home.cms.DropBannerSliderView
import com.zenlelor.home.cms.FreeStyleView
import com.zenlelor.home.cms.ImageOrVideoBannerView
import com.zenlelor.home.cms.InstagramInfluencerView
import com.zenlelor.home.cms.NewArrivalsScrollRedirectView
import com.zenlelor.home.cms.NewArrivalsView
import com.zenlelor.home.cms.ProductRecommendationView
import com.zenlelor.home.cms.SimpleImageCardView
import com.zenlelor.home.cms.SliderView
import com.zenlelor.home.cms.model.AppInstagramInfluencerModel
import com.zenlelor.home.cms.model.BaseModuleModel
import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.cms.model.CampaignSliderModel
import com.zenlelor.home.cms.model.DropBannerModel
import com.zenlelor.home.cms.model.FreeStyleModel
import com.zenlelor.home.cms.model.HomeSliderModel
import com.zenlelor.home.cms.model.ImageOrVideoBannerModel
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.cms.model.ProductRecommendationModuleModel
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.home.viewModel.HomeLandingEvent
import com.zenlelor.home.viewModel.HomeLandingState
import com.zenlelor.home.viewModel.HomeLandingViewModel
import com.zenlelor.models.LinkModel
import com.zenlelor.storylyplacement.StorylyPlacementScreen
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything a landing row may need, so the lazy list can call one object per index instead
 * of passing many parameters each time; sliderPositions and loggedPromotionIds are shared across
 * rows and recompositions, so writes from one row are seen by the others.
 */
class HomeLandingPageItemContent(
    private val items: List<BaseModuleModel>,
    private val sliderPositions: SnapshotStateMap<Int, Int>,
    private val loggedPromotionIds: ConcurrentHashMap.KeySetView<String, Boolean>,
    private val viewModel: HomeLandingViewModel,
    private val isPageSelected: Boolean,
    private val isNewLanding: Boolean,
    private val onTriggerEvent: (event: HomeLandingEvent) -> Unit,
    private val viewState: HomeLandingState,
    private val loggedItemsMap: MutableMap<String, List<Int>>,
    private val page: Int,
    private val storylyProvider: STRPlacementDataProvider?,
    private val isRtl: Boolean,
    private val isSearchBarLight: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val isLastItemRedirect: MutableState<Boolean>,
    private val redirectLinkModel: MutableState<LinkModel?>,
    private val redirectCreativeName: MutableState<String>,
    private val selectPromotionEventRedirect: MutableState<HomeLandingEvent?>,

) {

    /**
     * Draws the row for index by matching the module's runtime type against the known CMS models;
     * a model of any other type leaves the Box empty, so the row takes no visible content.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // Index must be within items, since the list lookup throws on an out-of-range value.
        val item = items[index]
        // The zero-based index as text is passed to the views as their position, and the promotion
        // logging they do with loggedIds is tied to it.
        val position = (index).toString()

        // TopStart alignment with a plain Modifier lets each module view size itself; the Box only
        // stacks whatever the chosen branch emits.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
        ) {

            when (item) {
                is HomeSliderModel -> {

                    /*HOME SLIDER*/
                    val sliderItemCount = item.mediaUrl.size.coerceAtLeast(1)
                    // The model's hash code is the key into sliderPositions, so models with equal
                    // hash codes share one saved page.
                    val hashCode = item.hashCode()
                    // Null means this slider has no saved page yet, for example on its first
                    // composition.
                    val sliderPosition = sliderPositions[hashCode]
                    // Keyed on both the hash and the saved page, so the start index is recomputed
                    // when either changes rather than kept from an earlier model.
                    val startIndex = remember(key1 = hashCode, key2 = sliderPosition) {
                        // With no saved page, the start is the largest multiple of the item count
                        // not above Int.MAX_VALUE / 2; for 3 images that is 1073741823 / 3 =
                        // 357913941, times 3 = 1073741823. The count is a divisor, so an empty
                        // mediaUrl list counts as 1 here.
                        sliderPosition ?: ((Int.MAX_VALUE / 2 / sliderItemCount) * sliderItemCount).run {
                            // In right-to-left layout the start moves back one, so for 3 images it
                            // becomes 1073741822.
                            if (isRtl) this - 1 else this
                        }
                    }

                    // The page count is read through a lambda, so the pager asks for it again when
                    // it needs it rather than fixing it at creation.
                    val pagerState = rememberPagerState(initialPage = startIndex, pageCount = { Int.MAX_VALUE })
                    with(sliderPositions) {
                        // Reading currentPage here makes this composable observe page changes,
                        // which is what restarts the effect below.
                        val sliderPagerCurrentItem = pagerState.currentPage
                        // The effect restarts on every page change and cancels the previous run,
                        // so only the latest page is handled.
                        LaunchedEffect(sliderPagerCurrentItem) {
                            // The effect receives the shared map, the hash key and the pager,
                            // which lets it store the current page for this slider, and it also
                            // receives the isSearchBarLight holder that the screen shares.
                            PageSliderSearchBarEffect(sliderPositions = sliderPositions, moduleHashCode = hashCode, pagerState = pagerState, module = item, isSearchBarLightState = isSearchBarLight)()
                        }
                    }
                    // The slider view gets the same pagerState whose page the effect above tracks,
                    // so swipes in the view are what drive the saved position.
                    SliderView(
                        module = item,
                        promotionId = position,
                        loggedPromotionIds = loggedPromotionIds,
                        pagerState = pagerState,
                        isActive = isPageSelected,
                        authenticationManager = viewModel.authenticationManager,
                        isNewLanding = isNewLanding,
                        onTriggerEvent = onTriggerEvent,
                        onNavigate = HomeSliderNavHandler(item, viewModel)
                    )
                }
                is FreeStyleModel -> {

                    /*FREE_STYLE*/
                    FreeStyleView(
                        viewState = item,
                        promotionId = position,
                        loggedPromotionIds = loggedPromotionIds,
                        authenticationManager = viewModel.authenticationManager,
                        onTriggerEvent = onTriggerEvent,
                        onNavigate = NavigateFromModuleHandler(item, viewModel))
                }
                is ImageOrVideoBannerModel -> {

                    /*IMAGE_OR_VIDEO_BANNER*/
                    ImageOrVideoBannerView(
                        viewState = item,
                        promotionId = position,
                        loggedPromotionIds = loggedPromotionIds,
                        autoPlay = isPageSelected,
                        isCompact = isNewLanding,
                        authenticationManager = viewModel.authenticationManager,
                        onTriggerEvent = onTriggerEvent,
                        onNavigate = NavigateFromBannerHandler(item, viewModel),
                        onButtonClick = DeeplinkHandlerFirst(viewModel)
                    )
                }
                is CampaignSliderModel -> {

                    /*CAMPAIGN_SLIDER_CUSTOM*/
                    CampaignSliderView(
                        viewSectionState = item,
                        promotionId = position,
                        loggedPromotionIds = loggedPromotionIds,
                        onTriggerEvent = onTriggerEvent,
                        onDeeplinkClick = DeeplinkHandlerSecond(viewModel)
                    )
                }
                is CampaignBorderSliderModel -> {

                    /*CAMPAIGN_BORDER_SLIDER*/
                    CampaignBorderSliderView(
                        modifier = Modifier.isVisibleAlsoDo(
                            NotLoggedPromotionCheck(
                                loggedPromotionIds,
                                position
                            ),
                            SendViewPromotionAction(
                                loggedPromotionIds,
                                position,
                                onTriggerEvent,
                                item
                            )
                        ),
                        viewState = item,
                        function = DeeplinkAndPromotionHandler(
                            coroutineScope,
                            viewModel,
                            onTriggerEvent,
                            item
                        )
                    )

                }
                is AppInstagramInfluencerModel -> {

                    /*INSTAGRAM_SLIDER*/
                    InstagramInfluencerView(
                        viewState = item,
                        promotionId = position,
                        loggedPromotionIds = loggedPromotionIds,
                        authenticationManager = viewModel.authenticationManager,
                        onNavigate = InstagramInfluencerNavHandler(item, viewModel)
                    )
                }
                is DropBannerModel -> {

                    /*DROP_BANNER_SLIDER*/
                    val dropBannerItemCount = item.items.size.coerceAtLeast(1)
                    // Drop banners use the same hash-code key as the home slider, in the same
                    // shared map.
                    val hashCode = item.hashCode()

                    // Null means no page has been stored for this banner yet.
                    val dropBannerSliderPosition = sliderPositions[hashCode]
                    val startIndex = remember(key1 = hashCode, key2 = dropBannerSliderPosition) {
                        // Same start rule as the home slider but over the banner's items; for 4
                        // items it is 1073741823 / 4 = 268435455, times 4 = 1073741820. The item
                        // count is a divisor, so an empty item list counts as 1 here.
                        dropBannerSliderPosition ?: ((Int.MAX_VALUE / 2 / dropBannerItemCount) * dropBannerItemCount).run {
                            // Right-to-left layout starts one page earlier, 1073741819 for 4
                            // items.
                            if (isRtl) this - 1 else this
                        }
                    }

                    // The page count lambda returns the same looping count as in the home slider
                    // branch.
                    val pagerState = rememberPagerState(initialPage = startIndex, pageCount = { Int.MAX_VALUE })
                    with(sliderPositions) {
                        // Observing currentPage here ties the effect's restart to page changes.
                        val dropBannerPagerCurrentItem = pagerState.currentPage
                        // Each page change cancels the previous run and starts a new one for the
                        // latest page.
                        LaunchedEffect(dropBannerPagerCurrentItem) {
                            // Unlike the home slider effect, this one is not given the search-bar
                            // state, so drop banners only deal with their saved page.
                            PageSliderPositionEffect(sliderPositions = sliderPositions, moduleHashCode = hashCode, pagerState = pagerState)()
                        }
                    }

                    // The banner view and the effect share one pagerState, so paging in the view
                    // updates what the effect records.
                    DropBannerSliderView(
                        module = item,
                        promotionId = position,
                        loggedPromotionIds = loggedPromotionIds,
                        state = pagerState,
                        onTriggerEvent = onTriggerEvent,
                        authenticationManager = viewModel.authenticationManager,
                        onNavigate = DropBannerNavHandler(item, viewModel)
                    )
                }
                is ProductRecommendationModuleModel -> {

                    /*PRODUCT_RECOMMENDATION*/
                    ProductRecommendationView(
                        productRecommendationViewState = item,
                        viewState = viewState,
                        loggedItemsMap = loggedItemsMap,
                        recommendationId = viewState.recommendationId.safeGet(),
                        onTriggerEvent = onTriggerEvent,
                    )
                }
                is SimpleImageCardModuleModel -> {

                    /*SIMPLE_IMAGE_CARD*/
                    SimpleImageCardView(
                        module = item,
                        sendViewPromotionEvent = ViewPromotionEventSender(onTriggerEvent),
                        sendSelectPromotionEvent = SelectPromotionEventSender(onTriggerEvent,item),
                        onNavigate = LinkModelNavHandler(viewModel,item,onTriggerEvent)
                    )
                }
                is NewArrivalsModuleModel -> {

                    /*NEW_ARRIVALS*/
                    if (item.isRedirectComponent) {

                        // Set during composition each time a redirect New Arrivals row is drawn:
                        // true only when its index is the last index of viewState.items for this
                        // page, otherwise false. Because the holder is shared, the last redirect
                        // row composed decides its value.
                        isLastItemRedirect.value = index == viewState.items[page].lastIndex

                        // The redirect handler is given the redirectLinkModel and
                        // redirectCreativeName holders, and the select handler the
                        // selectPromotionEventRedirect holder, so these rows pass their data to
                        // the screen through shared state instead of through the view model.
                        NewArrivalsScrollRedirectView(
                            module = item,
                            onTriggerEvent = onTriggerEvent,
                            onRedirectLinkModel = NewArrivalsLinkRedirectHandler(item, redirectLinkModel, redirectCreativeName),
                            sendSelectPromotionEvent = SelectPromotionEventRedirectHandler(selectPromotionEventRedirect)
                        )

                    } else {

                        // The regular New Arrivals view gets its trigger, item selection and
                        // redirect handlers built from the event callback, the item and the view
                        // model.
                        NewArrivalsView(
                            module = item,
                            sendViewPromotionEvent = ViewPromotionEventForwarder(onTriggerEvent),
                            sendSelectPromotionEvent = SelectPromotionEventForwarder(onTriggerEvent, item),
                            onNavigate = LinkClickHandler(viewModel,item,onTriggerEvent),
                        )
                    }
                }
                is StorylyModuleModel -> {

                    // STORYLY MODULE
                    storylyProvider?.let { provider ->
                        StorylyPlacementScreen(
                            provider = provider,
                            storylyId = item.header,
                            promotionId = position,
                            loggedPromotionIds = loggedPromotionIds,
                            navigate = NavigateFromSourcesHandler(item,onTriggerEvent),
                            changeTab = ChangeTabHandler(onTriggerEvent)
                        )
                    }
                }
            }
        }
    }
}
