/*
 * Groups a search call's outcome: a status, display and error messages, validation errors as
 * key-value pairs, the parsed search response and a request model.
 */
package com.zenlelor.android.data.model.search

import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.data.model.request.RequestModel

data class BaseSearchModel(
    var status: Int = 0,
    var displayMessage: String? = null,
    var validationError: List<KVObject>? = null,
    var errorMessage: String? = null,
    val response: SearchResponseModel? = null,
    var requestModel: RequestModel? = null
)
