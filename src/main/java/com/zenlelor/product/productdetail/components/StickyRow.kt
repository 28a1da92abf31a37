/*
 * Draws a product-detail top bar that slides in and out, with a back button on the left and
 * basket, favorite and share buttons on the right. Each control sits in ExtendClickableSize, which
 * gives it a fixed circular touch box. No click acts directly: each one sends a ProductDetailEvent
 * to onTriggerEvent, so the caller owns navigation and favorite state. The row keeps no state of
 * its own and redraws from the visible, isFavorite and basketItemCount values it is given.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenlelor.icons.DeFactoIcons
import com.zenlelor.icons.de
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * The passed modifier goes on the inner Row, not on AnimatedVisibility, so it only takes part in
 * layout while the bar is shown.
 */
@Composable
fun StickyRow(
    modifier: Modifier,
    visible: Boolean,
    isFavorite: Boolean,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    basketItemCount: String = "",
) {
    // Expand and shrink animate the bar's height between zero and 48dp, so content below it moves
    // rather than being overlapped.
    AnimatedVisibility(visible = visible, enter = expandVertically(), exit = shrinkVertically()) {
        // SpaceBetween pins the back button to the start and the action group to the end. The 48dp
        // height matches the back button's 48dp box, so that button fills the bar's full height.
        Row(
            modifier =
                modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(LocalColorsPalette.current.gray50New)
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExtendClickableSize(
                content = {
                    Icon(
                        modifier = Modifier,
                        imageVector = ImageVector.de(DeFactoIcons.Line.Arrow.ArrowLeft),
                        contentDescription = "arrow left",
                        tint = LocalColorsPalette.current.textBlack,
                    )
                },
                size = 48.dp,
                onClick = { onTriggerEvent(ProductDetailEvent.NavigateBack) },
            )

            // The three action boxes are all 40dp, so top alignment leaves them level. The group
            // as a whole is centered in the 48dp bar, which leaves 4dp above and below.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The count string is passed to BasketItemCount unchanged.
                ExtendClickableSize(
                    size = 40.dp,
                    content = { BasketItemCount(basketItemCount) },
                    onClick = { onTriggerEvent(ProductDetailEvent.NavigateBasket) },
                )
                // With two 4dp spacers, the action group is 40 × 3 + 4 × 2 = 128dp wide.
                Spacer(modifier = Modifier.width(4.dp))
                ExtendClickableSize(
                    size = 40.dp,
                    content = { FavoriteIcon(isLiked = isFavorite) },
                    onClick = { onTriggerEvent(ProductDetailEvent.LikePressed) },
                )
                Spacer(modifier = Modifier.width(4.dp))
                ExtendClickableSize(
                    size = 40.dp,
                    content = {
                        Icon(
                            modifier = Modifier,
                            imageVector = ImageVector.de(DeFactoIcons.Line.Arrow.Share1),
                            contentDescription = "arrow share",
                            tint = LocalColorsPalette.current.textBlack,
                        )
                    },
                    onClick = { onTriggerEvent(ProductDetailEvent.SharePressed) },
                )
            }
        }
    }
}

/** Centers [content] in a clipped, clickable box of [size] so the touch target is larger than the content. */
@Composable
fun ExtendClickableSize(
    content: @Composable () -> Unit = {},
    size: Dp = 48.dp,
    onClick: () -> Unit = {},
    shape: Shape = CircleShape,
) {
    // Size is applied first, so the clickable area is the full box no matter how small the content
    // is. Clip comes before safeClickable, so anything drawn by safeClickable is bounded by the
    // shape.
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .safeClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}
