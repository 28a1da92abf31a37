/*
 * Immutable size chart cell: display name plus four styling flags, all required in JSON.
 */
package com.zenlelor.localStorage.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeChartChildrenModel(
    val boldText: Boolean,
    val darkBackground: Boolean,
    val hasPadding: Boolean,
    val isHeader: Boolean,
    val name: String
)
