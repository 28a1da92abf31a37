/*
 * Renders one favorite product as a card and turns its button taps into FavoriteViewEvent values
 * passed to the caller's handleViewEvent. FavoriteProductListContent builds the picture area, the
 * name row and the price row from a FavoriteItemUi, and keeps one remembered loading flag per
 * variant index. The add-to-basket tap goes through onAddBasketClick, which sets that flag before
 * sending the event. A LaunchedEffect clears the flag shortly afterwards, so the flag blocks
 * repeat taps only for that short time. The heart tap goes through onFavoriteClick, which gathers
 * the item's non-blank ids into a set.
 */
package com.zenlelor.checkout.favorite

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.components.listPrice.ProductListPriceContent
import com.zenlelor.localStorage.favoritemanager.model.FavoriteItemUi
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette
import java.util.Locale
import kotlinx.coroutines.delay

// Draws one favorite product: its picture, out-of-stock overlay, name,
// favorite and add-to-basket buttons, and prices.
@Composable
fun FavoriteProductListContent(
    item: FavoriteItemUi,
    modifier: Modifier = Modifier,
    handleViewEvent: (FavoriteViewEvent) -> Unit = {},
    amountOfGroup: Int,
    isPriceWithTaxEnabled: Boolean,
    isSimpleSupportEnabled: Boolean,
    isMiniColumnEnabled: Boolean = false,
) {
    // Remembered state inside this key block belongs to the variant index. When the same slot
    // shows an item with a different productVariantIndex, the loading flag starts fresh as false.
    key(item.productVariantIndex) {
        // Starts false. onAddBasketClick sets it to true, the basket button shows it as isLoading,
        // and the effect below clears it again.
        val addBasketPendingProductId = remember { mutableStateOf(false) }
        val locale = Locale.getDefault()
        // getLayoutDirectionFromLocale returns View.LAYOUT_DIRECTION_RTL, whose value is 1, for
        // right-to-left locales. The value is read again from the current default locale on every
        // recomposition.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)
        val isRtl = layoutDirection == 1 // RTL check

        // Reset the loading state 300 ms after it turns true
        LaunchedEffect(addBasketPendingProductId.value) {
            if (addBasketPendingProductId.value) {
                delay(300)
                addBasketPendingProductId.value = false
            }
        }

        Column(
            modifier = modifier,
        ) {
            // The 2:3 ratio makes the height one and a half times the width, so a 160dp-wide card
            // gets a 240dp-tall picture area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f / 3f)
            ) {
                // Image
                DefactoAsyncImage(
                    Modifier.fillMaxSize(),
                    item.productPictureUrl,
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "Product Picture Url"
                )

                // When isSimpleSupportEnabled is false, a scrim at 35% black covers the whole
                // picture. Children of a Box drawn later sit on top, so the scrim lies above the
                // image.
                if (!isSimpleSupportEnabled) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(localColorsPalette.current.blackDefault.copy(alpha = 0.35f))
                    )
                }

                // Drawn after the scrim: a full-width, fully opaque band across the vertical
                // centre that holds the localized out-of-stock label.
                if (!isSimpleSupportEnabled) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .background(localColorsPalette.current.blackDefault)
                        ,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                            text = "outofstock".localRemote(),
                            style = DefactoTypography.current.w500.copy(
                                color = localColorsPalette.current.white,
                                fontSize = 11.sp
                            )
                        )
                    }
                }

                // Add to basket button
                if (isSimpleSupportEnabled){
                    // Pinned to the bottom corner on the end side of the reading direction, with
                    // 10dp of padding from the side edge and from the bottom. In RTL layouts the
                    // alignment and padding both flip to the start side.
                    CircularIconWithProgress(
                        modifier = Modifier
                            .align(if (isRtl) Alignment.BottomStart else Alignment.BottomEnd)
                            .padding(
                                start = if (isRtl) 10.dp else 0.dp,
                                end = if (isRtl) 0.dp else 10.dp,
                                bottom = 10.dp,
                            ),
                        icon = com.zenlelor.features.common.R.drawable.ic_quick_add_to_cart_v2,
                        contentDescription = "Add to basket",
                        isLoading = addBasketPendingProductId.value,
                        onClick = {
                            onAddBasketClick(addBasketPendingProductId, handleViewEvent, item, amountOfGroup)
                        },
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))

            }
            Spacer(modifier = Modifier.height(8.dp))

            // <--- Product Title and Price Row ---
            Column(
                modifier = Modifier.padding(
                    horizontal = 4.dp,
                    vertical = 0.dp
                )
            ) {
                // The name gets weight(1f), so it takes all the width the 10dp heart does not use.
                // Long names are cut to one line with an ellipsis.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // --- Product Title ---
                    val productName = item.productName ?: ""
                    // Both styles use 10sp text with a 10sp line height. Mini columns only switch
                    // to the lighter w300 weight.
                    val nameStyle = if (isMiniColumnEnabled) {
                        DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.black800,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    } else {
                        DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.black800,
                            fontSize = 10.sp,
                            lineHeight = 10.sp
                        )
                    }
                    Text(
                        text = productName,
                        style = nameStyle,
                        maxLines = 1,
                        minLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )

                    // <--- Favorite Icon ---
                    CircularIconWithProgress(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .height(10.dp)
                            .width(10.dp),
                        isLoading = false,
                        icon = com.zenlelor.features.common.R.drawable.ic_heart_black_common,
                        contentDescription = "Favorite",
                        onClick = {
                            onFavoriteClick(handleViewEvent, item)
                        }
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    // --- Prices ---
                    val productPrice = item.productPrice ?: 0.0
                    // The displayed discount prefers the variant discount and falls back to the
                    // campaign discount. For example, a null variant price with a 49.99 campaign
                    // price passes "49.99" as both the discount and the campaign price. With both
                    // null, an empty string is passed. productDiscountedPrice is not read here.
                    val productDiscountPrice =
                        item.productVariantDiscountedPrice?.toString()
                            ?: item.productVariantCampaignDiscountedPrice?.toString() ?: ""
                    val productCampaignDiscountPrice =
                        item.productVariantCampaignDiscountedPrice?.toString() ?: ""
                    // Equality with true maps a null hasFutureCampaign to false.
                    val hasFutureCampaign = item.hasFutureCampaign == true

                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.weight(1f),
                    ) {
                        // Gets the list price, which defaults to 0.0 when missing, the two price
                        // strings, and the tax and mini-column flags.
                        ProductListPriceContent(
                            productPrice = productPrice,
                            productDiscountPrice = productDiscountPrice,
                            productCampaignDiscountPrice = productCampaignDiscountPrice,
                            modifier = Modifier,
                            hasFutureCampaign = hasFutureCampaign,
                            isPriceWithTaxEnabled = isPriceWithTaxEnabled,
                            isMiniColumnEnabled = isMiniColumnEnabled,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sends the add-to-basket event at most once while the loading flag is true. A null id, ref code
 * or name is sent as an empty string.
 */
private fun onAddBasketClick(
    addBasketLoading: MutableState<Boolean>,
    handleViewEvent: (FavoriteViewEvent) -> Unit,
    item: FavoriteItemUi,
    amountOfGroup: Int,
) {
    // A second tap while the flag is still true, within the 300 ms window, returns here and does
    // not send a duplicate event.
    if (addBasketLoading.value) return
    addBasketLoading.value = true
    // The discounted price falls back in order: item discount, then variant discount, then
    // campaign discount, then 0.0. For example, if only the campaign price 79.9 is set, 79.9 is
    // sent. The campaign price is sent as its string form, or as null when it is missing.
    handleViewEvent(
        FavoriteViewEvent.OnAddBasketClick(
            productId = item.productId.orEmpty(),
            productVariantId = item.productVariantId.orEmpty(),
            productRefCode = item.productRefCode.orEmpty(),
            productName = item.productName.orEmpty(),
            productPrice = item.productPrice ?: 0.0,
            productDiscountedPrice = item.productDiscountedPrice
                ?: item.productVariantDiscountedPrice
                ?: item.productVariantCampaignDiscountedPrice
                ?: 0.0,
            productCampaignDiscountedPrice = item.productVariantCampaignDiscountedPrice
                ?.toString(),
            amountOfGroup = amountOfGroup
        )
    )
}

/**
 * Builds the favorite-toggle event from the item's ids. isFavorite is always true here, because
 * only items already in favorites are drawn by this card.
 */
private fun onFavoriteClick(
    handleViewEvent: (FavoriteViewEvent) -> Unit,
    item: FavoriteItemUi
) {
    // Null and blank ids are dropped, and equal ids collapse into one entry. For example,
    // productId "123", variantId "" and refCode "123" give the set {"123"}.
    val favoriteIds = buildSet {
        item.productId.orEmpty().takeIf { it.isNotBlank() }?.let(::add)
        item.productVariantId.orEmpty().takeIf { it.isNotBlank() }?.let(::add)
        item.productRefCode.orEmpty().takeIf { it.isNotBlank() }?.let(::add)
    }

    // The separate id fields are still sent even when they are empty, as orEmpty turns null into
    // an empty string. Only favoriteIds leaves out the blank values.
    handleViewEvent(
        FavoriteViewEvent.OnFavouriteClick(
            productId = item.productId.orEmpty(),
            productVariantId = item.productVariantId.orEmpty(),
            productRefCode = item.productRefCode.orEmpty(),
            isFavorite = true,
            favoriteIds = favoriteIds,
        )
    )
}
