/*
 * Envelope of a status code, messages and key-value validation errors around an optional payment
 * result.
 */
package com.zenlelor.android.data.model.checkout

import com.zenlelor.android.data.model.request.KVObject

data class PaymentModel(
    var status: Int = 0,
    var errorMessages: String? = null,
    var displayMessage: String? = null,
    var validationErrors: List<KVObject>? = null,
    var response: PaymentResultModel? = null
)
