/*
 * Holds a status code, optional messages, and validation errors and results as KVObject lists.
 */
package com.zenlelor.android.data.model.address

import com.zenlelor.android.data.model.request.KVObject

data class AddressTypeModel(
    var status: Int,
    var displayMessage: String? = null,
    var validationError: List<KVObject>? = null,
    var errorMessage: String? = null,
    var response: List<KVObject>? = null
)
