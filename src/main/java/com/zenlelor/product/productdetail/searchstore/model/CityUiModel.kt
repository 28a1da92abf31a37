/*
 * Maps city-district records to UI models holding id, name and key.
 */
package com.zenlelor.product.productdetail.searchstore.model

import com.zenlelor.network.commonproduct.responseModel.CityDistrict

data class CityUiModel(
    val id: String?,
    val name: String?,
    val key: String?
)

/**
 * A null list gives an empty mutable list, and null entries become all-null models.
 */
fun List<CityDistrict?>?.toUiModel() = this?.map {
    CityUiModel(it?.cityId, it?.cityName, it?.key)
}?.toMutableList() ?: mutableListOf()
