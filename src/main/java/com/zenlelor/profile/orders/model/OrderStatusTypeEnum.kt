/*
 * Names four order statuses, each tied to a fixed identifier string held in type.
 */
package com.zenlelor.profile.orders.model

enum class OrderStatusTypeEnum(val type: String) {
    DELIVERED(type = "C0354310-D1DB-4117-891C-0F2B3BF6F628"),
    CANCELLED(type = "98B37087-0D11-48D8-ABD2-8B95A69D9584"),
    RETURNED(type = "897C98AB-5BBB-41CA-9339-332D41F7A871"),
    RETURNED_FROM_STORE(type = "D38DD963-39DE-4297-BED9-5B920603F550")
}
