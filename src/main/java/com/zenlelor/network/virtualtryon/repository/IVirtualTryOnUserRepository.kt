/*
 * Contract for a customer's body-image actions: upload raw image bytes, read stored try-on data
 * and delete the image. VirtualTryOnModule binds VirtualTryOnUserRepository to it.
 */
package com.zenlelor.network.virtualtryon.repository

import com.zenlelor.network.virtualtryon.responsemodel.CustomerVirtualTryOnResponse
import com.zenlelor.network.virtualtryon.responsemodel.DeleteImageResponse
import com.zenlelor.network.virtualtryon.responsemodel.UploadBodyImageResponse

interface IVirtualTryOnUserRepository {
    suspend fun uploadBodyImage(imageBytes: ByteArray): UploadBodyImageResponse
    suspend fun getCustomerVirtualTryOnData(): CustomerVirtualTryOnResponse
    suspend fun deleteImage(): DeleteImageResponse
}
