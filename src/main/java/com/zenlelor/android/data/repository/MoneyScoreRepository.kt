/*
 * Wraps several reward and sharing endpoints. Each method packs its arguments as key-value
 * parameters into a RequestModel with the caller's token, enqueues the Retrofit call, and converts
 * the reply for a ResponseListener. Most calls share one generic callback that passes the body's
 * payload only when the status maps to SUCCESSFUL, and null for any other status or a non-2xx
 * reply; the short-URL lookup repeats that mapping inline. Endpoints come from three factories of
 * the RestControllerFactory singleton, and the class keeps no state between calls.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.BaseModel
import com.zenlelor.android.data.model.WinWinCreditModel
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.productdetail.WinWinShareUrlModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoneyScoreRepository {
    /**
     * Builds a fresh callback for each request. Because the listener is typed by T, the same
     * mapping serves share URLs, credit lists, Booleans and strings. Unlike the login mapping, an
     * UNSUCCESSFUL status gives no error model here, only null, so callers see a refusal the same
     * way as an empty result.
     */
    private fun <T> handleCommonCallback(
        callback: ResponseListener<T>?
    ) = object : Callback<BaseResponse<T>> {
        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            callback?.onFailure()
        }

        override fun onResponse(
            call: Call<BaseResponse<T>>,
            response: Response<BaseResponse<T>>
        ) {
            if (response.isSuccessful) {
                // If the body is null this block is skipped and the listener hears nothing. The
                // body@ label is needed because inside the listener's apply, this refers to the
                // listener.
                response.body()?.apply body@{
                    callback?.apply {
                        onSuccess(
                            when (ServiceResponse.fromInt(this@body.status)) {
                                ServiceResponse.SUCCESSFUL -> {
                                    this@body.response
                                }
                                ServiceResponse.USED,
                                ServiceResponse.EMPTY,
                                ServiceResponse.UNSUCCESSFUL, null -> {
                                    null
                                }
                            }
                        )
                    }
                }
            } else {
                // Non-2xx status codes end here as a null success; onFailure is reached only by
                // calls that produced no HTTP response at all.
                callback?.onSuccess(_data = null)
            }
        }

    }

    fun getProductWinWinShareUrl(
        contextToken: String, productVariantId: String, productUrl: String,
        callback: ResponseListener<WinWinShareUrlModel>?
    ) {
        // Both values travel as named parameters inside the request, keyed pvid and purl,
        // alongside the token.
        val pvid = KVObject("pvid", productVariantId)
        val purl = KVObject("purl", productUrl)
        val parameters = arrayListOf(pvid, purl)
        val requestModel = RequestModel().apply {
            token = contextToken
            this.parameters = parameters
        }
        val productWinWinShareUrl = RestControllerFactory.getInstance().productFactory.getProductWinWinShareUrl(requestModel)
        productWinWinShareUrl.enqueue(handleCommonCallback(callback))
    }

    fun getWinWinCredits(
        contextToken: String,
        isCompleted: Boolean,
        skip: String,
        take: String,
        callback: ResponseListener<List<WinWinCreditModel>>?
    ) {
        // isCompleted is sent as a Boolean while skip and take stay strings, so paging values such
        // as skip "20" and take "10" reach the server exactly as the caller formatted them.
        val ic = KVObject("ic", isCompleted)
        val s = KVObject("s", skip)
        val t = KVObject("t", take)
        val parameters = arrayListOf(ic, s, t)
        val requestModel = RequestModel().apply {
            token = contextToken
            this.parameters = parameters
        }
        val call = RestControllerFactory.getInstance().userFactory.getWinWinCredit(requestModel)
        call.enqueue(handleCommonCallback(callback))
    }

    fun setWinWinCustomer(contextToken: String, winWinId: String, callback: ResponseListener<Boolean>?) {
        val wwid = KVObject("wwid", winWinId)
        val parameters = arrayListOf(wwid)
        val requestModel = RequestModel().apply {
            token = contextToken
            this.parameters = parameters
        }
        // On a SUCCESSFUL status the Boolean result comes straight from the response payload; any
        // other status yields null rather than false.
        val call = RestControllerFactory.getInstance().commonFactory.setWinWinCustomer(requestModel)
        call.enqueue(handleCommonCallback(callback))
    }

    fun getLongUrlByShortUrl(
        contextToken: String, shortUrl: String,
        callback: ResponseListener<String>?
    ) {
        val surl = KVObject("surl", shortUrl)
        val parameters = arrayListOf(surl)
        val requestModel = RequestModel().apply {
            token = contextToken
            this.parameters = parameters
        }
        val call = RestControllerFactory.getInstance().commonFactory.getLongUrlByShortUrl(requestModel)
        // Same mapping as handleCommonCallback, written out for String. A SUCCESSFUL reply
        // delivers the long URL, and anything else delivers null.
        call.enqueue(object : Callback<BaseResponse<String>> {
            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<String>>,
                response: Response<BaseResponse<String>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.apply body@{
                        callback?.apply {
                            onSuccess(
                                when (ServiceResponse.fromInt(this@body.status)) {
                                    ServiceResponse.SUCCESSFUL -> {
                                        this@body.response
                                    }
                                    ServiceResponse.USED,
                                    ServiceResponse.EMPTY,
                                    ServiceResponse.UNSUCCESSFUL, null -> {
                                        null
                                    }
                                }
                            )
                        }
                    }
                } else {
                    callback?.onSuccess(_data = null)
                }
            }

        })
    }

    fun getCustomerRewardPoints(
        contextToken: String,
        callback: ResponseListener<String>?
    ) {
        // This request is built through BaseModel's toRemoteParams, whereas the waiting-points
        // request below uses a bare RequestModel; both set only the token.
        val requestModel = BaseModel().toRemoteParams().apply {
            token = contextToken
        }
        val call = RestControllerFactory.getInstance().userFactory.getCustomerRewardPoints(requestModel)
        call.enqueue(handleCommonCallback(callback))
    }

    fun getCustomerWaitingRewardPoints(
        contextToken: String,
        callback: ResponseListener<String>?
    ) {
        // No parameters are set, so the token is the only value the request carries.
        val requestModel = RequestModel().apply {
            token = contextToken
        }
        val call = RestControllerFactory.getInstance().userFactory.getCustomerWaitingRewardPoints(requestModel)
        call.enqueue(handleCommonCallback(callback))
    }
}
