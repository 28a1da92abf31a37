/*
 * Forwards every address operation to AddressApi inside the inherited sendRequest wrapper, so each
 * method returns whatever sendRequest yields for its single API call. The lookup methods form a
 * chain, where each takes the id chosen at the level above (country, region, city, county,
 * district) and fetches the next list. The two form-submitting methods, addAddress and
 * guestWithAddress, flatten their many arguments into an ApiParameterList of short keyed pairs.
 * addAddress also picks between update and create from the id. No state is kept apart from the
 * injected API.
 */
package com.zenlelor.network.address.repository

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.models.BaseRepository
import com.zenlelor.models.BaseResponse
import com.zenlelor.network.address.api.AddressApi
import com.zenlelor.network.address.responsemodel.CargoCountryResponseModel
import com.zenlelor.network.address.responsemodel.CityResponseModel
import com.zenlelor.network.address.responsemodel.CountyResponseModel
import com.zenlelor.network.address.responsemodel.CustomerAddressListModel
import com.zenlelor.network.address.responsemodel.DistrictResponseModel
import com.zenlelor.network.address.responsemodel.GuestWithAddressResponseModel
import com.zenlelor.network.address.responsemodel.RegionCityResponseModel
import com.zenlelor.network.address.responsemodel.RegionCountryResponseModel
import com.zenlelor.network.address.responsemodel.StreetResponseModel
import javax.inject.Inject

/**
 * Stateless apart from the injected AddressApi, and each override wraps exactly one API call in
 * sendRequest.
 */
class AddressRepository @Inject constructor(
    private val addressApi: AddressApi
) : BaseRepository(), IAddressRepository {
    override suspend fun getCargoCountries() = sendRequest { addressApi.getCargoCountries() }

    /**
     * Region lookup needs only the country id, while the city lookup under a region below needs
     * both the country and the region id.
     */
    override suspend fun getCountryRegions(countryId: String) =
        sendRequest { addressApi.getCountryRegions(countryId) }

    override suspend fun getRegionCities(countryId: String, countryRegionId: String) =
        sendRequest { addressApi.getRegionCities(countryId, countryRegionId) }

    override suspend fun getCities(countryId: String) = sendRequest { addressApi.getCities(countryId) }
    /**
     * Takes a city id and returns the result of the counties endpoint for that city.
     */
    override suspend fun getCountries(cityId: String) = sendRequest { addressApi.getCounties(cityId) }

    override suspend fun getDistricts(countyId: String) = sendRequest { addressApi.getDistricts(countyId) }

    override suspend fun getStreets(districtId: String) = sendRequest { addressApi.getStreets(districtId) }

    /**
     * A null or empty id means a new address, and any non-empty id makes the call an update. Most
     * other arguments are sent even when empty.
     */
    override suspend fun addAddress(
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
        smsCode: String,
        postalCode: String,
        finCode: String
    ) = sendRequest {
        // Base pairs that are always sent, even with empty values. acii takes regionCityId, or
        // cityId when regionCityId is empty: regionCityId "" with cityId "34" sends acii=34. An
        // empty invoiceTypeId is replaced by a fixed GUID constant, so aitid is never blank.
        var parameterlist = ApiParameterList(
            mutableListOf(
                ApiParameter("afn", name),
                ApiParameter("aln", lastname),
                ApiParameter("aci", countryId),
                ApiParameter("acri", regionCountryId),
                ApiParameter("amp", mobilePhone),
                ApiParameter("acii", regionCityId.ifEmpty { cityId }),
                ApiParameter("acoi", countyId),
                ApiParameter("an", addressTitle),
                ApiParameter("adi", districtId),
                ApiParameter("asi", streetId),
                ApiParameter("apc", postalCode),
                ApiParameter("at", addressDetail),
                ApiParameter(
                    "aitid",
                    invoiceTypeId.ifEmpty { "00000000-0000-0000-0000-000000000000" }
                ),
                ApiParameter(
                    "aifn",
                    firmName
                ),
                ApiParameter("aitn", firmTaxNumber),
                ApiParameter(
                    "aito",
                    firmPostOffice
                ),
                ApiParameter("adfl", flat),
                ApiParameter("adho", house),
                ApiParameter("afc", finCode),
                ApiParameter("sc", smsCode),
                ApiParameter("acft", cityFreeText),
                ApiParameter("adst", streetFreeText),
                ApiParameter("adfane", fatherName)
            )
        )
        // The base pairs are copied into a fresh mutable list so optional keys can be appended.
        // The base order is kept, and any optional pairs come last, in the order ati, Id, ap.
        var parameterLists = mutableListOf<ApiParameter>()
        parameterLists.addAll(parameterlist.apiParameters)
        // ati is sent only for a non-empty address type. When the type is empty, the key is left
        // out entirely rather than sent blank.
        if(addressTypeId.isNotEmpty())
            parameterLists.add(ApiParameter("ati", addressTypeId))
        // Id goes into the body only when it is non-empty, which is the same condition that routes
        // the call to updateAddress below.
        if (!id.isNullOrEmpty())
            parameterLists.add(ApiParameter("Id", id))
        // The phone number is already sent under amp. It is added again under ap only when it is
        // non-empty.
        if(mobilePhone.isNotEmpty()) {
            parameterLists.add(ApiParameter("ap", mobilePhone))
        }

        // copy swaps in the extended list as the parameters. Without this reassignment, none of
        // the optional keys would reach the API.
        parameterlist = parameterlist.copy(parameterLists)

        // An existing address (with id) is updated, otherwise a new one is created
        if (!id.isNullOrEmpty())
            addressApi.updateAddress(parameterlist)
        else
            addressApi.addAddress(parameterlist)
    }

    override suspend fun getAddressList() = sendRequest { addressApi.getListAddress() }

    /**
     * Sends the id as a one-element parameter list under the lowercase key id, unlike the Id key
     * used by addAddress.
     */
    override suspend fun deleteAddress(id: String) =
        sendRequest { addressApi.deleteAddress(ApiParameterList(listOf(ApiParameter("id", id)))) }

    override suspend fun setCustomerOrderAddress(
        billingAddressId: String,
        shippingAddressId: String,
        cargoLocationId: String
    ): BaseResponse<Any> {
        // The three ids are sent under their full names, in billing, shipping, cargo order. The
        // declared BaseResponse<Any> return type is what sendRequest yields for this call.
        val apiParameters = listOf(
            ApiParameter("billingAddressId", billingAddressId),
            ApiParameter("shippingAddressId", shippingAddressId),
            ApiParameter("cargoLocationId", cargoLocationId)
        )
        return sendRequest {
            addressApi.setCheckoutAddress(
                ApiParameterList(
                    apiParameters
                )
            )
        }
    }

    /**
     * Guest variant with no address id or type. It adds email and newsletter to the same address
     * keys, and regionCountryId may be null.
     */
    override suspend fun guestWithAddress(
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
        smsCode: String
    ) = sendRequest {
        // Unlike addAddress, every key including ap is always sent, and invoiceTypeId is passed
        // unchanged even when empty. A null regionCountryId becomes an empty string, and
        // newsletter is sent as the text true or false.
        val params = arrayListOf(
            ApiParameter("email", email),
            ApiParameter("newsletter", newsletter.toString()),
            ApiParameter("afn", name),
            ApiParameter("aln", lastname),
            ApiParameter("adfane", fatherName),

            ApiParameter("acri", regionCountryId ?: ""),
            ApiParameter("acii", regionCityId.ifEmpty { cityId }),
            ApiParameter("aci", countryId),
            ApiParameter("acoi", countyId),
            ApiParameter("adi", districtId),
            ApiParameter("asi", streetId),
            ApiParameter("acft", cityFreeText),
            ApiParameter("adst", streetFreeText),
            ApiParameter("at", addressDetail),
            ApiParameter("amp", mobilePhone),
            ApiParameter("ap", mobilePhone),
            ApiParameter("an", addressTitle),
            ApiParameter("aitid", invoiceTypeId),
            ApiParameter("apc", postalCode),
            ApiParameter("adfl", flat),
            ApiParameter("adho", house),
            ApiParameter("afc", finCode),
            ApiParameter("aifn", firmName),
            ApiParameter("aitn", firmTaxNumber),
            ApiParameter("aito", firmPostOffice),
            ApiParameter("sc", smsCode)
        )

        // This method has no create-or-update branch, so every call goes to the guest endpoint.
        addressApi.guestWithAddress(ApiParameterList(apiParameters = params))
    }
}
