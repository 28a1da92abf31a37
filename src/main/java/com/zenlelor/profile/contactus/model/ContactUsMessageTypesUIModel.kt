/*
 * A serializable option row with key, value, name and a selected flag that is false by default.
 */
package com.zenlelor.profile.contactus.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactUsMessageTypesUIModel(
    val value: String? = null,
    val key: String? = null,
    val name: String? = null,
    val isSelected: Boolean = false,
)
