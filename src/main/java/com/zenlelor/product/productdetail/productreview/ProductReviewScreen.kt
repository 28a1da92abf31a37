/*
 * Builds the product ratings screen in Jetpack Compose, split into a stateful entry point and a
 * stateless renderer. The stateful overload gets a ProductReviewViewModel from Hilt, collects its
 * uiState, and sends a screen event once. It turns the view model's one-shot navigation events
 * into calls to the navigate, navigateBack and changeTab lambdas. The stateless overload draws the
 * list of sections from ProductReviewState and reports every user action back as a
 * ProductReviewEvent. It also keeps the bottom sheet and the two-page pager in step with the
 * state.
 */
package com.zenlelor.product.productdetail.productreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.ProductDialogStateEnum
import com.zenlelor.product.productdetail.productreview.components.ProductReviewRow
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import timber.log.Timber

@Composable
fun ProductReviewScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    changeTab: (NavSources) -> Unit,
) {
    // hiltViewModel resolves the view model from the current ViewModelStoreOwner, so the same
    // instance survives recomposition.
    val viewModel = hiltViewModel<ProductReviewViewModel>()
    // Every new uiState emission recomposes the screen with the latest ProductReviewState.
    val state by viewModel.uiState.collectAsState()

    // A Unit key makes this effect run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // The screen class name is taken from the first Kotlin file on the call stack.
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Ratings Screen", className)
    }

    LaunchedEffect(Unit) {
        // collect suspends for as long as the screen stays in composition. Only the three
        // navigation events are passed on to the host, and every other event type is ignored here.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ProductReviewEvent.NavigateNext -> navigate(event.navigation)
                is ProductReviewEvent.NavigateBack -> navigateBack()
                is ProductReviewEvent.ChangeTab -> changeTab(event.navigation)
                else -> Unit
            }
        }
    }

    // Calls the stateless overload, sending every user action to the view model's onTriggerEvent.
    ProductReviewScreen(
        state,
        viewModel::onTriggerEvent,
    )

    // The loading overlay is emitted after the screen content, with a transparent background, and
    // is shown only while isLoading is true.
    DefactoLoading(
        isLoading = state.isLoading.safeGetFalse(),
        color = Color.Transparent
    )
}

/**
 * Stateless renderer. The default no-op onTriggerEvent lets it run without a view model, as in the
 * preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductReviewScreen(
    viewState: ProductReviewState,
    onTriggerEvent: (ProductReviewEvent) -> Unit = {}
) {
    val colorPalette = localColorsPalette.current
    // skipPartiallyExpanded makes the sort sheet open fully or not at all.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The pager always has exactly two pages. initialPage is read only when the pager state is
    // first remembered, so later tab changes come from the effect below.
    val pagerState = rememberPagerState(pageCount = { 2 }, initialPage = viewState.selectedTabIndex)
    // Keyed on sortDialogState, so this runs again whenever that value changes. SORT opens the
    // sheet, and any other value closes it.
    LaunchedEffect(viewState.sortDialogState) {
        if (viewState.sortDialogState == ProductDialogStateEnum.SORT)
            sheetState.show()
        else sheetState.hide()
    }

    // Moves the pager whenever selectedTabIndex changes in state, so the visible page follows the
    // tab chosen through events.
    LaunchedEffect(viewState.selectedTabIndex) {
        pagerState.animateScrollToPage(viewState.selectedTabIndex)
    }

    // The "rate now" bottom bar appears only when isBuyed is true.
    Scaffold(modifier = Modifier.baseScreen(viewState.isFullScreen), topBar = {
        NavHeaderBar(
            title = localRemote("detail.ratings.allcomments"),
            onBackClick = { onTriggerEvent(ProductReviewEvent.NavigateBack) }
        )
    }, bottomBar = {
        if (viewState.isBuyed.safeGetFalse()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(84.dp)
                    .background(colorPalette.gray50New)
                    .safeClickable {
                        // Both the product code and the variant index must be present before the
                        // add-review screen opens. For example, an empty productCode means the tap
                        // does nothing.
                        if (viewState.productCode.isNotEmpty() && !viewState.productVariantIndex.isNullOrEmpty()) {
                            onTriggerEvent(
                                ProductReviewEvent.NavigateNext(
                                    NavSources.NavProductAddReviewScreen(
                                        productCode = viewState.productCode,
                                        productVariantIndex = viewState.productVariantIndex.orEmpty()
                                    )
                                )
                            )
                        }
                    }
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // A fixed 14dp spacer before the button, so the button does not start right at the
                // padded edge.
                Spacer(modifier = Modifier.width(14.dp))
                // weight(1f) lets the button take all the width left in the row after the spacer.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .background(colorPalette.productDetailColorHeaderBlack)
                        .padding(vertical = 12.dp),
                    text = localRemote("ratings.ratenow"),
                    style = DefactoTypography.current.w600.copy(
                        color = colorPalette.white,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    ),
                )
            }
        }
    }, containerColor = colorPalette.white) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {

            // The sections appear top to bottom in this order: summary, filter, header, tabs,
            // sort, tab pages and footer. Each section is one lazy item, so a whole section is
            // composed as one unit.
            item {
                ReviewSummary(
                    viewState = viewState,
                    colorPalette = colorPalette,
                )
            }

            item {
                ReviewFilter(viewState = viewState)
            }

            item{
                ReviewHeader(
                    viewState = viewState,
                    colorPalette = colorPalette,
                    onTriggerEvent = onTriggerEvent,
                )
            }

            item{
                // The tab row and the tab pages share the same pagerState, so a swipe and a tab
                // selection point at the same page.
                ReviewTabs(
                    colorPalette =colorPalette,
                    onTriggerEvent =   onTriggerEvent,
                    viewState = viewState,
                    pagerState = pagerState
                )
            }
            item{
                ReviewSort(
                    colorPalette = colorPalette,
                    onTriggerEvent =   onTriggerEvent,
                    viewState = viewState,
                )
            }

            item{
                ReviewTabPages(
                    viewState = viewState,
                    onTriggerEvent =   onTriggerEvent,
                    pagerState = pagerState
                )
            }

            item {
                ReviewFooter(
                    colorPalette=colorPalette,
                    viewState = viewState,
                    onTriggerEvent =   onTriggerEvent,
                )
            }



        }
    }
}

/**
 * Draws one row per rating item. A row's checkbox is checked only when changedComments maps the
 * item's id to true. A missing entry and a null id (which becomes the key "") both count as
 * unchecked.
 */
@Composable
internal fun AllReviewsTab(
    onCheckedChange: (id: String, isAgree: Boolean) -> Unit = { _, _ -> },
    list: List<ProductVariantRatingUiModel.RatingItem>? = null,
    changedComments: Map<String, Boolean>,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
    state:ProductReviewState
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
            ){
        // A null list draws no rows, and then the empty-state check below decides whether to show
        // the message.
        list?.forEach { item ->
            ProductReviewRow(
                modifier = Modifier.fillMaxWidth(),
                onLikeClick = { onCheckedChange(item.id.orEmpty(), it) },
                rating = item,
                isLiked = changedComments[item.id.orEmpty()].safeGetFalse(),
                isOwnLikeCounted = changedComments[item.id.orEmpty()].safeGetFalse(),
                onPictureClick = { id, imageList ->
                    val images = try {
                        // The image list is turned into a JSON string so it can travel as an
                        // argument to the gallery screen. If serialization fails, the error is
                        // logged and an empty string is passed instead.
                        Json.encodeToString(imageList)
                    } catch (e: SerializationException) {
                        sendLog(TimberTagsEnum.Error, "encodeToString:model = $imageList ${e.message}")
                        ""
                    }
                    onTriggerEvent(ProductReviewEvent.NavigateNext(NavSources.NavReviewGalleryScreen(images,id)))

                },
                showPictures = true,
            )
        }
        // The no-comments message needs an empty or null list and isLoading to be false, so it
        // stays hidden while a load is in progress.
        if (list.isNullOrEmpty() && !state.isLoading)
        Text(
            text = localRemote("comments.nocomments"),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            style = DefactoTypography.current.w300.copy(
                fontSize = 12.sp,
                lineHeight = 15.sp,
                color = localColorsPalette.current.productDetailColorHeaderGray
            )
        )
    }

}

/**
 * Same row layout as AllReviewsTab for the photo-review list, with the same checkbox lookup and
 * gallery navigation.
 */
@Composable
internal fun PhotoReviewsTab(
    onCheckedChange: (id: String, isAgree: Boolean) -> Unit = { _, _ -> },
    list: List<ProductVariantRatingUiModel.RatingItem>? = null,
    changedComments: Map<String, Boolean>,
    onTriggerEvent: (ProductReviewEvent) -> Unit,
) {
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        list?.forEach { item ->
            ProductReviewRow(
                onLikeClick = { onCheckedChange(item.id.orEmpty(), it) },
                rating = item,
                isLiked = changedComments[item.id.orEmpty()].safeGetFalse(),
                isOwnLikeCounted = changedComments[item.id.orEmpty()].safeGetFalse(),
                onPictureClick = { id, imageList ->
                    val images = try {
                        // Same JSON encoding and logged fallback to an empty string as the
                        // all-reviews tab.
                        Json.encodeToString(imageList)
                    } catch (e: SerializationException) {
                        sendLog(TimberTagsEnum.Error, "encodeToString:model = $imageList ${e.message}")
                        ""
                    }
                    onTriggerEvent(ProductReviewEvent.NavigateNext(NavSources.NavReviewGalleryScreen(images,id)))
                },
                showPictures = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // This check does not look at any loading flag, so the message shows whenever the list is
        // empty or null.
        if (list.isNullOrEmpty())
            Text(
                text = localRemote("comments.nocomments"),
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                style = DefactoTypography.current.w300.copy(
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    color = localColorsPalette.current.productDetailColorHeaderGray
                )
            )
    }


}

/**
 * Preview with empty review lists and a sample AI comment. All other state fields keep their
 * defaults.
 */
@Preview
@Composable
private fun ScreenPreview() {
    ProductReviewScreen(
        ProductReviewState(
            ratingsWithoutPhoto = ArrayList(),
            ratingsWithPhoto = ArrayList(),
           commentSummary = "Example AI Comment"
        ),
    )
}
