/*
 * Carries an optional checkout item type and total amount as a screen-view event.
 */
package com.zenlelor.tracking.requestModel

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class CheckoutSelectItemInfo(
    val type: String?,
    val totalAmount: String?
) : ScreenViewEvent
