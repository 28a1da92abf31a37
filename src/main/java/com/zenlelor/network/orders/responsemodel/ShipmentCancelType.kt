/*
 * A value and name pair that Moshi reads from the short JSON keys "v" and "n".
 */
package com.zenlelor.network.orders.responsemodel

import com.squareup.moshi.Json

data class ShipmentCancelType(@Json(name = "v")var value:String?,
                              @Json(name = "n")var name:String?)
