/*
 * Fetches basket recommendation products for several variant ids and a scenario index. It returns
 * the full wrapped response, not just its data.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.product.responseModel.PdpRecommendationProductResponse
import com.newrelic.com.google.gson.Gson

internal suspend fun ShoppingCartRepository.basketRecommendationProductListRequest(
    productVariantMatrixId: List<String>,
    scenarioIndex: Int
): BaseResponse<List<PdpRecommendationProductResponse>> {
    // The whole id list goes under one key as a single JSON array string, e.g. ["a","b"]; an empty
    // list becomes [].
    val matrixIdList = Gson().toJson(productVariantMatrixId)
    val body = ApiParameterList(
        listOf(
            ApiParameter(
                "pvmi",
                matrixIdList
            ),
            ApiParameter(
                "sc",
                scenarioIndex.toString()
            )
        )
    )
    return shoppingCartApi.getBasketRecommendationProductList(body)
}
