/*
 * Turns the order's address UI model into a navigation payload, encodes it as JSON and sends a
 * navigate event to the address form screen. An instance is a no-argument callback: each call
 * copies the address fields, strips the mobile phone down to digits, encodes the result with
 * kotlinx Json and wraps the string in NavAddressFormScreen. If encoding throws a
 * SerializationException, the error is logged and navigation still happens, with an empty string
 * as the route argument.
 */
package com.zenlelor.profile.orders.updateaddress

import com.zenlelor.models.NavAddressUpdateModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.model.OrderUpdateAddressUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The model is captured when the action is built, so every invocation reads from that same model
 * reference.
 */
class NavigateToAddressFormAction(
    private val onTriggerEvent: (OrderUpdateAddressEvent) -> Unit,
    private val model: OrderUpdateAddressUiModel
) : () -> Unit {
    override fun invoke() {
        // isDefault is always sent as false, whatever the source model holds. A mobile phone of
        // "+90 (555) 123" becomes "90555123", and a null phone stays null.
        val navModel = NavAddressUpdateModel(
            addressCityId = model.addressCityId,
            addressCountryId = model.addressCountryId,
            addressCountryRegionId = model.addressCountryRegionId,
            addressCountyId = model.addressCountyId,
            addressDistrictId = model.addressDistrictId,
            addressStreetId = model.addressStreetId,
            addressFirstName = model.addressFirstName,
            addressInvoiceFirmName = model.addressInvoiceFirmName,
            addressInvoiceTaxNumber = model.addressInvoiceTaxNumber,
            addressInvoiceTaxOffice = model.addressInvoiceTaxOffice,
            addressInvoiceTypeId = model.addressInvoiceTypeId,
            addressLastName = model.addressLastName,
            // Only the digits of the mobile phone are passed on
            addressMobilePhone = model.addressMobilePhone?.filter { it.isDigit() },
            addressName = model.addressName,
            addressPhone = model.addressPhone,
            addressPostalCode = model.addressPostalCode,
            addressText = model.addressText,
            addressTypeId = model.addressTypeId,

            countryName = model.countryName,
            countyName = model.countyName,
            districtName = model.districtName,
            streetName = model.streetName,
            id = model.id,
            isDefault = false,
            addressHouse = model.addressHouse,
            addressFatherName = model.addressFatherName,
            addressFlat = model.addressFlat,
            addressStreetText = model.addressStreetText,
            addressIdentityNumber = model.addressIdentityNumber,
            addressFinCode = model.addressFinCode,
            cityName = model.cityName
        )
        // The fallback to "" keeps the navigate event from being skipped when encoding fails.
        val model2String = try {
            Json.encodeToString(navModel)
        } catch (e: SerializationException) {
            // The log message includes the whole payload together with the exception message.
            TimberTagsEnum.Error.sendLog("encodeToString:model = $navModel ${e.message}")
            ""
        }
        onTriggerEvent(OrderUpdateAddressEvent.Navigate(NavSources.NavAddressFormScreen(model2String)))
    }
}
