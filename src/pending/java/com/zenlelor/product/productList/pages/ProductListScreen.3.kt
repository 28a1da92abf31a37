/*
 * Builds product-list UI pieces and analytics events: a design-time price preview, a shimmer
 * placeholder shaped like a product card, and two suspend functions that flatten ProductBanner
 * data into ProductListEvent objects. The event builders send their results only through the
 * caller's onTriggerEvent callback and keep no state of their own. Missing text fields become
 * empty strings, and prices come from FinalPriceCalculator.finalPrice passed through safeGet.
 * selectItemViewEvent sends two events in a fixed order: first SearchProductDetail, then
 * SendSelectItemEvent.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlelor.ShimmerAnimation
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productList.ProductListEvent

/**
 * Calls ProductListPriceContent with fixed sample arguments, so it runs only in the design-time
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun ProductListPriceContentPreview() {
    ProductListPriceContent(
        1500.0,
        "Sepette",
        "1200",
        "1100",
        20.0
    )
}

/**
 * Mimics a product card while data loads: a 2:3 image area, then three 20dp shimmer bars separated
 * by spacers.
 */
@Composable
fun ShimmerItem(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Placeholder image with a shimmer overlay of the same size
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
        ) {
            // FillBounds stretches the placeholder to the whole 2:3 box, so the image adds no
            // letterbox gaps.
            Image(
                painter = painterResource(id = R.drawable.ic_defacto_placeholder),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // matchParentSize sizes the shimmer to the Box without changing the Box's own size, so
            // the overlay covers exactly the image area.
            ShimmerAnimation(
                modifier = Modifier.matchParentSize()
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
        // The wider 16dp gap sets the last bar apart from the two bars above it.
        Spacer(modifier = Modifier.height(16.dp))

        ShimmerAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )

    }
}

/**
 * Reports up to two items shown side by side. The item at index appears as position index+1 and
 * its neighbour as index+2, so index 4 gives positions "5" and "6".
 */
suspend fun sendItemViewEvent(
    item1: ProductBanner,
    item2: ProductBanner? = null,
    index: Int,
    currencyName: String,
    screenClass: String,
    searchQuery: String? = null,
    subCategoryIndex: Int? = null,
    totalProductCount: Int? = null,
    itemListName: String,
    onTriggerEvent: (ProductListEvent) -> Unit,
) {
    // isNullOrBlank treats a whitespace-only query as no query, so that case is labelled as the
    // listing screen.
    val searchVal = if (!searchQuery.isNullOrBlank()) "Search Screen" else "Listing Screen"
    val item1ProductId = item1.productLongCode ?: ""
    val item1productName = item1.header
    val item1ProductBrand = item1.brand ?: ""
    val item1ProductPosition = (index + 1).toString()
    val item1ProductCat1 = item1.catlv1name ?: ""
    val item1ProductCat2 = item1.catlv2name ?: ""
    val item1ProductCat3 = item1.catlv3name ?: ""
    // A missing colour is sent as the literal "color", not as an empty string.
    val item1ProductColor = item1.color ?: "color"
    val item1Price = safeGet(
        FinalPriceCalculator.finalPrice(
            basePrice = item1.price,
            discountedPrice = safeGet(item1.discountedPrice?.toDoubleOrNull()),
            campaignDiscountedPrice = item1.campaignDiscountedPrice
        )
    )
    // When item2 is null, its text fields become empty strings and its colour becomes "color". Its
    // position is still index+2.
    val item2ProductId = item2?.productLongCode ?: ""
    val item2productName = item2?.header ?: ""
    val item2ProductBrand = item2?.brand ?: ""
    val item2ProductPosition = (index + 2).toString()
    val item2ProductCat1 = item2?.catlv1name ?: ""
    val item2ProductCat2 = item2?.catlv2name ?: ""
    val item2ProductCat3 = item2?.catlv3name ?: ""
    val item2ProductColor = item2?.color ?: "color"
    val item2Price = safeGet(item2?.price)

    // subCategoryIndex may be null, and Kotlin's toString on a null Int produces the text "null".
    onTriggerEvent(
        ProductListEvent.SendViewItemListEvent(
            screenName = searchVal,
            accountType = screenClass,
            item1ProductId = item1ProductId,
            item1productName = item1productName,
            item1ProductBrand = item1ProductBrand,
            item1ProductPosition = item1ProductPosition,
            item1ProductCat1 = item1ProductCat1,
            item1ProductCat2 = item1ProductCat2,
            item1ProductCat3 = item1ProductCat3,
            item1ProductColor = item1ProductColor,
            item1Price = item1Price,
            screenType = itemListName,
            item2ProductId = item2ProductId,
            item2productName = item2productName,
            item2ProductBrand = item2ProductBrand,
            item2ProductPosition = item2ProductPosition,
            item2ProductCat1 = item2ProductCat1,
            item2ProductCat2 = item2ProductCat2,
            item2ProductCat3 = item2ProductCat3,
            item2ProductColor = item2ProductColor,
            item2Price = item2Price,
            subCategoryIndex = subCategoryIndex.toString(),
            currencyName = currencyName,
            searchResultCount = totalProductCount
        )
    )
}

/**
 * Records a tap on one product, requesting its detail view first and then sending the select-item
 * analytics event.
 */
suspend fun selectItemViewEvent(
    item: ProductBanner,
    index: Int,
    currencyName: String,
    screenClass: String,
    screenName: String,
    subCategoryIndex: Int,
    searchQuery: String? = null,
    onTriggerEvent: (ProductListEvent) -> Unit,
) {
    // Unlike sendItemViewEvent, this uses isNullOrEmpty, so a query of "  " still gets the search
    // labels, with the query appended.
    val screenType = if (!searchQuery.isNullOrEmpty()) {
        "Search Katalog Screen - $searchQuery"
    } else {
        "Listing Screen - $screenName"
    }
    val searchVal = if (!searchQuery.isNullOrEmpty()) {
        "Search Katalog Screen"
    } else {
        "Listing Screen"
    }

    // Search katalogundan çağrı için searchQuery doldur
    onTriggerEvent(ProductListEvent.SearchProductDetail(item.productLongCode ?: "", searchQuery))

    val itemId = item.productLongCode ?: ""
    val itemName = item.header
    val itemBrand = item.brand ?: ""
    val itemPosition = (index + 1).toString()
    val itemCat1 = item.catlv1name ?: ""
    val itemCat2 = item.catlv2name ?: ""
    val itemCat3 = item.catlv3name ?: ""
    val itemColor = item.color ?: "color"
    // Computes the price the same way as item1Price in sendItemViewEvent, so view and select
    // events report matching prices.
    val itemPrice = safeGet(
        FinalPriceCalculator.finalPrice(
            basePrice = item.price,
            discountedPrice = safeGet(item.discountedPrice?.toDoubleOrNull()),
            campaignDiscountedPrice = item.campaignDiscountedPrice
        )
    )
    // This local index hides the index parameter from here on. itemPosition above was already
    // built from the parameter, while the event's index field carries subCategoryIndex.
    val index = subCategoryIndex.toString()
    // Runs only after SearchProductDetail has been sent above, so the detail request always comes
    // before the analytics event.
    onTriggerEvent(
        ProductListEvent.SendSelectItemEvent(
            screenName = searchVal,
            accountType = screenClass,
            itemId = itemId,
            itemName = itemName,
            itemBrand = itemBrand,
            itemPosition = itemPosition,
            itemCat1 = itemCat1,
            itemCat2 = itemCat2,
            itemCat3 = itemCat3,
            itemColor = itemColor,
            itemPrice = itemPrice,
            index = index,
            screenType = screenType,
            currencyName = currencyName
        )
    )
}
