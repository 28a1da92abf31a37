/*
 * Renders one shopping-cart entry as a fixed-height card, with the product image on the left and,
 * beside it, a stack of name, price line, selection text and delete action. Everything shown is
 * read from the CartItem passed in, and the card keeps no state that feeds back into what it
 * displays. Deletion is not performed here: both delete targets only report
 * ShoppingCartSAGEvent.DeleteItem with the same cartItem through onEvent, so the caller decides
 * what removal means. Colours and typography are read from composition locals, so they follow
 * whatever values are provided where the card is composed.
 */
package com.zenlelor.scanandgo.shoppingCart.components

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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.localStorage.localRemote
import com.zenlelor.scanandgo.shoppingCart.ShoppingCartSAGEvent
import com.zenlelor.theme.localColorsPalette
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.zenlelor.features.checkout.R

/**
 * onEvent defaults to a no-op, so a card built without a handler still renders, but its delete
 * taps have no effect.
 */
@Composable
fun CartItemSAGCard(
    modifier: Modifier,
    cartItem: CartItem,
    onEvent: (ShoppingCartSAGEvent) -> Unit = {}
) {
    val isChecked = remember { mutableStateOf(cartItem.isChecked) }

    // Modifier order matters here. The first 4dp padding comes before background, so it acts as an
    // outer margin that the card colour does not cover. height(180.dp) then fixes the coloured
    // box, and the last padding insets the content by 8dp at start, top and bottom but not at the
    // end, so text can run to the right edge.
    Column(
        modifier = modifier
            .padding(4.dp)
            .background(localColorsPalette.current.canvasAccentPale)
            .height(180.dp)
            .wrapContentSize()
            .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this row the column's remaining height, which is 180 − 8 − 8 = 164dp,
        // enough for the 148dp image.
        Row(
            modifier = Modifier.wrapContentSize().weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // FillBounds stretches the image to exactly 100×148dp whatever its aspect ratio, so
            // every card's image area is the same size.
            DefactoAsyncImage(
                modifier = Modifier
                    .width(100.dp)
                    .height(148.dp),
                cartItem.imageUrl,
                contentDescription = "Product Image",
                contentScale = ContentScale.FillBounds
            )

            Spacer(Modifier.width(16.dp))
            // weight(1f) lets the text column take the row width left after the 100dp image and
            // the 16dp spacer, and the single-line title ellipsizes against that width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // cart item title
                Text(
                    text = cartItem.name,
                    color = localColorsPalette.current.textDefaultBlack,
                    style = DefactoTypography.current.w300.copy(fontSize = 14.sp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    minLines = 1
                )

                Spacer(Modifier.height(4.dp))

                // The fixed 15dp height keeps the price line the same height whether one price or
                // two is shown.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Eğer fiyat 0'dan büyükse fiyat üzerinden bir çizgi çekiyoruz, eğer fiyat sıfırdan büyük değil ise üst taraftaki çizgiyi çekmiyoruz
                    if (cartItem.priceDouble > 0.0 && cartItem.oldPrice != cartItem.price) {
                        // The struck-through old price appears only when the numeric price is
                        // positive and the two price strings differ. For example, priceDouble
                        // 199.99 with price "199.99" and oldPrice "299.99" shows "299.99" struck
                        // through, followed by "199.99". A null oldPrice in this branch renders an
                        // empty text followed by the 4dp spacer.
                        Text(
                            // Eğer fiyat 0'dan büyükse eski fiyatı gösteriyoruz, eğer fiyat sıfırdan büyük değil ise fiyatı göstermeyiz
                            text = cartItem.oldPrice ?: "",
                            color = localColorsPalette.current.textDefaultBlack,
                            fontSize = 10.sp,
                            style = DefactoTypography.current.w700,
                            textDecoration = TextDecoration.LineThrough
                        )

                        // The spacer sits inside the condition, so no gap is left when the old
                        // price is hidden. The main price that follows shows price when
                        // priceDouble is above 0 and otherwise falls back to oldPrice, or to an
                        // empty string if that is null. A zero-priced item therefore still shows
                        // one figure, without strike-through.
                        Spacer(Modifier.width(4.dp))
                    }

                    //cart item new price
                    //cart item one item price - product cart fiyat bilgisi
                    Text(
                        // Eğer fiyat 0'dan büyükse fiyatı, değilse eski fiyatı gösteriyoruz
                        text = if (cartItem.priceDouble > 0.0) cartItem.price else cartItem.oldPrice ?: "",
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 14.sp,
                        style = DefactoTypography.current.w700
                    )
                }

                Spacer(Modifier.height(14.dp))

                // cart item selection text
                Row(
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // selectionText is passed through fromHtmlToString before display. It has no
                    // maxLines, so long text can wrap onto several lines.
                    Text(
                        text = cartItem.selectionText.fromHtmlToString(),
                        fontSize = 13.sp,
                        style = DefactoTypography.current.w400
                    )
                }

                // This fixed 35dp gap separates the selection text from the delete row; every
                // spacer in this column has a fixed size.
                Spacer(Modifier.height(35.dp))

                // cart item delete
                Row(
                    modifier = Modifier
                        .safeClickable {
                            // Tapping anywhere on the row, including the label, sends DeleteItem
                            // with this card's cartItem.
                            onEvent(ShoppingCartSAGEvent.DeleteItem(cartItem))
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 12dp IconButton sends the same DeleteItem event, so either target
                    // produces the same request. Its content slot draws the delete icon.
                    IconButton(
                        onClick = {
                            onEvent(ShoppingCartSAGEvent.DeleteItem(cartItem))
                        },
                        modifier = Modifier.size(12.dp)
                    ) {
                        cartItemDeleteIcon()
                    }

                    Spacer(Modifier.width(4.dp))

                    // The label is looked up with the key "delete" through localRemote rather than
                    // written into the code.
                    Text(
                        text = localRemote("delete"),
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 12.sp,
                        style = DefactoTypography.current.w400
                    )
                }
            }
        }
    }
}

/**
 * This is a design-time preview only. It is private and passes a no-op onEvent, so delete taps in
 * the preview do nothing.
 */
@Preview
@Composable
private fun PreviewCartItemSAGCard() {
    // The arguments are positional, so what each one sets depends on the parameter order of
    // CartItem's constructor.
    val cartItem = CartItem(
        "123",
        "ImageUrl",
        "BadgeUrl",
        "Oversize Geniş Kalıp Bisiklet yaka Basic",
        "199.99",
        "299.99",
        1,
        "DeliveryInfo",
        true,
        "",
        "Seçim",
        "",
        "",
        22,
        22.2
    )

    CartItemSAGCard(
        modifier = Modifier,
        cartItem = cartItem,
        onEvent = {}
    )
}

// ---- from CartItemSAGCard.2.kt ----
/*
 * Holds a reusable composable lambda that draws the cart delete icon from the checkout module's
 * drawable resources.
 */

/**
 * The tint is read from the palette during composition, so it follows the active theme.
 */
val cartItemDeleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_delete_cart),
        tint = localColorsPalette.current.blackDefault,
        contentDescription = "ic_delete_cart",
    )
}
