/*
 * Renders the contact page's HTML module content and opens tapped links through the platform URI
 * handler.
 */
package com.zenlelor.profile.contactus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import com.zenlelor.profile.contactus.viewmodel.ContactUsViewState
import unnamed.HtmlComposable

class ContactUsHtmlItem(
    private val viewState: ContactUsViewState,
    private val uriHandler: UriHandler,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        HtmlComposable(
            htmlContent =viewState.moduleContent,
            onAnchorClicked = { url ->
                try {
                    // openUri throws IllegalArgumentException when the URI is invalid or nothing
                    // can handle it. Catching that exception stops a bad link from crashing the
                    // screen.
                    uriHandler.openUri(url)
                } catch (e: IllegalArgumentException) {
                    // The link cannot be opened; ignore the click.
                }
            }
        )
    }
}
