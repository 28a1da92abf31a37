/*
 * Navigates from an image or video banner item, sending its creative and promotion names as
 * referrer data, with null names replaced by empty strings.
 */
package com.zenlelor.home

import com.zenlelor.home.cms.model.ImageOrVideoBannerModel
import com.zenlelor.navigation.NavSources

internal class ImageOrVideoBannerNavigation(
    private val navigateWithReferrer: (NavSources, String, String) -> Unit,
    private val moduleItem: Any
) : (NavSources) -> Unit {
    override fun invoke(dest: NavSources) {
        // This cast throws when moduleItem has another model type.
        val item = moduleItem as ImageOrVideoBannerModel
        navigateWithReferrer(dest, item.creativeName ?: "", item.promotionName ?: "")
    }
}
