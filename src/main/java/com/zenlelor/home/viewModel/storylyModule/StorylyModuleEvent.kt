/*
 * The storyly module's only event, a navigation request carrying its NavSources target.
 */
package com.zenlelor.home.viewModel.storylyModule

import com.zenlelor.base.IViewEvent
import com.zenlelor.navigation.NavSources

sealed interface StorylyModuleEvent:IViewEvent {
    data class NavigateNext(val navigation: NavSources): StorylyModuleEvent
}
