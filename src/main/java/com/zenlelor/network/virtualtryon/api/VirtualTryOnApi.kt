/*
 * Declares three authorized POST calls to the try-on service: mannequin data, try-on composition
 * and rotation animation. Each suspends and returns the JSON body decoded into its response model.
 */
package com.zenlelor.network.virtualtryon.api

import com.zenlelor.network.common.di.RequiresAuthorization
import com.zenlelor.network.virtualtryon.requestmodel.AnimationRotationRequest
import com.zenlelor.network.virtualtryon.requestmodel.MannequinRequest
import com.zenlelor.network.virtualtryon.requestmodel.TryOnComposeRequest
import com.zenlelor.network.virtualtryon.responsemodel.AnimationRotationResponse
import com.zenlelor.network.virtualtryon.responsemodel.MannequinResponse
import com.zenlelor.network.virtualtryon.responsemodel.TryOnComposeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface VirtualTryOnApi {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL that
     * VirtualTryOnModule supplies instead of replacing that URL's path.
     */
    @RequiresAuthorization
    @POST("api/v1/studio/mannequin")
    suspend fun getMannequinData(
        @Body request: MannequinRequest
    ): MannequinResponse

    @RequiresAuthorization
    @POST("api/v1/tryon/compose")
    suspend fun getTryOnCompose(
        @Body request: TryOnComposeRequest
    ): TryOnComposeResponse

    @RequiresAuthorization
    @POST("api/v1/animation/rotation")
    suspend fun getAnimationRotation(
        @Body request: AnimationRotationRequest
    ): AnimationRotationResponse
}
