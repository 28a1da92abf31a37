/*
 * Serializable pair of optional tag and description strings; a field missing from the input
 * decodes as null.
 */
package com.appsamurai.storyly.data

import kotlinx.serialization.Serializable

@Serializable
internal data class StoryGroupSponsoredData(
    val tag: String? = null,
    val description: String? = null
)
