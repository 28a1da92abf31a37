/*
 * Lays out a filter sheet inside a ConstraintLayout scope: a top bar pinned to the top, an apply
 * button pinned to the bottom, and a scrolling list stretched between them. The caller owns every
 * state object passed in. On each composition the function marks contentTracker and
 * compositionSource, then rebuilds the scope's constraints. After composition, it snapshots the
 * constraint container into start/end or the channel. The bar, button and list send user actions
 * back through onTriggerEvent, and viewState supplies labels and the enabled flag.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClick
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.channels.Channel

@Composable
fun FilterScreenConstraintContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    onTriggerEvent: (ProductListEvent) -> Unit,
    viewState: ProductListState
) {
    // Assigning the tracker on every composition is a state write, so anything reading
    // contentTracker observes that content ran.
    contentTracker.value = Unit
    // Only the first run changes the source; once it is anything but Unknown it is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope first makes each composition describe the layout from scratch, so the
    // refs created next are the only ones used below.
    scope.reset()
        val (header, list,action) = scope.createRefs()
    // The two lambdas after the modifier map the bar's callbacks to the CloseFilterSheet and
    // ClearFilters events.
    TopBar(scope.constrainAs(
        modifier = Modifier,
        ref = header,
        constrainBlock = {
            top.linkTo(parent.top)
            this.start.linkTo(parent.start)
            this.end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    ),
        { onTriggerEvent(ProductListEvent.CloseFilterSheet) },
        { onTriggerEvent(ProductListEvent.ClearFilters) },
        viewState)

    // The button is disabled when tempTotalProductCount is zero or below, and then shows the same
    // black at 60% alpha.
    Button(onClick = safeClick {onTriggerEvent(ProductListEvent.FilterApplied)},
        modifier =
        scope.constrainAs(
            modifier = Modifier,
            ref = action,
            constrainBlock = {
                bottom.linkTo(parent.bottom)
                this.start.linkTo(parent.start)
                this.end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        ).padding(horizontal = 8.dp).padding(bottom = 8.dp), shape = RectangleShape, colors = ButtonDefaults.buttonColors(containerColor = localColorsPalette.current.blackDefault, disabledContainerColor = localColorsPalette.current.blackDefault.copy(alpha = 0.6f)), enabled = viewState.tempTotalProductCount > 0) {
        // With showAllProductText the label is the "seeproducts" text alone; otherwise the count
        // is prefixed, e.g. a count of 12 gives "12 " plus the "seeproduct" text.
        Text(text = if(viewState.showAllProductText) localRemote("seeproducts") else "${viewState.tempTotalProductCount} ${localRemote("seeproduct")}", style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.white, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 14.sp))
    }
    // Top linked to the header's bottom, bottom to the button's top and fillToConstraints height
    // make the list take exactly the space between them and scroll inside it.
    LazyColumn(modifier = scope.constrainAs(
        modifier = Modifier,
        ref = list,
        constrainBlock = {
            bottom.linkTo(action.top)
            top.linkTo(header.bottom)
            this.start.linkTo(parent.start)
            this.end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    ), content = FilterScreenListContent(viewState,onTriggerEvent))

    // The first constraint set seeds both states; later ones are sent through the channel.
    SideEffect {
        // SideEffect runs after a successful composition, so containerObject already holds the
        // constraints declared above.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Both states must be set; if either is still null, the else branch reseeds both with this
        // same set.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
