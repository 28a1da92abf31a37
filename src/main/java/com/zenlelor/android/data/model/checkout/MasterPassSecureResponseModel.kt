/*
 * Envelope pairing a status code, messages and key-value validation errors with an optional
 * order-creation result.
 */
package com.zenlelor.android.data.model.checkout

import com.zenlelor.android.data.model.request.KVObject

data class MasterPassSecureResponseModel(
    var status: Int = 0,
    var errorMessages: String? = null,
    var displayMessage: String? = null,
    var validationErrors: List<KVObject>? = null,
    var data: CreateOrderMasterPassResponseModel? = null
)
