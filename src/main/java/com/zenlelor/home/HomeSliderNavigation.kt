/*
 * Navigates from a home slider item, attaching its creative and promotion names as referrer data,
 * with null names sent as empty strings.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.HomeSliderModel
import com.zenlelor.navigation.NavSources

internal class HomeSliderNavigation(
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: Any
) : (NavSources) -> Unit {
    override fun invoke(dest: NavSources) {
        // Any other moduleItem type makes this cast throw, and no navigation happens.
        val item = moduleItem as HomeSliderModel
        navigateWithReferrer(dest, item.creativeName ?: "", item.promotionName ?: "")
    }
}
