package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.checkout.shoppingCart.ShoppingCartState

/**
 * The points the order will earn in the gift club. The cart's own message (orderEarnPoints) is
 * shown when it has one, otherwise the earned point count. Callers show the banner only to
 * signed-in users with earnedGiftPoint above zero.
 */
@Composable
fun GiftPointBanner(state: ShoppingCartState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFFFFF4E5), RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = Icons.Filled.CardGiftcard, contentDescription = null, tint = Color(0xFFE65100))
        Text(
            text = giftPointText(state),
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 12.sp,
        )
    }
}

/**
 * The second cart summary's form of [GiftPointBanner]: the same text as a plain line with the
 * amount the points are worth (orderEarnPointsAmount) when the cart gives it.
 */
@Composable
fun GiftPointBannerV2(state: ShoppingCartState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = Icons.Filled.CardGiftcard, contentDescription = null, tint = Color(0xFFE65100))
        Text(
            text = giftPointText(state),
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            fontSize = 12.sp,
        )
        state.orderEarnPointsAmount?.let { amount ->
            Text(text = amount, fontSize = 12.sp, color = Color(0xFFE65100))
        }
    }
}

private fun giftPointText(state: ShoppingCartState): String =
    state.orderEarnPoints ?: "You will earn ${formatPoints(state.earnedGiftPoint)} points with this order"

private fun formatPoints(points: Double): String =
    if (points % 1.0 == 0.0) points.toLong().toString() else points.toString()
