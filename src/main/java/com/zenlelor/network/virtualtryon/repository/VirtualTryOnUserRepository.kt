/*
 * Wraps every call to VirtualTryOnUserApi in the inherited sendRequest, so that fetching,
 * uploading and deleting the customer's try-on data all share the same request handling from
 * BaseRepository. Each method builds its arguments, then hands back the typed response from
 * sendRequest.
 */
package com.zenlelor.network.virtualtryon.repository

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.network.virtualtryon.api.VirtualTryOnUserApi
import com.zenlelor.network.virtualtryon.responsemodel.CustomerVirtualTryOnResponse
import com.zenlelor.network.virtualtryon.responsemodel.DeleteImageResponse
import com.zenlelor.network.virtualtryon.responsemodel.UploadBodyImageResponse

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class VirtualTryOnUserRepository @Inject constructor(
    private val virtualTryOnUserApi: VirtualTryOnUserApi
) : BaseRepository(), IVirtualTryOnUserRepository {

    override suspend fun getCustomerVirtualTryOnData(): CustomerVirtualTryOnResponse =
        sendRequest {
            virtualTryOnUserApi.getCustomerVirtualTryOnData()
        }

    override suspend fun uploadBodyImage(imageBytes: ByteArray): UploadBodyImageResponse {
        return sendRequest {
            // The bytes go out unchanged as the request body, tagged with the image/jpeg media
            // type.
            val requestBody = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            virtualTryOnUserApi.uploadBodyImage(requestBody)
        }
    }

    override suspend fun deleteImage(): DeleteImageResponse =
        sendRequest {
            // The delete call takes an ApiParameterList, which is passed here freshly built with
            // no entries added.
            virtualTryOnUserApi.deleteImage(
                ApiParameterList()
            )
        }

}
