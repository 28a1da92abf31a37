/*
 * Fetches the tracking history of one shipment and hands it to a ResponseListener. The shipment id
 * goes into a one-entry parameter list under key "shid", and that list travels with the token in a
 * RequestModel to the shipment factory's call, which runs asynchronously through enqueue. The
 * Retrofit callback turns a SUCCESSFUL status into the list. Other statuses and non-2xx replies
 * give onSuccess(null), and transport errors give onFailure.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.ShipmentTrackingHistoryModel
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShipmentTrackingHistoryRepository {

    fun shipmentTrackingHistory(
        token: String,
        id: String?,
        callback: ResponseListener<List<ShipmentTrackingHistoryModel>>?
    ) {
        // id may be null and is put into the KVObject as is, with no check here.
        val kvObject = KVObject("shid", id)
        val kvObjectMutableList = mutableListOf<KVObject>()
        kvObjectMutableList.add(kvObject)
        val requestModel = RequestModel()
        requestModel.token = token
        requestModel.parameters = kvObjectMutableList

        // Because of the safe call, a null Call from getShipmentTrackingHistory sends nothing and
        // never invokes callback.
        RestControllerFactory.getInstance().shipmentFactory.getShipmentTrackingHistory(requestModel)?.enqueue(object : Callback<BaseResponse<List<ShipmentTrackingHistoryModel>>> {
            override fun onResponse(
                call: Call<BaseResponse<List<ShipmentTrackingHistoryModel>>>,
                response: Response<BaseResponse<List<ShipmentTrackingHistoryModel>>>
            ) {
                if (response.isSuccessful) {
                    // A 2xx reply with an empty body skips the let block, so callback hears
                    // nothing in that case.
                    response.body()?.let {
                        callback?.onSuccess(
                            when (
                                ServiceResponse.fromInt(
                                    it.status
                                )
                            ) {
                                ServiceResponse.SUCCESSFUL -> it.response
                                ServiceResponse.UNSUCCESSFUL,
                                ServiceResponse.USED, ServiceResponse.EMPTY, null,
                                -> null
                            }
                        )
                    }
                } else {
                    callback?.onSuccess(null)
                }
            }

            override fun onFailure(
                call: Call<BaseResponse<List<ShipmentTrackingHistoryModel>>>,
                t: Throwable
            ) {
                callback?.onFailure()
            }
        })
    }
}
