/*
 * Sends a login request and reports the result through a ResponseListener of UserModel. The
 * request is built from the email and password plus the caller's token and enqueued with Retrofit.
 * The reply's status code then decides whether the listener gets the returned user, a UserModel
 * carrying the error, or null.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.LoginModel
import com.zenlelor.android.data.model.UserModel
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginRepository {
    fun login(contextToken: String, mail: String, passwrd: String, callback: ResponseListener<UserModel>?) {
        // The token is set on the params that toRemoteParams produces, after the credentials have
        // been converted.
        val call = RestControllerFactory.getInstance().userFactory.login(LoginModel().apply {
            email = mail
            password = passwrd
        }.toRemoteParams().apply {
            token=contextToken
        })
        call.enqueue(object : Callback<BaseResponse<UserModel>> {
            override fun onFailure(call: Call<BaseResponse<UserModel>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<UserModel>>,
                response: Response<BaseResponse<UserModel>>
            ) {
                if (response.isSuccessful) {
                    // If a successful reply has a null body, this block is skipped and neither
                    // listener method is called. The body@ label is needed because inside the
                    // listener's apply, this refers to the listener, and the label lets the code
                    // still read the body's fields.
                    response.body()?.apply body@{
                        callback?.apply {
                            val resultModel = when (ServiceResponse.fromInt(this@body.status)) {
                                ServiceResponse.SUCCESSFUL -> {
                                    this@body.response
                                }
                                ServiceResponse.USED,
                                ServiceResponse.EMPTY, null -> {
                                    null
                                }
                                // Unlike the other non-success statuses, this one hands back a
                                // UserModel holding the status and both messages, so the caller
                                // can show why the login was refused.
                                ServiceResponse.UNSUCCESSFUL -> {
                                    UserModel(
                                        this@body.status, this@body.displayMessage,
                                        this@body.errorMessage
                                    )
                                }
                            }
                            onSuccess(resultModel)
                        }
                    }
                } else {
                    // An HTTP error status such as 401 lands here and is reported as onSuccess
                    // with null. Retrofit calls onFailure only when no HTTP response arrived, such
                    // as a network or conversion error.
                    callback?.onSuccess(_data = null)
                }
            }

        })
    }
}
