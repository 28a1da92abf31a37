/*
 * Defines the app's font families and the text-style entry points built from them. Each weight of
 * Libre Franklin, Cairo, Bodoni Moda and Mulish is wrapped as its own font family. The Libre
 * Franklin and Cairo sets are grouped into DefactoFontFamilies bundles. LocalDefactoTypography
 * carries the DefactoTextStyles built from a bundle down the composition. The getMulish helpers
 * read that local together with the colour palette to produce ready-made styles.
 */
package com.zenlelor

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zenlelor.features.common.R
import com.zenlelor.theme.LocalColorsPalette

/**
 * Each family holds exactly one font resource, declared at a single weight, so a family is chosen
 * per weight rather than by weight lookup within one family.
 */
val libreFranklinExtraLight = FontFamily(Font(R.font.libre_franklin_extralight, FontWeight.ExtraLight))
val libreFranklinLight = FontFamily(Font(R.font.libre_franklin_light, FontWeight.Light))
val libreFranklinRegular = FontFamily(Font(R.font.libre_franklin_regular, FontWeight.Normal))
val libreFranklinMedium = FontFamily(Font(R.font.libre_franklin_medium, FontWeight.Medium))
val libreFranklinSemiBold = FontFamily(Font(R.font.libre_franklin_semibold, FontWeight.SemiBold))
val libreFranklinBold = FontFamily(Font(R.font.libre_franklin_bold, FontWeight.Bold))
val libreFranklinExtraBold = FontFamily(Font(R.font.libre_franklin_extrabold, FontWeight.ExtraBold))
val libreFranklinBlack = FontFamily(Font(R.font.libre_franklin_black, FontWeight.Black))

val cairoExtraLight = FontFamily(Font(R.font.cairo_extralight, FontWeight.ExtraLight))
val cairoLight = FontFamily(Font(R.font.cairo_light, FontWeight.Light))
val cairoRegular = FontFamily(Font(R.font.cairo_regular, FontWeight.Normal))
val cairoMedium = FontFamily(Font(R.font.cairo_medium, FontWeight.Medium))
val cairoSemiBold = FontFamily(Font(R.font.cairo_semibold, FontWeight.SemiBold))
val cairoBold = FontFamily(Font(R.font.cairo_bold, FontWeight.Bold))
val cairoExtraBold = FontFamily(Font(R.font.cairo_extrabold, FontWeight.ExtraBold))
val cairoBlack = FontFamily(Font(R.font.cairo_black, FontWeight.Black))

val bodoniModaRegular = FontFamily(Font(R.font.bodoni_moda_regular, FontWeight.Normal))
val mulishRegular = FontFamily(Font(R.font.mulish_regular, FontWeight.Normal))
val mulishBold = FontFamily(Font(R.font.mulish_bold, FontWeight.Bold))
val mulishLight = FontFamily(Font(R.font.mulish_light, FontWeight.Light))
val mulishMedium = FontFamily(Font(R.font.mulish_medium, FontWeight.Medium))
val mulishSemiBold = FontFamily(Font(R.font.mulish_semibold, FontWeight.SemiBold))
val mulishExtraBold = FontFamily(Font(R.font.mulish_extrabold, FontWeight.ExtraBold))

/**
 * Arguments are positional, in ascending weight from extra light to black, so their order must
 * match the DefactoFontFamilies constructor.
 */
fun defaultFontFamilies(): DefactoFontFamilies = DefactoFontFamilies(
    libreFranklinExtraLight,
    libreFranklinLight,
    libreFranklinRegular,
    libreFranklinMedium,
    libreFranklinSemiBold,
    libreFranklinBold,
    libreFranklinExtraBold,
    libreFranklinBlack)

// Font families for right-to-left layouts
fun rtlFontFamilies(): DefactoFontFamilies = DefactoFontFamilies(
    cairoExtraLight,
    cairoLight,
    cairoRegular,
    cairoMedium,
    cairoSemiBold,
    cairoBold,
    cairoExtraBold,
    cairoBlack)

/**
 * Without a provider, composables get styles built from the Libre Franklin bundle. Because this is
 * a static local, providing a new value recomposes the whole subtree below the provider rather
 * than only the readers.
 */
val LocalDefactoTypography = staticCompositionLocalOf { DefactoTextStyles(defaultFontFamilies()) }

/**
 * Only bodyLarge is overridden, so every other Material style keeps the library defaults.
 */
val DefaultTypography = Typography(
    bodyLarge = TextStyle(
        fontFamily = libreFranklinRegular
    ),
)

@Composable
fun getMulish400(): TextStyle {
    // Both locals are read during composition, so this must run inside composable content.
    val palette = LocalColorsPalette.current
    // The copy keeps the family and weight that the provided DefactoTextStyles gives w400 and
    // replaces only the colour and size, here 12 sp.
    return LocalDefactoTypography.current.w400.copy(
        color = palette.blackDefault,
        fontSize = 12.sp
    )
}

@Composable
fun getMulish300(): TextStyle {
    val palette = LocalColorsPalette.current
    // Same as the w400 helper but starts from w300, also at 12 sp.
    return LocalDefactoTypography.current.w300.copy(
        color = palette.blackDefault,
        fontSize = 12.sp
    )
}

@Composable
fun getMulish700(): TextStyle {
    val palette = LocalColorsPalette.current
    // Starts from w700 and uses 14 sp, the only helper above 12 sp.
    return LocalDefactoTypography.current.w700.copy(
        color = palette.blackDefault,
        fontSize = 14.sp
    )
}
