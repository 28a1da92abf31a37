/*
 * Each of the four request helpers builds a request body, converts it with toRemoteParams, sets
 * the token on the result and enqueues a Retrofit call on a factory from
 * RestControllerFactory.getInstance(). addToBasket goes through productFactory.addToCart. The
 * other three go through userFactory and write or read customer marks picked by fixed markID
 * strings, and addFavoriteList and getFavoriteProducts share one of those strings. Each callback
 * maps the BaseResponse status, via ServiceResponse.fromInt, onto a single onSuccess value, and
 * only transport errors call onFailure. The class keeps no state, so calls are independent of each
 * other.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.AddMarkRequest
import com.zenlelor.android.data.model.FavoriteProductModel
import com.zenlelor.android.data.model.MarksRequest
import com.zenlelor.android.data.model.ProductAddRequest
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SizeBottomSheetRepository {

    /**
     * productId is stored in sizeID rather than in a product field, and selectedQuantity is sent
     * as a string.
     */
    fun addToBasket(
        contextToken: String,
        productId: String,
        selectedQuantity: String,
        callback: ResponseListener<String>?
    ) {
        val bodyParams = ProductAddRequest().apply {
            sizeID = productId
            quantity = selectedQuantity
        }
        // The token is assigned on the object returned by toRemoteParams, so it can only be set
        // after the conversion.
        val httpParams = bodyParams.toRemoteParams()
        httpParams.token = contextToken
        RestControllerFactory.getInstance().productFactory.addToCart(httpParams)
            .enqueue(object : Callback<BaseResponse<Any>> {
                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        // A 2xx reply with no body skips this block, so callback receives no call
                        // at all.
                        response.body()?.let { it ->
                            callback?.onSuccess(
                                when (ServiceResponse.fromInt(it.status)) {
                                    ServiceResponse.SUCCESSFUL -> {
                                        "ok"
                                    }
                                    ServiceResponse.UNSUCCESSFUL -> {
                                        it.errorMessage
                                    }
                                    ServiceResponse.USED -> {
                                        it.displayMessage.toString()
                                    }
                                    ServiceResponse.EMPTY, null -> {
                                        null
                                    }
                                }
                            )
                        }
                    } else {
                        // A non-2xx HTTP reply is reported as onSuccess(null), the same value an
                        // EMPTY status produces; only onFailure below marks a transport error.
                        callback?.onSuccess(null)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    callback?.onFailure()
                }
            })
    }

    /**
     * Adds a product variant and body to the mark list picked by the fixed markID below; productId
     * fills productVariantID.
     */
    fun addReminderListProducts(
        contextToken: String,
        productId: String,
        productBodyId: String,
        callback: ResponseListener<String>?
    ) {
        // Mark id of the reminder list
        val bodyParams = AddMarkRequest().apply {
            markID = "0EBD9148-645E-4EB0-98EB-996E6230CF50"
            productVariantID = productId
            productBodyID = productBodyId
        }
        val httpParams = bodyParams.toRemoteParams()
        httpParams.token = contextToken

        // Uses the same addCustomerMarks call as addFavoriteList; only the markID in the body
        // differs between the two.
        RestControllerFactory.getInstance().userFactory.addCustomerMarks(httpParams)
            .enqueue(object : Callback<BaseResponse<String>> {
                override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                    callback?.onFailure()
                }

                override fun onResponse(
                    call: Call<BaseResponse<String>>,
                    response: Response<BaseResponse<String>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let { it ->
                            callback?.onSuccess(
                                when (ServiceResponse.fromInt(it.status)) {
                                    // Success passes displayMessage rather than the response
                                    // field, so the caller receives whatever text the server puts
                                    // there.
                                    ServiceResponse.SUCCESSFUL -> {
                                        it.displayMessage
                                    }
                                    // Every status other than SUCCESSFUL collapses to null, so the
                                    // listener cannot tell a rejected mark from an empty reply.
                                    ServiceResponse.UNSUCCESSFUL,
                                    ServiceResponse.USED,
                                    ServiceResponse.EMPTY, null, -> {
                                        null
                                    }
                                }
                            )
                        }

                    } else {
                        // Non-2xx replies also give null, matching the status cases above.
                        callback?.onSuccess(null)
                    }
                }

            })
    }

    /**
     * Follows the same flow as addReminderListProducts with a different markID; productId may be
     * null here and is copied into productVariantID unchecked.
     */
    fun addFavoriteList(
        contextToken: String,
        productId: String?,
        productBodyId: String,
        callback: ResponseListener<String>?
    ) {
        // Mark id of the favorite list
        val bodyParams = AddMarkRequest().apply {
            markID = "363C076D-40AF-4D2E-95B6-01AE2684456C"
            productVariantID = productId
            productBodyID = productBodyId
        }
        val httpParams = bodyParams.toRemoteParams()
        httpParams.token = contextToken

        RestControllerFactory.getInstance().userFactory.addCustomerMarks(httpParams)
            .enqueue(object : Callback<BaseResponse<String>> {
                override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                    callback?.onFailure()
                }

                override fun onResponse(
                    call: Call<BaseResponse<String>>,
                    response: Response<BaseResponse<String>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let { it ->
                            callback?.onSuccess(
                                when (ServiceResponse.fromInt(it.status)) {
                                    ServiceResponse.SUCCESSFUL -> {
                                        it.displayMessage
                                    }
                                    ServiceResponse.UNSUCCESSFUL,
                                    ServiceResponse.USED,
                                    ServiceResponse.EMPTY, null, -> {
                                        null
                                    }
                                }
                            )
                        }
                    } else {
                        callback?.onSuccess(null)
                    }
                }
            })
    }

    /**
     * Reads the items under the same markID that addFavoriteList writes to, calling
     * getCustomerMarks with only that markID and the token set.
     */
    fun getFavoriteProducts(
        contextToken: String,
        callback: ResponseListener<List<FavoriteProductModel>>?
    ) {
        // Mark id of the favorite list
        val bodyParams = MarksRequest().apply {
            markID = "363C076D-40AF-4D2E-95B6-01AE2684456C"
        }
        val httpParams = bodyParams.toRemoteParams()
        httpParams.token = contextToken
        RestControllerFactory.getInstance().userFactory.getCustomerMarks(httpParams)
            .enqueue(object : Callback<BaseResponse<List<FavoriteProductModel>>> {
                override fun onFailure(
                    call: Call<BaseResponse<List<FavoriteProductModel>>>,
                    t: Throwable
                ) {
                    callback?.onFailure()
                }

                override fun onResponse(
                    call: Call<BaseResponse<List<FavoriteProductModel>>>,
                    response: Response<BaseResponse<List<FavoriteProductModel>>>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.let { it ->
                            callback?.onSuccess(
                                when (ServiceResponse.fromInt(it.status)) {
                                    ServiceResponse.SUCCESSFUL -> {
                                        // it.response is handed over as is, so an empty list and a
                                        // null can both reach onSuccess; the other statuses also
                                        // give null, so null alone does not mean failure.
                                        it.response
                                    }
                                    ServiceResponse.UNSUCCESSFUL,
                                    ServiceResponse.USED,
                                    ServiceResponse.EMPTY, null, -> {
                                        null
                                    }
                                }
                            )
                        }
                    } else {
                        // Non-2xx replies give onSuccess(null) too; only onFailure above covers
                        // transport errors.
                        callback?.onSuccess(null)
                    }
                }
            })
    }
}
