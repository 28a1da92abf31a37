/*
 * Renders the landing page's navigation header as an item in a lazy list, built from the current
 * landing page state. The header appears only when the state holds a title, and its back action
 * goes through the view model's coroutine scope.
 */
package com.zenlelor.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.zenlelor.home.components.PagerMaxPageCountFirst
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.customerservices.main.components.ExpandableItem
import com.zenlelor.customerservices.main.components.FindStoreRow
import com.zenlelor.customerservices.main.components.ImageTextGridView
import com.zenlelor.customerservices.main.components.RefundInfoRow
import com.zenlelor.customerservices.main.components.TitleText
import com.zenlelor.home.cms.AppAgreementView
import com.zenlelor.home.cms.AppGiftClubButtonView
import com.zenlelor.home.cms.AppMainTrendImageView
import com.zenlelor.home.cms.CampaignBorderSliderView
import com.zenlelor.home.cms.CampaignSliderView
import com.zenlelor.home.cms.DropBannerSliderView
import com.zenlelor.home.cms.ExpandedListItemView
import com.zenlelor.home.cms.FreeStyleView
import com.zenlelor.home.cms.GiftClubImageListView
import com.zenlelor.home.cms.GiftClubImageView
import com.zenlelor.home.cms.ImageOrVideoBannerView
import com.zenlelor.home.cms.InstagramInfluencerView
import com.zenlelor.home.cms.NewArrivalsView
import com.zenlelor.home.cms.SimpleImageCardView
import com.zenlelor.home.cms.SliderView
import com.zenlelor.home.cms.model.AppAgreementModel
import com.zenlelor.home.cms.model.AppInstagramInfluencerModel
import com.zenlelor.home.cms.model.AppMainTrendImageModel
import com.zenlelor.home.cms.model.CampaignBorderSliderModel
import com.zenlelor.home.cms.model.CampaignSliderModel
import com.zenlelor.home.cms.model.DropBannerModel
import com.zenlelor.home.cms.model.ExpandedItemListModel
import com.zenlelor.home.cms.model.FreeStyleModel
import com.zenlelor.home.cms.model.GiftClubButtonModel
import com.zenlelor.home.cms.model.GiftClubCampaingModel
import com.zenlelor.home.cms.model.GiftClubImageListModel
import com.zenlelor.home.cms.model.GiftClubImageModel
import com.zenlelor.home.cms.model.GiftClubInfoListModel
import com.zenlelor.home.cms.model.HomeSliderModel
import com.zenlelor.home.cms.model.ImageOrVideoBannerModel
import com.zenlelor.home.cms.model.NewArrivalsModuleModel
import com.zenlelor.home.cms.model.ReturnAndChangeDataModel
import com.zenlelor.home.cms.model.ReturnAndChangeExpandableQuestionsDataModel
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.home.cms.model.StorylyModuleModel
import com.zenlelor.home.viewModel.corporateSales.AppCorporateSalesView
import com.zenlelor.home.viewModel.landingpage.LandingPageState
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.storylyplacement.StorylyPlacementScreen
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AppGiftClubCampaignDetail
import unnamed.AppGiftClubInfoListView
import unnamed.CorporateSalesModel

// Header item of the landing page list; shown only when the page has a title.
@Composable
internal fun landingPageHeader(
    uiState: LandingPageState,
    viewModel: LandingPageViewModel,
    navigateBack: () -> Unit,
) {
    run {
        // The title is read again inside the call below, and the elvis fallback there only
        // satisfies the non-null parameter type.
        if (uiState.title != null)

            NavHeaderBar(onBackClick = {
                viewModel.viewModelScope.launch {
                    // Runs in a coroutine on viewModelScope, so navigation happens after the click
                    // returns and is skipped once that scope is cancelled.
                    navigateBack()
                }
            }, title = uiState.title ?: "")
    }
}

/**
 * Built once per list and called for every index, so its fields are shared by all rows. The items
 * list holds values of any type, and only the types matched below produce content. The logged
 * promotion id set is a concurrent key set, and the same instance goes to every view that takes
 * it. The pager state map lives outside composition, so slider positions stored in it outlast a
 * single row being recomposed or scrolled away. The storyly provider may be null.
 */
@Composable
internal fun landingPageItem(
    item: Any,
    section: Int,
    index: Int,
    viewModel: LandingPageViewModel,
    navigate: (NavSources) -> Unit,
    autoScrollJobs: ConcurrentHashMap.KeySetView<String, Boolean>,
    pagerState: SnapshotStateMap<Int, PagerState>,
    dataProvider: STRPlacementDataProvider?,
    coroutineScope: CoroutineScope,
    navigateWithReferrer: (NavSources, String, String) -> Unit,
    isRtl: Boolean,
    changeTab: (NavSources) -> Unit,
) {
    run {
        // The entry is named with backticks so each branch can refer to it as it, the same way a
        // lambda parameter would be written.
        val `it` = item
        val indexRoot = section
        val loggedPromotionIds = autoScrollJobs
        val pagerStates = pagerState
        val storylyProvider = dataProvider
        // Joins the root index and the item index, so an item at index 5 under root 2 gets "2-5".
        // This keeps keys for the same position in different root lists apart when they share the
        // logged id set.
        val key = "$indexRoot-$index"
        // The wrapping column is always emitted, even when no branch draws anything. An unmatched
        // type or a missing storyly provider still takes up its 14dp of bottom padding.
        Column(
                Modifier.padding(
                        bottom = 14.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Branch order only matters if a value could match more than one model type. The first
            // matching is-check wins, and anything not listed falls to the empty else branch.
            when (`it`) {
                is GiftClubButtonModel -> {
                    AppGiftClubButtonView(
                            `it`,
                            viewModel.authSharedPref,
                            viewModel.authenticationManager,
                            navigate
                    )
                }
                is GiftClubInfoListModel -> {
                    AppGiftClubInfoListView(
                            `it`,
                            navigate,
                            viewModel.authenticationManager
                    )
                }
                is CampaignSliderModel -> {
                    // The click handler is built from the view model each time this branch
                    // recomposes; it is not remembered.
                    CampaignSliderView(
                            `it`,
                            key,
                            loggedPromotionIds,
                            onDeeplinkClick = DeeplinkHandler(viewModel)
                    )
                }
                is GiftClubCampaingModel -> {
                    AppGiftClubCampaignDetail(`it`)
                }
                is CampaignBorderSliderModel -> {
                    // The modifier gets a visibility condition and an action, both built from the
                    // shared logged id set and this item's key. The action and the dismiss handler
                    // also receive the list index. The dismiss handler is given the coroutine
                    // scope, so any work it starts runs there rather than in composition.
                    CampaignBorderSliderView(
                            Modifier.isVisibleAlsoDo(
                                    LoggedPromotionCheck(
                                            loggedPromotionIds,
                                            key
                                    ),
                                    PromotionViewLogger(
                                            loggedPromotionIds,
                                            key,
                                            viewModel,
                                            `it`,
                                            index
                                    )::run
                            ),
                            `it`,
                            DeeplinkClickHandler(
                                    coroutineScope,
                                    viewModel,
                                    `it`,
                                    index
                            )
                    )
                }
                is DropBannerModel -> {
                    // Uses the referrer-aware navigation callback, bound to this model by the
                    // helper, instead of the plain navigate callback.
                    DropBannerSliderView(
                            `it`,
                            key,
                            loggedPromotionIds,
                            authenticationManager = viewModel.authenticationManager,
                            onNavigate =
                                    DropBannerNavigation(navigateWithReferrer, `it`)
                    )
                }
                is FreeStyleModel -> {
                    FreeStyleView(
                            `it`,
                            key,
                            loggedPromotionIds,
                            viewModel.authenticationManager,
                            onNavigate =
                                    FreeStyleNavigation(navigateWithReferrer, `it`)
                    )
                }
                is HomeSliderModel -> {
                    // The slide count, taken from the number of media URLs, sets both the page
                    // count source and the starting page below.
                    val lastSlide = `it`.mediaUrl.size
                    // Pager state is looked up by the model's hash code. Models with equal hashes
                    // share one pager position, and a stored state is reused on later compositions
                    // instead of being recreated. The factory lambda, and with it
                    // rememberPagerState, runs only when the map has no entry for that hash.
                    val pagerStateForHomeSearch =
                            pagerStates.getOrPut(`it`.hashCode()) {
                                // First page: the next multiple of the slide count from 1073741823, one page back in RTL
                                var initialPage = 1073741823
                                // With 3 slides, 1073741823 is already divisible by 3, so the loop
                                // does nothing and the page stays 1073741823, or 1073741822 in
                                // RTL. With 4 slides the remainder is 3, so one step reaches
                                // 1073741824. With no slides the guard skips the loop and avoids a
                                // modulo by zero.
                                while (lastSlide > 0 && initialPage % lastSlide != 0) initialPage++
                                if (isRtl) initialPage--
                                rememberPagerState(
                                        initialPage = initialPage,
                                        pageCount = remember(lastSlide) { PagerMaxPageCountFirst(lastSlide) }
                                )
                            }
                    // The same design flag from the view model controls zero bottom padding here
                    // and the overlay in the banner branch below.
                    val zaraSpecificDesign = viewModel.isZaraSpecificDesign
                    val authenticationManager = viewModel.authenticationManager
                    SliderView(
                            `it`,
                            key,
                            loggedPromotionIds,
                            pagerStateForHomeSearch,
                            authenticationManager = authenticationManager,
                            isNewLanding = zaraSpecificDesign,
                            onNavigate =
                                    HomeSliderNavigation(navigateWithReferrer, `it`)
                    )
                }
                is ImageOrVideoBannerModel -> {
                    // The overlay follows the view model's design flag. The refund banner further
                    // down always passes false instead.
                    val needOverlay = viewModel.isZaraSpecificDesign
                    val authenticationManager = viewModel.authenticationManager
                    ImageOrVideoBannerView(
                            `it`,
                            key,
                            loggedPromotionIds,
                            isCompact = needOverlay,
                            authenticationManager = authenticationManager,
                            onNavigate =
                                    ImageOrVideoBannerNavigation(navigateWithReferrer, `it`),
                            onButtonClick = DeeplinkHandler(viewModel)
                    )
                }
                is GiftClubImageModel -> {
                    GiftClubImageView(`it`)
                }
                is GiftClubImageListModel -> {
                    // The navigation handler is passed positionally as the third argument, while
                    // most other views take theirs as a named parameter.
                    GiftClubImageListView(
                            `it`,
                            viewModel.authenticationManager,
                            GiftClubImageListNavigation(navigateWithReferrer, `it`)
                    )
                }
                is ExpandedItemListModel -> {
                    ExpandedListItemView(`it`)
                }
                is AppInstagramInfluencerModel -> {
                    InstagramInfluencerView(
                            `it`,
                            key,
                            loggedPromotionIds,
                            viewModel.authenticationManager,
                            onNavigate =
                                    AppInstagramInfluencerNavigation(navigateWithReferrer, `it`)
                    )
                }
                is CorporateSalesModel -> {
                    AppCorporateSalesView(`it`)
                }
                is AppAgreementModel -> {
                    AppAgreementView(`it`)
                }
                is ReturnAndChangeDataModel -> {
                    // The inner column has no padding of its own, so the banner spans the full
                    // width while the info rows below add their own 16dp horizontal and 12dp
                    // vertical padding.
                    Column(
                            Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                    ) {
                        // The banner data comes from a field of the refund model. Its navigation
                        // and close handlers come from refund-specific helpers rather than the
                        // ones the standalone banner branch uses.
                        ImageOrVideoBannerView(
                                `it`.imageOrVideoBannerModel,
                                key,
                                loggedPromotionIds,
                                isCompact = false,
                                authenticationManager =
                                        viewModel.authenticationManager,
                                onNavigate =
                                        ReturnAndChangeNavigation(
                                                navigateWithReferrer,
                                                `it`
                                        ),
                                onButtonClick =
                                        ReturnAndChangeDeeplinkHandler(viewModel)
                        )
                        // Spaced by 12dp and centred horizontally, so the info row, find-store row
                        // and grid stack with even gaps.
                        Column(
                                Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 12.dp
                                ),
                                verticalArrangement =
                                        Arrangement.spacedBy(
                                                12.dp
                                        ),
                                horizontalAlignment =
                                        Alignment.CenterHorizontally
                        ) {
                            RefundInfoRow()

                            // Remembered with navigate as its key, so the find-store handler is
                            // rebuilt only when a different navigate callback arrives.
                            val navigateToFindStore =
                                    remember(navigate) { SearchStoreNavigation(navigate) }
                            FindStoreRow(navigateToFindStore)

                            ImageTextGridView(`it`.refundGridItems)
                        }
                        // Adds 12dp of space between the padded info block and the header text
                        // that follows it.
                        Spacer(
                                Modifier.height(12.dp)
                        )
                        // The header text is read through localRemote using the refund.header key
                        // and upper-cased before display. It gets 20dp of top padding and 16dp on
                        // each side.
                        TitleText(
                                localRemote("refund.header")
                                        .uppercase(),
                                Modifier.padding(
                                                top = 20.dp
                                        )
                                        .padding(
                                                horizontal =
                                                        16.dp
                                        )
                        )
                    }
                }
                is ReturnAndChangeExpandableQuestionsDataModel -> {
                    // Only 8dp of horizontal padding here, narrower than the 16dp used in the
                    // refund block, with 12dp between questions.
                    Column(
                            Modifier.padding(
                                    horizontal = 8.dp
                            ),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                    ) {
                        // One expandable item is emitted per question, in list order. An empty
                        // list leaves the column with no children.
                        for (expandableQuestion in
                                `it`.expandableList) {
                            ExpandableItem(
                                    expandableQuestion.header,
                                    expandableQuestion.body
                            )
                        }
                    }
                }
                is AppMainTrendImageModel -> {
                    AppMainTrendImageView(
                            `it`,
                            navigate,
                            viewModel.authenticationManager
                    )
                }
                is SimpleImageCardModuleModel -> {
                    // The first two handlers depend only on the view model. The third also binds
                    // the referrer-aware navigation and this model.
                    SimpleImageCardView(
                            `it`,
                            PromotionSelectEventHandler(viewModel),
                            PromotionViewEventHandler(viewModel),
                            SimpleImageCardLinkNavigation(
                                    viewModel,
                                    navigateWithReferrer,
                                    `it`
                            )
                    )
                }
                is NewArrivalsModuleModel -> {
                    // Follows the same three-handler pattern as the simple image card branch,
                    // built with the new-arrivals helpers.
                    NewArrivalsView(
                            `it`,
                            PromotionSelectEventHandlerAlt(viewModel),
                            PromotionViewEventHandlerAlt(viewModel),
                            NewArrivalsLinkNavigation(
                                    viewModel,
                                    navigateWithReferrer,
                                    `it`
                            )
                    )
                }
                is StorylyModuleModel -> {
                    // The field is copied into a local so the null check below smart-casts it for
                    // the call.
                    val provider = storylyProvider
                    // Without a provider this branch draws nothing, and only the outer column's
                    // padding remains.
                    if (provider != null) {
                        // Unlike most branches, this one gets the plain navigate callback and the
                        // tab change callback, along with the module header, key and logged id
                        // set.
                        StorylyPlacementScreen(
                                provider,
                                `it`.header,
                                key,
                                loggedPromotionIds,
                                navigate,
                                changeTab
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}
