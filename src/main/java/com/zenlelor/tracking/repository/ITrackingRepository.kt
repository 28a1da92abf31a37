/*
 * Abstracts the tracking calls so callers depend on this contract rather than on Retrofit:
 * authentication returns its response, while both message variants are suspending sends with no
 * result.
 */
package com.zenlelor.tracking.repository

import com.zenlelor.tracking.requestModel.AuthenticateRequestModel
import com.zenlelor.tracking.requestModel.KibanaEventModel
import com.zenlelor.tracking.requestModel.SendMessageRequestModel
import com.zenlelor.tracking.responseModel.AuthenticateResponseModel

interface ITrackingRepository {
    suspend fun authenticate(user : AuthenticateRequestModel) : AuthenticateResponseModel
    suspend fun sendMessage(message : SendMessageRequestModel)
    suspend fun sendMessageV2(message : KibanaEventModel)
}
