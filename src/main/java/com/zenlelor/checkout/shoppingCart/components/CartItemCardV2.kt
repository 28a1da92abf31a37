/*
 * Renders one shopping-cart row: a product image, the name with a favorite toggle, a price block,
 * the size selection, a quantity stepper, delivery text and an optional stock message. The card
 * keeps no state of its own: every value it shows comes from CartItem and ContentManager, and
 * every tap becomes a ShoppingCartEvent passed to onEvent. The parent must supply an updated
 * CartItem before icons, prices or quantity change on screen. Quantity and size actions depend on
 * cartItem.isChecked, and quantity taps are also blocked while isUpdating is true.
 * NewCartItemSelectionTextWithIconV2 lays out the selection text with an inline spacer and a
 * clickable size-change icon.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.toColorOrNull
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette

/**
 * isCompactPrice only changes the campaign badge font (11sp instead of 12sp). The caller's
 * modifier goes on the outer row, and isUpdating blocks both quantity buttons so a second change
 * cannot be sent while one is pending.
 */
@Composable
fun CartItemCardV2(
    isCompactPrice: Boolean = false,
    isReadOnly: Boolean = false,
    cartItem: CartItem,
    onEvent: (ShoppingCartEvent) -> Unit = {},
    modifier: Modifier,
    isUpdating: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This column is the row's only child, so weight(2f) gives it all the row's width whatever
        // the weight value is.
        Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The image has a fixed 100x150dp size, and FillBounds stretches the picture to
                // that box without keeping its aspect ratio. A tap opens the detail screen, using
                // productVariantIndex as the product code and the image URL.
                DefactoAsyncImage(
                    modifier = Modifier
                        .width(100.dp)
                        .height(150.dp)
                        .safeClickable {
                            onEvent(
                                ShoppingCartEvent.NavigateNext(
                                    NavSources.NavDetailScreen(
                                        productVariantIndex = cartItem.productVariantIndex.toString(),
                                        listingName = "Cart Screen",
                                        animatedImageUrl = cartItem.imageUrl
                                    )
                                )
                            )
                        },
                    model = cartItem.imageUrl,
                    contentDescription = "Product Image",
                    contentScale = ContentScale.FillBounds
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives the text column all the width left after the 100dp image and
                // the 16dp spacer.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // minLines and maxLines are both 2, so the name always takes two lines and
                        // the price row starts at the same height for short and long names. Longer
                        // names are cut with an ellipsis.
                        Text(
                            modifier = Modifier.weight(0.9f),
                            text = cartItem.name,
                            color = localColorsPalette.current.textDefaultBlack,
                            style = DefactoTypography.current.w300.copy(
                                fontSize = 10.sp,
                            ),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 2,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The 0.9/0.1 weights split the width, while size(12dp) keeps the icon
                        // small. The same isFavorite() check picks both the event and the
                        // drawable, so a tap on a filled heart sends OnRemoveFavorite and a tap on
                        // an outlined heart sends OnAddFavorite.
                        Icon(
                            modifier = Modifier
                                .weight(0.1f)
                                .size(12.dp)
                                .safeClickable {
                                    if(cartItem.isFavorite){
                                        onEvent(ShoppingCartEvent.OnRemoveFavorite(cartItem))
                                    }else{
                                        onEvent(ShoppingCartEvent.OnAddFavorite(cartItem))
                                    }
                                },
                            painter = painterResource(id = if (cartItem.isFavorite) R.drawable.ic_heart_black_common else R.drawable.ic_heart_outlined_common),
                            contentDescription = "ic_favorite_cart"
                        )

                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The fixed 15dp height keeps the price row the same size whether or not the
                    // old price and the badge are shown.
                    Row(
                        modifier = Modifier.fillMaxWidth().height(15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The struck-through old price appears only when priceVisibility() is
                        // true.
                        if (cartItem.priceVisibility()) {
                            Text(
                                text = cartItem.oldPrice.orEmpty(),
                                color = localColorsPalette.current.textDefaultBlack,
                                fontSize = 10.sp,
                                textDecoration = TextDecoration.LineThrough,
                                style = DefactoTypography.current.w300
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        // The badge needs both the region flag and visible prices. Its background
                        // and text colors come from the region settings and fall back to
                        // transparent and black800 when the setting or its converted color is
                        // null.
                        if (ContentManager.isCampaignBadgeEnable() && cartItem.priceVisibility()) {
                            Box(
                                modifier = Modifier
                                    .background(
                                        ContentManager.regionsSettingModel?.campaignBadgeBackgroundColor?.toColorOrNull()
                                            ?: Color.Transparent
                                    )
                                    .padding(horizontal = 4.dp, vertical = 1.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    text = if (cartItem.priceVisibility()) {
                                        cartItem.discountedPrice().getPriceWithCurrency()
                                    } else {
                                        cartItem.oldPrice.orEmpty()
                                    },
                                    style = DefactoTypography.current.w500.copy(
                                        color = ContentManager.regionsSettingModel?.campaignBadgeTextColor?.toColorOrNull()
                                            ?: localColorsPalette.current.black800,
                                        fontSize = if (isCompactPrice) 11.sp else 12.sp
                                    )
                                )
                            }
                        } else {
                            // Without the badge, visible prices show the discounted price with
                            // currency. Otherwise oldPrice, or an empty string when it is null, is
                            // the only price shown, always at 12sp.
                            Text(
                                text = if (cartItem.priceVisibility()) {
                                    cartItem.discountedPrice().getPriceWithCurrency()
                                } else {
                                    cartItem.oldPrice.orEmpty()
                                },
                                color = localColorsPalette.current.textDefaultBlack,
                                fontSize = 12.sp,
                                style = DefactoTypography.current.w500
                            )
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                    }


                    // Together with the spacer before the quantity row, this weighted spacer
                    // shares any spare column height equally above and below the size row.
                    Spacer(modifier = Modifier.weight(1f))

                    // The fixed 24dp top and 36dp bottom padding set the gap around the size
                    // selection.
                    Row(
                        modifier = Modifier.padding(top = 24.dp, bottom = 36.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        NewCartItemSelectionTextWithIconV2(
                            selectionText = cartItem.selectionText,
                            isChecked = cartItem.isChecked,
                            onSizeChangeClick = {
                                onEvent(
                                    ShoppingCartEvent.OnSizeChangeClick(
                                        cartItem
                                    )
                                )
                            })
                    }

                    Spacer(modifier = Modifier.weight(1f))
                    // The row fades to 30% opacity when the item is unchecked, matching the click
                    // handlers below, which ignore taps in that state.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 14.dp)
                            .alpha(if (cartItem.isChecked) 1.0f else 0.3f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // When the quantity is above 1, a tap sends OnQuantityMinusChanged and the
                        // minus icon is shown. At 1 or below, the delete icon is shown and a tap
                        // opens a dialog instead: favorites get ShowDeleteDialog, and other items
                        // get ShowDeleteAndFavoriteDialog. For example, quantity 3 decrements,
                        // while quantity 1 on a non-favorite opens the delete-and-favorite dialog.
                        Image(
                            modifier = Modifier.safeClickable {
                                if (cartItem.isChecked && !isUpdating) {
                                    if (cartItem.quantity > 1) {
                                        onEvent(ShoppingCartEvent.OnQuantityMinusChanged(cartItem))
                                    } else {
                                        onEvent(
                                            if (cartItem.isFavorite)
                                                ShoppingCartEvent.ShowDeleteDialog(cartItem)
                                            else
                                                ShoppingCartEvent.ShowDeleteAndFavoriteDialog(cartItem)
                                        )
                                    }
                                }
                            },
                            painter = if (cartItem.quantity > 1)
                                painterResource(id = R.drawable.ic_minus_cart)
                            else
                                painterResource(id = com.zenlelor.features.checkout.R.drawable.ic_delete_cart),
                            contentDescription = "ic_delete_cart"

                        )
                        // The label comes from cartItem.quantityString, followed by ": " and then
                        // the numeric quantity in a bolder weight.
                        Text(
                            text = cartItem.quantityString + ": ",
                            fontSize = 10.sp,
                            style = DefactoTypography.current.w300,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                        Text(
                            text = cartItem.quantity.toString(),
                            modifier = Modifier.padding(end = 8.dp),
                            fontSize = 10.sp,
                            style = DefactoTypography.current.w500
                        )

                        // The add button uses the same isChecked and isUpdating checks as the
                        // minus button. No upper limit is checked here.
                        IconButton(
                            onClick = {
                                if (cartItem.isChecked && !isUpdating) {
                                    onEvent(ShoppingCartEvent.OnQuantityAddChanged(cartItem))
                                }
                            },
                            modifier = Modifier.size(12.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_plus_cart),
                                contentDescription = "Arrow"
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // deliveryInfo goes through safeGet before it is shown.
                    Text(
                        text = cartItem.deliveryInfo.safeGet(),
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 10.sp,
                        style = DefactoTypography.current.w300
                    )
                    // The stock message appears only when isStockMessageVisible() is true.
                    if (cartItem.isStockMessageVisible) {
                        StockMessageView(cartItem, true)
                    }
                }
            }
        }
    }
}

/**
 * The selection text is converted from HTML, and inline placeholders for a gap and an icon are
 * added at its end, so the icon follows the last word of the text. The icon calls
 * onSizeChangeClick only while isChecked is true.
 */
@Composable
fun NewCartItemSelectionTextWithIconV2(
    selectionText: String,
    isChecked: Boolean,
    onSizeChangeClick: () -> Unit
) {
    // Size definitions
    val iconSize = 16.dp
    // This 13dp gap sits between the text and the icon.
    val spacerWidth = 13.dp

    // Convert to TextUnit
    val density = LocalDensity.current
    // Placeholder sizes must be TextUnit, so dp is converted through the current density. With
    // font scale 1.0, 16.dp becomes 16.sp; with font scale 1.5 it becomes about 10.67sp, so the
    // placeholder keeps the icon's 16dp physical size instead of growing with the font.
    val iconSizeSp = with(density) { iconSize.toSp() }
    val spacerWidthSp = with(density) { spacerWidth.toSp() }

    // Build the text with placeholders
    val annotatedString = buildAnnotatedString {
        // fromHtmlToString turns the HTML into plain text before anything is added after it.
        append(selectionText.fromHtmlToString())
        // The ids "spacer" and "icon" must match the keys of inlineContent exactly, or the
        // placeholders render nothing.
        appendInlineContent("spacer", "[spacer]")
        appendInlineContent("icon", "[icon]")
    }

    // Inline content map
    val inlineContent = mapOf(
        "spacer" to InlineTextContent(
            Placeholder(
                width = spacerWidthSp,
                height = iconSizeSp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // This composable only fills the reserved spacer width and draws nothing.
            Spacer(modifier = Modifier.width(spacerWidth))
        },
        "icon" to InlineTextContent(
            Placeholder(
                width = iconSizeSp,
                height = iconSizeSp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(id = com.zenlelor.features.checkout.R.drawable.ic_change_size_cart),
                contentDescription = "Size Change Icon",
                modifier = Modifier
                    .size(iconSize)
                    .safeClickable {
                        // Taps on an unchecked item are ignored, matching the faded quantity row
                        // in the card.
                        if (isChecked) onSizeChangeClick()
                    }
            )
        }
    )

    // The HTML is converted again to measure its length: more than 30 characters uses 9sp,
    // otherwise 10sp. For example, a 31-character selection text renders at 9sp.
    Text(
        text = annotatedString,
        fontSize = if (selectionText.fromHtmlToString().length > 30) 9.sp else 10.sp,
        inlineContent = inlineContent,
        style = DefactoTypography.current.w300
    )
}
