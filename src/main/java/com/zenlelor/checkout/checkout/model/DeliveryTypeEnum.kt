/*
 * Ties each delivery type to a fixed guid string for matching.
 */
package com.zenlelor.checkout.checkout.model

enum class DeliveryTypeEnum(val guid: String) {
    NONE(guid = ""),
    Address(guid = "b69542e3-a2b8-458d-a8d4-468a4be2ee81"),
    Store(guid = "eaef60ad-0a56-4ea0-9fac-0e5994a3e759"),
    PickupPoint(guid = "be9ff8ee-965b-4116-91b7-2dc67d547492")
    ;

    companion object {
        /**
         * An unknown or null value falls back to NONE instead of throwing.
         */
        fun fromValue(value: String?) =
            entries.firstOrNull { it.guid == value } ?: NONE
    }
}
