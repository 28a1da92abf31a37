/*
 * Holds one city's identifiers for the store screens; every field is nullable.
 */
package com.zenlelor.customerservices.stores.model

data class StoreCityUIModel(
    val id: String?,
    val name: String?,
    val key: String?
)
