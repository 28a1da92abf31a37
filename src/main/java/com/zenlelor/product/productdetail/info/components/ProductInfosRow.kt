/*
 * Two composables render a bulleted line from a static-content item, and a null model or null
 * description leaves just the bullet. ProductInfosRow writes the bullet and the text as one 12sp
 * string and adds a 16dp spacer after it. ProductInfosContentRow uses a lighter 10sp style and
 * places the bullet and the text in separate Texts inside a Row.
 */
package com.zenlelor.product.productdetail.info.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.model.ProductDetailStaticContentItemUiModel
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun ProductInfosRow(
    model: ProductDetailStaticContentItemUiModel?,

    ) {

    // The bullet is part of the same string, so wrapped lines go back to the start edge instead of
    // lining up under the text.
    Text(
        "•  ${model?.productDetailStaticContentItemDescription.orEmpty()}",
        style =
        DefactoTypography.current.w400.copy(
            color = LocalColorsPalette.current.productDetailColorHeaderBlack,
            fontSize = 12.sp,
            lineHeight = 20.sp
        )
    )

    // The spacer is emitted into the caller's layout, so it adds vertical space only when the
    // caller stacks its children vertically.
    Spacer(Modifier.height(16.dp))

}

@Composable
fun ProductInfosContentRow(
    model: ProductDetailStaticContentItemUiModel?,

    ) {

    Row(Modifier.fillMaxWidth()) {

        // The bullet is a separate Text, so the description Text gets the remaining width and its
        // wrapped lines stay indented past the bullet.
        Text(
            "  •  ",
            style =
            DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.black800,
                fontSize = 10.sp
            )
        )

        Text(
            model?.productDetailStaticContentItemDescription.orEmpty(),
            style =
            DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.black800,
                fontSize = 10.sp
            )
        )

    }

}
