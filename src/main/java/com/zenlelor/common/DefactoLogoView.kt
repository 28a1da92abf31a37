/*
 * Shows the logo drawable as an icon, tinted white or the palette's default black depending on
 * isWhite.
 */
package com.zenlelor.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun DefactoLogoView(
    isWhite: Boolean
) {
    // The 8dp padding sits inside the 180 by 45 dp size, so the logo is drawn in 164 by 29 dp.
    Icon(
        painter = painterResource(id = R.drawable.home_defacto_logo),
        contentDescription = null,
        modifier = Modifier
            .size(width = 180.dp, height = 45.dp)
            .padding(8.dp),
        tint = if (isWhite) localColorsPalette.current.white else localColorsPalette.current.blackDefault
    )
}
