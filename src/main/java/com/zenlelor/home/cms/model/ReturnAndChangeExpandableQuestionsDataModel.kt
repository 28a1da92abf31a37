/*
 * Wraps a list of expandable questions in one model.
 */
package com.zenlelor.home.cms.model

data class ReturnAndChangeExpandableQuestionsDataModel(
    val expandableList: List<ExpandableQuestion>
)
