/*
 * Maps an API key/value pair to the stored ApiParameter, turning null fields into empty strings.
 */
@file:JvmName("ApiParameterResponseKt")

package com.zenlelor.network.settings.responseModel

import com.zenlelor.localStorage.model.ApiParameter

fun ApiParameterResponse.toDomainModel(): ApiParameter {
    return ApiParameter(id.orEmpty(), value.orEmpty())
}
