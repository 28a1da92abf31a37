/*
 * Holds one date entry with its refund cargo information id and string forms, all nullable.
 */
package com.zenlelor.network.orders.responsemodel

data class GetAvailableDatesResponseModel(
    val date: String?,
    val refundCargoInformationId: String?,
    val stringDates: String?,
    val viewDates: String?
)
