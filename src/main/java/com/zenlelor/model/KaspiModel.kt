/*
 * Holds optional text and icon values, both null by default.
 */
package com.zenlelor.model

data class KaspiModel(
    val text: String? = null,
    val icon: String? = null
)
