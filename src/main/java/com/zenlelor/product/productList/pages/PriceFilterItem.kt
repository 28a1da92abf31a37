/*
 * One preset price range of the price filter: a radio-style mark and the "min - max" range. The
 * mark is filled when this row's index is the selected one; a tap hands the row's index back.
 */
package com.zenlelor.product.productList.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.product.R
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.theme.LocalColorsPalette

/**
 * The row holds no selection state. The caller owns selectedIndex and compares it with this row's
 * index, so with selectedIndex 2 only row 2 is marked, and a value that matches no row leaves
 * every mark empty.
 */
@Composable
internal fun PriceFilterItem(
    item: PriceFilterUiModel,
    selectedIndex: Int,
    onCheckClicked: (Int) -> Unit,
    index: Int,
) {
    // clickable comes before padding, so the 10 dp vertical padding counts as part of the
    // full-width tap area. Tapping the already selected row still reports its index, and the
    // caller decides what that means.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckClicked(index) }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The filled or outlined circle is the only sign of selection, and contentDescription is
        // null, so the state is not described to accessibility services.
        Image(
            painter = painterResource(
                id = if (selectedIndex == index) R.drawable.ic_circle_checked else R.drawable.ic_circle_outline
            ),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // A missing bound prints as empty. For example, min "100" with max null renders as "100 -
        // ".
        Text(
            text = "${item.minPrice.orEmpty()} - ${item.maxPrice.orEmpty()}",
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
    }
}
