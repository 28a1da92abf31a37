/*
 * Wraps ten values captured during a page load so they can be passed wherever a one-argument
 * function of ProductListState is expected. Calling it hands them, together with the incoming
 * state, to LoadPageData1.r8Lambda and returns that result unchanged.
 */
package com.zenlelor.product.productList

import com.zenlelor.model.productlist.ProductData
import com.zenlelor.models.BaseResponse

class LoadPageDataLambda1(
    val data: ProductData,
    val model: ProductListViewModel,
    val firstFlag: Boolean,
    val response: BaseResponse,
    val firstList: List<*>,
    val secondFlag: Boolean,
    val secondList: List<*>,
    val thirdList: List<*>,
    val text: String,
    val thirdFlag: Boolean
) : Function1<ProductListState?, Any?> {
    override fun invoke(p1: ProductListState?): Any? {
        // The captured values keep their constructor order, and the state argument goes last.
        return LoadPageData1.r8Lambda(
            data,
            model,
            firstFlag,
            response,
            firstList,
            secondFlag,
            secondList,
            thirdList,
            text,
            thirdFlag,
            p1
        )
    }
}
