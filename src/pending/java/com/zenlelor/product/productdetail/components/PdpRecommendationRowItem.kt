/*
 * Lays out one row of the recommendation grid, giving each banner an equal-weight cell with
 * visibility actions, a loading flag and add-to-cart and dismiss handlers. Positions are numbered
 * across rows as if every earlier row held three products. The log, trigger and click actions all
 * get the same loggedItemsMap, scene name and position.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState

/**
 * One row of up to three recommendation products; rows with fewer
 * products are padded with empty weighted cells.
 */
@Composable
internal fun PdpRecommendationRowItem(
    rowBanners: List<ProductBanner>,
    rowIndex: Int,
    viewState: ProductDetailState,
    loggedItemsMap: Map<PdpRecLogKey, Int>,
    pdpRecSceneName: String,
    pdpRecommendationItemList: String,
    pdpRecommendationTabName: String,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    // One scope is kept across recompositions and shared by every cell's add-to-cart handler in
    // this row.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // absolutePos is the product's index in the whole list, so row 2, column 1 gives 2 * 3 + 1
        // = 7.
        rowBanners.forEachIndexed { colIndex, banner ->
            val absolutePos = rowIndex * 3 + colIndex
            // Equal weight splits the width left after the fixed gaps; isVisibleAlsoDo gets
            // separate log and trigger actions for this position.
            val itemModifier = Modifier
                .weight(1f)
                .padding(bottom = 12.dp)
                .isVisibleAlsoDo(
                    isVisible = PdpRecLogAction(
                        loggedItems = loggedItemsMap,
                        sceneName = pdpRecSceneName,
                        position = absolutePos
                    ),
                    onVisible = PdpRecTriggerAction(
                        loggedItems = loggedItemsMap,
                        sceneName = pdpRecSceneName,
                        position = absolutePos,
                        banner = banner,
                        pdpRecommendationTabName = pdpRecommendationTabName,
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent
                    )
                )

            // isLoading is true only when recommendationDetail exists, its productVariantIndex
            // matches this banner's, and it reports loading.
            PdpRecommendationProductItem(
                item = banner,
                modifier = itemModifier,
                addToCartClick = PdpRecItemClick(
                    scope = scope,
                    onTriggerEvent = onTriggerEvent,
                    banner = banner,
                    pdpRecommendationItemList = pdpRecommendationItemList,
                    viewState = viewState,
                    absolutePos = absolutePos,
                    pdpRecommendationTabName = pdpRecommendationTabName
                ),
                isLoading = viewState.recommendationDetail?.productVariantIndex == banner.productVariantIndex
                        && viewState.recommendationDetail.isLoading,
                dismiss = PdpRecItemDismiss(
                    onTriggerEvent = onTriggerEvent,
                    banner = banner
                )
            )

            // Gaps go only between cells, so a full row gets two 20dp spacers and no trailing gap.
            if (colIndex != rowBanners.lastIndex) {
                Spacer(modifier = Modifier.width(20.dp))
            }
        }

        // Fill empty cells for incomplete rows
        repeat(3 - rowBanners.size) {
            // A one-banner row adds two weighted spacers, so its cell keeps one share of three
            // instead of stretching across the row; more than three banners gives a negative count
            // and adds nothing.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
