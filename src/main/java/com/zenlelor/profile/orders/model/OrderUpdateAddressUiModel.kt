/*
 * Holds one order address as a serializable model whose fields are all nullable, and builds
 * display strings from it, with each null part becoming empty text.
 */
package com.zenlelor.profile.orders.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderUpdateAddressUiModel(
    val addressCityId: String?,
    val addressCountryId: String?,
    val addressCountryRegionId: String?,
    val addressCountyId: String?,
    val addressCustomerId: String?,
    val addressDistrictId: String?,
    val addressFirstName: String?,
    val addressInvoiceTypeId: String?,
    val addressLastName: String?,
    val addressMobilePhone: String?,
    val addressName: String?,
    val addressPhone: String?,
    val addressStreetId: String?,
    val addressText: String?,
    val addressTypeId: String?,
    val cityCode: Int?,
    val cityName: String?,
    val cityNumber: Int?,
    val countryCode: String?,
    val countryName: String?,
    val countryPhoneCodePrefix: String?,
    val countyCode: Int?,
    val countyName: String?,
    val createdDateTime: String?,
    val createdUserId: String?,
    val displayOrder: Int?,
    val districtName: String?,
    val entityState: Int?,
    val id: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val startDate: String?,
    val statusId: String?,
    val addressPostalCode: String?,
    val addressInvoiceFirmName: String?,
    val addressInvoiceTaxNumber: String?,
    val addressInvoiceTaxOffice: String?,
    val addressHouse: String?,
    val addressFatherName: String?,
    val addressFlat: String?,
    val addressStreetText: String?,
    val addressIdentityNumber: String?,
    val addressFinCode: String?,
    val streetName: String?
) {
    /**
     * The separator space always stays, so a null districtName with addressText "A" gives " A",
     * and both null give " ".
     */
    fun getFullAddress(): String {
        return "${districtName ?: ""} ${addressText ?: ""}"
    }

    /**
     * The slash always stays, so both names null give " / ".
     */
    fun getCountyAndCityName(): String {
        return "${countyName ?: ""} / ${cityName ?: ""}"
    }

    /**
     * A missing last name leaves a trailing space, as in "Ali ".
     */
    fun getFullCustomerName(): String {
        return "${addressFirstName ?: ""} ${addressLastName ?: ""}"
    }

    // Groups runs of ten digits as "(XXX) XXX XX XX".
    fun getMobilePhone(): String {
        // A null addressMobilePhone skips the lambda, so the elvis yields "".
        return addressMobilePhone?.let {
            // The pattern is unanchored, so "905321234567" becomes "(905) 321 23 4567", and input
            // with no ten-digit run comes back unchanged.
            val format = Regex("(\\d{3})(\\d{3})(\\d{2})(\\d{2})")
            // This return leaves getMobilePhone itself from the inline let.
            return format.replace(it, "($1) $2 $3 $4")
        }?: ""
    }
}
