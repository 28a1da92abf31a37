package com.zenlelor.models

/**
 * Converts each map entry to an ApiParameter, keeping the map's iteration order.
 */
fun Map<String, String>.toApiParameterList(): List<ApiParameter> = map { (k, v) ->
    ApiParameter(
        key = k,
        value = v
    )
}
