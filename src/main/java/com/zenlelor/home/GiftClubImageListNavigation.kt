/*
 * Turns a destination into a navigation call that also carries the gift club module's creative and
 * promotion names as referrer data.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.GiftClubImageListModel
import com.zenlelor.navigation.NavSources

class GiftClubImageListNavigation(
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: GiftClubImageListModel
) : (NavSources) -> Unit {
    override fun invoke(destination: NavSources) {
        // A null name is sent as an empty string.
        navigateWithReferrer(destination, moduleItem.creativeName ?: "", moduleItem.promotionName ?: "")
    }
}
