/*
 * Converts a coming-soon response into its UI model and maps each banner along the way.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.ComingSoonModuleResponse

/**
 * Every banner gets the same base URL prefixed to its image names.
 */
fun ComingSoonModuleResponse.toUiModel(baseImageUrl: String = ""): ComingSoonModuleModel {
    return ComingSoonModuleModel(
        title = title,
        banners = banners.map { it.toUiModel(baseImageUrl) },
        link = link
    )
}
