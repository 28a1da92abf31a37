/*
 * Rows of the product information list: the title of the second static-content group, one bullet
 * row per item of that group, and the measurement text shown last.
 */
package com.zenlelor.product.productdetail.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.model.ProductDetailStaticContentItemUiModel
import com.zenlelor.product.productdetail.info.components.ProductInfosRow
import com.zenlelor.theme.LocalColorsPalette

@Composable
internal fun ProductInfoListHeader(viewState: ProductInfoState) {
    // This takes the name of the entry at index 1 of data, the second group. With fewer than two
    // entries, a null entry, or a null or blank name, no header is drawn.
    val title = viewState.data?.getOrNull(1)?.productDetailStaticContentName
    if (!title.isNullOrBlank()) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            style = DefactoTypography.current.w600.copy(
                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 14.sp,
            )
        )
    }
}

/**
 * This is a thin pass-through to ProductInfosRow. Unlike ProductInfoAboutContainer, it does not
 * drop items with a blank description, so the caller decides which items reach it.
 */
@Composable
internal fun ProductInfoStaticItem(item: ProductDetailStaticContentItemUiModel?) {
    ProductInfosRow(item)
}

/**
 * This takes an AnnotatedString, so spans the caller built into the measurement text keep their
 * own styles. The colour and the 12 sp size apply only where a span sets none.
 */
@Composable
internal fun ProductInfoMeasurement(measurementText: AnnotatedString) {
    Text(
        text = measurementText,
        modifier = Modifier.padding(top = 8.dp),
        style = DefactoTypography.current.w400.copy(
            color = LocalColorsPalette.current.productDetailColorHeaderBlack,
            fontSize = 12.sp,
        )
    )
}
