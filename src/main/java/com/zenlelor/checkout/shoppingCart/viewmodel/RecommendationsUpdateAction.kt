/*
 * Fetches recommended products for a string of product codes, writes them and the recommendation
 * id into the empty-cart state, and can then fill the last-visited section.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.checkout.shoppingCart.model.toUiModel
import com.zenlelor.localStorage.ContentManager

internal class RecommendationsUpdateAction(
    private val model: ShoppingCartViewModel,
    private val safeProductIDs: String,
    private val alsoSetLastVisited: Boolean,
    private val recommendationId: Int,
    private val lastVisitedHeader: String
) {

    suspend operator fun invoke() {
        val recommendationsResponse =
            model.repository.getCombinProductListByProductLongCode(safeProductIDs)

        model.setState {
            // A null response leaves the recommendations null; each item's image base URL is the
            // CDN path followed by half the detail-screen width, so a width of 1080 gives 540.
            copy(
                emptyCartRowUiModel = emptyCartRowUiModel.copy(cartCampaignList = recommendationsResponse?.map { response ->
                    response.toUiModel(
                        "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenDetailWidth() / 2}/"
                    )
                }),
                recommendationId = recommendationId
            )
        }

        if (alsoSetLastVisited) {
            model.setState {
                // The header text is always set here, but the cached products are kept only when
                // showLastVisited is true; otherwise that list is set to null.
                copy(
                    emptyCartRowUiModel = this.emptyCartRowUiModel.copy(
                        lastVisitedHeader = lastVisitedHeader,
                        lastVisitedList = if (model.currentState.showLastVisited) model.basketSharedPref.lastVisitedCache else null
                    )
                )
            }
        }
    }
}
