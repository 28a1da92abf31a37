/*
 * One care-label instruction of the product care screens: the instruction's icon followed by its
 * text. The first screen lists the rows with fixed spacing; the second passes its own modifier.
 */
package com.zenlelor.product.productdetail.productcare.components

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * Callers of this form cannot change the row's spacing: it is fixed at 16dp left and right and
 * 12dp top and bottom, and CareInstructionRowV2 draws the rest.
 */
@Composable
fun CareInstructionRow(model: PwIconUiModel) {
    CareInstructionRowV2(
        model = model,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

@Composable
fun CareInstructionRowV2(
    model: PwIconUiModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first and fillMaxWidth is added after it, so the row fills
    // its parent's width whatever modifier is passed.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null imagePath becomes an empty model string, and the icon still keeps its 32dp
        // square; ContentScale.Fit scales the image to fit inside that square without cropping.
        DefactoAsyncImage(
            model = model.imagePath.orEmpty(),
            modifier = Modifier.size(32.dp),
            contentDescription = "",
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(12.dp))
        // A null ecomIconDefinition shows as empty text, so only the icon and the 12dp gap before
        // the text remain.
        Text(
            text = model.ecomIconDefinition.orEmpty(),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 12.sp
            )
        )
    }
}
