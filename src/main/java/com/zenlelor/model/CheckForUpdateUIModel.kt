/*
 * Serializable update-check details for display, with every field optional and null by default.
 */
package com.zenlelor.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckForUpdateUIModel(
    val url: String? = null,
    val message: String? = null,
    val type: Int? = null,
    val version: String? = null,
)
