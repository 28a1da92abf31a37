/*
 * Builds token-carrying request models for the order list, shipment detail and refund endpoints,
 * sends them through the user service from RestControllerFactory, and reports results to a
 * ResponseListener. Retrofit enqueues every call, so results arrive asynchronously. Order list and
 * refund request share handleCommonCallback, which passes on the payload only for a SUCCESSFUL
 * status. Shipment detail and shipment refund use their own callbacks, which instead wrap the
 * server's messages in a model for other statuses. A transport failure calls onFailure, while an
 * HTTP error status calls onSuccess with null.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.order.CreateRefundRequestModel
import com.zenlelor.android.data.model.order.OrderDetailModel
import com.zenlelor.android.data.model.order.OrderDetailRequest
import com.zenlelor.android.data.model.order.OrderListRequestModel
import com.zenlelor.android.data.model.order.OrderModel
import com.zenlelor.android.data.model.order.OrderRefundResponseModel
import com.zenlelor.android.data.model.order.ShipmentRefundResponseModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderRepository {

    fun getOrderList(contextToken: String, timeSpan: String, skip: String, take: String, isCancel: Boolean, callback: ResponseListener<List<OrderModel>>?) {
        val request = OrderListRequestModel().apply {
            this.timeSpan = timeSpan
            this.skip = skip
            this.take = take
            // skip and take are forwarded as strings unchanged; only when isCancel is true is a
            // fixed status identifier sent, otherwise statusId stays null.
            this.statusId = if(isCancel) "fae2fdb8-b1a4-4297-a5e0-003964fcd8b0" else null
        }
        // The token is attached to the object returned by toRemoteParams, not to the request
        // itself.
        val model = request.toRemoteParams().apply {
            this.token = contextToken
        }
        val call = RestControllerFactory.getInstance().userFactory.orderList(model)
        call.enqueue(handleCommonCallback(callback))
    }

    fun getOrderShipmentDetail(contextToken: String, orderId: String, callback: ResponseListener<OrderDetailModel>?) {
        val request = OrderDetailRequest().apply {
            this.oid = orderId
        }
        val model = request.toRemoteParams().apply {
            this.token = contextToken
        }
        val call = RestControllerFactory.getInstance().userFactory.getOrderShipmentDetail(model)
        call.enqueue(object : Callback<BaseResponse<OrderDetailModel>> {
            override fun onFailure(call: Call<BaseResponse<OrderDetailModel>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<OrderDetailModel>>,
                response: Response<BaseResponse<OrderDetailModel>>
            ) {
                if (response.isSuccessful) {
                    // For UNSUCCESSFUL, USED, EMPTY or an unrecognised status (fromInt returning
                    // null), the listener still gets onSuccess, with an OrderDetailModel holding
                    // only the server's displayMessage, so callers must inspect the model rather
                    // than wait for onFailure. A 2xx response with no body calls the listener not
                    // at all.
                    response.body()?.let { body ->
                        callback?.onSuccess(
                            when(ServiceResponse.fromInt(body.status)) {
                                ServiceResponse.SUCCESSFUL -> {
                                    body.response
                                }
                                ServiceResponse.UNSUCCESSFUL -> {
                                    OrderDetailModel(displayMessage = body.displayMessage)

                                }
                                ServiceResponse.USED -> {
                                    OrderDetailModel(displayMessage = body.displayMessage)
                                }
                                ServiceResponse.EMPTY, null -> {
                                    OrderDetailModel(displayMessage = body.displayMessage)
                                }
                            }
                        )
                    }
                } else {
                    // A non-2xx HTTP response is reported as success with a null model.
                    callback?.onSuccess(null)
                }
            }
        })

    }

    /**
     * Only the shipment id is sent, under the key sid; the reply goes through
     * handleCommonCallback, so any status other than SUCCESSFUL reaches the listener as null.
     */
    fun getRefundRequest(token: String, shipmentId: String, callback: ResponseListener<OrderRefundResponseModel>?) {
        val list = ArrayList<KVObject>()
        val sid = KVObject("sid", shipmentId)
        list.add(sid)

        val model = RequestModel().apply {
            this.token = token
            this.parameters = list
        }
        RestControllerFactory.getInstance().userFactory.getRefundRequest(model)
            .enqueue(handleCommonCallback(callback))
    }

    fun createShipmentRefund(token: String, orderId: String, shipmentId: String, refundPaymentTypeId: String, customerName: String?, iban: String?, refundModels: List<CreateRefundRequestModel>?, callback: ResponseListener<ShipmentRefundResponseModel>?) {
        val list = ArrayList<KVObject>()
        val oid = KVObject("oid", orderId)
        val sid = KVObject("sid", shipmentId)
        val rptid = KVObject("rptid", refundPaymentTypeId)
        val cfn = KVObject("cfn", customerName)
        // Spaces are stripped from the IBAN, so "AB12 3456" is sent as "AB123456".
        val cin = KVObject("cin", iban?.replace(" ", ""))
        // The refund items are serialized into one JSON string parameter; Gson writes a null list
        // as the text null.
        val ri = KVObject("ri", Gson().toJson(refundModels).toString())

        list.add(oid)
        list.add(sid)
        list.add(rptid)
        // The name and IBAN entries are added only when present, so the parameters go in the order
        // oid, sid, rptid, then cfn and cin if given, then ri.
        customerName?.let { get -> list.add(cfn) }
        iban?.let { get -> list.add(cin) }
        list.add(ri)

        val model = RequestModel().apply {
            this.token = token
            this.parameters = list
        }

        val call = RestControllerFactory.getInstance().userFactory.createShipmentRefund(model)
        call.enqueue(object : Callback<BaseResponse<String>> {
            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<String>>,
                response: Response<BaseResponse<String>>
            ) {
                if (response.isSuccessful) {
                    // Every branch keeps the raw status code in the model. SUCCESSFUL carries the
                    // response string as data, UNSUCCESSFUL carries only errorMessage, and USED,
                    // EMPTY or an unrecognised status carry both errorMessage and displayMessage.
                    response.body()?.let { body ->
                        callback?.onSuccess(
                            when(ServiceResponse.fromInt(body.status)) {
                                ServiceResponse.SUCCESSFUL -> {
                                    ShipmentRefundResponseModel(
                                        data = body.response,
                                        status = body.status
                                    )
                                }
                                ServiceResponse.UNSUCCESSFUL -> {
                                    ShipmentRefundResponseModel(
                                        errorMessage = body.errorMessage,
                                        status = body.status
                                    )
                                }
                                ServiceResponse.USED -> {
                                    ShipmentRefundResponseModel(
                                        errorMessage = body.errorMessage,
                                        displayMessage = body.displayMessage,
                                        status = body.status
                                    )
                                }
                                ServiceResponse.EMPTY, null -> {
                                    ShipmentRefundResponseModel(
                                        errorMessage = body.errorMessage,
                                        displayMessage = body.displayMessage,
                                        status = body.status
                                    )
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
     * Builds the shared Retrofit callback: the payload is passed on only when fromInt maps the
     * status to SUCCESSFUL. Every other status, including one that maps to null, yields
     * onSuccess(null), so a rejected request and a missing payload both arrive as null.
     */
    private fun <T> handleCommonCallback(callback: ResponseListener<T>?): Callback<BaseResponse<T>> {
        return object : Callback<BaseResponse<T>> {
            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<T>>,
                response: Response<BaseResponse<T>>
            ) {
                // An HTTP error status also gives onSuccess(null), while a 2xx response with no
                // body calls the listener not at all.
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        callback?.onSuccess(
                            when (ServiceResponse.fromInt(body.status)) {
                                ServiceResponse.SUCCESSFUL -> {
                                    body.response
                                }
                                ServiceResponse.UNSUCCESSFUL -> {
                                    null
                                }
                                ServiceResponse.USED -> {
                                    null
                                }
                                ServiceResponse.EMPTY, null -> {
                                    null
                                }
                            }
                        )
                    }
                } else {
                    callback?.onSuccess(null)
                }
            }
        }
    }
}
