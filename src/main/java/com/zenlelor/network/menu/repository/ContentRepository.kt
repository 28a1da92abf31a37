/*
 * Implements IContentRepository by routing each ContentApi call through BaseRepository's
 * sendRequest, so every method returns the BaseResponse that sendRequest produces. The store and
 * city lookups first pack their ids into an ApiParameterList body.
 */
package com.zenlelor.network.menu.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.menu.api.ContentApi
import com.zenlelor.network.menu.dataModel.StoreResponse
import javax.inject.Inject

class ContentRepository @Inject constructor(
    private val contentApi: ContentApi
) : BaseRepository(),
    IContentRepository {
    /**
     * The return type is inferred from sendRequest and must match the interface's BaseResponse of
     * a MenuItemResponse list.
     */
    override suspend fun getMenu(id: String) = sendRequest {
        contentApi.getMenu(id)
    }

    override suspend fun getStores(
        countryId: String,
        cityId: String,
    ): BaseResponse<List<StoreResponse>> {
        // Parameters are built before the request is dispatched
        val params = ApiParameterList(
            apiParameters = listOf(
                ApiParameter("countryId", countryId),
                ApiParameter("cityId", cityId)
            )
        )
        return sendRequest {
            contentApi.getStores(
                params
            )
        }
    }

    /**
     * Unlike getStores, the parameter list here is built inside the lambda handed to sendRequest.
     */
    override suspend fun getCities(countryId: String) = sendRequest {
        val params = ApiParameterList(
            apiParameters = listOf(
                ApiParameter("countryId", countryId)
            )
        )
        contentApi.getCities(params)
    }
}
