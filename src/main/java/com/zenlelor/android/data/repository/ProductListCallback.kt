/*
 * Adapts a Retrofit callback for BaseResponse envelopes to a ResponseListener. On an HTTP success
 * it maps the envelope status to ServiceResponse and passes the payload only when that status is
 * SUCCESSFUL, and null otherwise. An HTTP error status gives onSuccess(null), and a transport
 * failure gives onFailure with no details.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductListCallback<T>(private val callback: ResponseListener<T>?) : Callback<BaseResponse<T>> {

    override fun onResponse(
        call: Call<BaseResponse<T>>,
        response: Response<BaseResponse<T>>
    ) {
        if (response.isSuccessful) {
            // A missing body or a missing listener ends the call silently, so the listener hears
            // nothing in that case.
            val body = response.body() ?: return
            val responseCallback = callback ?: return
            // An unknown status code maps to null
            val serviceResponse = ServiceResponse.fromInt(body.status)
            val data: T? = when (serviceResponse) {
                ServiceResponse.SUCCESSFUL -> body.response
                ServiceResponse.UNSUCCESSFUL,
                ServiceResponse.USED,
                ServiceResponse.EMPTY,
                null -> null
            }
            responseCallback.onSuccess(data)
        } else {
            callback?.onSuccess(null)
        }
    }

    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        callback?.onFailure()
    }
}
