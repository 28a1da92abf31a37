/*
 * Contract for menu, store and city lookups, where each call suspends and wraps its payload in
 * BaseResponse. ContentModule binds it to a singleton ContentRepository.
 */
package com.zenlelor.network.menu.repository

import com.zenlelor.models.BaseResponse
import com.zenlelor.network.menu.dataModel.CityResponse
import com.zenlelor.network.menu.dataModel.MenuItemResponse
import com.zenlelor.network.menu.dataModel.StoreResponse

interface IContentRepository {
    suspend fun getMenu(id: String): BaseResponse<List<MenuItemResponse>>
    suspend fun getStores(
        countryId: String,
        cityId: String
    ): BaseResponse<List<StoreResponse>>

    suspend fun getCities(countryId: String): BaseResponse<List<CityResponse>>
}
