/*
 * Turns a nullable list of CityResponse into StoreCityUIModel items, keeping their order.
 */
@file:JvmName("StoreCityUIModelKt")

package com.zenlelor.customerservices.stores.model

import com.zenlelor.network.menu.dataModel.CityResponse

fun List<CityResponse?>?.toUiModel(): List<StoreCityUIModel> {
    val list = mutableListOf<StoreCityUIModel>()
    // A null list gives an empty list, and a null element still adds an all-null model.
    this?.forEach {
        list.add(
            StoreCityUIModel(
                id = it?.cityId, name = it?.cityName, key = it?.key
            )
        )
    }
    return list
}
