/*
 * Retrofit endpoint that posts a RequestModel and gets back shipment tracking history as a list
 * inside BaseResponse.
 */
package com.zenlelor.android.data.remote.factory

import com.zenlelor.android.data.model.ShipmentTrackingHistoryModel
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.request.RequestModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ShipmentTrackingFactory {
    /**
     * The leading slash makes the path absolute, so it replaces any path in the base URL.
     */
    @POST("/api/order/GetShipmentTrackingHistory")
    fun getShipmentTrackingHistory(
        @Body requestModel: RequestModel,
    ): Call<BaseResponse<List<ShipmentTrackingHistoryModel>>>
}
