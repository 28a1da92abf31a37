/*
 * Fetches account details for a token asynchronously and reports the outcome to a
 * ResponseListener. It builds remote params from a fresh AccountRequest, adds the token, and
 * enqueues the user factory's account call. It then maps the response status to either the
 * AccountModel or null.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.AccountModel
import com.zenlelor.android.data.model.AccountRequest
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountRepository {

    fun getAccountDetail(token: String, callback: ResponseListener<AccountModel>?){
        val model = AccountRequest().toRemoteParams()
        model.token = token
        val call = RestControllerFactory.getInstance().userFactory.account(model)
        call.enqueue(object : Callback<BaseResponse<AccountModel>> {
            override fun onFailure(call: Call<BaseResponse<AccountModel>>, t: Throwable) {
                // Network and conversion errors reach the listener as onFailure, and the throwable
                // is dropped.
                callback?.onFailure()
            }

            override fun onResponse(call: Call<BaseResponse<AccountModel>>, response: Response<BaseResponse<AccountModel>>) {
                if(response.isSuccessful){
                    // A successful response with no body calls neither listener method.
                    response.body()?.let {
                        // Only a SUCCESSFUL status passes on the payload. Every other status, or a
                        // null from fromInt, yields onSuccess(null).
                        callback?.onSuccess( when(ServiceResponse.fromInt(it.status)){
                            ServiceResponse.SUCCESSFUL -> {
                                it.response
                            }
                            ServiceResponse.UNSUCCESSFUL -> {
                                null
                            }
                            ServiceResponse.USED -> {
                                null
                            }
                            ServiceResponse.EMPTY, null  -> {
                                null
                            }
                        })
                    }
                }else{
                    // HTTP error codes are reported as onSuccess(null), not onFailure, so callers
                    // see them the same as an unsuccessful status.
                    callback?.onSuccess(null)
                }
            }
        })
    }

}
