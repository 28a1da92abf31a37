/*
 * Walks the tabs and grows the home screen's recommendation list. A last-visited tab is built at
 * once from the basket preference cache. A recommendations tab is handed to
 * requestForRecommendations.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.home.cms.model.ProductRecomandationListModel
import com.zenlelor.home.cms.model.ProductRecommendationTabModel

internal suspend fun HomeLandingViewModel.loadRecommendationItemTabs(
    tabs: List<ProductRecommendationTabModel?>,
    id: String
) {
    // Null tabs are skipped; each matching tab appends one entry, so entries follow the input
    // order.
    tabs.forEach { tab ->
        tab?.run {
            // Handle last visited products tab
            if (type == "product-lastvisited") {
                val viewed = basketSharedPref.lastVisitedCache
                val products = mapLastVisited(viewed)
                val newTab =
                    ProductRecomandationListModel(name, id, displayOrder ?: 0, products, type)

                // The new tab is appended to the current list, then favorite states are refreshed
                // over the whole list; a null displayOrder becomes 0.
                val updated = updateRecommendationFavoriteStates(currentState.recommendationList + newTab)

                setState {
                    copy(recommendationList = updated)
                }
            }

            // Request recommendations for this tab
            if (type == "product-recommendations") {
                requestForRecommendations(this, id, displayOrder)
            }
        }
    }
}
