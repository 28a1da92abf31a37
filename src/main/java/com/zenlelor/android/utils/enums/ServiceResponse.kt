/*
 * Maps integer result codes to response kinds. fromInt looks a code up in a map built once and
 * returns null for any unmapped code, such as 3.
 */
package com.zenlelor.android.utils.enums

enum class ServiceResponse(var type: Int) {
    SUCCESSFUL(1),
    UNSUCCESSFUL(0),
    USED(2),
    EMPTY(7);

    companion object {
        private val map = ServiceResponse.values().associateBy(ServiceResponse::type)
        fun fromInt(type: Int) = map[type]
    }
}
