/*
 * Builds a gender tab item from a CMS item's parameters. The Header value and the first key and
 * value under the Links parameter fill the first three arguments.
 */
package com.zenlelor.network.cms.responseModel

fun CmsModuleItemModel.toGenderTabItem(): GenderTabItemModel {
    // Header falls back to an empty string when it is missing or not a String, but the Links key
    // and value stay null.
    return GenderTabItemModel(
        parameters.find { parameter -> parameter.key == "Header" }?.value as? String ?: "",
        parameters.find { parameter -> parameter.key == "Links" }?.linkValue?.parameters?.firstOrNull()?.key,
        parameters.find { parameter -> parameter.key == "Links" }?.linkValue?.parameters?.firstOrNull()?.value,
        displayOrder,
        comment
    )
}
