/*
 * Icons of the first sticky row: the basket bag with its item-count badge, and the favourite
 * heart, filled when the product is liked.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import com.zenlelor.theme.LocalColorsPalette

/**
 * basketItemCount is shown as given, with no number formatting here. A blank string means no
 * badge, just the bag.
 */
@Composable
internal fun BasketItemCount(basketItemCount: String) {
    Box {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_sticky_bag),
            modifier = Modifier.size(20.dp),
            contentDescription = ""
        )
        if (basketItemCount.isNotBlank()) {
            // The 14 dp black circle starts 14 dp in and is aligned centre-end, so it overlaps the
            // right side of the 20 dp bag. Any count text has only that 14 dp circle to fit in at
            // 9 sp.
            Box(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .size(14.dp)
                    .background(LocalColorsPalette.current.blackDefault, CircleShape)
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = basketItemCount,
                    style = DefactoTypography.current.w600.copy(
                        color = LocalColorsPalette.current.white,
                        fontSize = 9.sp,
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
internal fun FavoriteIcon(isLiked: Boolean) {
    // An unliked product shows the outline sticky heart and a liked one the filled black heart.
    // Both are 20 dp with an empty content description.
    Image(
        painter = if (!isLiked) painterResource(id = R.drawable.ic_sticky_like)
        else painterResource(id = R.drawable.ic_heart_black_common),
        modifier = Modifier.size(20.dp),
        contentDescription = ""
    )
}
