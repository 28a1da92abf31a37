/*
 * Abstracts the try-on service calls so that callers depend on this interface, while
 * VirtualTryOnModule binds VirtualTryOnRepository behind it as a singleton. Each method suspends
 * until its response model is available.
 */
package com.zenlelor.network.virtualtryon.repository

import com.zenlelor.network.virtualtryon.requestmodel.AnimationRotationRequest
import com.zenlelor.network.virtualtryon.requestmodel.MannequinRequest
import com.zenlelor.network.virtualtryon.requestmodel.TryOnComposeRequest
import com.zenlelor.network.virtualtryon.responsemodel.AnimationRotationResponse
import com.zenlelor.network.virtualtryon.responsemodel.MannequinResponse
import com.zenlelor.network.virtualtryon.responsemodel.TryOnComposeResponse

interface IVirtualTryOnRepository {
    suspend fun getMannequinData(request: MannequinRequest): MannequinResponse
    suspend fun getTryOnCompose(request: TryOnComposeRequest): TryOnComposeResponse
    suspend fun getAnimationRotation(request: AnimationRotationRequest): AnimationRotationResponse
}
