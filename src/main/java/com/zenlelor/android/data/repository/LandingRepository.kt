/*
 * Requests the landing content for one module and hands its LandingModel to a listener.
 * getModuleItems wraps moduleId in a single lid parameter and sends it with the context token
 * through commonFactory.getLandingPage. It maps the asynchronous reply so that only a SUCCESSFUL
 * status yields body.response, and every other outcome yields null.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.landing.LandingModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LandingRepository {
    /**
     * The listener may get null even on SUCCESSFUL, since the response type LandingModel? lets
     * body.response be null. With a null callback the request is still sent, but no one is
     * notified.
     */
    fun getModuleItems(contextToken: String, moduleId: String, callback: ResponseListener<LandingModel?>? = null) {

        val moduleParameter = KVObject("lid", moduleId)

        val parameter = ArrayList<KVObject>()
        parameter.add(moduleParameter)

        val requestModel = RequestModel()
        requestModel.token = contextToken
        requestModel.parameters = parameter

        val call = RestControllerFactory.getInstance().commonFactory.getLandingPage(requestModel)

        call.enqueue(object : Callback<BaseResponse<LandingModel?>> {
            override fun onResponse(
                call: Call<BaseResponse<LandingModel?>>,
                response: Response<BaseResponse<LandingModel?>>,
            ) {
                // A 2xx reply with a null body reaches no listener method at all.
                if (response.isSuccessful) response.body()?.let { body ->
                    callback?.let { listener ->
                        val model = when (ServiceResponse.fromInt(body.status)) {
                            ServiceResponse.SUCCESSFUL -> body.response
                            ServiceResponse.UNSUCCESSFUL -> null
                            ServiceResponse.USED -> null
                            ServiceResponse.EMPTY, null -> null
                        }
                        listener.onSuccess(model)
                    }
                }
                else callback?.onSuccess(null)
            }

            // The failure cause is dropped, because onFailure takes no arguments.
            override fun onFailure(call: Call<BaseResponse<LandingModel?>>, t: Throwable) {
                callback?.onFailure()
            }
        })
    }
}
