/*
 * Has the same status, message and validation-error fields as AddressTypeModel, without the
 * response list.
 */
package com.zenlelor.android.data.model.address

import com.zenlelor.android.data.model.request.KVObject

data class BaseAddressModel(
    var status: Int,
    var displayMessage: String? = null,
    var validationError: List<KVObject>? = null,
    var errorMessage: String? = null
)
