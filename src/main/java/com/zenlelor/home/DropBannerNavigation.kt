/*
 * Turns a drop banner click into a referrer navigation, passing its creative and promotion names,
 * with an empty string for each missing name.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.DropBannerModel
import com.zenlelor.navigation.NavSources

internal class DropBannerNavigation(
  private val navigateWithReferrer: (NavSources, String, String) -> Unit,
  private val moduleItem: Any
) : (NavSources) -> Unit {
    override fun invoke(dest: NavSources) {
        // A moduleItem of another type throws here before any navigation happens.
        val item = moduleItem as DropBannerModel
        navigateWithReferrer(dest, item.creativeName ?: "", item.promotionName ?: "")
    }
}
