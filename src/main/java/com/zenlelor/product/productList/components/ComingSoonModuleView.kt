/*
 * Renders a product-list module of upcoming products: a header with an optional title and a link
 * that toggles the coming-soon sheet, then the banners laid out four per row. ComingSoonModuleView
 * builds the grid and wraps each banner in a visibility modifier that reports a view-list
 * analytics event. ComingSoonListContent draws one banner and turns image and heart taps into
 * events on the supplied callbacks. Both private helpers flatten a ProductBanner into string
 * fields of a ProductListEvent and pass it to onTriggerEvent. Nothing here changes state itself;
 * every action leaves as an event for whoever owns ProductListState.
 */
package com.zenlelor.product.productList.components

import android.text.TextUtils
import android.view.View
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.components.button.CircularIconWithProgress
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R as CommonR
import com.zenlelor.features.product.R
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ComingSoonModuleModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.buyCombine.BuyCombineEvent
import com.zenlelor.product.buySimilar.BuySimilarEvent
import com.zenlelor.product.comingSoonList.ComingSoonListEvent
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import java.util.Locale
import timber.log.Timber

/**
 * The caller's modifier is applied only to the header row, not to the whole column. viewState
 * supplies the screen name, currency, sub-category index and product count that go into the
 * analytics payloads.
 */
@Composable
fun ComingSoonModuleView(
    modifier: Modifier = Modifier,
    comingSoonModuleModel: ComingSoonModuleModel,
    onTriggerEvent: (ProductListEvent) -> Unit,
    viewState: ProductListState,
) {
    // Holds the module-wide positions (row * 4 + chunkIndex) already reported as seen. It is remembered
    // across recompositions, so once a position is added the visibility predicate below stays
    // false and the view event is not sent again.
    val visibleItems = remember { mutableStateListOf<Int>() }

    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When title is null the header holds only the link row.
            comingSoonModuleModel.title?.let {
                Text(
                    text = it,
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp,
                        color = LocalColorsPalette.current.blackDefault
                    )
                )
            }

            // The link text and arrow form one tap target. It only asks the owner to toggle the
            // coming-soon sheet; whether that opens or closes it is up to the event handler.
            Row(
                modifier = Modifier.safeClickable {
                    onTriggerEvent(ProductListEvent.ChangeComingSoonSheetState)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = localRemote("show.in.app"),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp,
                        color = LocalColorsPalette.current.blackDefault,
                        textDecoration = TextDecoration.Underline
                    )
                )

                Icon(
                    painter = painterResource(id = CommonR.drawable.ic_arrow_right),
                    contentDescription = "ic_arrow_right",
                    modifier = Modifier.width(12.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // chunked(4) splits the banners into rows of at most four, so 10 banners give rows of 4, 4
        // and 2. A null list yields no rows and only the header and spacers are drawn.
        comingSoonModuleModel.banners.orEmpty().chunked(4).forEachIndexed { rowIndex, chunk ->
            val screenWidth = LocalConfiguration.current.screenWidthDp
            // Integer division in dp. On a 360dp screen, (360 - 56) / 4 = 76dp per item; four
            // items plus 4dp side padding each take 336dp, and the row's 8dp padding brings that
            // to 344dp. The remaining 16dp is spread by SpaceBetween.
            val itemWidth = (screenWidth - 56) / 4
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The predicate lambda is remembered per row and chunkIndex and reads visibleItems when it
                // runs. Adding the position inside onVisible, before the event is built, makes
                // later checks for that position return false. The reported index comes from
                // indexOf on the full list, so it returns the first equal banner's position rather
                // than the row position.
                chunk.forEachIndexed { chunkIndex, banner ->
                    val bannerModifier = Modifier
                        .padding(horizontal = 4.dp)
                        .width(itemWidth.dp)
                        .isVisibleAlsoDo(
                            isVisible = remember(rowIndex, chunkIndex) { { rowIndex * 4 + chunkIndex !in visibleItems } },
                            onVisible = {
                                visibleItems.add(rowIndex * 4 + chunkIndex)
                                val itemListName = "Listing Screen-${viewState.screenNameText}-Çok Yakında"
                                val index = comingSoonModuleModel.banners?.indexOf(banner) ?: 0
                                val currencyName = viewState.currencyName.orEmpty()
                                // Name of the first Kotlin source file on the call stack
                                val screenClass = Thread.currentThread().getStackTrace().firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt")
                                    ?: "Unknown"
                                Timber.d("ClassNameLog:: className: $screenClass")
                                sendItemViewEvent(
                                    item1 = banner,
                                    onTriggerEvent = onTriggerEvent,
                                    itemListName = itemListName,
                                    index = index,
                                    currencyName = currencyName,
                                    screenClass = screenClass,
                                    subCategoryIndex = viewState.subCategoryIndex,
                                    totalProductCount = viewState.totalProductCount
                                )
                            }
                        )

                    // A tap sends a select-item event built the same way as the view event. Here a
                    // null subCategoryIndex becomes 0, whereas sendItemViewEvent turns null into
                    // the string "null". itemListName for navigation is the referrer list name,
                    // not the analytics list name built above.
                    ComingSoonListContent(
                        item = banner,
                        modifier = bannerModifier,
                        onClick = {
                            val index = comingSoonModuleModel.banners?.indexOf(banner) ?: 0
                            val currencyName = viewState.currencyName.orEmpty()
                            // Name of the first Kotlin source file on the call stack
                            val screenClass = Thread.currentThread().getStackTrace().firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt")
                                ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $screenClass")
                            selectItemViewEvent(
                                onTriggerEvent = onTriggerEvent,
                                itemListName = "Listing Screen-${viewState.screenNameText}-Çok Yakında",
                                index = index,
                                currencyName = currencyName,
                                item = banner,
                                screenClass = screenClass,
                                subCategoryIndex = viewState.subCategoryIndex ?: 0
                            )
                        },
                        itemListName = viewState.referrerItemListName,
                        onTriggerEvent = onTriggerEvent
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * The favorite and flow callbacks all default to no-ops, so a caller wires only the flows it takes
 * part in. When isVisible is true, a tap also sends ChangeComingSoonSheetState before navigating.
 */
@Composable
fun ComingSoonListContent(
    item: ProductBanner,
    modifier: Modifier = Modifier,
    isVisible: Boolean = false,
    onTriggerEvent: (ProductListEvent) -> Unit = {},
    onBuySimilarEvent: (BuySimilarEvent) -> Unit = {},
    onBuyCombineEvent: (BuyCombineEvent) -> Unit = {},
    onComingSoonListEvent: (ComingSoonListEvent) -> Unit = {},
    onClick: () -> Unit = {},
    favoriteIconSize: Int = 12,
    itemListName: String? = null,
) {
    // Keying on productVariantIndex ties this composition's state to the product rather than to
    // its slot.
    key(item.productVariantIndex) {
        // Direction comes from the JVM default locale, not from the composition's layout
        // direction. It decides only which top corner the heart sits in.
        val currentLocale: Locale = Locale.getDefault()
        val direction = TextUtils.getLayoutDirectionFromLocale(currentLocale)
        val isRTL = direction == View.LAYOUT_DIRECTION_RTL

        Column(modifier = modifier.padding(horizontal = 0.dp)) {
            // The image box is 2:3, so a 76dp-wide item is 114dp tall.
            Box(
                modifier = Modifier
                    .aspectRatio(2f / 3f)
                    .safeClickable {
                        // The caller's onClick (analytics in the module view) runs first, then the
                        // optional sheet toggle, then navigation.
                        onClick()
                        if (isVisible) {
                            onTriggerEvent(ProductListEvent.ChangeComingSoonSheetState)
                        }
                        // productVariantIndex is passed as the detail screen's productId. The
                        // caller's itemListName rides along unchanged and may be null.
                        onTriggerEvent(
                            ProductListEvent.NavigateNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = item.productVariantIndex,
                                    listingName = "Listing Screen",
                                    referrerItemListName = itemListName
                                )
                            )
                        )
                    }
            ) {
                // Only the first image of imageContent is shown. FillBounds stretches it to the
                // 2:3 box without keeping its own ratio.
                DefactoAsyncImage(
                    model = item.imageContent.firstOrNull()?.imageName,
                    contentDescription = stringResource(R.string.desc_product_image),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )

                // The heart mirrors to the top-left in right-to-left locales. Its drawable
                // reflects item.isFavorite as passed in; the toggle itself is left to the event
                // handlers.
                CircularIconWithProgress(
                    modifier = Modifier
                        .align(if (isRTL) Alignment.TopStart else Alignment.TopEnd)
                        .padding(8.dp)
                        .size(favoriteIconSize.dp),
                    iconResId = if (item.isFavorite) CommonR.drawable.ic_heart_black_common
                    else CommonR.drawable.ic_heart_outlined_common,
                    contentDescription = stringResource(R.string.desc_favorite),
                    isLoading = false,
                    onClick = {
                        if (item.isFavorite) {
                            // A favorited item sends a remove event to all four flows; those left
                            // at their default do nothing.
                            onBuyCombineEvent(BuyCombineEvent.RemoveFavoriteClicked(item))
                            onBuySimilarEvent(BuySimilarEvent.RemoveFavoriteClicked(item))
                            onTriggerEvent(ProductListEvent.RemoveFavoriteComingSoonClicked(item))
                            onComingSoonListEvent(ComingSoonListEvent.RemoveFavoriteClicked(item))
                        } else {
                            // Otherwise an add event goes to the same four flows, with the
                            // product-list one first.
                            onTriggerEvent(ProductListEvent.AddFavoriteComingSoonClicked(item))
                            onBuyCombineEvent(BuyCombineEvent.AddFavoriteClicked(item))
                            onBuySimilarEvent(BuySimilarEvent.AddFavoriteClicked(item))
                            onComingSoonListEvent(ComingSoonListEvent.AddFavoriteClicked(item))
                        }
                    },
                    iconColor = Color.Transparent
                )
            }
        }
    }
}

/**
 * Builds a view-item-list event for up to two banners. The module view never passes item2, so its
 * fields fall back to empty strings, "color" as the variant and a position of index + 2.
 * item1Position is one-based, so index 0 is sent as "1".
 */
private fun sendItemViewEvent(
    item1: ProductBanner,
    item2: ProductBanner? = null,
    index: Int,
    currencyName: String,
    screenClass: String,
    subCategoryIndex: Int? = null,
    totalProductCount: Int? = null,
    itemListName: String,
    onTriggerEvent: (ProductListEvent) -> Unit
) {
    onTriggerEvent(
        ProductListEvent.SendViewItemListEvent(
            screenName = "Listing Screen-Çok Yakında",
            screenClass = screenClass,
            itemId1 = item1.productLongCode ?: "",
            itemName1 = item1.header,
            itemBrand1 = item1.brand ?: "",
            itemIndex1 = (index + 1).toString(),
            itemCategory1_1 = item1.catlv1name ?: "",
            itemCategory2_1 = item1.catlv2name ?: "",
            itemCategory3_1 = item1.catlv3name ?: "",
            itemVariant1 = item1.color ?: "color",
            itemPrice1 = (((FinalPriceCalculator.finalPrice(
                item1.price,
                item1.discountedPrice?.toDoubleOrNull().safeGet(),
                item1.campaignDiscountedPrice
            ))).safeGet()),
            itemListName = itemListName,
            itemId2 = item2?.productLongCode ?: "",
            itemName2 = item2?.header ?: "",
            itemBrand2 = item2?.brand ?: "",
            itemIndex2 = (index + 2).toString(),
            itemCategory1_2 = item2?.catlv1name ?: "",
            itemCategory2_2 = item2?.catlv2name ?: "",
            itemCategory3_2 = item2?.catlv3name ?: "",
            itemVariant2 = item2?.color ?: "color",
            itemPrice2 = ((item2?.price).safeGet()),
            itemListId = subCategoryIndex.toString(),
            currency = currencyName,
            listOfItemCount = totalProductCount
        )
    )
}

/**
 * Builds a select-item event for a single tapped banner, with the same field mapping and one-based
 * position as sendItemViewEvent.
 */
private fun selectItemViewEvent(
    item: ProductBanner,
    index: Int,
    currencyName: String,
    screenClass: String,
    subCategoryIndex: Int,
    onTriggerEvent: (ProductListEvent) -> Unit,
    itemListName: String
) {
    // Unlike the view event, the screen name has no suffix and the payload carries no second item
    // and no total product count. subCategoryIndex is always non-null here.
    onTriggerEvent(
        ProductListEvent.SendSelectItemEvent(
            screenName = "Listing Screen",
            screenClass = screenClass,
            itemId1 = item.productLongCode ?: "",
            itemName1 = item.header,
            itemBrand1 = item.brand ?: "",
            itemIndex1 = (index + 1).toString(),
            itemCategory1 = item.catlv1name ?: "",
            itemCategory2 = item.catlv2name ?: "",
            itemCategory3 = item.catlv3name ?: "",
            itemVariant1 = item.color ?: "color",
            itemPrice1 = ((FinalPriceCalculator.finalPrice(
                item.price,
                item.discountedPrice?.toDoubleOrNull().safeGet(),
                item.campaignDiscountedPrice
            )).safeGet()),
            itemListId = subCategoryIndex.toString(),
            itemListName = itemListName,
            currency = currencyName
        )
    )
}
