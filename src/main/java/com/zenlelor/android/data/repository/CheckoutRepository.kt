/*
 * Builds order requests and turns their asynchronous replies into ResponseListener calls. Each
 * public method packs its inputs into a list of KVObject key/value pairs, puts that list and the
 * caller's token into a RequestModel, and enqueues it through
 * RestControllerFactory.getInstance().basketFactory, so the result arrives later on the Retrofit
 * callback, not on return. Every callback has the same shape: a non-2xx reply gives
 * onSuccess(null), a transport failure gives onFailure(), and a parsed body is mapped by
 * ServiceResponse.fromInt(status) into a model or null. The class holds no state, so calls are
 * independent and may run in any order.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.checkout.MasterPassSecureResponseModel
import com.zenlelor.android.data.model.checkout.PaymentModel
import com.zenlelor.android.data.model.checkout.PaymentResultModel
import com.zenlelor.android.data.model.checkout.CreateOrderMasterPassResponseModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckoutRepository {

    /**
     * Generic Callback that maps a BaseResponse<T> to the listener: a SUCCESSFUL status passes
     * it.response through, and every other status, including one fromInt cannot match, passes
     * null. The callback defaults to null, so a call made without a listener reports nothing.
     */
    private fun <T> handleCommonCallback(callback: ResponseListener<T>? = null) = object : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            // A non-2xx HTTP code takes the else branch and reports onSuccess(null), which the
            // listener cannot tell apart from a non-SUCCESSFUL status.
            if (response.isSuccessful) {
                val body = response.body()

                // A 2xx reply whose body is null reaches neither onSuccess nor onFailure, so the
                // listener is never called in that case.
                body?.let {
                    callback?.let { listener ->
                        val result = when (ServiceResponse.fromInt(it.status)) {
                            ServiceResponse.SUCCESSFUL -> it.response
                            ServiceResponse.UNSUCCESSFUL -> null
                            ServiceResponse.USED -> null
                            ServiceResponse.EMPTY, null -> null
                        }
                        listener.onSuccess(result)
                    }
                }

            } else callback?.onSuccess(null)
        }

        // The Throwable is dropped; the listener learns only that the call failed, not why.
        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            callback?.onFailure()
        }
    }

    /**
     * Sends a card order as eight key/value parameters and reports a PaymentModel built from the
     * reply. The nullable inputs still produce their entries, just without a value set.
     */
    fun createOrderCreditCardV2(
        token: String,
        installmentId: String?,
        cargoFirmId: String,
        cardNumber: String,
        selectedYear: String?,
        selectedMonth: String?,
        cvv: String,
        installmentCount: Int,
        callback: ResponseListener<PaymentModel>? = null
    ) {
        val parameter = ArrayList<KVObject>()

        // When installmentId is null the bii entry is still added, with v left at whatever
        // KVObject() starts with.
        KVObject().apply {
            k = "bii"
            if (installmentId != null) v = installmentId
        }.also { parameter.add(it) }

        KVObject().apply {
            k = "ci"
            v = cargoFirmId
        }.also { parameter.add(it) }

        KVObject().apply {
            k = "cn"
            v = cardNumber
        }.also { parameter.add(it) }

        KVObject().apply {
            k = "ey"
            if (selectedYear != null) {
                v = selectedYear
            }
        }.also { parameter.add(it) }

        // The month is parsed and zero-padded to two digits, so "3" becomes "03" and "11" stays
        // "11". A value that is not an integer string makes toInt() throw NumberFormatException
        // here, before any request is enqueued.
        KVObject().apply {
            k = "em"
            if (selectedMonth != null) {
                v = String.format("%02d", selectedMonth.toInt())
            }
        }.also { parameter.add(it) }

        KVObject().apply {
            k = "sc"
            v = cvv
        }.also { parameter.add(it) }

        KVObject().apply {
            k = "ic"
            // installmentCount is stored as an Int, unlike the other values here, which are
            // strings.
            v = installmentCount
        }.also { parameter.add(it) }

        KVObject().apply {
            k = "pa"
            // pa is always sent as "0" from this method.
            v = "0"
        }.also { parameter.add(it) }

        // The request carries the parameters in insertion order: bii, ci, cn, ey, em, sc, ic, pa.
        val requestModel = RequestModel()
        requestModel.token = token
        requestModel.parameters = parameter

        RestControllerFactory.getInstance().basketFactory.createOrderCreditCardV2(requestModel).enqueue(object :
            Callback<BaseResponse<PaymentResultModel>> {
            override fun onResponse(
                call: Call<BaseResponse<PaymentResultModel>>,
                response: Response<BaseResponse<PaymentResultModel>>
            ) {
                // Same three outcomes as handleCommonCallback: non-2xx gives onSuccess(null), a
                // null body calls nothing, and a parsed body is mapped by status.
                if (response.isSuccessful)
                    response.body()?.let { body ->
                        callback?.let { listener ->
                            val model = when (ServiceResponse.fromInt(body.status)) {
                                // This when has no else branch, so a new ServiceResponse constant
                                // must be handled here before this compiles. If fromInt returns
                                // null, the status is handled as EMPTY.
                                ServiceResponse.SUCCESSFUL -> {
                                    // Only SUCCESSFUL copies all five fields, including
                                    // body.response as the payment result.
                                    PaymentModel(
                                        body.status,
                                        body.errorMessage,
                                        body.displayMessage,
                                        body.validationErrors,
                                        body.response
                                    )
                                }

                                // UNSUCCESSFUL keeps only the status and errorMessage, so
                                // displayMessage, validationErrors and the result are null even if
                                // the server sent them.
                                ServiceResponse.UNSUCCESSFUL -> {
                                    PaymentModel(
                                        body.status,
                                        body.errorMessage, null, null, null
                                    )
                                }

                                // USED keeps the status and displayMessage but drops errorMessage,
                                // the reverse of UNSUCCESSFUL.
                                ServiceResponse.USED -> {
                                    PaymentModel(
                                        body.status, null,
                                        body.displayMessage, null, null
                                    )
                                }
                                // Here the listener gets a null model, so these statuses look the
                                // same to it as a non-2xx reply.
                                ServiceResponse.EMPTY, null -> null
                            }
                            listener.onSuccess(model)
                        }
                    }
                else callback?.onSuccess(null)
            }

            // As in the other callbacks, the Throwable is not passed on.
            override fun onFailure(call: Call<BaseResponse<PaymentResultModel>>, t: Throwable) {
                callback?.onFailure()
            }
        })
    }

    /**
     * Sends one cd parameter that joins the three ids into a single string and reports a
     * MasterPassSecureResponseModel. It differs from createOrderMasterPassSecure only in the
     * basketFactory endpoint it calls.
     */
    fun createOrderMasterPass(
        token: String,
        masterpassToken: String,
        purchaseToken: String,
        orderId: String,
        callback: ResponseListener<MasterPassSecureResponseModel>? = null
    ) {

        val parameters = ArrayList<KVObject>()
        KVObject().apply {
            k = "cd"
            // Values are inserted verbatim with no escaping; for example, masterpassToken "a1",
            // purchaseToken "p9" and orderId "42" give mpit=a1&mpet=p9&oid=42.
            v = "mpit=$masterpassToken&mpet=$purchaseToken&oid=$orderId"
        }.also { parameters.add(it) }

        RequestModel().apply {
            // The this. qualifiers are needed because the function's own token parameter and its
            // parameters local shadow the fields of the same names.
            this.token = token
            this.parameters = parameters
        }.also { requestModel ->

            RestControllerFactory.getInstance().basketFactory.createOrderMasterPass(requestModel)
                .enqueue(object : Callback<BaseResponse<CreateOrderMasterPassResponseModel>> {
                    override fun onResponse(
                        call: Call<BaseResponse<CreateOrderMasterPassResponseModel>>,
                        response: Response<BaseResponse<CreateOrderMasterPassResponseModel>>
                    ) {

                        if (response.isSuccessful)
                            response.body()?.let { body ->
                                callback?.let { listener ->
                                    val model = when (ServiceResponse.fromInt(body.status)) {
                                        // SUCCESSFUL keeps the status and body.response but leaves
                                        // errorMessage null.
                                        ServiceResponse.SUCCESSFUL -> {
                                            MasterPassSecureResponseModel(
                                                body.status,
                                                null,
                                                null,
                                                null,
                                                body.response
                                            )
                                        }
                                        // UNSUCCESSFUL still carries body.response alongside
                                        // errorMessage, unlike the card flow, which drops the
                                        // result on failure.
                                        ServiceResponse.UNSUCCESSFUL -> {
                                            MasterPassSecureResponseModel(
                                                body.status,
                                                body.errorMessage,
                                                null,
                                                null,
                                                body.response
                                            )
                                        }
                                        // USED gets no model here, while the card flow returns one
                                        // with its displayMessage.
                                        ServiceResponse.USED -> null
                                        ServiceResponse.EMPTY, null -> null
                                    }
                                    listener.onSuccess(model)
                                }
                            }
                        else callback?.onSuccess(null)
                    }

                    override fun onFailure(
                        call: Call<BaseResponse<CreateOrderMasterPassResponseModel>>,
                        t: Throwable
                    ) {
                        callback?.onFailure()
                    }
                })
        }
    }

    /**
     * Same request and status mapping as createOrderMasterPass, but sent to
     * basketFactory.createOrderMasterPassSecure. The cd string and the mapping are duplicated, so
     * a change made in one method does not reach the other.
     */
    fun createOrderMasterPassSecure(
        token: String,
        masterpassToken: String,
        purchaseToken: String,
        orderId: String,
        callback: ResponseListener<MasterPassSecureResponseModel>? = null
    ) {

        val parameters = ArrayList<KVObject>()
        KVObject().apply {
            k = "cd"
            v = "mpit=$masterpassToken&mpet=$purchaseToken&oid=$orderId"
        }.also { parameters.add(it) }

        RequestModel().apply {
            this.token = token
            this.parameters = parameters
        }.also { requestModel ->
            RestControllerFactory.getInstance().basketFactory.createOrderMasterPassSecure(requestModel)
                .enqueue(object : Callback<BaseResponse<CreateOrderMasterPassResponseModel>> {
                    override fun onResponse(
                        call: Call<BaseResponse<CreateOrderMasterPassResponseModel>>,
                        response: Response<BaseResponse<CreateOrderMasterPassResponseModel>>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.let { body ->
                                callback?.let { listener ->
                                    val model = when (ServiceResponse.fromInt(body.status)) {
                                        ServiceResponse.SUCCESSFUL -> {
                                            MasterPassSecureResponseModel(
                                                body.status,
                                                null,
                                                null,
                                                null,
                                                body.response
                                            )
                                        }
                                        // As in createOrderMasterPass, a failed status still
                                        // forwards body.response.
                                        ServiceResponse.UNSUCCESSFUL -> {
                                            MasterPassSecureResponseModel(
                                                body.status,
                                                body.errorMessage,
                                                null,
                                                null,
                                                body.response
                                            )
                                        }
                                        ServiceResponse.USED -> null
                                        ServiceResponse.EMPTY, null -> null
                                    }
                                    listener.onSuccess(model)
                                }
                            }
                        } else callback?.onSuccess(null)
                    }

                    override fun onFailure(
                        call: Call<BaseResponse<CreateOrderMasterPassResponseModel>>,
                        t: Throwable
                    ) {
                        callback?.onFailure()
                    }
                })
        }
    }
}
