/*
 * Gson-mapped nullable timestamp string and user, read from keys wd and o.
 */
package com.zenlelor.localStorage.model

import com.google.gson.annotations.SerializedName

data class MigrationAuthResponse(
    @SerializedName("wd")
    val timestamp: String?,
    @SerializedName("o")
    val user: AuthModel?
)
