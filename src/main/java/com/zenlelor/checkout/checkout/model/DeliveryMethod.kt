/*
 * Holds one delivery option shown at checkout and builds it from a cargo list entry.
 */
package com.zenlelor.checkout.checkout.model

import com.zenlelor.network.checkout.responseModel.CustomerCargoListModel

data class DeliveryMethod(
    val id: String,
    val name: String,
    val cargoOnDeliveryInclTax: Double? = null,
    val currencyDisplay: String? = "",
    var deliveryTime: String = "",
    val isSelected: Boolean = false,
    val deliveryTypeEnum: DeliveryTypeEnum = DeliveryTypeEnum.NONE
)

/**
 * Only index 0 comes out selected, so the first entry is preselected; a missing id, name or
 * description becomes an empty string.
 */
fun CustomerCargoListModel.toUiModel(index: Int) = DeliveryMethod(
    this.cargoFirmId.orEmpty(),
    this.cargoFirmName.orEmpty(),
    cargoShippingInclTax,
    currencyDisplay,
    cargoDeliveryDescription.orEmpty(),
    index == 0,
    deliveryTypeEnum = DeliveryTypeEnum.Address
)
