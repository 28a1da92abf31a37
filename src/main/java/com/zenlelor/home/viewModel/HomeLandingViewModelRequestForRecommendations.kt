/*
 * Fetches products for the given product-code string and, when any come back, appends them to the
 * screen state as one recommendation tab.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.home.cms.model.ProductRecomandationListModel
import com.zenlelor.home.cms.model.ProductRecommendationTabModel
import com.zenlelor.home.cms.model.toUiModel

internal suspend fun HomeLandingViewModel.requestForRecommendations(
    safeProductIDsString: String,
    tab: ProductRecommendationTabModel,
    id: String,
    displayOrder: Int?,
    safeProductIndex: Int,
) {
    val recommendation = cartRepository.getCombinProductListByProductLongCode(safeProductIDsString)
    // A null or empty response leaves the state untouched, including safeProductIndex.
    recommendation?.let {
        if (it.isNotEmpty()) {

            val newTab =
                ProductRecomandationListModel(tab.name,
                    id,
                    displayOrder ?: 0,
                    it.map { response -> response.toUiModel(imageUrl) }, tab.type)

            // Favorite states are recomputed over the full list, not just the new tab, before
            // setState replaces it.
            val updated = updateRecommendationFavoriteStates(currentState.recommendationList + newTab)

            setState {
                copy(recommendationList = updated, safeProductIndex = safeProductIndex)
            }

        }
    }
}
