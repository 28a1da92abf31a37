/*
 * Two Retrofit endpoints, CustomerRatings and CustomerUnRatings, take the same parameter list body
 * and decode into the same list of CustomerRatingsResponseItem, so callers can handle both results
 * alike.
 */
package com.zenlelor.network.reviews.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.reviews.responsemodel.CustomerRatingsResponseItem
import retrofit2.http.Body
import retrofit2.http.POST

interface ReviewsApi {

    @RequiresAuthorization
    @POST("api/Customer/CustomerRatings")
    suspend fun customerRatings(@Body request: ApiParameterList): BaseResponse<List<CustomerRatingsResponseItem>>


    @RequiresAuthorization
    @POST("api/Customer/CustomerUnRatings")
    suspend fun customerUnRatings(@Body request: ApiParameterList): BaseResponse<List<CustomerRatingsResponseItem>>

}
