/*
 * Shows an accordion row that never expands and has empty content; its only job is to send
 * NavigateNext toward the measurement screen when clicked.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

internal class DetailContentV2MeasurementItem(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val viewState: ProductDetailState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AccordionProductDetailItemView(
            menuItem = localRemote(key = "product.measurement.title"),
            expanded = false,
            onClick = remember(onTriggerEvent, viewState) {
                {
                    // viewState is also a remember key, so the lambda is rebuilt with each new
                    // state and sends current values: the variant index, the first media's picture
                    // name (null when medias is null or empty) and the size chart start index.
                    onTriggerEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavMeasurementScreen(
                                viewState.productVariantIndex,
                                viewState.medias?.firstOrNull()?.productPictureName,
                                viewState.getStartIndexForSizeChart(),
                            ),
                        ),
                    )
                }
            },
            content = {},
        )
    }
}
