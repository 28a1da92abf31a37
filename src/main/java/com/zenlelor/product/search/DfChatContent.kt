/*
 * Shows a spacer and then the chat section with the given tags. The title comes from localRemote
 * with a fixed key. A click sends NavigateDehaAi, which SearchEventCollector turns into navigation
 * to the chat webview.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.search.components.DfChatSection

internal class DfChatContent(
    private val onTriggerEvent: (SearchEvent) -> Unit,
    private val dehaTags: List<String>
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(18.dp))

        // The click lambda is remembered with onTriggerEvent as its key, so it is rebuilt only
        // when that callback changes.
        DfChatSection(
            title = localRemote("aiassistant.title"),
            onItemClick = remember(onTriggerEvent) { { onTriggerEvent(SearchEvent.NavigateDehaAi) } },
            tags = dehaTags
        )
    }
}
