/*
 * Describes the Retrofit endpoints for addresses, each a suspending call returning BaseResponse.
 * The POST endpoints carry RequiresAuthorization and handle the customer's address book, the
 * checkout address, and guest checkout with an address. Most of them send an ApiParameterList
 * body. The GET endpoints are unmarked and serve location lookups that chain by id. One chain is
 * country to regions to region cities. Another is country to cities, then counties by cityId,
 * districts by countyId, and streets by districtId. Paths are relative and resolve against the
 * base URL set in AddressModule.
 */
package com.zenlelor.network.address.api

import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.address.responsemodel.CargoCountryResponseModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.network.address.responsemodel.CountyResponseModel
import com.zenlelor.network.address.responsemodel.CustomerAddressListModel
import com.zenlelor.network.address.responsemodel.DistrictResponseModel
import com.zenlelor.network.address.responsemodel.GuestWithAddressResponseModel
import com.zenlelor.network.address.responsemodel.RegionCityResponseModel
import com.zenlelor.network.address.responsemodel.RegionCountryResponseModel
import com.zenlelor.network.address.responsemodel.StreetResponseModel
import com.zenlelor.network.common.di.RequiresAuthorization
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AddressApi {

    /**
     * Uses POST although it sends no body.
     */
    @RequiresAuthorization
    @POST("api/customer/GetAddressList")
    suspend fun getListAddress(): BaseResponse<CustomerAddressListModel>

    /**
     * The typed Any means the response data is not mapped to a model.
     */
    @RequiresAuthorization
    @POST("api/customer/deleteaddress")
    suspend fun deleteAddress(@Body parameter: ApiParameterList): BaseResponse<Any>

    @RequiresAuthorization
    @POST("api/customer/addaddress")
    suspend fun addAddress(
        @Body parameter: ApiParameterList
    ): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/customer/updateadress")
    suspend fun updateAddress(@Body parameter: ApiParameterList): BaseResponse<String>

    @RequiresAuthorization
    @POST("api/customer/SetCustomerOrderAddress")
    suspend fun setCheckoutAddress(@Body parameters: ApiParameterList): BaseResponse<Any>

    @RequiresAuthorization
    @POST("api/Customer/GuestWithAddress")
    suspend fun guestWithAddress(@Body parameter: ApiParameterList): BaseResponse<GuestWithAddressResponseModel>

    /**
     * Shares its path with getCities and adds countryRegionId to narrow the cities to one region.
     */
    @GET("Api/Setting/Cities")
    suspend fun getRegionCities(
        @Query("countryId") countryId: String,
        @Query("countryRegionId") countryRegionId: String,
    ): BaseResponse<List<RegionCityResponseModel>>

    @GET("Api/Setting/CountryRegions")
    suspend fun getCountryRegions(@Query("countryId") countryId: String): BaseResponse<List<RegionCountryResponseModel>>

    @GET("Api/Setting/Cities")
    suspend fun getCities(@Query("countryId") countryId: String): BaseResponse<List<CityResponseModel>>

    @GET("Api/Setting/Counties")
    suspend fun getCounties(@Query("cityId") cityId: String): BaseResponse<List<CountyResponseModel>>

    @GET("Api/Setting/Districts")
    suspend fun getDistricts(@Query("countyId") countyId: String): BaseResponse<List<DistrictResponseModel>>

    @GET("Api/Setting/Streets")
    suspend fun getStreets(@Query("districtId") districtId: String): BaseResponse<List<StreetResponseModel>>

    /**
     * Takes no parameters and returns the full list of cargo countries.
     */
    @GET("Api/Common/GetCargoCountries")
    suspend fun getCargoCountries(): BaseResponse<List<CargoCountryResponseModel>>
}
