/*
 * The family the back-button alert writes its text in: Open Sans is not bundled with the app, so
 * the platform sans-serif family stands in.
 */
package com.zenlelor.home.components

import androidx.compose.ui.text.font.FontFamily

fun OpenSansFontFamily(): FontFamily = FontFamily.SansSerif
