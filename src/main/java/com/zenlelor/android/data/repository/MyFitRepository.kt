/*
 * Fetches fit data for the customer and for a product matrix. Each request is a token-bearing
 * RequestModel sent through the user factory with Retrofit. A generic callback turns each reply
 * into the payload on a SUCCESSFUL status and into null otherwise. Before sending, getMyFitData
 * gathers its nullable inputs into one MyFitRequestModel and serializes it to JSON as a single
 * parameter.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.productdetail.MyFitCustomerResponseModel
import com.zenlelor.android.data.model.productdetail.MyFitProductIdListModel
import com.zenlelor.android.data.model.productdetail.MyFitRequestModel
import com.zenlelor.android.data.model.productdetail.MyFitResponseModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFitRepository {

  /**
   * Same mapping as the one in MoneyScoreRepository. Non-2xx replies and every status except
   * SUCCESSFUL reach onSuccess as null, transport errors reach onFailure, and a null body reaches
   * neither.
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

  }

  fun getCustomerFitData(
    contextToken: String,
    callback: ResponseListener<MyFitCustomerResponseModel>?
  ) {
    val model = RequestModel().apply {
      token = contextToken
    }
    val call = RestControllerFactory.getInstance().userFactory.getGetCustomerFitDataModel(model)
    call.enqueue(handleCommonCallback(callback))
  }

  fun getMyFitData(
    contextToken: String,
    myFitDataId: String?,
    customerFitDataId: String?,
    categoryId: String?,
    genderId:String?,
    height: Int?,
    weight: Int?,
    myFitList: List<MyFitProductIdListModel>?,
    callback: ResponseListener<MyFitResponseModel>?,
  ) {
    val myFitRequestModel = MyFitRequestModel(
      myFitDataId,
      customerFitDataId,
      categoryId,
      genderId,
      height,
      weight,
      myFitList
    )
    // Gson leaves null fields out by default, so a call with height and weight null sends JSON
    // without those keys rather than with null values.
    val json = Gson().toJson(myFitRequestModel).toString()
    // The whole request object is sent as one string value under key m, instead of as separate
    // parameters.
    val m = KVObject("m", json)
    val parameters = arrayListOf(m)
    val model = RequestModel().apply {
      token = contextToken
      this.parameters = parameters
    }
    val myFitDataCall = RestControllerFactory.getInstance().userFactory.getProductVariantMatrixIdMyFitData(model)
    myFitDataCall.enqueue(handleCommonCallback(callback))
  }
}
