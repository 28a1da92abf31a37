/*
 * Generic Retrofit callback that unwraps a BaseResponse envelope for a ResponseListener and
 * behaves like ProductListCallback. The payload is passed only for a SUCCESSFUL status. Any other
 * status, an unknown code or an HTTP error gives null, and a transport error calls onFailure.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchCallback<T>(private val callback: ResponseListener<T>?) :
	Callback<BaseResponse<T>> {

	override fun onResponse(
		call: Call<BaseResponse<T>>,
		response: Response<BaseResponse<T>>
	) {
		if (response.isSuccessful) {
			// A null body or a missing listener returns without notifying anyone.
			val body = response.body() ?: return
			val responseCallback = callback ?: return
			// An unknown status code maps to null
			val serviceResponse = ServiceResponse.fromInt(body.status)
			val data: T? = when (serviceResponse) {
				ServiceResponse.SUCCESSFUL -> {
					body.response
				}
				ServiceResponse.UNSUCCESSFUL,
				ServiceResponse.USED,
				ServiceResponse.EMPTY, null -> {
					null
				}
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
