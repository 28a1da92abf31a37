/*
 * Turns a destination into a navigation call that carries referrer names taken from the
 * return-and-change module's banner model.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.ReturnAndChangeDataModel
import com.zenlelor.navigation.NavSources

class ReturnAndChangeNavigation(
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: ReturnAndChangeDataModel
) : (NavSources) -> Unit {
    override fun invoke(destination: NavSources) {
        // The names come from the nested banner model, not the module itself, and null becomes an
        // empty string.
        navigateWithReferrer(destination, moduleItem.imageOrVideoBannerModel.creativeName ?: "", moduleItem.imageOrVideoBannerModel.promotionName ?: "")
    }
}
