/*
 * Renders one row of the similar-products lazy list and reports its analytics. The composable
 * invoke takes a row index and reads that row's banners from items. It asks for more data when the
 * row nears the end of viewState.productList and wraps the row in a visibility-tracking modifier
 * fed by loggedItems. Each banner is drawn as ProductListContent. A click calls navToNext for the
 * detail screen first, then sends three select events from an IO coroutine in coroutineScope.
 */
package com.zenlelor.product.buySimilar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.extensions.safeGet
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productList.pages.ProductListContent
import com.zenlelor.safeClickable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * State and callbacks are fixed at construction; loggedItems is the shared list that both
 * visibility callbacks receive together with the row index.
 */
class BuySimilarItemContent(
    private val items: List<List<ProductBanner>>,
    private val viewState: BuySimilarState,
    private val onTriggerEvent: (BuySimilarEvent) -> Unit,
    private val loggedItems: SnapshotStateList<Int>,
    private val currency: String,
    private val parentProductLongCode: String,
    private val navToNext: (NavSources) -> Unit,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ){
        // Throws if index is outside items, so the caller must pass only indices of existing rows.
        val itemList = items[index]
        // Flat position of the row's first product, treating each row as a pair, so row 3 starts
        // at product 6.
        val ix = index * 2

        // Requests the next page once the row's first product lies within the last 10 of
        // productList and no load is running. With 40 products, row 15 (ix 30) is the first to
        // trigger. Every composition of such a row sends the event while isLoading is false.
        if (ix >= viewState.productList.size - 10 && !viewState.isLoading){
            onTriggerEvent(BuySimilarEvent.GetMoreData)
        }

        // The returned modifier becomes the Row's modifier. The shown callback is remembered per
        // index, while the invisible callback is rebuilt on each composition with the current row
        // list.
        val callback = Modifier.fillMaxWidth().isVisibleAlsoDo(
            isVisible = remember(index) {
                BuySimilarLoggedItemCheck(
                    loggedItems = loggedItems,
                    index = index
                )
            },
            onVisible = BuySimilarItemVisibleLogger(
                loggedItems = loggedItems,
                index = index,
                onTriggerEvent = onTriggerEvent,
                productPair = itemList,
                currency = currency,
                parentProductLongCode = parentProductLongCode
            )
        )

        Row (
            modifier = callback,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Padding gives 0 dp at the outer edges and 2 dp on the inner sides: iy 0 gets start 0
            // and end 2, iy 1 gets start 2 and end 0, so two weighted cells share the width
            // evenly.
            itemList.forEachIndexed { iy, item ->
                ProductListContent(
                    item = item,
                    modifier = Modifier
                            .weight(1f)
                            .padding(
                                start = if (iy == 0) 0.dp else 2.dp,
                                end = if (iy == 1) 0.dp else 2.dp,
                                top = 0.dp,
                                bottom = 8.dp
                            )
                        .safeClickable(onClick = {

                            navToNext(
                                NavSources.NavDetailScreen(
                                    productVariantIndex = item.productVariantIndex,
                                    listingName = "Product Screen",
                                    animatedImageUrl = item.imageContent.firstOrNull()?.imageName
                                )
                            )
                            coroutineScope.launch(Dispatchers.IO){
                                // Runs after navToNext has been called, on a Dispatchers.IO
                                // thread. This event uses the flat position ix + iy, so row 3's
                                // second product gets 7.
                                onTriggerEvent(
                                    BuySimilarEvent.SelectItemViewEventSyte(
                                        item = item,
                                        index = ix + iy,
                                        parentProductLongCode = parentProductLongCode
                                    )
                                )
                                // Name of the first Kotlin source file on the call stack
                                val sendEventClassName = Thread.currentThread().stackTrace
                                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                // Logs the resolved name that is sent as className in the next
                                // event.
                                Timber.d("ClassNameLog:: className: $sendEventClassName")
                                onTriggerEvent(
                                    BuySimilarEvent.SendSelectItemEvent(
                                        screenName = "Listing Screen",
                                        screenClass = sendEventClassName,
                                        itemId1 = item.productLongCode ?: "",
                                        itemName1 = item.header,
                                        itemBrand1 = item.brand ?: "",
                                        itemIndex1 = (index).toString(),
                                        itemCategory1 = item.catlv1name ?: "",
                                        itemCategory2 = item.catlv2name ?: "",
                                        itemCategory3 = item.catlv3name ?: "",
                                        itemVariant1 = item.color ?: "color",
                                        itemPrice1 = FinalPriceCalculator.finalPrice(
                                            item.price,
                                            item.discountedPrice?.toDoubleOrNull().safeGet(),
                                            item.campaignDiscountedPrice
                                        ).safeGet(),
                                        itemListId = "list_id",
                                        itemListName = "Listing Screen-" + localRemote("see.similar.ones"),
                                        currency = currency
                                    )
                                )
                                // Resolved again with the same stack search, for SelectItemEvent's
                                // className.
                                val selectEventClassName = Thread.currentThread().stackTrace
                                    .firstOrNull { it.fileName?.endsWith(".kt") == true }
                                    ?.fileName?.removeSuffix(".kt") ?: "Unknown"
                                Timber.d("ClassNameLog:: className: $selectEventClassName")
                                // Carries the same fields as SendSelectItemEvent except position,
                                // which is the flat index ix + iy as a string.
                                onTriggerEvent(
                                    BuySimilarEvent.SelectItemEvent(
                                        screenName = "Listing Screen",
                                        screenClass = selectEventClassName,
                                        itemId1 = item.productLongCode ?: "",
                                        itemName1 = item.header,
                                        itemBrand1 = item.brand ?: "",
                                        itemIndex1 = (ix + iy).toString(),
                                        itemCategory1 = item.catlv1name ?: "",
                                        itemCategory2 = item.catlv2name ?: "",
                                        itemCategory3 = item.catlv3name ?: "",
                                        itemVariant1 = item.color ?: "color",
                                        itemPrice1 = FinalPriceCalculator.finalPrice(
                                            item.price,
                                            item.discountedPrice?.toDoubleOrNull().safeGet(),
                                            item.campaignDiscountedPrice
                                        ).safeGet(),
                                        itemListId = "list_id",
                                        itemListName = "Listing Screen-" + localRemote("see.similar.ones"),
                                        currency = currency
                                    )
                                )
                            }
                        }
                    ),
                    onBuySimilarEvent = onTriggerEvent,
                    startAnimationKey = viewState.parentProductId,
                    quantityKey = viewState.sceneName,
                    quantity = ix + iy
                )
                // An odd-length productList leaves a last row with one product. When this row
                // starts at the final product (size 7, ix 6), a weighted Spacer fills the second
                // half so that the product keeps half the width.
                if (viewState.productList.size % 2 != 0 &&
                    viewState.productList.size - 1 == ix){
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }

    }
}
