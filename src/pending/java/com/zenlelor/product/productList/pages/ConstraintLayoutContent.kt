/*
 * Composes the filter screen body inside a ConstraintLayout scope: a header pinned to the top, an
 * apply button pinned to the bottom, and a box between them that shows either price controls or
 * the sub-category list. The caller builds an instance with the current state and invokes it from
 * the layout's content lambda. Every click and input handler sends ProductListEvent values through
 * onTriggerEvent. The tracker, composition source, start, end and channel are holders the caller
 * passes in; this code writes some of them and hands the rest to the side effect that runs after
 * composition.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClick
import com.zenlelor.theme.LocalColorsPalette
import kotlinx.coroutines.channels.Channel

/**
 * Holds only inputs; isPriceFilter picks which body the box shows and hides the header's clear
 * action when it is true.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val viewState: ProductListState,
    private val isPriceFilter: Boolean,
    private val onTriggerEvent: (ProductListEvent) -> Unit,
    private val priceFilterList: List<PRICE_RANGE>,
    private val singleSelectedIndex: Int,
    private val typedMin: String,
    private val typedMax: String,
    private val subCategoryList: List<SUB_CATEGORY>
) {
    /**
     * Must run inside the ConstraintLayout content lambda, because it resets and fills the scope
     * it was given.
     */
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed
        contentTracker.value = Unit

        // Only the first write takes effect: once the source is no longer Unknown, it is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content

        // Drops the references from the previous pass so that createRefs hands out fresh ones and
        // constraints do not pile up across recompositions.
        scope.reset()

        // Destructuring takes the first three references in the order header, content, floating
        // button, and the constraints below rely on that order.
        val (header, content, floatingButton) = scope.createRefs()

        CategoryHeader(
            with(scope) { Modifier.constrainAs(header, HeaderConstraint) },
            backToFilterScreen = remember(onTriggerEvent) {
                BackToFilterClick(onTriggerEvent)
            },
            onClick = remember(isPriceFilter, onTriggerEvent) {
                ClearFilterClick(isPriceFilter, onTriggerEvent)
            },
            viewState.selectedSubCategoryTitle,
            viewState,
            clearTitle = localRemote("clear"),
            showClear = !isPriceFilter
        )

        Button(
            modifier = with(scope) {
                Modifier
                    .constrainAs(floatingButton, ContentConstraint)
                    .padding(horizontal = 8.dp)
            },
            onClick = safeClick {
                // A new ApplyFilterClick is built on every click from the values captured in this
                // instance and is run at once.
                ApplyFilterClick(
                    isPriceFilter = isPriceFilter,
                    viewState = viewState,
                    priceFilterList = priceFilterList,
                    singleSelectedIndex = singleSelectedIndex,
                    typedMin = typedMin,
                    onTriggerEvent = onTriggerEvent,
                    typedMax = typedMax
                ).invoke()
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.blackDefault
            ),
            shape = RectangleShape,
            content = {
                FooterTitle()
            }
        )

        Box(
            modifier = with(scope) {
                Modifier.constrainAs(content) {
                    bottom.linkTo(floatingButton.top)
                    top.linkTo(header.bottom)
                    // Both vertical edges are linked, so fillToConstraints gives the box exactly
                    // the height between the header's bottom and the button's top.
                    height = Dimension.fillToConstraints
                }
            }
        ) {
            // In price mode the box shows the min and max inputs and the range list; otherwise it
            // shows the sub-category list.
            if (isPriceFilter) {
                PriceFilterContent(
                    Modifier,
                    priceFilterList,
                    typedMin, typedMax, singleSelectedIndex,
                    remember(onTriggerEvent) {
                        MinPriceChanged(onTriggerEvent)
                    },
                    remember(onTriggerEvent) {
                        MaxPriceChanged(onTriggerEvent)
                    },
                    remember(onTriggerEvent) {
                        PriceSubmit(onTriggerEvent)
                    },
                    viewState.currencySymbol,
                    viewState = viewState,
                    onTriggerEvent = onTriggerEvent
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = 16.dp, top = 4.dp),
                    content = {
                        subCategoryList.SubCategoryListContent(
                            viewState,
                            onTriggerEvent
                        )
                    }
                )
            }
        }

        // The side-effect object is remembered per scope and channel, receives the shared start
        // and end holders, and runs after every successful composition.
        SideEffect(remember(scope, channel) { ConstraintLayoutSideEffect(scope, start, end, channel) })
    }
}
