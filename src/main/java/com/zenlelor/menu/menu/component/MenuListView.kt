/*
 * Shared list item content that adds 60 dp of empty vertical space; its LazyItemScope receiver
 * lets it be passed as lazy list item content.
 */
package com.zenlelor.menu.menu.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val menuListSpacer: (@Composable LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(60.dp))
}
