/*
 * Declares the suspend calls behind address handling: loading saved addresses, walking location
 * lookups, saving or deleting an address, choosing the order's addresses and registering a guest
 * together with an address. Every call returns a BaseResponse wrapping its payload, so callers
 * check success and read data there. Judging by parameter names, the lookups narrow step by step:
 * a country's regions and cities, then a city's counties, a county's districts and a district's
 * streets, each taking an id from the previous level's results.
 */
package com.zenlelor.network.address.repository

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

interface IAddressRepository {
    suspend fun getAddressList(): BaseResponse<CustomerAddressListModel>
    suspend fun getCargoCountries(): BaseResponse<List<CargoCountryResponseModel>>
    /**
     * Takes both a country id and a region id, so a region is chosen before its cities can be
     * listed.
     */
    suspend fun getRegionCities(countryId: String, countryRegionId:String): BaseResponse<List<RegionCityResponseModel>>
    suspend fun getCities(countryId:String): BaseResponse<List<CityResponseModel>>
    /**
     * Takes a city id and returns CountyResponseModel items, whose ids are what getDistricts
     * expects next.
     */
    suspend fun getCountries(cityId:String): BaseResponse<List<CountyResponseModel>>
    suspend fun getDistricts(countyId:String): BaseResponse<List<DistrictResponseModel>>
    suspend fun getStreets(districtId:String): BaseResponse<List<StreetResponseModel>>
    suspend fun getCountryRegions(countryId: String): BaseResponse<List<RegionCountryResponseModel>>

    /**
     * Every field is a non-null String, including those a given country may not use, and the
     * result comes back as a String payload.
     */
    suspend fun addAddress(
        id: String?,
        addressTypeId: String,
        name: String,
        lastname: String,
        fatherName: String,
        countryId: String,
        regionCountryId: String,
        regionCityId: String,
        cityId: String,
        countyId: String,
        districtId: String,
        streetId: String,
        cityFreeText: String,
        streetFreeText: String,
        flat: String,
        house: String,
        addressDetail: String,
        mobilePhone: String,
        addressTitle: String,
        invoiceTypeId: String,
        firmName: String,
        firmTaxNumber: String,
        firmPostOffice: String,
        smsCode:String,
        postalCode: String,
        finCode: String
    ):BaseResponse<String>

    suspend fun deleteAddress(id:String):BaseResponse<Any>
    suspend fun setCustomerOrderAddress(
        billingAddressId: String,
        shippingAddressId: String,
        cargoLocationId: String
    ):BaseResponse<Any>

    /**
     * Unlike addAddress, this takes email and newsletter instead of id and addressTypeId, and
     * smsCode is the only parameter with a default, so callers may leave it out.
     */
    suspend fun guestWithAddress(
        email: String,
        newsletter: Boolean,
        name: String,
        lastname: String,
        fatherName: String,
        countryId: String,
        regionCountryId: String?,
        regionCityId: String,
        cityId: String,
        countyId: String,
        districtId: String,
        streetId: String,
        cityFreeText: String,
        streetFreeText: String,
        flat: String,
        house: String,
        addressDetail: String,
        mobilePhone: String,
        addressTitle: String,
        invoiceTypeId: String,
        firmName: String,
        firmTaxNumber: String,
        firmPostOffice: String,
        postalCode: String,
        finCode: String,
        smsCode:String=""
    ):BaseResponse<GuestWithAddressResponseModel>

}
