/*
 * Builds search, menu, barcode-lookup and autocomplete requests and enqueues them on the shared
 * RestControllerFactory services. Product search goes through SearchProductCallback, so the
 * listener gets the request back along with the results. The other calls use SearchCallback, which
 * passes the payload only on a SUCCESSFUL status. All methods return immediately and report only
 * through the listener.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.AutoCompleteRequest
import com.zenlelor.android.data.model.LinkModel
import com.zenlelor.android.data.model.MenuModel
import com.zenlelor.android.data.model.SearchRequestModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.model.search.BaseSearchModel
import com.zenlelor.android.data.model.search.ProductSuggestion
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener

class SearchRepository {

    private fun <T> handleCommonCallback(callback: ResponseListener<T>?): SearchCallback<T> {
        return SearchCallback(callback)
    }

    fun searchProduct(
        token: String,
        query: String,
        callback: ResponseListener<BaseSearchModel>?
    ) {

        val searchRequestModel = SearchRequestModel()
        // The search parameters are strings: page 1, sort type 0 and at most 100 items, so one
        // call asks only for the first 100 matches.
        searchRequestModel.pageNumber = "1"
        searchRequestModel.sortType = "0"
        searchRequestModel.itemCount = "100"
        searchRequestModel.searchQuery = query
        // The token is set on the converted RequestModel rather than on the search model.
        val nameValueModel = searchRequestModel.toRemoteParams()
        nameValueModel.token = token

        val service = RestControllerFactory.getInstance()
            .searchFactory
            .searchProduct(nameValueModel)
        // The same RequestModel that was sent is passed to the callback and comes back inside
        // BaseSearchModel.
        service.enqueue(
            SearchProductCallback(
                callback,
                nameValueModel
            )
        )
    }

    fun getMenu(token: String, callback: ResponseListener<List<MenuModel>>?) {

        val kvObject = KVObject()
        kvObject.k = "Id"
        // Same key and fixed id as ProductListRepository.categories, so both methods send an
        // identical menu request.
        kvObject.v = "51307248-FC5F-40CC-AE9D-7EBAABCE084A"

        val parameters: ArrayList<KVObject> = arrayListOf(kvObject)

        val request = RequestModel()
        request.token = token
        request.parameters = parameters

        RestControllerFactory.getInstance().commonFactory.getMenu(request)
            .enqueue(handleCommonCallback(callback))
    }

    fun getQrBarcodeResult(
        token: String,
        productID: String,
        callback: ResponseListener<LinkModel>?
    ) {

        val kvObject = KVObject()
        // The product code goes under key "b" as the only parameter. A LinkModel reaches the
        // listener only when the status is SUCCESSFUL.
        kvObject.k = "b"
        kvObject.v = productID

        val parameters: ArrayList<KVObject> = arrayListOf(kvObject)

        val requestModel = RequestModel()
        requestModel.parameters = parameters
        requestModel.token = token

        RestControllerFactory.getInstance()
            .searchFactory
            .getQrBarcodeResult(requestModel)
            .enqueue(handleCommonCallback(callback))
    }

    fun autoComplete(
        token: String,
        query: String,
        callback: ResponseListener<List<ProductSuggestion>>?
    ) {

        val autoCompleteRequest = AutoCompleteRequest()
        autoCompleteRequest.query = query
        // The query is converted into a RequestModel before the token is attached, and an empty
        // query is sent unchanged.
        val requestModel = autoCompleteRequest.toRemoteParams()
        requestModel.token = token

        RestControllerFactory.getInstance()
            .searchFactory
            .autoComplete(requestModel)
            .enqueue(handleCommonCallback(callback))
    }
}
