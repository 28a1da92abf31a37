/*
 * Draws a small stock notice for a cart item: an 8 dp gap, then a tinted row holding a remote icon
 * and the item's stock message text. The item's fromLocalStorage flag picks one of two colour
 * pairs, and each pair sets both the text colour and the row background, so the two values must
 * change together to keep the text readable. The icon is loaded from stockMessageIcon through Coil
 * with network, disk and memory caching enabled. A plain white square shows until the icon loads.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.extensions.safeGet

/**
 * The spacer and the row are emitted as siblings rather than wrapped together, so the caller's
 * layout decides how they stack; inside a Column the gap sits above the row.
 */
@Composable
fun StockMessageView(
    cartItem: CartItem,
    noLeadingPadding: Boolean = false
) {
    Spacer(modifier = Modifier.Companion.height(8.dp))

    val stockTextColor = if (cartItem.fromLocalStorage)
        Color(0xFF53725C)
    else
        Color(0xFFA08521)

    val stockBackgroundColor = if (cartItem.fromLocalStorage)
        Color(0xFFE8F4EC)
    else
        Color(0xFFFDF9EA)

    // Modifier order matters here: the start padding comes before the background, so the 26 dp
    // indent (0 dp when noLeadingPadding is true) stays untinted, while the 8 dp horizontal and 4
    // dp vertical padding come after it and fall inside the tint around the icon and text.
    Row(
        modifier = Modifier.Companion
            .padding(start = if (noLeadingPadding) 0.dp else 26.dp)
            .background(stockBackgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        val context = LocalContext.current

        val imageRequest = ImageRequest.Builder(context)
            .data(cartItem.stockMessageIcon)
            .networkCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()

        val placeholder = ColorPainter(Color.White)

        AsyncImage(
            modifier = Modifier.Companion
                .size(20.dp),
            model = imageRequest,
            contentDescription = "Stock Message Icon",
            placeholder = placeholder
        )

        Spacer(modifier = Modifier.Companion.width(8.dp))

        Text(
            text = cartItem.stockMessage.safeGet(),
            color = stockTextColor,
            style = DefactoTypography.current.w400.copy(
                fontSize = 11.sp
            )
        )
    }
}
