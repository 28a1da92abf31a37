/*
 * Serializable wrapper holding a single tk_content_id string for kotlinx.serialization.
 */
package com.zenlelor.models

import kotlinx.serialization.Serializable

@Serializable
data class TkContent(
    val tk_content_id: String
)
