/*
 * Renders one city or county option as a full-width clickable text row in a lazy list. Tapping the
 * row runs OptionClickAction, which sends the matching selection event and closes the dialog.
 */
package com.zenlelor.profile.orders.nearbystores

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.profile.orders.model.OrderStoreCityUIModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

internal class IndexedCityItemContent(
    private val items: List<OrderStoreCityUIModel>,
    private val viewModel: OrderNearbyStoresViewModel,
    private val viewState: State<OrderNearbyStoresState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A null name shows as empty text. The click action holds the State object rather than its
        // value, so it reads the bottom-sheet type at click time, not at render time.
        Text(
            text = item.name.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .safeClickable(onClick = OptionClickAction(viewModel, item, viewState))
                .padding(vertical = 16.dp),
            color = localColorsPalette.current.blackDefault,
            fontSize = 14.sp,
            style = DefactoTypography.current.w500
        )
    }
}
