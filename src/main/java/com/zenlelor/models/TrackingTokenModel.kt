/*
 * Pairs a token string with its optional creation date.
 */
package com.zenlelor.models

import java.util.Date

data class TrackingTokenModel(
    val token: String,
    val createDate: Date?,
)
