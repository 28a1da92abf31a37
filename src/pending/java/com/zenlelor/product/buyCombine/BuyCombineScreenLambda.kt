/*
 * Bundles every argument of BuyCombineScreen into one object so the screen can be drawn later
 * through a plain composable call. The constructor captures the values once, and invoke hands them
 * back unchanged. The view model and state stay as captured until a new instance is built.
 */
package com.zenlelor.product.buyCombine

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlelor.navigation.NavSources

internal class BuyCombineScreenLambda(
    private val modifier: Modifier,
    private val productCode: String,
    private val currency: String,
    private val title: String,
    private val subtitle: String,
    private val onBack: () -> Unit,
    private val onNavigate: (NavSources) -> Unit,
    private val onTriggerEvent: (BuyCombineEvent) -> Unit,
    private val screenSource: String,
    private val onFavoriteChanged: (String, Boolean) -> Unit,
    private val viewModel: BuyCombineViewModel,
    private val state: BuyCombineState,
) {
    // Re-invokes the screen with the captured arguments
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order here must match the parameter order of
        // BuyCombineScreen exactly.
        BuyCombineScreen(
            modifier,
            productCode,
            currency,
            title,
            subtitle,
            onBack,
            onNavigate,
            onTriggerEvent,
            screenSource,
            onFavoriteChanged,
            viewModel,
            state,
        )
    }
}
