/*
 * Wraps the product-detail, similar-product, customer-mark, combination and menu endpoints as
 * asynchronous Retrofit calls whose results arrive through a ResponseListener. Each method builds
 * a request, enqueues it and returns at once. It then turns the HTTP response and the body's
 * status code into a call to onSuccess or onFailure. Most methods build the request with a request
 * class's toRemoteParams() and then set the token on the result. A call that never completes goes
 * to onFailure, but HTTP errors and unwanted statuses mostly arrive as onSuccess(null), so callers
 * must treat a null result as a failed answer. The class holds no state, so its methods can be
 * called in any order and at the same time.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.AddMarkRequest
import com.zenlelor.android.data.model.MenuModel
import com.zenlelor.android.data.model.RemoveMarkRequest
import com.zenlelor.android.data.model.base.BaseResponse
import com.zenlelor.android.data.model.productdetail.ProductCombineModel
import com.zenlelor.android.data.model.productdetail.ProductDetailModel
import com.zenlelor.android.data.model.productdetail.ProductDetailRequest
import com.zenlelor.android.data.model.productdetail.SimilarProductModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.data.remote.RestDevisionFactory
import com.zenlelor.android.interfaces.ResponseListener
import com.zenlelor.android.utils.enums.ServiceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductDetailRepository {

    /**
     * Loads one product variant by id and big-size flag. A SUCCESSFUL status passes on the
     * server's own model. UNSUCCESSFUL, USED and EMPTY each pass a fresh ProductDetailModel that
     * carries only the status, displayMessage and errorMessage (stored as validationError), so for
     * those cases callers must read the status instead of testing for null.
     */
    fun getProductDetail(
        contextToken: String,
        id: String,
        isBigSizeProduct: String,
        callback: ResponseListener<ProductDetailModel>?
    ) {
        // toRemoteParams() returns the object that is actually sent, so the token is set on that
        // result and not on the ProductDetailRequest.
        val request = ProductDetailRequest().apply {
            variantID = id
            isBigSize = isBigSizeProduct
        }.toRemoteParams()
        request.token = contextToken

        RestControllerFactory.getInstance().productFactory.getProduct(
            request
        ).enqueue(object : retrofit2.Callback<BaseResponse<ProductDetailModel>> {
            override fun onResponse(
                call: Call<BaseResponse<ProductDetailModel>>,
                response: Response<BaseResponse<ProductDetailModel>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Example: a body whose status maps to USED produces a new model whose
                        // status is that code, whose messages are copied from the body and whose
                        // other fields keep ProductDetailModel's defaults.
                        when (ServiceResponse.fromInt(body.status)) {
                            ServiceResponse.SUCCESSFUL -> {
                                // apply runs only when the body holds a payload. The envelope's
                                // status is copied onto the model because the model, not the
                                // envelope, is what reaches the caller.
                                body.response?.apply {
                                    status = body.status
                                    callback?.onSuccess(this)
                                }
                            }
                            ServiceResponse.UNSUCCESSFUL -> {
                                val responseEmpty = ProductDetailModel()

                                responseEmpty.status = body.status
                                responseEmpty.displayMessage = body.displayMessage
                                responseEmpty.validationError = body.errorMessage
                                callback?.onSuccess(responseEmpty)
                            }
                            ServiceResponse.USED -> {
                                val responseEmpty = ProductDetailModel()

                                responseEmpty.status = body.status
                                responseEmpty.displayMessage = body.displayMessage
                                responseEmpty.validationError = body.errorMessage
                                callback?.onSuccess(responseEmpty)
                            }
                            ServiceResponse.EMPTY -> {
                                val responseEmpty = ProductDetailModel()

                                responseEmpty.status = body.status
                                responseEmpty.displayMessage = body.displayMessage
                                responseEmpty.validationError = body.errorMessage
                                callback?.onSuccess(responseEmpty)
                            }
                            else -> {
                                // Any status outside the four named cases is reported as a null
                                // success, the same as an HTTP error.
                                callback?.onSuccess(null)
                            }
                        }
                    }
                } else {
                    // A response with a non-2xx HTTP code is not treated as a failure here: it
                    // reaches onSuccess with null, and onFailure is kept for calls that did not
                    // complete.
                    callback?.onSuccess(null)
                }
            }

            // The Throwable is not passed on, so the caller learns only that the call did not
            // complete, not why.
            override fun onFailure(call: Call<BaseResponse<ProductDetailModel>>, t: Throwable) {
                callback?.onFailure()
            }
        })
    }

    /**
     * Uses a separate factory whose endpoint returns SimilarProductModel directly, with no
     * BaseResponse envelope. No status code is checked, so any 2xx response with a body counts as
     * a success.
     */
    fun getSimilarProducts(
        productId: String,
        callback: ResponseListener<SimilarProductModel>?
    ) {
        RestDevisionFactory.createDevisionFactory().getSimilarProduct(productId)
            .enqueue(object : Callback<SimilarProductModel> {
                override fun onResponse(
                    call: Call<SimilarProductModel>,
                    response: Response<SimilarProductModel>
                ) {
                    // A 2xx response with an empty body is handled like an HTTP error and yields
                    // null.
                    if (response.isSuccessful && response.body() != null) {
                        callback?.onSuccess(response.body())
                    } else {
                        callback?.onSuccess(null)
                    }
                }

                override fun onFailure(call: Call<SimilarProductModel>, t: Throwable) {
                    callback?.onFailure()
                }
            })
    }

    /**
     * Removes the customer mark with the given markID. A null markID is passed into the request
     * without any check. Only a SUCCESSFUL status produces a result object; every other status and
     * any HTTP error produce null.
     */
    fun removeMark(
        token: String,
        markID: String?,
        callback: ResponseListener<BaseResponse<String>>?
    ) {
        val request = RemoveMarkRequest().apply {
            this.markID = markID
        }.toRemoteParams()
        request.token = token

        RestControllerFactory.getInstance().userFactory
            .removeCustomerMarks(request).enqueue(object : Callback<BaseResponse<String>> {
                override fun onResponse(
                    call: Call<BaseResponse<String>>,
                    response: Response<BaseResponse<String>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()

                        if (body != null) {
                            when (ServiceResponse.fromInt(body.status)) {
                                ServiceResponse.SUCCESSFUL -> {
                                    // The caller receives a new BaseResponse that holds the same
                                    // status, messages and payload as the body, not the body
                                    // object itself.
                                    val requestDetail = BaseResponse<String>().apply {
                                        status = body.status
                                        displayMessage = body.displayMessage
                                        errorMessage = body.errorMessage
                                        this.response = body.response
                                    }

                                    callback?.onSuccess(requestDetail)
                                }
                                // UNSUCCESSFUL, USED, EMPTY and unmapped statuses all become null,
                                // so the server's displayMessage and errorMessage for those cases
                                // never reach the caller.
                                ServiceResponse.UNSUCCESSFUL -> callback?.onSuccess(null)
                                ServiceResponse.USED -> callback?.onSuccess(null)
                                ServiceResponse.EMPTY -> callback?.onSuccess(null)
                                else -> callback?.onSuccess(null)
                            }
                        }
                    } else {
                        callback?.onSuccess(null)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                    callback?.onFailure()
                }
            })
    }

    /**
     * Sends an AddMarkRequest with a fixed markID, the given product body ID and the variant ID
     * taken from productDetailModel's productId. If productDetailModel is null, productVariantID
     * is left null. The response is handled the same way as in removeMark: a copied BaseResponse
     * on SUCCESSFUL and null otherwise.
     */
    fun addOrRemoveFavorite(
        token: String,
        productBodyID: String?,
        productDetailModel: ProductDetailModel?,
        callback: ResponseListener<BaseResponse<String>>?
    ) {
        val request = AddMarkRequest().apply {
            // This markID constant also appears in addReminderListProducts, and editing one copy
            // leaves the other unchanged.
            markID = "363C076D-40AF-4D2E-95B6-01AE2684456C"
            productVariantID = productDetailModel?.productId
            this.productBodyID = productBodyID
        }.toRemoteParams()
        request.token = token

        // The safe call skips enqueue if addCustomerMarks returns null, and in that case neither
        // onSuccess nor onFailure runs.
        RestControllerFactory.getInstance().userFactory.addCustomerMarks(
            request
        )?.enqueue(object : retrofit2.Callback<BaseResponse<String>> {
            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                callback?.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<String>>,
                response: Response<BaseResponse<String>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()

                    if (body != null) {
                        // The status branches match those in removeMark, so only SUCCESSFUL gives
                        // the caller a non-null result.
                        when (ServiceResponse.fromInt(body.status)) {
                            ServiceResponse.SUCCESSFUL -> {
                                val requestDetail = BaseResponse<String>().apply {
                                    status = body.status
                                    displayMessage = body.displayMessage
                                    errorMessage = body.errorMessage
                                    this.response = body.response
                                }

                                callback?.onSuccess(requestDetail)
                            }
                            ServiceResponse.UNSUCCESSFUL -> callback?.onSuccess(null)
                            ServiceResponse.USED -> callback?.onSuccess(null)
                            ServiceResponse.EMPTY -> callback?.onSuccess(null)
                            else -> callback?.onSuccess(null)
                        }
                    }
                } else {
                    callback?.onSuccess(null)
                }
            }
        })
    }

    /**
     * Builds the same AddMarkRequest as addOrRemoveFavorite, including the markID constant. Here
     * productBodyID and productDetailModel are non-null parameters, so productId is read without a
     * null check. The response mapping is the same: a copied BaseResponse on SUCCESSFUL and null
     * for everything else.
     */
    fun addReminderListProducts(
        token: String,
        productBodyID: String,
        productDetailModel: ProductDetailModel,
        callback: ResponseListener<BaseResponse<String>>?
    ) {

        val request = AddMarkRequest().apply {
            markID = "363C076D-40AF-4D2E-95B6-01AE2684456C"
            productVariantID = productDetailModel.productId
            this.productBodyID = productBodyID
        }.toRemoteParams()
        request.token = token

        // Unlike addOrRemoveFavorite, the call is enqueued without a safe call on the result of
        // addCustomerMarks.
        RestControllerFactory.getInstance().userFactory.addCustomerMarks(
            request
        ).enqueue(object : Callback<BaseResponse<String>> {
            override fun onResponse(
                call: Call<BaseResponse<String>>,
                response: Response<BaseResponse<String>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        when (ServiceResponse.fromInt(body.status)) {
                            ServiceResponse.SUCCESSFUL -> {
                                val requestDetail = BaseResponse<String>().apply {
                                    status = body.status
                                    displayMessage = body.displayMessage
                                    errorMessage = body.errorMessage
                                    this.response = body.response
                                }

                                callback?.onSuccess(requestDetail)
                            }
                            ServiceResponse.UNSUCCESSFUL -> callback?.onSuccess(null)
                            ServiceResponse.USED -> callback?.onSuccess(null)
                            ServiceResponse.EMPTY -> callback?.onSuccess(null)
                            else -> callback?.onSuccess(null)
                        }
                    }
                } else {
                    callback?.onSuccess(null)
                }
            }

            override fun onFailure(call: Call<BaseResponse<String>>, t: Throwable) {
                callback?.onFailure()
            }
        })
    }

    /**
     * Requests a product by variantID alone and never sets the isBigSize flag that
     * getProductDetail sends. A null variantID is passed into the request as it is.
     */
    fun getRecentlyViewedProducts(
        token: String,
        variantID: String?,
        callback: ResponseListener<ProductDetailModel>?
    ) {
        val request = ProductDetailRequest().apply {
            this.variantID = variantID
        }.toRemoteParams()
        request.token = token

        RestControllerFactory.getInstance().productFactory.getProduct(
            request
        ).enqueue(object : Callback<BaseResponse<ProductDetailModel>> {
            override fun onResponse(
                call: Call<BaseResponse<ProductDetailModel>>,
                response: Response<BaseResponse<ProductDetailModel>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // The raw status is compared with ServiceResponse.SUCCESSFUL.type instead of
                    // going through fromInt. As a result, an UNSUCCESSFUL, USED or EMPTY status
                    // leads to onSuccess(null) in the else below, not to the empty model that
                    // getProductDetail returns for those statuses.
                    if (response.body()?.status == ServiceResponse.SUCCESSFUL.type) {
                        response.body()?.let { body ->
                            when (body.status) {
                                ServiceResponse.SUCCESSFUL.type -> {
                                    response.body()?.let {
                                        // The model is delivered only when the envelope holds a
                                        // payload, and it first receives the envelope's status, as
                                        // it does in getProductDetail.
                                        it.response?.apply {
                                            status = it.status
                                            callback?.onSuccess(this)
                                        }
                                    }
                                }
                                ServiceResponse.UNSUCCESSFUL.type -> {
                                    val responseEmpty = ProductDetailModel()

                                    responseEmpty.status = body.status
                                    responseEmpty.displayMessage = body.displayMessage
                                    responseEmpty.validationError = body.errorMessage
                                    callback?.onSuccess(responseEmpty)
                                }
                                ServiceResponse.USED.type -> {
                                    val responseEmpty = ProductDetailModel()

                                    responseEmpty.status = body.status
                                    responseEmpty.displayMessage = body.displayMessage
                                    responseEmpty.validationError = body.errorMessage
                                    callback?.onSuccess(responseEmpty)
                                }
                                ServiceResponse.EMPTY.type -> {
                                    val responseEmpty = ProductDetailModel()

                                    responseEmpty.status = body.status
                                    responseEmpty.displayMessage = body.displayMessage
                                    responseEmpty.validationError = body.errorMessage
                                    callback?.onSuccess(responseEmpty)
                                }
                                else -> {
                                    callback?.onSuccess(null)
                                }
                            }
                        }
                    } else {
                        // A body whose status is not SUCCESSFUL ends here with a null result.
                        callback?.onSuccess(null)
                    }
                } else {
                    callback?.onSuccess(null)
                }
            }

            // Transport failures are passed on to the callback's onFailure.
            override fun onFailure(call: Call<BaseResponse<ProductDetailModel>>, t: Throwable) {
                callback?.onFailure()
            }
        })
    }

    /**
     * Builds a RequestModel directly, with a single KVObject parameter named "id", instead of
     * using a request class's toRemoteParams(). The callback is non-null here, so it is always
     * invoked once the call completes.
     */
    fun combinationRecommendations(
        token: String,
        id: String,
        callback: ResponseListener<List<ProductCombineModel>>
    ) {
        val parameter = KVObject("id", id)
        // Even a single parameter goes into a list, because RequestModel's parameters field holds
        // an ArrayList of KVObject.
        val parameters: ArrayList<KVObject> = arrayListOf()
        parameters.add(parameter)

        val request = RequestModel().apply {
            this.token = token
            this.parameters = parameters
        }

        RestControllerFactory.getInstance().productFactory.getCombinationRecommendations(
            request
        ).enqueue(object : Callback<BaseResponse<List<ProductCombineModel>>> {
            override fun onFailure(call: Call<BaseResponse<List<ProductCombineModel>>>, t: Throwable) {
                callback.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<List<ProductCombineModel>>>,
                response: Response<BaseResponse<List<ProductCombineModel>>>
            ) {
                // Success needs all three of a 2xx code, a non-null payload and status
                // SUCCESSFUL.type. An empty list passes, because only null is rejected. For
                // example, SUCCESSFUL with response [] gives onSuccess([]), while SUCCESSFUL with
                // no response gives onSuccess(null).
                if (response.isSuccessful && response.body()?.response != null && response.body()?.status == ServiceResponse.SUCCESSFUL.type) {
                    callback.onSuccess(response.body()?.response)
                } else {
                    callback.onSuccess(null)
                }
            }
        })
    }

    /**
     * Fetches the menu list from commonFactory with a RequestModel that carries only the token and
     * no parameters. Results follow the same rules as combinationRecommendations: the list on a
     * SUCCESSFUL status with a payload, null otherwise, and onFailure when the call does not
     * complete.
     */
    fun categories(token: String,
        callback: ResponseListener<List<MenuModel>>) {
        val request = RequestModel()

        request.token = token
        RestControllerFactory.getInstance().commonFactory.getMenu(
            request
        ).enqueue(object : Callback<BaseResponse<List<MenuModel>>> {
            override fun onFailure(call: Call<BaseResponse<List<MenuModel>>>, t: Throwable) {
                callback.onFailure()
            }

            override fun onResponse(
                call: Call<BaseResponse<List<MenuModel>>>,
                response: Response<BaseResponse<List<MenuModel>>>
            ) {
                // A SUCCESSFUL status with a null menu list still yields null, the same as an HTTP
                // error or any other status.
                if (response.isSuccessful && response.body()?.response != null && response.body()?.status == ServiceResponse.SUCCESSFUL.type) {
                    callback.onSuccess(response.body()?.response)
                } else {
                    callback.onSuccess(null)
                }
            }
        })
    }
}
