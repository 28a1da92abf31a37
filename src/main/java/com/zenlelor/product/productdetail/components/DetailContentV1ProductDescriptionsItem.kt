/*
 * Renders the product description block as a lazy list item and turns its event callback into
 * navigation to the product review screen. When the callback fires, it first checks the rating
 * flag, the product code and the variant index. It then builds two CDN base URLs from the global
 * settings and maps the base product data to a UI model with the region currency. Finally it
 * serializes that model to JSON and sends a NavigateNext event that carries the code, the variant
 * index and the JSON. The price model, the price visibility state and the other values are passed
 * straight through to ProductDescriptions.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.quickAddToBasket.components.ProductDescriptions
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The callback reads viewState when the event fires, not when the item is built. Because viewState
 * is a constructor value, navigation uses whatever state object this item was created with.
 */
class DetailContentV1ProductDescriptionsItem(
    private val productDescription: ProductDescriptionsUiModel?,
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit,
    private val priceIsVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {

        ProductDescriptions(
            productDetailData = productDescription ?: return,
            onClick = {
                if (!viewState.productRatingEnable.safeGetFalse()) {
                    // If the rating flag does not resolve to true, the event is dropped and no
                    // navigation happens. The same happens when the product code is null or empty,
                    // or the variant index is null or empty.
                    return@ProductDescriptions
                }
                val productDetail = viewState.productDetail
                if (productDetail?.productCode.isNullOrEmpty() || viewState.productVariantIndex.isNullOrEmpty()) return@ProductDescriptions
                val cdnUrl = "https:${ContentManager.globalSettings?.cdnPath}/${
                    calculateScreenDetailWidth()
                }/"
                val cdnUrl2 = "https:${ContentManager.globalSettings?.cdnPath}/patlangac/"

                val model = viewState.productBaseData?.toUiModel(
                    cdnUrl, cdnUrl2,currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                )
                val json = try {
                    // A SerializationException is logged together with the model and replaced by
                    // an empty string. Navigation still goes ahead, so the review screen can
                    // receive an empty JSON argument.
                    Json.encodeToString(model)
                } catch (e: SerializationException) {
                    sendLog(TimberTagsEnum.Error, "encodeToString:model = $model ${e.message}")
                    ""
                }
                onTriggerEvent.invoke(
                    ProductDetailEvent.NavigateNext(
                        NavSources.NavProductReviewScreen(
                            viewState.productDetail?.productCode ?: "",
                            viewState.productVariantIndex,
                            json
                        )
                    )
                )

            },
            model = viewState.priceModel,
            kaspiModels = viewState.kaspiModelList,
            priceIsVisible = priceIsVisible,
            stampImages = viewState.stmv2cb
        )
    }
}
