/*
 * The text styles of one font bundle, one per weight, and the DefactoTypography entry point that
 * composables read them through.
 */
package com.zenlelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Each wNNN style sets only the family and weight of [fontFamilies]; callers copy in size and
 * colour. The mNNN styles are the Mulish ones, whatever the bundle.
 */
class DefactoTextStyles(fontFamilies: DefactoFontFamilies) {
    val w300 = TextStyle(fontFamily = fontFamilies.light, fontWeight = FontWeight.W300)
    val w400 = TextStyle(fontFamily = fontFamilies.regular, fontWeight = FontWeight.W400)
    val w500 = TextStyle(fontFamily = fontFamilies.medium, fontWeight = FontWeight.W500)
    val w600 = TextStyle(fontFamily = fontFamilies.semiBold, fontWeight = FontWeight.W600)
    val w700 = TextStyle(fontFamily = fontFamilies.bold, fontWeight = FontWeight.W700)
    val w800 = TextStyle(fontFamily = fontFamilies.extraBold, fontWeight = FontWeight.W800)
    val m400 = TextStyle(fontFamily = mulishRegular, fontWeight = FontWeight.W400)
    val m500 = TextStyle(fontFamily = mulishMedium, fontWeight = FontWeight.W500)
}

/** `DefactoTypography.current` is the DefactoTextStyles that the nearest DefactoTheme provides. */
object DefactoTypography {
    val current: DefactoTextStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalDefactoTypography.current

    val mulish300: TextStyle
        @Composable
        get() = getMulish300()
}

/** The same composition local under the name some screens import. */
val localDefactoTypography = LocalDefactoTypography

val mulish300: TextStyle
    @Composable
    get() = getMulish300()
