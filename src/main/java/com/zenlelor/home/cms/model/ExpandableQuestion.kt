/*
 * Header and body text pair for a question that can be expanded.
 */
package com.zenlelor.home.cms.model

data class ExpandableQuestion(
    val header: String,
    val body: String
)
