/*
 * Draws a 56dp white top bar for a product detail screen: a back arrow and an optional tappable
 * label on the left, and like, share and basket icons on the right, with a small round badge over
 * the basket. Every tap goes out either through onBackPressed or as a ProductDetailEvent through
 * onTriggerEvent, so the bar keeps no state of its own. The heart icon and the badge change only
 * when the caller passes new isLiked and badgeText values. A second composable gives a fixed-size
 * tinted box that makes small content tappable over a larger area.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * A null badgeText and the default "" both hide the badge. A null or empty text skips the chat
 * entry.
 */
@Composable
fun StickyRowV2(
    modifier: Modifier,
    isLiked: Boolean,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    badgeText: String? = "",
    onBackPressed: () -> Unit,
    text: String? = null
) {
    // SpaceBetween keeps the arrow group at the start and the icon group at the end, with all free
    // width between them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(LocalColorsPalette.current.white),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_sticky_arrow),
                modifier = Modifier
                    .size(20.dp)
                    .rtl()
                    .clickable { onBackPressed() },
                contentDescription = ""
            )
            // Null and "" show nothing here. A whitespace-only label such as " " passes isNotEmpty
            // and is still shown, unlike the badge, which is checked with isNullOrBlank.
            text?.let {
                if (it.isNotEmpty()) {
                    // This spacer and the one after the label have equal weights, so any free
                    // width in this inner Row is split evenly on both sides of the label.
                    Spacer(modifier = Modifier.weight(1f))
                    // The icon and the label form one click target that sends NavigateToDfChat.
                    Row(
                        modifier = Modifier.clickable(onClick = {
                            onTriggerEvent(
                                ProductDetailEvent.NavigateToDfChat
                            )
                        }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_pdp_eq),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = it,
                            style = DefactoTypography.mulish300.copy(
                                color = LocalColorsPalette.current.blackDefault,
                                fontSize = 10.sp
                            )
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

        Row (
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When isLiked is false the tap target shows ic_sticky_like, and when it is true it
            // shows ic_heart_black_common. The tap only sends LikePressed, so the icon changes
            // only after the caller recomposes with a new isLiked.
            Image(
                painter = if (!isLiked) painterResource(id = R.drawable.ic_sticky_like) else painterResource(
                    id = R.drawable.ic_heart_black_common
                ),
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        onTriggerEvent(ProductDetailEvent.LikePressed)
                    },
                contentDescription = ""
            )

            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_sticky_share),
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        onTriggerEvent(ProductDetailEvent.SharePressed)
                    },
                contentDescription = ""
            )

            // The Box wraps both the bag icon and the badge, so a tap on either one sends
            // NavigateBasket.
            Box(modifier = Modifier.clickable {
                onTriggerEvent(
                    ProductDetailEvent.NavigateBasket
                )
            }) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_sticky_bag),
                    modifier = Modifier.size(16.dp), contentDescription = ""
                )
                // The badge is shown for a value such as "3" and hidden for null, "" or "  ".
                if (!badgeText.isNullOrBlank()) {
                    // The 12dp start padding plus the 14dp size make the Box 26dp wide, while the
                    // icon is 16dp. Aligned to CenterEnd, the circle spans 12–26dp, so it overlaps
                    // the icon's right edge by 4dp.
                    Box(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(14.dp)
                            .background(
                                LocalColorsPalette.current.blackDefault,
                                CircleShape
                            )
                            .align(Alignment.CenterEnd),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = badgeText, style = DefactoTypography.current.w600.copy(
                                color = LocalColorsPalette.current.white,
                                fontSize = 9.sp,
                            ), textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps small content in a square of the given size (44dp by default) that is filled with color in
 * the given shape.
 */
@Composable
fun ExtendClickableSizeV2(
    content: @Composable () -> Unit = {},
    size: Dp = 44.dp,
    color: Color = LocalColorsPalette.current.gray50New,
    onClick: () -> Unit = {},
    shape: Shape = RoundedCornerShape(12.dp)
) {
    // The background is painted before clip, and clip comes before safeClickable, so the fill and
    // any click indication stay inside the shape.
    Box(
        modifier = Modifier.size(size)
            .background(
                color = color,
                shape = shape
            )
            .clip(shape = shape)
            .safeClickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // The content is centered. For example, a 16dp icon in the default 44dp box gets a 14dp
        // margin on each side, all of it tappable.
        content()
    }
}
