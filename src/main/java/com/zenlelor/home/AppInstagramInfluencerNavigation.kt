/*
 * Turns a destination into a navigation call that also carries the influencer module's creative
 * and promotion names as referrer data.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.AppInstagramInfluencerModel
import com.zenlelor.navigation.NavSources

class AppInstagramInfluencerNavigation(
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: AppInstagramInfluencerModel
) : (NavSources) -> Unit {
    override fun invoke(destination: NavSources) {
        // A null name is sent as an empty string.
        navigateWithReferrer(destination, moduleItem.creativeName ?: "", moduleItem.promotionName ?: "")
    }
}
