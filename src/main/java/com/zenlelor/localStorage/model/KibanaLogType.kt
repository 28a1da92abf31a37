/*
 * Log categories, each paired with a capitalized string in value.
 */
package com.zenlelor.localStorage.model

enum class KibanaLogType(val value: String) {
    ERROR("Error"),
    INFO("Info"),
    ANALYTICS("Analytics")
}
