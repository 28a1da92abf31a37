/*
 * Declares the closed set of events that the home landing view layer can raise, all implementing
 * IViewEvent. Events that carry no data are singleton data objects, and events that carry data are
 * data classes with value equality. A handler receives one HomeLandingEvent and branches on its
 * concrete type to read the payload.
 */
package com.zenlelor.home.viewModel

import com.zenlelor.base.IViewEvent
import com.zenlelor.home.cms.model.ProductRecommendationModuleModel
import com.zenlelor.home.cms.model.ProductRecommendationTabModel
import com.zenlelor.home.cms.model.RecommendationItemModel
import com.zenlelor.navigation.NavSources

/**
 * Because the interface is sealed, a `when` over it can cover every case without an else branch,
 * and a new subtype makes such exhaustive branches stop compiling until it is handled.
 */
sealed interface HomeLandingEvent : IViewEvent {

    data class NavigateNext(val navigation: NavSources) : HomeLandingEvent

    /**
     * As a data object it has exactly one instance, so repeated sends of this event cannot be told
     * apart by value.
     */
    data object UpdatePermissionAskedStatus : HomeLandingEvent

    data object CheckFavoriteStatus : HomeLandingEvent

    data object OnGamificationButtonClicked : HomeLandingEvent

    data object GetHomePageData : HomeLandingEvent

    data class ChangeTab(val navigation: NavSources) : HomeLandingEvent

    /**
     * The tab may be null while the id is always required, so handlers must cope with an id that
     * has no tab.
     */
    data class UpdateLastVisitedProducts(
        val tab: ProductRecommendationTabModel?,
        val id: String
    ) : HomeLandingEvent

    data class ModuleRequestSent(val module: ProductRecommendationModuleModel) : HomeLandingEvent

    /**
     * Every field takes part in data class equality, so two selections with the same values
     * compare equal even if they were sent separately.
     */
    data class SelectRecommendationItem(
        val productID: String,
        val productName: String,
        val taxonomy: List<String>,
        val imageURL: String,
        val price: Double,
        val currency: String,
        val finalPrice: Double,
        val productVariantColorName: String,
        val discountedPrice: Double,
        val campaignPrice: Double,
        val recommendationId: Int
    ) : HomeLandingEvent

    data class AddFavoriteClicked(
        val recommendationItem: RecommendationItemModel
    ) : HomeLandingEvent

    data class RemoveFavoriteClicked(
        val recommendationItem: RecommendationItemModel
    ) : HomeLandingEvent

    data class LoadRecommendationTabs(
        val tabs: List<ProductRecommendationTabModel>,
        val id: String
    ) : HomeLandingEvent

    data class TagOtherPageViewEvent(val screenName: String) : HomeLandingEvent

    data class SendScreenEvent(
        val screenName: String,
        val screenClass: String
    ) : HomeLandingEvent

    /**
     * Unlike SendViewPromotionEvent, this event also carries params as one plain String rather
     * than a structured map.
     */
    data class SendSelectPromotionEvent(
        val promotionId: String,
        val promotionName: String,
        val promotionPosition: String,
        val creativeName: String,
        val params: String
    ) : HomeLandingEvent

    data class SendViewPromotionEvent(
        val promotionId: String,
        val promotionName: String,
        val promotionPosition: String,
        val creativeName: String
    ) : HomeLandingEvent

    /**
     * Most of these parameters are same-typed Strings, so construct the event with named
     * arguments, since a positional swap would still compile. Note that itemIndex is a String, not
     * a number.
     */
    data class SendRecommendationsViewItemListOneEvent(
        val screenName: String,
        val screenClass: String,
        val itemId: String,
        val itemName: String,
        val itemBrand: String,
        val itemIndex: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant: String,
        val itemPrice: Double,
        val itemListName: String,
        val itemListId: String,
        val currency: String
    ) : HomeLandingEvent

    /**
     * Some fields here carry a 1 suffix while their counterparts in
     * SendRecommendationsViewItemListOneEvent do not, so the two events cannot share
     * named-argument call sites.
     */
    data class SendRecommendationsSelectItemEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListName: String,
        val itemListId: String,
        val currency: String
    ) : HomeLandingEvent
}
