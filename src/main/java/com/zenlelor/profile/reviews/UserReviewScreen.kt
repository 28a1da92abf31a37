/*
 * Builds the ratings screen, where a user browses products split into unrated and rated tabs and
 * filters them by search text and a start date. The public composable takes a Hilt view model and
 * collects its state. It also listens for a refresh flag on the back stack entry, logs a screen
 * event and forwards the model's navigation events to the caller's callbacks. It then hands state
 * and the model's event handler to a private, stateless overload. That overload turns every user
 * action into a UserReviewViewEvent, so every change flows through the model and returns as new
 * state.
 */
package com.zenlelor.profile.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.navigation.NavBackStackEntry
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.ScrollableTabContent
import com.zenlelor.components.selector.DropdownMenuView
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import com.zenlelor.profile.reviews.components.UserReviewScreenHeaderView
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

@Composable
fun UserReviewScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
    backStackEntry: NavBackStackEntry? = null,
    continueShopping: () -> Unit = {},
) {

    // hiltViewModel scopes the model to the current navigation destination, so it survives
    // recomposition and keeps its state while this entry stays on the back stack.
    val model: UserReviewViewModel = hiltViewModel()
    // Reading state.value below makes this composable recompose each time uiState emits.
    val state = model.uiState.collectAsState()
    // Keyed on backStackEntry, so the observer is set up again only when the entry changes. With a
    // null entry nothing is observed. A true value under the "refresh" key, set by a screen
    // returning here, reloads the page through model.loadPage().
    DisposableEffect(backStackEntry) {
        Timber.d("RefreshLog: shouldRefresh: XXX")
        val liveData = backStackEntry?.savedStateHandle?.getLiveData<Boolean>("refresh")
        val observer = Observer<Boolean> {
            Timber.d("RefreshLog: shouldRefresh: $it ${state.value.selectedTab}")
            if (it) {
                model.loadPage()
            }
        }
        liveData?.observeForever(observer)
        onDispose { liveData?.removeObserver(observer) }
    }
    LaunchedEffect(Unit) {
        // Takes the first stack frame whose file name ends in ".kt" and strips the suffix, so
        // "UserReviewScreen.kt" becomes "UserReviewScreen". A frame with no file name gives
        // "Unknown". The result is sent with the screen event.
        var stackTraceElement = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
        val className = stackTraceElement?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        model.sendScreenEvent("Ratings Screen", className)
    }
    LaunchedEffect(Unit) {
        // Only NavigateNext and NavigateBack leave the model as navigation here. Every other event
        // type is ignored by this collector.
        model.uiEvent.collect { event ->
            when (event) {
                is UserReviewViewEvent.NavigateNext -> navigate(event.navigation)
                is UserReviewViewEvent.NavigateBack -> navigateBack()
                else -> Unit
            }
        }
    }
    // Passing model::onTriggerEvent keeps the inner composable free of the view model, which lets
    // the preview below render it with plain state.
    UserReviewScreen(state.value, model::onTriggerEvent, continueShopping)

}

@Composable
private fun UserReviewScreen(
    viewState: UserReviewViewState,
    onTriggerEvent: (UserReviewViewEvent) -> Unit = {},
    continueShopping: () -> Unit = {},
) {
    // Turns each dropdown start date into a year-month-day string before it is stored in the
    // filter event.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    // loadingCount is a counter rather than a flag, so with two loads in progress (count 2) the
    // spinner stays up while the count is at least 1.
    val isLoading = viewState.loadingCount >= 1
    val colors = localColorsPalette.current

    // The Box stacks its children, so the loading overlay added after the Column draws on top of
    // the whole screen.
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.baseScreen(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NavHeaderBar(
                title = localRemote("ratings.title"),
                onBackClick = { onTriggerEvent(UserReviewViewEvent.NavigateBack) }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null searchQuery in state is shown as an empty field. Each keystroke goes to
                // the model as OnSearchQueryChanged.
                UserReviewScreenHeaderView(
                    modifier = Modifier.weight(1f),
                    query = viewState.searchQuery ?: "",
                    onQueryChange = { query: String ->
                        onTriggerEvent(UserReviewViewEvent.OnSearchQueryChanged(query))
                    }
                )
                // Maps each localRemote label to the start date sent when that entry is chosen:
                // three months back, one year back, or a fixed early date for the widest range.
                // The dates are computed from now on every recomposition.
                DropdownMenuView(
                    modifier = Modifier.weight(0.6f),
                    items = mapOf(
                        localRemote("last3months") to LocalDateTime.now().minusMonths(3)
                            .format(formatter),
                        localRemote("lastOneYear") to LocalDateTime.now().minusYears(1)
                            .format(formatter),
                        localRemote("others") to "1900-01-01"
                    ),
                    initialValue = viewState.startDateLabel,
                    onSelectItem = { startDate, dateStringLabel ->
                        onTriggerEvent(
                            UserReviewViewEvent.OnDateFilterChanged(
                                startDate!!, dateStringLabel
                            )
                        )
                    }
                )
            }
            // Each title carries its list's size, so three unrated items render the first title
            // followed by " (3)".
            ScrollableTabContent(
                tabList = listOf(
                    localRemote("ratings.unrated.title") + " (${viewState.unRatedList.size})",
                    localRemote("ratings.rated.title") + " (${viewState.ratedList.size})"
                ),
                contentScreens = listOf({
                    // The unrated tab: its empty view, or the list whose rows open the add-review screen.
                    UserReviewTabContent(isLoading, viewState, continueShopping, onTriggerEvent)
                }, {
                    // Same rule as the unrated tab, applied to index 1 and ratedList.
                    if (!isLoading && viewState.selectedTab == 1 && viewState.ratedList.isEmpty()) {
                        EmptyTab(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colors.white),
                            isEmptyRatings = true,
                            navigateToHome = continueShopping
                        )
                    } else {
                        // Tapping a rated row opens the add-review screen for that product. The
                        // review item is serialized to JSON and passed along as addReviewProduct.
                        RatedContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colors.white),
                            list = viewState.ratedList,
                            onClick = { sourceRating ->
                                if (!sourceRating.productId.isNullOrEmpty() && sourceRating.productVariantIndex != null) {
                                    // The outer check already guarantees a non-empty productId and
                                    // a non-null variant index, so these fallbacks never apply. A
                                    // variant index of 2 is sent as "2".
                                    val productId = sourceRating.productId ?: ""
                                    val productVariantIndex = (sourceRating.productVariantIndex ?: 0).toString()
                                    // Falls back to an empty payload when the review can't be serialized
                                    val addReviewProduct = try {
                                        Json.encodeToString(
                                            CustomerRatingsResponseItem.serializer(),
                                            sourceRating
                                        )
                                    } catch (exception: SerializationException) {
                                        // The failing item and the exception message are logged
                                        // before the empty string is returned.
                                        TimberTagsEnum.Error.sendLog("encodeToString:model = $sourceRating ${exception.message}")
                                        ""
                                    }
                                    onTriggerEvent(
                                        UserReviewViewEvent.NavigateNext(
                                            NavSources.NavProductAddReviewScreen(
                                                productCode = productId,
                                                productVariantIndex = productVariantIndex,
                                                productRatingInfo = addReviewProduct,
                                                isFromUserReviews = true
                                            )
                                        )
                                    )
                                }
                            }
                        )
                    }

                }),
                initialTabIndex = viewState.selectedTab,
                onTabSelected = {
                    onTriggerEvent(UserReviewViewEvent.OnTabSelected(it))
                },
                dividerColor = colors.productDetailSizeOptionColorGray,
                indicatorColor = colors.black500,
                selectedTabStyle = DefactoTypography.current.w400.copy(color = colors.productDetailSizeOptionColorBlack),
                unselectedTabStyle = DefactoTypography.current.w400.copy(
                    fontSize = 14.sp
                ),
            )
        }
        // Transparent background: the overlay shows the indicator while the screen underneath
        // stays visible.
        DefactoLoading(Modifier, isLoading, Color.Transparent)
    }
}

@Composable
private fun RatedContent(
    modifier: Modifier = Modifier,
    list: List<CustomerRatingsResponseItem>,
    onClick: (CustomerRatingsResponseItem) -> Unit = {},
) {
    // Lists the rated items by title. A null title shows as empty text, and a tap sends the
    // whole item to onClick.
    LazyColumn(
        modifier = modifier,
    ) {
        items(list) { item ->
            Text(
                text = item.title.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable { onClick(item) }
                    .padding(16.dp)
            )
        }
    }
}

@Composable
internal fun UnRatedContent(
    modifier: Modifier = Modifier,
    list: List<CustomerRatingsResponseItem>,
    onClick: (CustomerRatingsResponseItem) -> Unit = {},
) {
    // Same layout as RatedContent, for the unrated list.
    LazyColumn(
        modifier = modifier,
    ) {
        items(list) { item ->
            Text(
                text = item.title.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth()
                    .safeClickable { onClick(item) }
                    .padding(16.dp)
            )
        }
    }
}

@Composable
fun EmptyTab(
    modifier: Modifier = Modifier,
    isEmptyRatings: Boolean,
    navigateToHome: () -> Unit,
) {
    val colors = localColorsPalette.current
    // Centres the icon, message and shopping button as a group, with 16dp between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_empty_comment),
            contentDescription = null
        )
        // isEmptyRatings picks the message key: true for the rated tab, false for the unrated tab.
        // maxLines = 1 cuts longer text to a single line.
        Text(
            text = localRemote(if (isEmptyRatings) "ratings.no.ratings.yet" else "ratings.no.products.yet"),
            style = DefactoTypography.current.w400.copy(color = colors.textDefaultBlack, fontSize = 14.sp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        // The whole row, not just the label, calls navigateToHome through safeClickable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.gray50New)
                .safeClickable { navigateToHome() }
                .padding(16.dp, 8.dp, 16.dp, 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // The fixed spacer shifts the weighted label to the right within the row's padding.
            Spacer(modifier = Modifier.width(14.dp))
            Text(
                text = localRemote("start.shopping"),
                style = DefactoTypography.current.w600.copy(
                    color = colors.white,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .weight(1f)
                    .background(colors.productDetailColorHeaderBlack)
                    .padding(vertical = 12.dp),
            )
        }
    }
}

@Preview
@Composable
fun UserReviewScreenPreview() {
    // Renders the stateless overload with one item in each list and no-op callbacks. The spinner
    // shows only if loadingCount defaults to at least 1.
    UserReviewScreen(
        viewState = UserReviewViewState(
            ratedList = listOf(
                CustomerRatingsResponseItem(
                    title = "RatedTitle1",
                    comment = "RatedContent"
                )
            ),
            unRatedList = listOf(
                CustomerRatingsResponseItem(
                    title = "UnRatedTitle1",
                    comment = "UnRatedContent"
                )
            )
        )
    )
}
