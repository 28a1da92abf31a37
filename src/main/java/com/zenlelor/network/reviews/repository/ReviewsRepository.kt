/*
 * Implements both review queries by mapping the four arguments to the keys s, sd, pi and ps and
 * posting them through ReviewsApi inside BaseRepository's sendRequest.
 */
package com.zenlelor.network.reviews.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.reviews.api.ReviewsApi
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import javax.inject.Inject

class ReviewsRepository @Inject constructor(private val reviewsApi: ReviewsApi) : BaseRepository(),
    IReviewsRepository {
    override suspend fun customerRatings(
        searchQuery: String?,
        startDate: String?,
        pageIndex: String?,
        pageSize: String?
    ): BaseResponse<List<CustomerRatingsResponseItem>> {
        // Paging values travel as strings, so pageIndex "2" with pageSize "20" becomes entries
        // pi="2" and ps="20", with no parsing or range check here.
        return sendRequest {
            reviewsApi.customerRatings(
                ApiParameterList(
                    listOf(
                        ApiParameter("s", searchQuery),
                        ApiParameter("sd", startDate),
                        ApiParameter("pi", pageIndex),
                        ApiParameter("ps", pageSize)
                    )
                )
            )
        }
    }

    /**
     * Identical to customerRatings except for the endpoint, so any change to keys or their order
     * must be made in both methods to keep the two requests alike.
     */
    override suspend fun customerUnRatings(
        searchQuery: String?,
        startDate: String?,
        pageIndex: String?,
        pageSize: String?
    ): BaseResponse<List<CustomerRatingsResponseItem>> {
        return sendRequest {
            reviewsApi.customerUnRatings(
                ApiParameterList(
                    listOf(
                        ApiParameter("s", searchQuery),
                        ApiParameter("sd", startDate),
                        ApiParameter("pi", pageIndex),
                        ApiParameter("ps", pageSize)
                    )
                )
            )
        }
    }
}
