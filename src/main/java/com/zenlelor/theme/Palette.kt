/*
 * Exposes a default BasePalette to composables through a static composition local.
 */
package com.zenlelor.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalColorsPalette = staticCompositionLocalOf { BasePalette() }
