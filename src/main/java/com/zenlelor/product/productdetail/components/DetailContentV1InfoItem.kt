/*
 * Renders the product info block as a lazy list item and turns its click into navigation to the
 * product info screen. On click, it first sends a SendProductInfoEvent tagged "product_info" with
 * the variant name, or an empty string when there is none. It then serializes five state values to
 * separate JSON strings, and one NavigateNext event carries them with the matrix code. Badge
 * clicks and deeplinks are forwarded as their own events without changes.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The view shows benefitIcons, but the click handler serializes viewState.benefits instead. The
 * two lists therefore come from different sources.
 */
class DetailContentV1InfoItem(
    private val viewState: ProductDetailState,
    private val benefitIcons: List<ProductBenefitsIconUiModel>,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // This value is read once per composition and is used both by the info view and inside the
        // click handler. Both therefore see the same stmv2up list.
        val stmv2up = viewState.stmv2up
        // On every click, SendProductInfoEvent reaches onTriggerEvent before NavigateNext, because
        // both are sent in sequence in the same handler.
        ProductInfo(
            productBenefitsIconUiModels = benefitIcons,
            productDetailStaticContentItems = viewState.staticContent?.productDetailStaticContent,
            navProductInfo = {
                val sizes = viewState.sizes
                onTriggerEvent(
                    ProductDetailEvent.SendProductInfoEvent(
                        "product_info",
                        viewState.description?.productVariantName ?: ""
                    )
                )
                val json2 = try {
                    // Each encoding has its own try block. A SerializationException in one of them
                    // is logged and blanks only that argument, while the other strings and the
                    // navigation still go ahead.
                    Json.encodeToString(viewState.staticContentDetail)
                } catch (e: SerializationException) {
                    sendLog(
                        TimberTagsEnum.Error,
                        "encodeToString:model = ${viewState.staticContentDetail} ${e.message}"
                    )
                    ""
                }
                val json3 = try {
                    Json.encodeToString(viewState.benefits)
                } catch (e: SerializationException) {
                    sendLog(
                        TimberTagsEnum.Error,
                        "encodeToString:model = ${viewState.benefits} ${e.message}"
                    )
                    ""
                }
                val json4 = try {
                    Json.encodeToString(stmv2up)
                } catch (e: SerializationException) {
                    sendLog(
                        TimberTagsEnum.Error,
                        "encodeToString:model = $stmv2up ${e.message}"
                    )
                    ""
                }
                val json5 = try {
                    Json.encodeToString(viewState.pwIcon)
                } catch (e: SerializationException) {
                    sendLog(
                        TimberTagsEnum.Error,
                        "encodeToString:model = ${viewState.pwIcon} ${e.message}"
                    )
                    ""
                }
                // Size entries are serialized for navigation
                val sizeList = sizes?.productDetailSize
                val sizeModel = sizes?.copy(sizeList)
                val json = try {
                    // The declared type is nullable because of the safe calls. So when sizes is
                    // null, the screen receives the JSON text null rather than an empty string,
                    // which is used only when encoding throws.
                    Json.encodeToString(sizeModel)
                } catch (e: SerializationException) {
                    sendLog(
                        TimberTagsEnum.Error,
                        "encodeToString:model = $sizeModel ${e.message}"
                    )
                    ""
                }
                onTriggerEvent.invoke(
                    ProductDetailEvent.NavigateNext(
                        NavSources.NavProductInfoScreen(
                            productCode = viewState.productMatrixCode,
                            data = json2,
                            icons = json3,
                            stampIcons = json4,
                            pwIcon = json5,
                            sizes = json
                        )
                    )
                )
            },
            stampImages = stmv2up,
            onStampClick = { badgeInfo, screenClass ->
                onTriggerEvent.invoke(
                    ProductDetailEvent.BadgeClickEvent(badgeInfo, screenClass)
                )
            },
            handleDeeplink = {
                onTriggerEvent.invoke(
                    ProductDetailEvent.HandleDeeplink(
                        it
                    )
                )
            }
        )

    }
}
