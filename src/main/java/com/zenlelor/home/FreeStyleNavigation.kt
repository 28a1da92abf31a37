/*
 * Navigates from a free-style item to a destination, passing its creative and promotion names as
 * the referrer, with an empty string for each missing name.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.FreeStyleModel
import com.zenlelor.navigation.NavSources

/**
 * The cast in invoke throws if moduleItem is not a FreeStyleModel.
 */
internal class FreeStyleNavigation(
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: Any
) : (NavSources) -> Unit {
    override fun invoke(dest: NavSources) {
        val item = moduleItem as FreeStyleModel
        navigateWithReferrer(dest, item.creativeName ?: "", item.promotionName ?: "")
    }
}
