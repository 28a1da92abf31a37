/*
 * Wraps a list of ExpandedItemModel, empty when none is given.
 */
package com.zenlelor.home.cms.model

data class ExpandedItemListModel(
    val list: List<ExpandedItemModel> = emptyList()
)
