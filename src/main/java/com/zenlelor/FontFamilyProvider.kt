/*
 * Holds one shared font family, Libre Franklin regular and bold, as a mutable global that any code
 * can reassign.
 */
package com.zenlelor

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zenlelor.features.common.R

object FontFamilyProvider {
    var htmlFontFamily: FontFamily = FontFamily(
        Font(R.font.libre_franklin_regular, weight = FontWeight.Normal),
        Font(R.font.libre_franklin_bold, weight = FontWeight.Bold)
    )
}
