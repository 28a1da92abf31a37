/*
 * Holds ten values and, when called with a ProductDetailState, passes them all in the same order
 * to that state's loadPageDataLambda. This lets the call travel as a plain (ProductDetailState) ->
 * Any? value.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.network.commonproduct.responseModel.ProductDetailData

class ProductDetailViewModelLoadPageDataLambda1(
    val detailModel: ProductDetailDataUiModel,
    val viewModel: ProductDetailViewModel,
    val productDetailData: ProductDetailData,
    val firstList: List<*>,
    val secondList: List<*>,
    val thirdList: List<*>,
    val otherDetailModel: ProductDetailDataUiModel,
    val flag: Boolean,
    val intValue: Int?,
    val otherIntValue: Int?
) : (ProductDetailState) -> Any? {
    /**
     * Returns whatever loadPageDataLambda returns, unchanged.
     */
    override fun invoke(state: ProductDetailState): Any? =
        state.loadPageDataLambda(
            detailModel,
            viewModel,
            productDetailData,
            firstList,
            secondList,
            thirdList,
            otherDetailModel,
            flag,
            intValue,
            otherIntValue
        )
}
