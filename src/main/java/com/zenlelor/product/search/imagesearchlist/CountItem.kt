/*
 * Shows the result count as a lazy list item: the state's countText, set as 10 sp regular text in
 * the palette's default black, with 12 dp spacers before and after it.
 */
package com.zenlelor.product.search.imagesearchlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.product.productList.components.CountView
import com.zenlelor.theme.LocalColorsPalette

class CountItem(
    private val state: ImageSearchListViewState
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The style copies the theme's w400 text style and overrides the font size, the colour and
        // a 15 sp line height. The count is always shown as enabled here.
        CountView(
            countText = state.countText,
            style = DefactoTypography.current.w400.copy(
                fontSize = 10.sp,
                color = LocalColorsPalette.current.blackDefault,
                lineHeight = 15.sp
            ),
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
