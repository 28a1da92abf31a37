/*
 * Holds an optional header and body text, both null by default.
 */
package com.zenlelor.home.cms.model

data class ExpandedItemModel(
    val headerValue : String? = null,
    val bodyValue: String? = null,
)
