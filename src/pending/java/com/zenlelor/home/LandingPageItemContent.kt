/*
 * Renders the landing page's navigation header as an item in a lazy list, built from the current
 * landing page state. The header appears only when the state holds a title, and its back action
 * goes through the view model's coroutine scope.
 */
package com.zenlelor.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.home.viewModel.landingpage.LandingPageState
import com.zenlelor.home.viewModel.landingpage.LandingPageViewModel
import kotlinx.coroutines.launch

// Header item of the landing page list; shown only when the page has a title.
class LandingPageItemContent(
    private val viewState: State<LandingPageState>,
    private val viewModel: LandingPageViewModel,
    private val navigateBack: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The title is read again inside the call below, and the elvis fallback there only
        // satisfies the non-null parameter type.
        if (viewState.value.title != null)

            NavHeaderBar(onClickBack = {
                viewModel.viewModelScope.launch {
                    // Runs in a coroutine on viewModelScope, so navigation happens after the click
                    // returns and is skipped once that scope is cancelled.
                    navigateBack()
                }
            }, title = viewState.value.title ?: "", showBackButton = true)
    }
}
