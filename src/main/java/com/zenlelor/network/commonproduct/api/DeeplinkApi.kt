/*
 * Declares the single GET that fetches a LinkModel from apimobile, resolved against the base URL
 * that DeeplinkDataModule gives its Retrofit instance.
 */
package com.zenlelor.network.commonproduct.api

import com.zenlelor.models.BaseResponse
import com.zenlelor.models.LinkModel
import com.zenlelor.network.common.Deeplink
import com.zenlelor.network.common.HeaderCleared
import retrofit2.http.GET

interface DeeplinkApi {

    @HeaderCleared
    @Deeplink
    @GET("apimobile")
    suspend fun getLinkModel(): BaseResponse<LinkModel?>
}
