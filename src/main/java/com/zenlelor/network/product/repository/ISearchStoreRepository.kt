/*
 * Declares suspending lookups for physical-store availability, each wrapped in BaseResponse:
 * cities for a country id, districts for a parameter list, and per-store product stock.
 */
package com.zenlelor.network.product.repository

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.network.commonproduct.responseModel.ProductStockForStore

interface ISearchStoreRepository {

    suspend fun getCitiesPhysicalStore(
        countryId: String
    ): BaseResponse<List<CityDistrict>>

    suspend fun getDistrictsPhysicalStore(
        request: ApiParameterList
    ): BaseResponse<List<CityDistrict>>

    suspend fun getProductStockForStore(
        request: ApiParameterList
    ): BaseResponse<List<ProductStockForStore>>

}
