/*
 * Reports a viewed similar-product item to the Syte service; any event other than
 * SelectItemViewEventSyte makes the cast throw.
 */
package com.zenlelor.product.buySimilar

suspend fun BuySimilarViewModel.selectItemViewOffer(event: BuySimilarEvent) {
    event as BuySimilarEvent.SelectItemViewEventSyte
    syteService.offerEvent(
        screenName = " " + "Product Shop Similar",
        offerId = event.item.productLongCode.orEmpty(),
        rank = event.index,
        carouselType = "tag"
    )
}
