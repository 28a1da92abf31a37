/*
 * Two plain filter-type constants with no data of their own; REMOTE_CONFIG has ordinal 0 and
 * LAST_10_YEARS has ordinal 1.
 */
package com.zenlelor.profile.orders.model

enum class FilterTypeEnum {
    REMOTE_CONFIG,
    LAST_10_YEARS
}
