/*
 * Builds Retrofit requests for a product search, the menu and a CMS banner module. Each request is
 * enqueued with a ProductListCallback, so results reach the caller's ResponseListener
 * asynchronously. The menu and banner requests share one shape: a RequestModel holding the context
 * token and a single key-value parameter with a fixed id.
 */
package com.zenlelor.android.data.repository

import com.zenlelor.android.data.model.MenuModel
import com.zenlelor.android.data.model.homepage.HomePageResponseModel
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel
import com.zenlelor.android.data.model.search.SearchResponseModel
import com.zenlelor.android.data.remote.RestControllerFactory
import com.zenlelor.android.interfaces.ResponseListener

class ProductListRepository {

    private fun <T> handleCommonCallback(callback: ResponseListener<T>?): ProductListCallback<T> {
        return ProductListCallback(callback)
    }

    fun search(
        token: String,
        requestModel: RequestModel,
        callback: ResponseListener<SearchResponseModel>?
    ) {

        val service = RestControllerFactory.getInstance().searchFactory.searchProduct(requestModel)
        // enqueue returns at once and the callback runs later, so callers get results only through
        // the listener.
        service.enqueue(handleCommonCallback(callback))
    }

    fun categories(contextToken: String, callback: ResponseListener<List<MenuModel>>?) {

        val kvObject = KVObject()
        // The key is spelled "Id" here but "id" in getCatalogBanner, and each is sent exactly as
        // written.
        kvObject.k = "Id"
        kvObject.v = "51307248-FC5F-40CC-AE9D-7EBAABCE084A"

        val parameters: ArrayList<KVObject> = arrayListOf(kvObject)

        val request = RequestModel()
        request.token = contextToken
        request.parameters = parameters

        RestControllerFactory.getInstance().commonFactory.getMenu(request)
            .enqueue(handleCommonCallback(callback))
    }

    fun getCatalogBanner(
        contextToken: String,
        callback: ResponseListener<HomePageResponseModel>?
    ) {

        val kvObject = KVObject()
        kvObject.k = "id"
        kvObject.v = "f8331f02-b0e1-4f97-8218-5e9be2a125bf"

        val parameters: ArrayList<KVObject> = arrayListOf(kvObject)

        val request = RequestModel()
        request.token = contextToken
        request.parameters = parameters

        // The payload reaches the listener as a HomePageResponseModel only when the envelope
        // status maps to SUCCESSFUL; any other status gives null.
        RestControllerFactory.getInstance().commonFactory.getCmsModule(request)
            .enqueue(handleCommonCallback(callback))
    }
}
