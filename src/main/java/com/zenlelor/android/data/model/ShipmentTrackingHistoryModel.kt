/*
 * Holds one tracking event for a shipment, with carrier, handling units, tracking number, status
 * texts and creation time kept as a string, filled by Gson from short JSON keys; each field is
 * nullable and defaults to null.
 */
package com.zenlelor.android.data.model

import com.google.gson.annotations.SerializedName

data class ShipmentTrackingHistoryModel(
        @SerializedName("cfn")
        var cargoFirmName: String? = null,
        @SerializedName("pu")
        var processingUnit: String? = null,
        @SerializedName("ru")
        var recipientUnit: String? = null,
        @SerializedName("sctn")
        var orderTrackingNumber: String? = null,
        @SerializedName("sd")
        var statusDescription: String? = null,
        @SerializedName("esd")
        var externalStatusDescription: String? = null,
        @SerializedName("cdts")
        var createdDateTimeString: String? = null
)
