/*
 * Lists the one-shot navigation requests the sign-in container can emit. The chat and review
 * requests carry their NavSources destination.
 */
package com.zenlelor.profile.container

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface SignContainerViewEvent : IViewEvent {

    data class NavigateToDFChatAI(val destination: NavSources) : SignContainerViewEvent


    data object NavigateToFavorite : SignContainerViewEvent
    data class NavigateToUserReview(val destination: NavSources) : SignContainerViewEvent

    data object NavigateToCheckout : SignContainerViewEvent
}
