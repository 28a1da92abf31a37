/*
 * Draws a cart item card that the user can drag sideways to uncover a red delete panel at the end
 * edge. One swipeable state with two anchors moves both layers. The card moves by the current drag
 * offset. The 100 dp delete column moves by that same offset plus the panel width, so it slides in
 * as the card slides away. The outer box records its measured height so the delete column can
 * match it. Tapping the panel sends one of two dialog events, chosen by the item's favorite flag.
 */
package com.zenlelor.checkout.shoppingCart.components

import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.SwipeableState
import androidx.wear.compose.material.swipeable
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.features.checkout.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.safeClickable
import java.util.Locale
import kotlin.math.roundToInt

@Composable
fun SwipeableCartItemCard(
    isV2: Boolean = false,
    isSelected: Boolean = false,
    cartItem: CartItem,
    onEvent: (ShoppingCartEvent) -> Unit = {},
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isCompact : Boolean = false
) {
    // The state is keyed on productVariantMatrixId. A different variant in this slot gets a new
    // state that starts closed at anchor 0, while recompositions for the same variant keep the
    // current drag position.
    val swipeableState = remember(cartItem.productVariantMatrixId) {
        SwipeableState(0)
    }
    val density = LocalDensity.current
    // The pixel width of the delete panel is also the distance to the open anchor. At density 2.0,
    // 100 dp is 200 px, so the open anchor sits at -200f.
    val swipeOffset = with(density) { 100.dp.toPx() }
    // State 0 is closed, state 1 reveals the delete action on the end side
    val anchors = mapOf(
        0f to 0,
        -swipeOffset to 1
    )
    // This stays 0 dp until the first size callback, so the delete column has no height before the
    // box has been measured once.
    var boxHeight by remember { mutableStateOf(0.dp) }

    // The minimum height is 215 dp when the stock message shows and 175 dp otherwise. In
    // right-to-left locales reverseDirection flips the drag direction. With a 0.3 fractional
    // threshold and 200 px between anchors, releasing past about 60 px settles on the other
    // anchor.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(
                min =
                if (cartItem.isStockMessageVisible) 215.dp
                else 175.dp
            )
            .onSizeChanged { size -> boxHeight = density.run { size.height.toDp() } }
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                reverseDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL,
                thresholds = { _, _ ->
                    FractionalThreshold(0.3f)
                }
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both branches give the card the same background, padding and drag offset. Only the
            // card composable differs, and CartItemCardV2 also receives isCompact.
            when(isV2) {
                true -> {
                    CartItemCardV2(
                        isCompactPrice = isCompact,
                        cartItem = cartItem,
                        onEvent = onEvent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(localColorsPalette.current.white)
                            .padding(start = 8.dp, end = 8.dp)
                            .offset {
                                // The offset is read inside the lambda at placement time, so
                                // dragging moves the card without recomposing it. The float offset
                                // is rounded to whole pixels.
                                IntOffset(
                                    swipeableState.offset.value.roundToInt(),
                                    0
                                )
                            },
                        isUpdating = !isEnabled
                    )
                }
                false -> {
                    CartItemCard(
                        isSelected,
                        cartItem,
                        onEvent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(localColorsPalette.current.white)
                            .padding(start = 8.dp, end = 8.dp)
                            .offset {
                                IntOffset(
                                    swipeableState.offset.value.roundToInt(),
                                    0
                                )
                            },
                        isDisabled = !isEnabled
                    )
                }
            }
        }
        // This column comes after the card, so it draws above it. It is aligned to the end of the
        // box and then pushed outward by the panel width.
        Column(
            modifier = Modifier
                .height(boxHeight)
                .width(100.dp)
                .offset {
                    // When closed, the offset is 0 + 200 = 200 px, which places the panel just
                    // past the end edge. When fully open, it is -200 + 200 = 0, flush with the end
                    // edge. Halfway, at -100, the panel is half visible.
                    IntOffset(
                        swipeableState.offset.value.roundToInt() + swipeOffset.toInt(),
                        0
                    )
                }
                .background(localColorsPalette.current.errorDefault)
                .align(Alignment.CenterEnd)
                .safeClickable {
                    // A favorite item sends ShowDeleteDialog, and any other item sends
                    // ShowDeleteAndFavoriteDialog. Both carry the cart item.
                    onEvent(
                        when (cartItem.isFavorite) {
                            true -> ShoppingCartEvent.ShowDeleteDialog(cartItem)
                            false -> ShoppingCartEvent.ShowDeleteAndFavoriteDialog(cartItem)
                        }
                    )
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_delete_cart),
                contentDescription = "ic_delete_cart",
                modifier = Modifier.size(24.dp),
                tint = localColorsPalette.current.white
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The label text is looked up through localRemote with the customerCollection.delete
            // key.
            Text(
                text = localRemote("customerCollection.delete"),
                style = DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.white,
                    fontSize = 10.sp,
                )
            )
        }
    }
}
