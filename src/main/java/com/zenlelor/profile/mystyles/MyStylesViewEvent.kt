/*
 * Defines the user intents of the my-styles screen: refreshing, going back, navigating to a
 * source, and opening, dismissing or confirming the delete-photo bottom sheet.
 */
package com.zenlelor.profile.mystyles

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed class MyStylesViewEvent : IViewEvent {
    data object OnRefresh : MyStylesViewEvent()

    data object OnBackClicked : MyStylesViewEvent()

    data class OnNavigate(val navSources: NavSources) : MyStylesViewEvent()

    data object OnShowDeleteBottomSheet : MyStylesViewEvent()

    data object OnDismissDeleteBottomSheet : MyStylesViewEvent()

    data object OnDeletePhotoClicked : MyStylesViewEvent()
}
