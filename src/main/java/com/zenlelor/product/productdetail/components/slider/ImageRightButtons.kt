/*
 * Renders a vertical column of three 24 dp round icon buttons for the top-right of a product
 * detail screen: basket, like and share. Each click is reported only by passing a
 * ProductDetailEvent to the caller's onTriggerEvent, so the column holds no state of its own. The
 * caller supplies isLiked, which picks the heart icon, and an optional badge text drawn over the
 * basket icon.
 */
package com.zenlelor.product.productdetail.components.slider

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * An empty or whitespace-only badge draws no badge at all, because it is checked with isNotBlank.
 */
@Composable
fun ProductDetailTopRightActions(
    modifier: Modifier,
    isLiked: Boolean,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    badge: String = ""
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box lays the badge over the basket icon, so the Box's size is that of its larger
        // child.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The click modifier comes before size, so the clickable area is the full 24 dp
            // circle. The 6 dp padding applies after the background, so the icon shrinks to 24 −
            // 2×6 = 12 dp inside a 24 dp tinted circle.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_sticky_bag),
                contentDescription = "",
                modifier = Modifier
                    .safeClickable { onTriggerEvent(ProductDetailEvent.NavigateBasket) }
                    .size(24.dp)
                    .background(
                        color = localColorsPalette.current.white.copy(alpha = 0.3f),
                        shape = CircleShape
                    )
                    .padding(6.dp)
            )
            if (badge.isNotBlank()) {
                // Padding comes before size, so this Box measures 12 + 12 = 24 dp on each side.
                // The 12 dp black circle therefore sits in the top-right quadrant, at x 12–24 and
                // y 0–12, over the basket's corner.
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .padding(start = 12.dp, bottom = 12.dp)
                        .size(size = 12.dp)
                        .background(
                            color = localColorsPalette.current.blackDefault,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center,
                    ) {
                    // The text is centred in the 12 dp circle at 8 sp.
                    Text(
                        text = badge, style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.white,
                            fontSize = 8.sp
                        ), textAlign = TextAlign.Center,

                        )
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        // The unliked state shows the like outline, and the liked state shows the black heart.
        val painter = if (!isLiked) {
            painterResource(id = R.drawable.ic_sticky_like)
        } else {
            painterResource(id = R.drawable.ic_heart_black_common)
        }

        // The 4 dp padding leaves a 16 dp icon, larger than the basket's 12 dp.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .safeClickable { onTriggerEvent(ProductDetailEvent.LikePressed) }
                .size(24.dp)
                .background(
                    color = localColorsPalette.current.white.copy(alpha = 0.3f),
                    shape = CircleShape
                )
                .padding(4.dp)
        )

        Spacer(modifier = Modifier.height(8.dp))
        Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_sticky_share),
            contentDescription = "",
            modifier = Modifier
                .safeClickable { onTriggerEvent(ProductDetailEvent.SharePressed) }
                .size(24.dp)
                .background(
                    color = localColorsPalette.current.white.copy(alpha = 0.3f),
                    shape = CircleShape
                )
                .padding(4.dp)
        )

    }
}
