/*
 * Declares a closed set of one-off splash events, each a singleton object, so a when over them can
 * be exhaustive without an else branch.
 */
package com.zenlelor.onboarding.splash

import com.zenlelor.base.IViewEvent

sealed interface CustomSplashViewEvent : IViewEvent {
    data object NavigateCountryLanguageSelectScreen : CustomSplashViewEvent
    data object NavigateHome : CustomSplashViewEvent
    data object NavigateToNetworkError : CustomSplashViewEvent
    data object ReadLocalJson : CustomSplashViewEvent
    data object WriteLocalJson : CustomSplashViewEvent
}
