/*
 * Declares the customer's try-on calls: upload a body image, fetch stored try-on data and delete
 * the image. All are authorized POSTs that resolve against the base URL of the Retrofit instance
 * built for this interface.
 */
package com.zenlelor.network.virtualtryon.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.virtualtryon.responsemodel.CustomerVirtualTryOnResponse
import com.zenlelor.network.virtualtryon.responsemodel.DeleteImageResponse
import com.zenlelor.network.virtualtryon.responsemodel.UploadBodyImageResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface VirtualTryOnUserApi {

    /**
     * The caller builds the RequestBody, so the content type and the byte encoding are set there,
     * not here.
     */
    @RequiresAuthorization
    @POST("api/CustomerVirtualTryOn/UploadBodyImage")
    suspend fun uploadBodyImage(
        @Body imageBytes: RequestBody
    ): UploadBodyImageResponse

    @RequiresAuthorization
    @POST("api/CustomerVirtualTryOn/GetCustomerVirtualTryOnData")
    suspend fun getCustomerVirtualTryOnData(): CustomerVirtualTryOnResponse

    @RequiresAuthorization
    @POST("api/CustomerVirtualTryOn/DeleteImage")
    suspend fun deleteImage(
        @Body body: ApiParameterList
    ): DeleteImageResponse
}
