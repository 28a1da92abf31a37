/*
 * Events a landing page can raise, grouped under one sealed interface so a when over them can
 * cover every case.
 */
package com.zenlelor.home.viewModel.landingpage

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface LandingPageEvent : IViewEvent {
    data class NavigateNext(val navigation: NavSources) : LandingPageEvent

    data class SendSelectPromotionEvent(
        val promotionId: String,
        val promotionName: String,
        val promotionPosition: String,
        val creativeName: String
    ) : LandingPageEvent

    /**
     * Same four string fields as the select event; only the type tells a view apart from a select.
     */
    data class SendViewPromotionEvent(
        val promotionId: String,
        val promotionName: String,
        val promotionPosition: String,
        val creativeName: String
    ) : LandingPageEvent
}
