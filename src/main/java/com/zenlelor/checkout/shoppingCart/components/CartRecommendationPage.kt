/*
 * Lists the cart's two recommendation page kinds: campaign items and last-visited items.
 */
package com.zenlelor.checkout.shoppingCart.components

enum class CartRecommendationPage {
    CampaignItems, LastVisitedItems
}
