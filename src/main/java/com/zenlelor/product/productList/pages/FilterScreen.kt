/*
 * Renders the product list's filter sheet: a top bar with close, title and clear actions, a
 * scrollable list of filter rows, and an apply button pinned to the bottom. The screen keeps no
 * state of its own. It draws everything from ProductListState and sends every user action as a
 * ProductListEvent through onTriggerEvent, so the caller's state holder makes all changes. Content
 * draws one category row with a summary of its current selection and passes the category's filter
 * key to onOpenSubFilter.
 */
package com.zenlelor.product.productList.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductCategory
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber
import java.util.Locale

@Composable
fun FilterScreen(
    viewState: ProductListState,
    onTriggerEvent: (ProductListEvent) -> Unit = {}
) {

    // The Unit key makes this block run once each time FilterScreen enters composition, not on
    // every recomposition, so the screen event goes out once per opening of the sheet.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        val stackTrace = Thread.currentThread().stackTrace
        // Name of the first Kotlin source file on the current call stack
        val className = stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName
            ?.removeSuffix(".kt") ?: "Unknown"
        // The resolved name is logged and then sent as screenClass, while screenName stays the
        // fixed literal below.
        Timber.d("ClassNameLog:: className: $className")
        onTriggerEvent(
            ProductListEvent.SendScreenEvent(
                screenName = "Filter Screen",
                screenClass = className
            )
        )
    }

    // While this screen is composed, the system back gesture is intercepted and does the same
    // thing as the close icon, so the sheet closes instead of the host navigating back.
    BackHandler {
        onTriggerEvent(ProductListEvent.CloseFilterSheet)
    }

    ConstraintLayout(
        modifier = Modifier
            .baseScreen(viewState.isFullScreen)
            .fillMaxSize()
    ) {
        // These three references tie the layout together: the list is constrained between the top
        // bar and the button, so the button's place decides the list's height.
        val (topBar, list, button) = createRefs()

        TopBar(
            modifier = Modifier.constrainAs(topBar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onBackPressed = {
                onTriggerEvent(ProductListEvent.CloseFilterSheet)
            },
            onClearFilter = {
                onTriggerEvent(ProductListEvent.ClearFilters)
            },
            state = viewState
        )

        // The button is disabled while tempTotalProductCount is zero or less. With a count of 0 it
        // shows the same black container at 60% alpha, and ApplyFilter cannot be sent.
        Button(
            onClick = safeClick(onClick = {
                onTriggerEvent(ProductListEvent.FilterApplied)
            }),
            modifier = Modifier
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = 8.dp)
                .padding(bottom = 8.dp),
            enabled = viewState.tempTotalProductCount > 0,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = localColorsPalette.current.blackDefault,
                disabledContainerColor = localColorsPalette.current.blackDefault.copy(alpha = 0.6f),
            ),
        ) {
            // The label shows the count only when something is selected and the count is positive.
            // For example, with one selected filter and a count of 42, every "%1" in the
            // filter_process text becomes "42". With no selection, or a count of 0, the plain
            // filter text is used.
            val filterText =
                if (viewState.totalSelectedFilters > 0 && viewState.tempTotalProductCount > 0) {
                     localRemote("filter_process").replace("%1", viewState.tempTotalProductCount.toString())
                } else localRemote("filter")

            Text(
                text = filterText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.whiteDefault,
                )
            )
        }

        // With height set to fillToConstraints, the list takes exactly the space between the top
        // bar's bottom edge and the button's top edge. It scrolls inside that space instead of
        // pushing the button off screen.
        LazyColumn(
            modifier = Modifier.constrainAs(list) {
                bottom.linkTo(button.top)
                top.linkTo(topBar.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            }
        ) {
            // The rows are added by filterListItems, which gets the same state and event callback,
            // so taps inside rows reach the same event handler as the rest of the screen.
            filterListItems(viewState, onTriggerEvent)
        }
    }

    // The dialog is placed outside the ConstraintLayout, so it is drawn over the whole sheet
    // whenever filterLoading is true.
    DefactoLoadingDialog(isLoading = viewState.filterLoading)
}

/**
 * The three inner rows have weights 1:2:1. The title gets half the width and stays centred
 * whatever the lengths of the close icon and the clear text.
 */
@Composable
private fun TopBar(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onClearFilter: () -> Unit,
    state: ProductListState
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_remove_common),
                contentDescription = stringResource(id = com.zenlelor.features.product.R.string.desc_close),
                modifier = Modifier.safeClickable { onBackPressed() }
            )
        }

        Row(
            modifier = Modifier.weight(2f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The code reads languageAndCountry as a language code at index 0 and a country code
            // at index 1, so it needs at least two entries. When the value is null, the device
            // default locale is used.
            val locale = state.languageAndCountry?.let {
                Locale(it[0], it[1])
            } ?: run {
                Locale.getDefault()
            }

            // Uppercasing with an explicit locale follows that language's case rules. For example,
            // in Turkish a lowercase dotted i becomes a dotted capital İ.
            val filterAndOrder = localRemote("filterandorder").uppercase(locale)

            Text(
                text = filterAndOrder,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // This text goes through safeClickable and only calls onClearFilter. The clearing
            // itself is left to the event handler.
            Text(
                text = localRemote("clear"),
                modifier = Modifier.safeClickable(
                    onClick = {
                        onClearFilter()
                    }
                ),
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Right
                )
            )
        }
    }
}

/**
 * Clicking anywhere on the row passes the category's filter value, turned into a string, to
 * onOpenSubFilter.
 */
@Composable
fun Content(
    modifier: Modifier = Modifier,
    categories: ProductCategory,
    onOpenSubFilter: (String) -> Unit,
    viewState: ProductListState
) {

    val isPriceFilter = categories.filter == "fx_r"

    // The first matching branch wins. A positive selectedFilterCount shows selectedFilter for any
    // category. A price row with no selection falls back to the range, and toInt truncates it:
    // priceMin 49.9 and priceMax 150.0 give "49-150". Otherwise the result is empty and no summary
    // line is drawn.
    val selectedFilterValue = if (isPriceFilter && categories.selectedFilterCount > 0) {
        "${categories.selectedFilter}"
    } else if (isPriceFilter && viewState.priceMin != null && viewState.priceMax != null) {
        "${viewState.priceMin!!.toInt()}-${viewState.priceMax!!.toInt()}"
    } else if (!isPriceFilter && categories.selectedFilterCount > 0) {
        "${categories.selectedFilter}"
    } else ""

    // For the price category the badge count is 1 when a summary is shown and 0 otherwise,
    // whatever selectedFilterCount holds. Other categories show their own count.
    val selectedFilterCount = if (isPriceFilter) (if (selectedFilterValue.isNotEmpty()) 1 else 0) else categories.selectedFilterCount

    Row(
        modifier = modifier
            .safeClickable(
                onClick = {
                    onOpenSubFilter("${categories.filter}")
                },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = categories.filterName ?: "",
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )

                // The badge appears only for a positive count. A non-price row with nothing
                // selected shows just its name.
                if (selectedFilterCount > 0) {

                    Text(
                        text = " ($selectedFilterCount)",
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.ordersListColorGray,
                            fontSize = 14.sp
                        )
                    )
                }

            }

            // The summary is kept to one ellipsised line, so a long list of selected values never
            // makes the row taller than two lines.
            if (selectedFilterValue.isNotEmpty()) {
                Text(
                    text = selectedFilterValue,
                    modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.ordersListColorGray,
                        fontSize = 10.sp,
                        lineHeight = 12.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

        }

        // The trailing chevron sits outside the weighted column, so it always keeps its own width
        // while the text column shrinks.
        Icon(
            painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_chevron_right_common),
            contentDescription = stringResource(id = com.zenlelor.features.product.R.string.desc_close),
            modifier = Modifier.padding(start = 8.dp),
            tint = localColorsPalette.current.blackDefault
        )

    }

}
