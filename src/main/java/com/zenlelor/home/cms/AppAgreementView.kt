/*
 * Renders the agreement's HTML inside a 16dp padded box and hands every tapped link to the
 * platform URI handler.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp

import com.zenlelor.common.htmlcontent.HTMLContentView
import com.zenlelor.home.cms.model.AppAgreementModel

@Composable
fun AppAgreementView(
    model: AppAgreementModel
) {
    // The handler is read from the composition local here, so the link lambda below uses the
    // host's current handler.
    val uriHandler = LocalUriHandler.current

    Box (
        modifier = Modifier.padding(16.dp)
    ) {
        HTMLContentView(
            value = model.html,
            onLinkClick = {
                uriHandler.openUri(it)
            }
        )
    }
}
