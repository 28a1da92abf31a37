/*
 * Exception with optional message, cause, numeric code and raw error body.
 */
package com.zenlelor.models

data class CommonException(
	override val message: String? = null,
	override val cause: Throwable? = null,
	val code: Int? = null,
	val errorBody: String? = null
) : Exception()
