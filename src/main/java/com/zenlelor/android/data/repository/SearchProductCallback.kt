/*
 * Wraps a search response together with the RequestModel that produced it into a BaseSearchModel
 * for the listener, so the caller can match results to the query and page it asked for. The
 * request is captured at construction and kept for the life of the call.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.model.search.BaseSearchModel
import com.zenlelor.android.data.model.search.SearchResponseModel
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchProductCallback(
	private val callback: ResponseListener<BaseSearchModel>?,
	private val requestModel: RequestModel
) : Callback<BaseResponse<SearchResponseModel>> {

	override fun onResponse(
		call: Call<BaseResponse<SearchResponseModel>>,
		response: Response<BaseResponse<SearchResponseModel>>
	) {
		if (response.isSuccessful) {
			val body = response.body() ?: return
			val responseCallback = callback ?: return
			// An unknown status code maps to null
			val serviceResponse = ServiceResponse.fromInt(body.status)
			responseCallback.onSuccess(
				when (serviceResponse) {
				// Every status, including an unknown one, yields a model carrying the raw status
				// and response, so the listener must check the status itself. Null reaches the
				// listener only on an HTTP error.
				ServiceResponse.SUCCESSFUL,
				ServiceResponse.UNSUCCESSFUL,
				ServiceResponse.USED,
				ServiceResponse.EMPTY, null -> BaseSearchModel(
					status = body.status,
					response = body.response,
					requestModel = requestModel
				)
			})
		} else {
			callback?.onSuccess(null)
		}
	}

	override fun onFailure(call: Call<BaseResponse<SearchResponseModel>>, t: Throwable) {
		callback?.onFailure()
	}
}
