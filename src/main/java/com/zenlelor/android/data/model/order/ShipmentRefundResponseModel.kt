/*
 * Holds the result of a refund call: optional data and messages, plus a required integer status.
 */
package com.zenlelor.android.data.model.order

data class ShipmentRefundResponseModel(
    val data: String? = null,
    val errorMessage: String? = null,
    val displayMessage: String? = null,
    val status: Int
)
