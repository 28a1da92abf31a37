/*
 * Adds the same 8 dp spacer item for a lazy list. It is file-private, so it does not clash with
 * the identically named value elsewhere in this package.
 */
package com.zenlelor.profile.contactus.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("unused")
private val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
}
