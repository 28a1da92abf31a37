/*
 * Defines the closed set of user and system actions the search screen emits. Each is a sealed
 * subtype of IViewEvent, so a handler's when over SearchEvent can be exhaustive and the compiler
 * flags any new case left unhandled. Payloads are immutable data class fields, so two events with
 * equal values compare equal, and argument-free actions are data objects with one shared instance
 * each.
 */
package com.zenlelor.product.search

import androidx.compose.runtime.Stable
import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface SearchEvent : IViewEvent {
    @Stable
    data class ChangeTab(val navigation: NavSources) : SearchEvent

    @Stable
    data class StyleSuggestionsClick(val path: String) : SearchEvent

    @Stable
    data class SendStyleSuggestionClickAnalytics(val title: String) : SearchEvent

    @Stable
    data class SendSearchClickAnalytics(val screenClass: String) : SearchEvent

    /**
     * searchGenderId is nullable, so a query change can be sent with no gender selected.
     */
    @Stable
    data class OnSearchQueryChanged(val query: String,val searchGenderId: String?) : SearchEvent

    @Stable
    data class ToggleVoiceDialog(val isVisible: Boolean) : SearchEvent

    @Stable
    data object StartVoiceRecognition : SearchEvent

    /**
     * Only query is required and the three gender fields default to null, so ShowProductList("x")
     * is valid.
     */
    @Stable
    data class ShowProductList(val query: String,val genderKey: String? = null, val genderValue: String? = null, val searchGenderId: String? = null): SearchEvent

    @Stable
    data class SendSearchGenderEvent(val screenName: String, val screenClass: String,val genderCategory: String) : SearchEvent

    @Stable
    data class SaveSearchQuery(val query: String) : SearchEvent

    @Stable
    data class DeleteSingleQuery(val item: String) : SearchEvent

    /**
     * Every gender field is nullable, so a tab selection may carry its index with no gender data.
     */
    @Stable
    data class SelectGenderTab(val tabIndex: Int,
                               val genderKey:String?,
                               val genderValue:String?,
                               val genderTitle:String?) : SearchEvent

    @Stable
    data object ClearAllHistory : SearchEvent

    @Stable
    data object NavigateDehaAi : SearchEvent

    @Stable
    data object NavigateBack : SearchEvent

    @Stable
    data class NavigateNext(val navigation: NavSources) : SearchEvent

    @Stable
    data object CloseBasketDialog : SearchEvent

    @Stable
    data object CloseDetailDialog : SearchEvent

    @Stable
    data class ShowBasketDialog(val message: String) : SearchEvent

    @Stable
    data class OnQuickAddToBasketClick(val productId: String, val offset: Int) : SearchEvent

    @Stable
    data class CameraButtonEvent(val name: String, val appViewName: String) : SearchEvent

    /**
     * Both a granted and a denied result arrive as this one event, told apart by isGranted.
     */
    @Stable
    data class OnMicrophonePermissionResult(val isGranted: Boolean) : SearchEvent
}
