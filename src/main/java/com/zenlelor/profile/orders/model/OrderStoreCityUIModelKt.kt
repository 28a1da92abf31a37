/*
 * Maps network city records to city UI models. A null list gives an empty mutable list, and a null
 * element gives a model whose fields are all null.
 */
@file:JvmName("OrderStoreCityUIModelKt")

package com.zenlelor.profile.orders.model

import com.zenlelor.network.commonproduct.responseModel.CityDistrict

fun MutableList<CityDistrict>?.toUiModel(): MutableList<OrderStoreCityUIModel> {
    return this?.map {
        OrderStoreCityUIModel(
            id = it?.cityId,
            name = it?.cityName,
            key = it?.key
        )
    }?.toMutableList() ?: mutableListOf()
}
