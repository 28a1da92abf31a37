/*
 * Renders one product-benefit chip: an icon image and its label in a single row on a tinted
 * background. The image path and the icon definition can be null, and both fall back to empty
 * strings before they are passed on. The label text also goes through formatTextWithLineBreaks
 * before it is displayed. Callers can replace the bold 12sp text style, but the background colour
 * is always read from the palette.
 */
package com.zenlelor.product.productdetail.info.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.utility.formatTextWithLineBreaks

@Composable
fun ProductInfoIcons(
    productBenefitsIconUiModel: ProductBenefitsIconUiModel,
    style: TextStyle = DefactoTypography.current.w700.copy(
        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
        fontSize = 12.sp
    ),
) {
    // The padding before background stays outside the tinted area, so neighbouring chips get a gap
    // of 8dp at the end and 4dp below. The padding after it insets the content inside the tint.
    Row(
        Modifier
            .padding(end = 8.dp, bottom = 4.dp)
            .background(LocalColorsPalette.current.productDetailComponentBorder)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With FillHeight, the image is scaled to the fixed 26dp height and its width follows its
        // aspect ratio. The 4dp vertical padding makes the image area 34dp tall.
        DefactoAsyncImage(
            model = productBenefitsIconUiModel.imagePath.orEmpty(), modifier = Modifier
                .padding(vertical = 4.dp)
                .height(26.dp), contentDescription = "", contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = productBenefitsIconUiModel.ecomIconDefinition.orEmpty().formatTextWithLineBreaks(),
            style = style,
        )

    }


}
