/*
 * Contract for fetching a customer's CustomerRatings and CustomerUnRatings lists, where both take
 * the same search, start date and paging arguments, all as nullable strings.
 */
package com.zenlelor.network.reviews.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem

interface IReviewsRepository {

    suspend fun customerRatings(
        searchQuery: String?,
        startDate: String?,
        pageIndex: String?,
        pageSize: String?
    ): BaseResponse<List<CustomerRatingsResponseItem>>


    suspend fun customerUnRatings(
        searchQuery: String?,
        startDate: String?,
        pageIndex: String?,
        pageSize: String?
    ): BaseResponse<List<CustomerRatingsResponseItem>>

}
