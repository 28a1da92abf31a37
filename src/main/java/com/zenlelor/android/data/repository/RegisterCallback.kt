/*
 * Turns the Retrofit result of a registration call into a RegisterModel for a ResponseListener.
 * Unlike the payload-passing callbacks, it builds the model from the envelope's status,
 * displayMessage and validationErrors rather than from body.response. That lets the caller show
 * messages and field errors.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.RegisterModel
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterCallback(private val callback: ResponseListener<RegisterModel>?) :
	Callback<BaseResponse<RegisterModel>> {

	override fun onResponse(
		call: Call<BaseResponse<RegisterModel>>,
		response: Response<BaseResponse<RegisterModel>>
	) {
		if (response.isSuccessful()) {
			val body = response.body() ?: return
			val responseCallback = callback ?: return
			// An unknown status code maps to null
			val serviceResponse = ServiceResponse.fromInt(body.status)
			// Only UNSUCCESSFUL gives null. SUCCESSFUL, USED, EMPTY and an unknown code all
			// produce a model, so the caller must check its status to tell a success from a
			// rejected registration.
			val data: RegisterModel? = when (serviceResponse) {
				ServiceResponse.UNSUCCESSFUL -> {
					null
				}
				ServiceResponse.SUCCESSFUL,
				ServiceResponse.USED,
				ServiceResponse.EMPTY, null -> {
					RegisterModel(
						status = body.status,
						displayMessage = body.displayMessage,
						validationErrors = body.validationErrors
					)
				}
			}
			responseCallback.onSuccess(data)
		} else {
			callback?.onSuccess(null)
		}
	}

	override fun onFailure(call: Call<BaseResponse<RegisterModel>>, t: Throwable) {
		callback?.onFailure()
	}
}
