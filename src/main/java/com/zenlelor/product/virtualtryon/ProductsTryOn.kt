/*
 * Encodes the try-on item list to JSON, sends it as the single "data" parameter through the
 * product repository, and stores either the returned try-on item or an error message in state.
 */
package com.zenlelor.product.virtualtryon

import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.commonproduct.responseModel.VirtualTryOnItem
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal suspend fun VirtualTryOnViewModel.requestProductsTryOn(virtualTryOnList: List<VirtualTryOnItem>) {
    val jsonString = try {
        Json.encodeToString(virtualTryOnList)
    } catch (e: SerializationException) {
        // If serialization fails, the error is logged and an empty string is sent, so the request
        // is still made.
        TimberTagsEnum.Error.sendLog(
            "encodeToString:model = $virtualTryOnList ${e.message}"
        )
        ""
    }
    val apiParameterList = listOf(
        ApiParameter("data", jsonString)
    )
    val data = productRepository.getProductsTryOn(ApiParameterList(apiParameterList))

    // A null payload leaves state unchanged even on failure. An error is stored only when data is
    // present but isSuccess is false.
    data.data?.let {
        if (data.isSuccess) {
            setState {
                copy(productsTryOn = it)
            }
        } else {
            setState {
                // Uses the exception text first and the friendly message if there is none.
                copy(errorMessage = data.exception ?: data.friendlyMessage)
            }
        }
    }
}
