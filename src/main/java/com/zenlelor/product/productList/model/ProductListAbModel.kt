/*
 * Parses a JSON string into AbCategoryFilterListModel. It returns null for null, empty or blank
 * input, and also for any parse failure, which is logged through Timber instead of being thrown.
 */
package com.zenlelor.product.productList.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import timber.log.Timber

fun parseJsonToAbCategoryList(json: String?): AbCategoryFilterListModel? {
    if (json.isNullOrBlank()) return null
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val adapter = moshi.adapter(AbCategoryFilterListModel::class.java)
    return try {
        adapter.fromJson(json)
    }catch (e:Exception){
        Timber.e(e)
        null
    }
}
