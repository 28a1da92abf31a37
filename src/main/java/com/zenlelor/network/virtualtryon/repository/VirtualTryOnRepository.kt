/*
 * Implements the try-on repository by passing each request unchanged to VirtualTryOnApi. Every
 * call runs inside sendRequest, inherited from BaseRepository, which receives the API call as a
 * lambda and yields the value this method returns. Any other handling of the response therefore
 * happens in sendRequest, not here.
 */
package com.zenlelor.network.virtualtryon.repository

import com.zenlelor.models.BaseRepository
import com.zenlelor.network.virtualtryon.api.VirtualTryOnApi
import com.zenlelor.network.virtualtryon.requestmodel.AnimationRotationRequest
import com.zenlelor.network.virtualtryon.requestmodel.MannequinRequest
import com.zenlelor.network.virtualtryon.requestmodel.TryOnComposeRequest
import com.zenlelor.network.virtualtryon.responsemodel.AnimationRotationResponse
import com.zenlelor.network.virtualtryon.responsemodel.MannequinResponse
import com.zenlelor.network.virtualtryon.responsemodel.TryOnComposeResponse
import javax.inject.Inject

class VirtualTryOnRepository @Inject constructor(
    private val virtualTryOnApi: VirtualTryOnApi
) : BaseRepository(), IVirtualTryOnRepository {

    override suspend fun getMannequinData(
        request: MannequinRequest
    ): MannequinResponse =
        sendRequest {
            virtualTryOnApi.getMannequinData(request)
        }

    override suspend fun getTryOnCompose(
        request: TryOnComposeRequest
    ): TryOnComposeResponse =
        sendRequest {
            virtualTryOnApi.getTryOnCompose(request)
        }

    override suspend fun getAnimationRotation(
        request: AnimationRotationRequest
    ): AnimationRotationResponse =
        sendRequest {
            virtualTryOnApi.getAnimationRotation(request)
        }
}
