/*
 * Events the gender selection screen sends to its view model.
 */
package com.zenlelor.home.viewModel.gender

import com.zenlelor.base.IViewEvent

sealed interface GenderSelectionEvent : IViewEvent {
    data object NavigateMainScreen : GenderSelectionEvent
    data object UpdateFontSize : GenderSelectionEvent
}
