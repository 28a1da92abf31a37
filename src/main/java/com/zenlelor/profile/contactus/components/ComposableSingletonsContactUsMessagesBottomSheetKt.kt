/*
 * Defines an item lambda for lazy lists that adds an 8 dp tall Spacer, giving a fixed vertical gap
 * between list entries.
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
