/*
 * Wraps the address-related remote calls: invoice address types, cities, districts, quarters,
 * streets, and adding or updating a user address. Each public method builds a RequestModel
 * carrying the caller's token (or takes a prepared one), gets a Retrofit Call from the settings or
 * user factory of the shared RestControllerFactory instance, and enqueues it so the result arrives
 * later through a ResponseListener. Transport errors go to onFailure, and a non-2xx HTTP reply
 * goes to onSuccess(null). A 2xx reply with a body is mapped according to its ServiceResponse
 * status, while a 2xx reply with a null body reaches neither listener method. The list lookups
 * share one generic callback builder, and the other three methods map their replies inline.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.address.AddressQuarterModel
import com.zenlelor.android.data.model.address.AddressStreetModel
import com.zenlelor.android.data.model.address.AddressTypeModel
import com.zenlelor.android.data.model.address.BaseAddressModel
import com.zenlelor.android.data.model.address.CityModel
import com.zenlelor.android.data.model.address.DistrictModel
import com.zenlelor.android.data.model.address.StoreRequestModel
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressRepository {

    fun getAddressInvoiceTypeList(
        token: String,
        callback: ResponseListener<AddressTypeModel>?
    ) {
        // The request carries only the token and no parameters, since the invoice type list is not
        // filtered by anything.
        val request = RequestModel()
        request.token = token

        val call: Call<BaseResponse<List<KVObject>>> =
            RestControllerFactory.getInstance().settingsFactory.getAddressInvoiceTypeList(request)

        call.enqueue(object : Callback<BaseResponse<List<KVObject>>> {
            override fun onFailure(call: Call<BaseResponse<List<KVObject>>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<List<KVObject>>>,
                response: Response<BaseResponse<List<KVObject>>>
            ) {
                // Only a 2xx reply gets here, and the let block means a null body produces no
                // callback at all.
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback?.onSuccess(
                            when (ServiceResponse.fromInt(it.status)) {
                                // A successful status copies the messages and validation errors as
                                // well as the payload into the model.
                                ServiceResponse.SUCCESSFUL -> {
                                    AddressTypeModel(
                                        it.status,
                                        it.displayMessage,
                                        it.validationErrors,
                                        it.errorMessage,
                                        response = it.response
                                    )
                                }
                                // Every other status, and the null that fromInt yields for a code
                                // it does not map, keeps only the status and the payload. The
                                // messages and errors are not passed, so the model uses its own
                                // defaults for them. Listing null here keeps the when exhaustive
                                // without an else branch.
                                ServiceResponse.UNSUCCESSFUL, ServiceResponse.USED, ServiceResponse.EMPTY, null -> {
                                    AddressTypeModel(
                                        it.status,
                                        response = it.response
                                    )
                                }
                            }
                        )
                    }
                } else callback?.onSuccess(null)
            }
        })
    }

    // Passes the payload on only for a successful status; any other status yields null.
    private fun <T: Any> handleCommonCallback(callback: ResponseListener<T>?) : Callback<BaseResponse<T>> {
        // T is the payload type inside BaseResponse, so one builder serves every list lookup. For
        // getCities, T is List<CityModel> and the listener receives that list directly. The
        // failure and HTTP-error paths work the same way as in the other methods here.
        return object : Callback<BaseResponse<T>> {
            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<T>>,
                response: Response<BaseResponse<T>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback?.onSuccess(
                            when (ServiceResponse.fromInt(it.status)) {
                                ServiceResponse.SUCCESSFUL -> it.response
                                ServiceResponse.UNSUCCESSFUL, ServiceResponse.USED, ServiceResponse.EMPTY, null -> null
                            }
                        )
                    }
                } else callback?.onSuccess(null)
            }
        }
    }

    fun getCities(
        token: String,
        countryId: String,
        callback: ResponseListener<List<CityModel>>?
    ) {
        // Cities are filtered by country through StoreRequestModel. The token is set on the object
        // that toRemoteParams returns, because that object is what gets sent.
        val model = StoreRequestModel()
        model.countryId = countryId
        val request = model.toRemoteParams()
        request.token = token

        val call: Call<BaseResponse<List<CityModel>>> =
            RestControllerFactory.getInstance().settingsFactory.getCities(request)

        // A null callback still sends the request, and its result is simply dropped.
        call.enqueue(handleCommonCallback(callback))
    }

    fun getDistricts(
        token: String,
        cityId: String,
        callback: ResponseListener<List<DistrictModel>>?
    ) {
        // Built the same way as getCities, except that the city id is set instead of a country id.
        val model = StoreRequestModel()
        model.cityId = cityId
        val request = model.toRemoteParams()
        request.token = token

        val call: Call<BaseResponse<List<DistrictModel>>> =
            RestControllerFactory.getInstance().settingsFactory.getDistricts(request)

        call.enqueue(handleCommonCallback(callback))
    }

    fun getQuarter(
        token: String,
        districtId: String,
        callback: ResponseListener<List<AddressQuarterModel>>?
    ) {
        // The district id is sent under the key countyId, as a single-entry parameter list, and
        // not through StoreRequestModel.
        val obj = KVObject()
        obj.k = "countyId"
        obj.v = districtId

        val objList = arrayListOf<KVObject>()
        objList.add(obj)

        val model = RequestModel()
        model.token = token
        model.parameters = objList

        val call: Call<BaseResponse<List<AddressQuarterModel>>> =
            RestControllerFactory.getInstance().settingsFactory.getQuarter(model)

        call.enqueue(handleCommonCallback(callback))
    }

    fun getStreet(
        token: String,
        id: String,
        callback: ResponseListener<List<AddressStreetModel>>?
    ) {
        // The parameter key here is districtId, so the id passed in is treated as the district of
        // the street lookup.
        val obj = KVObject()
        obj.k = "districtId"
        obj.v = id

        val objList = arrayListOf<KVObject>()
        objList.add(obj)

        val model = RequestModel()
        model.token = token
        model.parameters = objList

        val call: Call<BaseResponse<List<AddressStreetModel>>> =
            RestControllerFactory.getInstance().settingsFactory.getStreet(model)

        call.enqueue(handleCommonCallback(callback))
    }

    fun updateAddress(
        requestModel: RequestModel,
        callback: ResponseListener<BaseAddressModel>?
    ) {
        // The reply is read as BaseResponse<*> because only its status and message fields are
        // used, never its payload.
        val call: Call<BaseResponse<*>> =
            RestControllerFactory.getInstance().userFactory.updateAddress(requestModel)

        call.enqueue(object : Callback<BaseResponse<*>> {
            override fun onFailure(call: Call<BaseResponse<*>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<*>>,
                response: Response<BaseResponse<*>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback?.onSuccess(
                            when (ServiceResponse.fromInt(it.status)) {
                                // All statuses produce the same BaseAddressModel, so onSuccess is
                                // also called when the server rejects the update. Callers must
                                // check the status field to tell success from failure, and use the
                                // validation errors to show what was rejected.
                                ServiceResponse.SUCCESSFUL, ServiceResponse.UNSUCCESSFUL, ServiceResponse.USED, ServiceResponse.EMPTY, null -> {
                                    BaseAddressModel(
                                        it.status,
                                        it.displayMessage,
                                        it.validationErrors,
                                        it.errorMessage
                                    )
                                }
                            }
                        )
                    }
                } else callback?.onSuccess(null)
            }
        })
    }

    /**
     * Handles the reply exactly as updateAddress does, but calls the add endpoint of the user
     * factory. The listener therefore gets a status-bearing model for every status, including
     * rejections.
     */
    fun addNewAddress(
        requestModel: RequestModel,
        callback: ResponseListener<BaseAddressModel>?
    ) {
        val call: Call<BaseResponse<*>> =
            RestControllerFactory.getInstance().userFactory.addNewAddress(requestModel)

        call.enqueue(object : Callback<BaseResponse<*>> {
            override fun onFailure(call: Call<BaseResponse<*>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<*>>,
                response: Response<BaseResponse<*>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        callback?.onSuccess(
                            when (ServiceResponse.fromInt(it.status)) {
                                ServiceResponse.SUCCESSFUL, ServiceResponse.UNSUCCESSFUL, ServiceResponse.USED, ServiceResponse.EMPTY, null -> {
                                    BaseAddressModel(
                                        it.status,
                                        it.displayMessage,
                                        it.validationErrors,
                                        it.errorMessage
                                    )
                                }
                            }
                        )
                    }
                } else callback?.onSuccess(null)
            }
        })
    }
}
