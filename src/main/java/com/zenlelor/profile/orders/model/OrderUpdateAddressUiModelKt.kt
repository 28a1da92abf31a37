/*
 * Converts order address responses into OrderUpdateAddressUiModel field by field under identical
 * names, and lifts that conversion to whole lists. No value is defaulted, renamed or checked, so
 * nullability and content pass straight through from the response.
 */
@file:JvmName("OrderUpdateAddressUiModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.OrderUpdateAddressResponseModel

/**
 * Every argument is named, so the order here need not match the constructor. A field added to both
 * models must also be added here, or it takes the UI model's default if one exists and otherwise
 * fails to compile.
 */
fun OrderUpdateAddressResponseModel.toUiModel(): OrderUpdateAddressUiModel {
    return OrderUpdateAddressUiModel(
        addressCityId = addressCityId,
        addressCountryId =addressCountryId,
        addressCountryRegionId =addressCountryRegionId,
        addressCountyId =addressCountyId,
        addressCustomerId =addressCustomerId,
        addressDistrictId =addressDistrictId,
        addressFirstName =addressFirstName,
        addressInvoiceTypeId =addressInvoiceTypeId,
        addressLastName =addressLastName,
        addressMobilePhone =addressMobilePhone,
        addressName =addressName,
        addressPhone =addressPhone,
        addressStreetId =addressStreetId,
        addressText =addressText,
        addressTypeId =addressTypeId,
        cityCode =cityCode,
        cityName =cityName,
        cityNumber =cityNumber,
        countryCode =countryCode,
        countryName =countryName,
        countryPhoneCodePrefix =countryPhoneCodePrefix,
        countyCode =countyCode,
        countyName =countyName,
        createdDateTime =createdDateTime,
        createdUserId =createdUserId,
        displayOrder = displayOrder,
        districtName =districtName,
        entityState =entityState,
        id =id,
        isActive = isActive,
        isDeleted = isDeleted,
        startDate = startDate,
        statusId =statusId,
        addressPostalCode =addressPostalCode,
        addressInvoiceFirmName =addressInvoiceFirmName,
        addressInvoiceTaxNumber =addressInvoiceTaxNumber,
        addressInvoiceTaxOffice =addressInvoiceTaxOffice,
        addressHouse =addressHouse,
        addressFatherName =addressFatherName,
        addressFlat =addressFlat,
        addressStreetText =addressStreetText,
        addressIdentityNumber =addressIdentityNumber,
        addressFinCode =addressFinCode,
        streetName =streetName
    )
}

/**
 * The receiver is non-null. An empty list maps to an empty list, and element order is kept.
 */
fun List<OrderUpdateAddressResponseModel>.toUiModel(): List<OrderUpdateAddressUiModel> {
    return this.map { it.toUiModel() }
}
