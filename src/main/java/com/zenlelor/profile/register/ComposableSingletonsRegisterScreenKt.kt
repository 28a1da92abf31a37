/*
 * Holds one shared RowScope composable lambda that shows RegisterButtonLabel.
 */
package com.zenlelor.profile.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("unused")
internal object ComposableSingletonsRegisterScreenKt {
    val lambda1: (@Composable RowScope.() -> Unit) = { RegisterButtonLabel() }
}
