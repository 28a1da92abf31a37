/*
 * Renders one ordered product as a Compose card: a fixed-size image on the left and, to its right,
 * the name, the price block, optional color and size rows and a quantity row. Below that card, a
 * delivery-date row and a stock banner can appear, but only when the caller passes
 * showDeliveryInfo as true. Label and value rows all go through OrderProductItemTile, which pairs
 * a localized label with a bold value. StockMessageView draws the stock banner and loads its icon
 * through Coil with every cache level on. The preview functions only feed sample values into these
 * composables.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.orderSuccess.OrderProduct
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.extensions.getDoubleFromPrice
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * Lays out one product from OrderProduct; showDeliveryInfo defaults to false, so the delivery and
 * stock rows stay hidden unless the caller opts in.
 */
@Composable
fun OrderProductItem(
    item:OrderProduct,
    onEvent: (OrderSuccessEvent) -> Unit = {},
    modifier: Modifier,
    showDeliveryInfo:Boolean = false
) {
    Column(
        modifier = modifier
    ) {

            // The 150dp height matches the image height, so the text column beside the image can
            // never push the row taller than the picture.
            Row (
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp)
                    .height(150.dp)
                    .wrapContentSize(),
                verticalAlignment = Alignment.Top
            ) {

    // FillBounds stretches the image to exactly 100 by 150dp and ignores its aspect ratio, so
    // every product thumbnail has the same footprint.
    DefactoAsyncImage(
                    modifier = Modifier
                        .width(100.dp)
                        .height(150.dp),
                    model = item.imageUrl,
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "Product Image",
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.wrapContentSize()
                ) {
                    // Long names are cut to at most two lines with an ellipsis, which keeps the
                    // text inside the fixed row height.
                    Text(
                        text = item.name,
                        style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                        color = LocalColorsPalette.current.textDefaultBlack,
                        textAlign = TextAlign.Start,
                        maxLines = 2,
                        minLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // The price row is fixed at 15dp high, so the struck-through price and the
                    // discounted price share one centered baseline strip.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(15.dp)
                    ) {
                        val discountedPrice = item.discountedPrice
                        // The discount pair appears only when the parsed discounted value is above
                        // zero and strictly below the parsed price; safeGet turns the nullable
                        // parse into a Double so it can be compared. With the preview's price
                        // "1000" and discountedPrice "1200", 1200 < 1000 is false, so only "1000"
                        // is shown, in bold. Equal values also fall through to the else branch.
                        if (
                            safeGet(discountedPrice?.getDoubleFromPrice()) > 0.0 &&
                            safeGet(discountedPrice?.getDoubleFromPrice()) < safeGet(item.price.getDoubleFromPrice())
                        ) {
                            Text(
                                text = item.price,
                                style = DefactoTypography.current.w300,
                                color = LocalColorsPalette.current.textDefaultBlack,
                                fontSize = 12.sp,
                                textDecoration = TextDecoration.LineThrough
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // discountedPrice is nullable, so it passes through safeGet before it
                            // can be used as the Text string.
                            Text(
                                text = safeGet(item.discountedPrice),
                                style = DefactoTypography.current.w700,
                                color = LocalColorsPalette.current.textDefaultBlack,
                                fontSize = 14.sp
                            )
                        } else {
                            Text(
                                text = item.price,
                                style = DefactoTypography.current.w700,
                                color = LocalColorsPalette.current.textDefaultBlack,
                                fontSize = 14.sp
                            )
                        }
                    }


                    Spacer(modifier = Modifier.height(8.dp))


                    // Renk ve Beden
                    item.colorText?.let {
                        // This block runs only when colorText is non-null; an empty string still
                        // draws the tile, with a blank value.
                        OrderProductItemTile(
                            text1 = localRemote("color"),
                            boldText = it
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    item.sizeText?.let {
                        // As with color, the size tile and its spacer appear only for a non-null
                        // sizeText.
                        OrderProductItemTile(
                            text1 = localRemote("size"),
                            boldText = it
                        )
                        Spacer(modifier = Modifier.height(8.dp))

                    }

                    // Quantity has no null check and always renders; the Int is shown through
                    // toString.
                    OrderProductItemTile(
                        text1 = localRemote("quantity"),
                        boldText = item.quantity.toString()
                    )
                }

            }

            // Both conditions must hold: a non-empty date string, and showDeliveryInfo set to
            // true.
            if(item.estimatedDeliveryDate.isNotEmpty() && showDeliveryInfo) {
            Spacer(modifier = Modifier.height(8.dp))

            OrderProductItemTile(
                text1 = localRemote("basket.product.estimated.delivery"),
                boldText = item.estimatedDeliveryDate
            )

        }

        // The stock banner needs a non-null, non-empty message and showDeliveryInfo; a null icon
        // is replaced by an empty string before it reaches the image loader.
        if(!item.stockMessage.isNullOrEmpty() && showDeliveryInfo) {
            Spacer(modifier = Modifier.height(8.dp))
            StockMessageView(icon = item.stockMessageIcon?:"", text = item.stockMessage?:"")
            }

    }
}
/**
 * Draws the stock banner with two fixed ARGB colors, so its look does not follow
 * LocalColorsPalette the way the other rows do.
 */
@Composable
fun StockMessageView(icon: String, text: String) {
    Spacer(modifier = Modifier.height(8.dp))
    val backgroundColor = Color(0xFFE8F4EC)
    val textColor = Color(0xFF53725C)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        val context = LocalContext.current

        // The request is built from the composition's LocalContext and turns on network, disk and
        // memory caching, so repeated banners reuse the loaded icon.
        val imageRequest = ImageRequest.Builder(context)
            .data(icon)
            .networkCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()

        // A plain white ColorPainter fills the 20dp slot while the icon loads, so the text does
        // not shift when the image arrives.
        AsyncImage(
            model = imageRequest,
            contentDescription = "Stock Message Icon",
            modifier = Modifier.size(20.dp),
            placeholder = ColorPainter(Color.White)
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = text,
            style = DefactoTypography.current.w400.copy(fontSize = 11.sp),
            color = textColor
        )
    }
}


/**
 * Renders the item with sample data; the higher discountedPrice makes this preview show the
 * single-price branch.
 */
@Preview
@Composable
fun PreviewOrderProductItem() {
    OrderProductItem(
        item = OrderProduct(
            id = "1",
            imageUrl = "https://cdn.shop.example/product/",
            name = "Ürün Adı",
            price = "1000",
            discountedPrice = "1200",
            quantity = 1,
            productVariantMatrixId = 1,
            colorText = "Renk",
            sizeText = "Beden",
            productVariantIndex = 1,
            orderItemCrossBorderQuantity = 1,
            estimatedDeliveryDate = "",
        ),
        onEvent = {},
        modifier = Modifier
    )
}

/**
 * Shared label/value row: the label is regular weight, and the value is bold with no explicit
 * color, so the value takes the default text color.
 */
@Composable
fun OrderProductItemTile(text1: String, boldText: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The separator is appended here, so callers pass bare labels, for example "Renk" becomes
        // "Renk: ".
        Text(
            text = "$text1: ",
            style = DefactoTypography.current.w400,
            color = LocalColorsPalette.current.textDefaultBlack,
            fontSize = 12.sp
        )
        Text(
            text = boldText,
            style = DefactoTypography.current.w700,
            fontSize = 12.sp,
        )
    }
}

@Preview
@Composable
fun PreviewOrderProductItemTile() {
    // Shows a tile in isolation with a sample label and value.
    OrderProductItemTile(text1 = "Renk", boldText = "Siyah")
}

@Preview
@Composable
fun PreviewStockMessage() {
    // Shows the banner text alone, to check its styling without a real icon.
    StockMessageView(
        icon = "",
        text = "Will be delivered 12-14 days."
    )
}
