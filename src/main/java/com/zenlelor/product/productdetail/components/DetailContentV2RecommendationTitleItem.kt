/*
 * Draws the heading shown above the recommendation products. It displays the tab name given at
 * construction in a 12sp weight-400 style, with 16dp padding above and below.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography

class DetailContentV2RecommendationTitleItem(private val pdpRecommendationTabName: String) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text=pdpRecommendationTabName,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
        )
    }
}
