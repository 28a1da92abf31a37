/*
 * Implements ISearchStoreRepository on top of the injected ProductApi. Each method runs its API
 * call inside the inherited sendRequest block and returns that block's BaseResponse unchanged.
 */
package com.zenlelor.network.product.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.commonproduct.responseModel.CityDistrict
import com.zenlelor.network.commonproduct.responseModel.ProductStockForStore
import com.zenlelor.network.product.api.ProductApi
import javax.inject.Inject

class SearchStoreRepository @Inject constructor(
    private val productApi: ProductApi
) : BaseRepository(), ISearchStoreRepository {

    override suspend fun getCitiesPhysicalStore(
        countryId: String
    ): BaseResponse<List<CityDistrict>> {
        return sendRequest {
            // Only this method builds its own ApiParameterList, wrapping the single countryId
            // under the key "countryId".
            productApi.getCitiesPhysicalStore(ApiParameterList(listOf(ApiParameter("countryId", countryId))))
        }
    }

    override suspend fun getDistrictsPhysicalStore(
        request: ApiParameterList
    ): BaseResponse<List<CityDistrict>> {
        return sendRequest {
            // The caller's list is forwarded untouched, so the caller must fill in the keys the
            // endpoint expects; the same holds for the stock lookup below.
            productApi.getDistrictsPhysicalStore(request)
        }
    }

    override suspend fun getProductStockForStore(
        request: ApiParameterList
    ): BaseResponse<List<ProductStockForStore>> {
        return sendRequest {
            productApi.getProductStockForStore(request)
        }
    }
}
