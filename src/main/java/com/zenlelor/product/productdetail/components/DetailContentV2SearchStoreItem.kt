/*
 * Shows a search-store row that looks like a collapsed accordion but acts as a button. A click
 * serializes the current product description and sizes to JSON strings. It then asks, through
 * onTriggerEvent, to navigate to the stock notify screen with those strings. The title text is
 * looked up by key rather than hard-coded.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class DetailContentV2SearchStoreItem(
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val viewState: ProductDetailState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Looks up the localized row title by the key "search.store".
        val searchStoreTitle = localRemote("search.store")
        // Keying on viewState rebuilds the lambda whenever state changes, so a click always
        // encodes the latest description and sizes.
        val onSearchStoreClick = remember(onTriggerEvent, viewState) {
            {
                // The nullable serializer encodes a null description as JSON null instead of
                // failing. On a SerializationException the error is logged and an empty string is
                // sent on, so the click still navigates.
                val description = try {
                    Json.encodeToString(ProductDescriptionsUiModel.serializer().nullable, viewState.description)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = ${viewState.description} ${e.message}")
                    ""
                }

                // Sizes are encoded separately, so a failure here does not affect the description
                // string already built.
                val sizes = try {
                    Json.encodeToString(ProductSizeUiModel.serializer().nullable, viewState.sizes)
                } catch (e: SerializationException) {
                    TimberTagsEnum.Error.sendLog("encodeToString:model = ${viewState.sizes} ${e.message}")
                    ""
                }

                // Both JSON strings travel as arguments of the navigation source to the next
                // screen.
                onTriggerEvent(
                    ProductDetailEvent.NavigateNext(
                        NavSources.NavProductStockNotifyScreenUpFromBottomAnimation(description, sizes)
                    )
                )
            }
        }
        // expanded is fixed at false and onExpandClick navigates, so the row never opens.
        AccordionProductDetailItemView(
            menuItem = searchStoreTitle,
            expanded = false,
            onClick = onSearchStoreClick,
        )
    }
}
