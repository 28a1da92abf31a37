/*
 * Holds an optional address title, description and phone number for display, each defaulting to
 * null.
 */
package com.zenlelor.profile.orders.model

data class AddressUiModel(
    val title: String? = null,
    val description: String? = null,
    val phoneNumber: String? = null
)
