/*
 * Retrofit endpoint that loads a SimilarProductModel for one product code.
 */
package com.zenlelor.android.data.remote.devision

import com.zenlelor.android.data.model.productdetail.SimilarProductModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DevisionFactory {
    /**
     * With encoded = true the code goes into the path unescaped, so any slashes in it add path
     * segments.
     */
    @GET("similar/{productLongCode}")
    fun getSimilarProduct(
        @Path(
            value = "productLongCode",
            encoded = true
        )
        productLongCode: String
    ): Call<SimilarProductModel>
}
