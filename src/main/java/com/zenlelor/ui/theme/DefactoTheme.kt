/*
 * The app's theme: lays the content out right to left when the culture asks for it, gives such
 * cultures the Cairo text styles instead of Libre Franklin, and provides the colour palette and
 * Material typography.
 */
package com.zenlelor.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.zenlelor.DefactoTextStyles
import com.zenlelor.DefaultTypography
import com.zenlelor.LocalDefactoTypography
import com.zenlelor.defaultFontFamilies
import com.zenlelor.rtlFontFamilies
import com.zenlelor.theme.BasePalette
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DefactoTheme(isRightToLeft: Boolean = false, content: @Composable () -> Unit) {
    val textStyles = remember(isRightToLeft) {
        DefactoTextStyles(if (isRightToLeft) rtlFontFamilies() else defaultFontFamilies())
    }
    val palette = remember { BasePalette() }
    CompositionLocalProvider(
        LocalLayoutDirection provides if (isRightToLeft) LayoutDirection.Rtl else LayoutDirection.Ltr,
        LocalDefactoTypography provides textStyles,
        LocalColorsPalette provides palette,
    ) {
        MaterialTheme(typography = DefaultTypography, content = content)
    }
}
