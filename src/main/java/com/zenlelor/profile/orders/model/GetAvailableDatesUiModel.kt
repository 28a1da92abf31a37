/*
 * Holds date and refund cargo text fields as non-null strings for display.
 */
package com.zenlelor.profile.orders.model

data class GetAvailableDatesUiModel(
    val date: String,
    val refundCargoInformationId: String,
    val stringDates: String,
    val viewDates: String
)
