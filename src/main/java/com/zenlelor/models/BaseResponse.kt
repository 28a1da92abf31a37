/*
 * Generic response envelope adding payload d and error code ec to DefaultErrorResponse, and
 * success means statusId equals "1".
 */
package com.zenlelor.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseResponse<T> : DefaultErrorResponse() {
    @Json(name = "d")
    var data: T? = null
    @Json(name = "ec")
    var errorCode: Int? = null

    val isSuccess: Boolean
        @JvmName("isSuccessValue") get() = statusId == "1"

    /** The same test in call form, as many callers write it. */
    fun isSuccess(): Boolean = isSuccess
}
