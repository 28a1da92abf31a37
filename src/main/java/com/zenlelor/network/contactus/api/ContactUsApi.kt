/*
 * Retrofit interface for the contact form. It fetches message types, then the subtypes for a
 * chosen type key, then posts the message with its attachments as a multipart request. Every call
 * carries RequiresAuthorization.
 */
package com.zenlelor.network.contactus.api

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.contactus.responsemodel.ContactUsMessageTypesResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ContactUsApi {

    @RequiresAuthorization
    @POST("api/Common/GetContactMessageTypes")
    suspend fun getContactMessageTypes(): BaseResponse<List<ContactUsMessageTypesResponse>>

    /**
     * The key is sent twice: as the t query parameter and, through the default body, as a
     * parameter named t. Callers passing only key get both.
     */
    @RequiresAuthorization
    @POST("api/Common/GetContactMessageSubTypes2")
    suspend fun getContactMessageSubTypes(
        @Query("t")
        key: String,
        @Body
        request: ApiParameterList = ApiParameterList(
            apiParameters = listOf(
                ApiParameter("t", key)
            )
        )
    ): BaseResponse<List<ContactUsMessageTypesResponse>>

    /**
     * Each text part is named by a short server key. Files arrive as prebuilt parts, so their form
     * names come from each MultipartBody.Part, and an empty list adds no file parts.
     */
    @RequiresAuthorization
    @Multipart
    @POST("api/Common/SendContactMessageV2")
    suspend fun sendContactMessage(
        @Part("mimeType") mimeType: RequestBody,
        @Part("em") mail: RequestBody,
        @Part("fn") name: RequestBody,
        @Part("ln") lastName: RequestBody,
        @Part("nm") fullName: RequestBody,
        @Part("ms") message: RequestBody,
        @Part("oi") orderNumber: RequestBody,
        @Part("ph") customerPhone: RequestBody,
        @Part("t") title: RequestBody,
        @Part("st") subtitle: RequestBody,
        @Part("ct") contactCenter: RequestBody,
        @Part files: List<MultipartBody.Part>,
    ): BaseResponse<String>

}
