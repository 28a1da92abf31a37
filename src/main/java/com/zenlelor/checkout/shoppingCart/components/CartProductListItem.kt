/*
 * Draws one shopping-cart product row as Compose UI and turns every tap on it into a
 * ShoppingCartEvent passed to the caller's onEvent. The composables only read the given CartItem
 * and keep no state of their own. Any change, such as checking the item, changing quantity,
 * favoriting or changing size, goes out as an event, and the new CartItem comes back in as a
 * parameter on the next composition. CartItemCard builds the card and hands the variant text and
 * size-change icon to NewCartItemSelectionTextWithIcon. That helper lays the text and icon out as
 * one inline text flow. CartItemSelectionTextWithIcon builds the same flow with larger, heavier
 * type.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.safeClickable
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.navigation.NavSources
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.features.common.R
import com.zenlelor.features.checkout.R as CheckoutR

/**
 * Lays out a checkbox, a product image and an info column, and turns each tap into an event.
 * isError only changes the checkbox border colour. The quantity controls act only while the item
 * is checked and isDisabled is false. The image and the favorite icon react whatever the checked
 * or disabled state.
 */
@Composable
fun CartItemCard(
    isError: Boolean = false,
    cartItem: CartItem,
    onEvent: (ShoppingCartEvent) -> Unit = {},
    modifier: Modifier,
    isDisabled: Boolean
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This Column is the Row's only child, so weight 2f just gives it all the width left after
        // the 8.dp horizontal padding.
        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The checkbox does not change its own state. It sends OnCheckChanged with the new
                // value, and checked only flips once the caller passes back a CartItem whose
                // isChecked has changed.
                DynamicCheckBox(
                    checked = cartItem.isChecked,
                    borderColor = if (isError) {
                        localColorsPalette.current.productDetailSizeOptionColorErrorRed
                    } else Color.Gray,
                    onCheckedChange = { checked ->
                        onEvent(ShoppingCartEvent.OnCheckChanged(cartItem, checked))
                    },
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                )
                Spacer(Modifier.width(8.dp))
                // Product Image
                DefactoAsyncImage(
                    model = cartItem.imageUrl,
                    contentDescription = "Product Image",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.width(100.dp).height(150.dp).safeClickable {
                        // The detail screen is opened with productVariantIndex built from
                        // productVariantIndex as text, so for example index 42 becomes "42". The
                        // image URL is passed along with it.
                        onEvent(
                            ShoppingCartEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = cartItem.productVariantIndex.toString(),
                                    listingName = "Cart Screen",
                                    animatedImageUrl = cartItem.imageUrl
                                )
                            )
                        )
                    }
                )
                Spacer(Modifier.width(16.dp))
                // Product Info (Middle Column)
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
                        // Setting both minLines and maxLines to 2 keeps the name two lines tall
                        // even for a one-word name. Longer names end in an ellipsis. This keeps
                        // the price row at the same height from card to card.
                        Text(
                            modifier = Modifier.weight(0.9f),
                            text = cartItem.name,
                            textAlign = TextAlign.Start,
                            color = localColorsPalette.current.textDefaultBlack,
                            style = DefactoTypography.current.w300.copy(fontSize = 10.sp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            minLines = 2,
                        )
                        Spacer(Modifier.width(8.dp))
                        // After the 8.dp spacer, the 0.9/0.1 weights split the remaining width
                        // between the name and the heart. The 16.dp size then caps the heart
                        // within its share.
                        Icon(
                            painter = painterResource(
                                if (cartItem.isFavorite) {
                                    R.drawable.ic_heart_black_common
                                } else R.drawable.ic_heart_outlined_common
                            ),
                            contentDescription = "ic_favorite_cart",
                            modifier = Modifier.weight(0.1f).size(16.dp).safeClickable {
                                // The tap is sent according to the state the heart is drawing: a
                                // filled heart sends OnRemoveFavorite and an outlined one sends
                                // OnAddFavorite. The icon only changes after the caller supplies
                                // an updated isFavorite.
                                if (cartItem.isFavorite) {
                                    onEvent(
                                        ShoppingCartEvent.OnRemoveFavorite(cartItem)
                                    )
                                } else {
                                    onEvent(ShoppingCartEvent.OnAddFavorite(cartItem))
                                }
                            },
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    // The fixed 15.dp height keeps this row the same height whether it shows one
                    // price or two.
                    Row(
                        modifier = Modifier.fillMaxWidth().height(15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // When priceVisibility() is true, oldPrice is shown struck through before
                        // the current price. A null oldPrice becomes an empty string here, so the
                        // struck text is empty but the 4.dp spacer is still added.
                        if (cartItem.priceVisibility()) {
                            val oldPrice = cartItem.oldPrice.orEmpty()
                            Text(
                                text = oldPrice,
                                color = localColorsPalette.current.textDefaultBlack,
                                fontSize = 10.sp,
                                style = DefactoTypography.current.w300,
                                textDecoration = TextDecoration.LineThrough
                            )
                            Spacer(Modifier.width(4.dp))
                        }
                        // The main price comes from discountedPrice() formatted by
                        // getPriceWithCurrency when prices are visible. Otherwise oldPrice is
                        // shown unformatted and not struck through, as the only price.
                        val price = if (cartItem.priceVisibility()) {
                            cartItem.discountedPrice().getPriceWithCurrency()
                        } else {
                            cartItem.oldPrice.orEmpty()
                        }
                        Text(
                            text = price,
                            color = localColorsPalette.current.textDefaultBlack,
                            fontSize = 12.sp,
                            style = DefactoTypography.current.w500,
                        )
                        Spacer(Modifier.width(16.dp))
                    }
                    // This spacer and the one below the selection row share any leftover height
                    // equally, so the selection row sits midway between the price and the quantity
                    // controls.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier.padding(top = 24.dp, bottom = 36.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        NewCartItemSelectionTextWithIcon(
                            selectionText = cartItem.selectionText,
                            isChecked = cartItem.isChecked,
                            onSizeChangeClick = {
                                onEvent(ShoppingCartEvent.OnSizeChangeClick(cartItem))
                            }
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // An unchecked item dims the quantity row to 30% opacity. The taps below also
                    // do nothing while unchecked, so the dimming matches the disabled behaviour.
                    Row(
                        modifier = Modifier.fillMaxWidth().heightIn(min = 14.dp).alpha(
                            if (cartItem.isChecked) {
                                1f
                            } else 0.3f
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            modifier = Modifier.safeClickable {
                                // At quantity 2 or more, the tap sends OnQuantityMinusChanged. At
                                // quantity 1 or less it asks for removal through a dialog instead
                                // of decrementing. A favorited item gets ShowDeleteDialog, and a
                                // non-favorited one gets ShowDeleteAndFavoriteDialog. For example,
                                // quantity 1 and isFavorite false sends
                                // ShowDeleteAndFavoriteDialog.
                                if (cartItem.isChecked && !isDisabled) {
                                    if (cartItem.quantity > 1) {
                                        onEvent(ShoppingCartEvent.OnQuantityMinusChanged(cartItem))
                                    } else {
                                        if (cartItem.isFavorite) {
                                            onEvent(ShoppingCartEvent.ShowDeleteDialog(cartItem))
                                        } else {
                                            onEvent(
                                                ShoppingCartEvent.ShowDeleteAndFavoriteDialog(
                                                    cartItem
                                                )
                                            )
                                        }
                                    }
                                }
                            },
                            painter = painterResource(
                                if (cartItem.quantity > 1) {
                                    R.drawable.ic_minus_cart
                                } else {
                                    CheckoutR.drawable.ic_delete_cart
                                }
                            ),
                            contentDescription = "ic_delete_cart"
                        )
                        Text(
                            text = "${cartItem.quantityString}: ",
                            modifier = Modifier.padding(start = 8.dp),
                            fontSize = 10.sp,
                            style = DefactoTypography.current.w300,
                        )
                        Text(
                            text = cartItem.quantity.toString(),
                            modifier = Modifier.padding(end = 8.dp),
                            fontSize = 10.sp,
                            style = DefactoTypography.current.w500,
                        )
                        IconButton(
                            modifier = Modifier.size(12.dp),
                            onClick = {
                                if (cartItem.isChecked && !isDisabled) {
                                    onEvent(
                                        ShoppingCartEvent.OnQuantityAddChanged(cartItem)
                                    )
                                }
                            }
                        ) {
                            Icon(Icons.Default.Add, contentDescription = "Add")
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    Text(
                        modifier = Modifier.padding(start = 26.dp),
                        text = cartItem.deliveryInfo.safeGet(),
                        color = localColorsPalette.current.textDefaultBlack,
                        fontSize = 10.sp,
                        style = DefactoTypography.current.w300,
                    )
                    // The stock message is added only when the item says so. When it is absent,
                    // the column simply ends after the delivery text.
                    if (cartItem.isStockMessageVisible) {
                        StockMessageView(cartItem)
                    }
                }
            }
        }
    }
}

/**
 * Shows selectionText followed by a 13.dp gap and a 16.dp size-change icon in one Text, so the
 * icon wraps with the last word instead of sitting in a separate layout slot. Text longer than 30
 * characters after fromHtmlToString drops from 12.sp to 11.sp, in w400 weight.
 */
@Composable
fun CartItemSelectionTextWithIcon(
    selectionText: String,
    isChecked: Boolean,
    onSizeChangeClick: () -> Unit
) {
    // Placeholder sizes must be given in sp, but the icon and gap are meant in dp. toSp divides by
    // the font scale: at fontScale 1.5, 16.dp becomes about 10.67.sp, which lays out again as
    // 16.dp. The slots therefore do not grow with the user's text size.
    val iconSizeDp = 16.dp
    val spacerWidthDp = 13.dp
    val density = LocalDensity.current
    val iconSizeSp = with(density) { iconSizeDp.toSp() }
    val spacerWidthSp = with(density) { spacerWidthDp.toSp() }

    val inlineContentMap = mapOf(
        "spacer" to InlineTextContent(
            placeholder = Placeholder(
                width = spacerWidthSp,
                height = iconSizeSp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // The placeholder alone reserves the 13.dp gap. This Spacer just fills that reserved
            // slot with nothing visible.
            Spacer(modifier = Modifier.width(spacerWidthDp))
        },
        "icon" to InlineTextContent(
            placeholder = Placeholder(
                width = iconSizeSp,
                height = iconSizeSp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                modifier = Modifier
                    .size(iconSizeDp)
                    .safeClickable(onClick = remember(isChecked, onSizeChangeClick) {
                        {
                            if (isChecked) onSizeChangeClick()
                        }
                    }),
                painter = painterResource(CheckoutR.drawable.ic_change_size_cart),
                contentDescription = "Size Change Icon"
            )
        }
    )

    // The ids "spacer" and "icon" must match the inlineContentMap keys exactly. An id with no
    // entry leaves its alternate text, such as "[icon]", unreplaced.
    Text(
        text = buildAnnotatedString {
            append(selectionText.fromHtmlToString())
            appendInlineContent("spacer", "[spacer]")
            appendInlineContent("icon", "[icon]")
        },
        inlineContent = inlineContentMap,
        fontSize = if (selectionText.fromHtmlToString().length > 30) 11.sp else 12.sp,
        style = DefactoTypography.current.w400
    )
}

/**
 * Builds the same inline layout as CartItemSelectionTextWithIcon, but in smaller w300 type: 10.sp
 * normally and 9.sp past 30 converted characters. CartItemCard uses this one for the variant line.
 * The icon sends onSizeChangeClick only while isChecked is true, so size can't be changed on an
 * unchecked item.
 */
@Composable
fun NewCartItemSelectionTextWithIcon(
    selectionText: String,
    isChecked: Boolean,
    onSizeChangeClick: () -> Unit
) {
    val iconSizeDp = 16.dp
    val spacerWidthDp = 13.dp
    val density = LocalDensity.current
    val iconSizeSp = with(density) { iconSizeDp.toSp() }
    val spacerWidthSp = with(density) { spacerWidthDp.toSp() }

    val inlineContentMap = mapOf(
        "spacer" to InlineTextContent(
            placeholder = Placeholder(
                width = spacerWidthSp,
                height = iconSizeSp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Spacer(modifier = Modifier.width(spacerWidthDp))
        },
        "icon" to InlineTextContent(
            placeholder = Placeholder(
                width = iconSizeSp,
                height = iconSizeSp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                modifier = Modifier
                    .size(iconSizeDp)
                    .safeClickable(
                        onClick = remember(isChecked, onSizeChangeClick) {
                            {
                                if (isChecked) onSizeChangeClick()
                            }
                        }),
                painter = painterResource(CheckoutR.drawable.ic_change_size_cart),
                contentDescription = "Size Change Icon"
            )
        }
    )

    // The icon stays 16.dp even though the text is now 9 or 10.sp. The placeholder height is tied
    // to the icon, not the font, so the line may be taller than the text alone.
    Text(
        text = buildAnnotatedString {
            append(selectionText.fromHtmlToString())
            appendInlineContent("spacer", "[spacer]")
            appendInlineContent("icon", "[icon]")
        },
        inlineContent = inlineContentMap,
        fontSize = if (selectionText.fromHtmlToString().length > 30) 9.sp else 10.sp,
        style = DefactoTypography.current.w300
    )
}

/**
 * Renders one CartItemCard for the IDE preview with positional sample values, no-op events, and
 * neither error nor disabled state. Because onEvent is empty, taps in the preview change nothing
 * on screen.
 */
@Preview
@Composable
fun CartItemCardPreview() {
    val sampleCartItem = CartItem(
        "123",
        "ImageUrl",
        "BadgeUrl",
        "Name",
        "199.99",
        "299.99",
        1,
        "DeliveryInfo",
        true,
        "",
        "",
        "",
        "",
        22,
        22.2,
    )
    CartItemCard(
        cartItem = sampleCartItem,
        onEvent = {},
        modifier = Modifier,
        isDisabled = false
    )
}
