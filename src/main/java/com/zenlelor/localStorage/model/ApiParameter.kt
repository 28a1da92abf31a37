/*
 * Pairs an id with a value, both required non-null strings.
 */
package com.zenlelor.localStorage.model

data class ApiParameter (
    val id : String,
    val value : String
)
