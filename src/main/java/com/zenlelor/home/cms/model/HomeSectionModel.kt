/*
 * Titled section; title is non-null and items is a List<Any> of untyped elements.
 */
package com.zenlelor.home.cms.model

data class HomeSectionModel(
    val title: String,
    val items: List<Any>
)
