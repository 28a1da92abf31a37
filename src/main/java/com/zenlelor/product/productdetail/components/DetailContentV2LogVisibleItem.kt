/*
 * Records a recommendation product as seen, sends its view event, then writes a debug log. It does
 * not skip indexes already stored, so callers guard with DetailContentV2NotLoggedCheck first.
 * Without that guard, the event fires again and the index is stored twice.
 */
package com.zenlelor.product.productdetail.components

import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import timber.log.Timber

/**
 * Adds the PDP recommendation item at the given index to loggedItemsMap
 * and sends its item view event.
 *
 * @param loggedItemsMap map containing the list of logged items
 * @param pdpRecSceneName scene name used as key in loggedItemsMap
 * @param productIndex index of the current item
 * @param prod current product
 * @param pdpRecommendationTabName name of the recommendation tab
 * @param viewState current ViewState of PDP
 * @param onTriggerEvent dispatches PDP events
 */
fun logPdpRecommendationItemVisible(
    loggedItemsMap:MutableMap<String,List<Int>>,
    pdpRecSceneName:String,
    productIndex:Int,
    prod:ProductBanner,
    pdpRecommendationTabName:String,
    viewState:ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit
){

    // Map values are read-only Lists, so the stored list is copied, extended and written back as a
    // new list. For example, {"scene": [0, 2]} with index 5 becomes [0, 2, 5].
    val loggedItems = (loggedItemsMap.getOrDefault(pdpRecSceneName, emptyList()))
        .toMutableList()
    loggedItems.add(productIndex)
    loggedItemsMap[pdpRecSceneName] = loggedItems

    // A missing currency name is sent as an empty string.
    sendPdpRecommendationItemViewEvent(
        item = prod,
        index = productIndex,
        tabName = pdpRecommendationTabName,
        currencyName = viewState.currencyName.orEmpty(),
        onTriggerEvent = onTriggerEvent
    )
    // Reads the map back, so the log shows the list after this index was added.
    Timber.d(
        "ItemVisibleLog:: PDP Recommendation index: $productIndex " +
                "loggedItems: ${loggedItemsMap.getOrDefault(pdpRecSceneName, emptyList())} " +
                "product: ${prod.header}")
}
