/*
 * Shows the state's friendlyMessage in 12sp medium-weight text, centered across the full width,
 * 48dp below the previous item in the lazy list.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.theme.localColorsPalette

class EmptyMessageItem(private val viewState: ProductListState) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(Modifier.height(48.dp))
        // A null friendlyMessage renders an empty Text, so the 48dp spacer and one empty text line
        // still take up space.
        Text(
            text = viewState.friendlyMessage ?: "",
            modifier = Modifier
                .fillMaxWidth(),
            style = DefactoTypography.current.w500.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
