/*
 * Draws a section header row with a 24 dp icon followed by a title in the theme's medium-weight,
 * 12 sp black text, and adds a preview that uses the fire icon.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun CategoryTitleWithIcon(title: String, iconId: Int) {
    // The row spans the full width with 8 dp of vertical padding, and it centres the icon and the
    // text vertically against each other.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null and the title text alone carries
        // the meaning.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // Keeps an 8 dp gap between the icon and the title.
        Spacer(Modifier.width(8.dp))
        Text(
            text = title,
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
    }
}

@Preview
@Composable
fun CategoryTitleWithIconPreview() {
    CategoryTitleWithIcon("Category Title", R.drawable.ic_fire)
}
