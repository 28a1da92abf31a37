/*
 * Defines the closed set of events for the coming-soon list, each also an IViewEvent. Objects
 * carry no data, while data classes carry the filters, navigation target, banner or analytics
 * fields a handler needs.
 */
package com.zenlelor.product.comingSoonList

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources

sealed interface ComingSoonListEvent : IViewEvent {

    data object GetMoreData : ComingSoonListEvent

    /**
     * The filter map defaults to null, so a load can be requested without any initial filters.
     */
    data class LoadData(val initialFilters: HashMap<String, String>? = null) :
        ComingSoonListEvent

    data class NavigateNext(val navigation: NavSources) : ComingSoonListEvent

    data object ScrollToTop : ComingSoonListEvent

    data class AddFavoriteClicked(val productBanner: ProductBanner) : ComingSoonListEvent

    data class RemoveFavoriteClicked(val productBanner: ProductBanner) : ComingSoonListEvent

    /**
     * Holds exactly two items, flattened into fields suffixed 1 and 2, alongside shared screen,
     * list and currency fields; listOfItemCount stays null unless set.
     */
    data class SendViewItemListEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1_1: String,
        val itemCategory2_1: String,
        val itemCategory3_1: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListName: String,
        val itemId2: String,
        val itemName2: String,
        val itemBrand2: String,
        val itemIndex2: String,
        val itemCategory1_2: String,
        val itemCategory2_2: String,
        val itemCategory3_2: String,
        val itemVariant2: String,
        val itemPrice2: Double,
        val itemListId: String,
        val currency: String,
        val listOfItemCount: Int? = null
    ) : ComingSoonListEvent
}
