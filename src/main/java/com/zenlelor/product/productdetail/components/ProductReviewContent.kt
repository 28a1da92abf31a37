/*
 * Shows the product's rating summary and reviews, and turns two kinds of taps into navigation
 * events. Nothing is drawn unless the view state holds variant rating data. Tapping all reviews
 * builds CDN image URLs, maps the base product data to a UI model, serializes it to JSON and sends
 * it to the review screen with the product code and variant index. Tapping an image serializes the
 * image list for the gallery screen. Either serialization failure is logged and replaced by an
 * empty string, so navigation still happens.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.runtime.Composable

import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.productreview.components.NewProductReviewV2
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ProductReviewContent(
private val viewState : ProductDetailState,
private val onTriggerEvent: (ProductDetailEvent)->Unit
) : @Composable ()->Unit {

    @Composable
    override operator fun invoke() {
            val productReviewDataModel = viewState.productVariantRating
            if(productReviewDataModel != null) {
                NewProductReviewV2(
                    onAllClick = {

                        if (viewState.productRatingEnable.safeGetFalse()) {
                            // Reached only when ratings are enabled. Navigation below also needs a
                            // non-empty product code and variant index; otherwise the tap does
                            // nothing.
                            val productCode = viewState.productDetail?.productCode
                            val productVariantIndex = viewState.productVariantIndex
                            if (!productCode.isNullOrEmpty() && !productVariantIndex.isNullOrEmpty()) {
                                var modelStr: String?
                                val baseImageUrl =
                                    "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenDetailWidth()}/"
                                // Reviewer photos use a fixed path segment under the CDN, while
                                // baseImageUrl uses a width segment from
                                // calculateScreenDetailWidth.
                                val userPhotoBaseUrl =
                                    "https:${ContentManager.globalSettings?.cdnPath}/patlangac/"
                                val productCode = viewState.productDetail?.productCode ?: ""
                                // Both URLs and the region's currency name feed the UI model. If
                                // productBaseData is null, the model is null as well.
                                val modelForSerialization = viewState.productBaseData?.toUiModel(
                                    baseImageUrl,
                                    userPhotoBaseUrl,
                                    currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                                )

                                // On success, modelStr holds the JSON text. On a
                                // SerializationException, the model and message are logged and
                                // modelStr becomes an empty string, and the navigation event is
                                // still sent.
                                modelStr = try {
                                    Json.encodeToString(modelForSerialization)
                                } catch (e: SerializationException) {
                                    TimberTagsEnum.Error.sendLog(
                                        "encodeToString:model = $modelForSerialization ${e.message}"
                                    )
                                    ""
                                }
                                onTriggerEvent(
                                    ProductDetailEvent.NavigateNext(
                                        NavSources.NavProductReviewScreen(
                                            productCode,
                                            productVariantIndex,
                                            modelStr
                                        )
                                    )
                                )
                            }

                        }
                    },
                    onRatingClick = { index, allImages ->
                        val allImageStr = try {
                            // allImages is encoded as JSON for the gallery route, and the tapped
                            // index is passed through unchanged alongside it.
                            Json.encodeToString(allImages)
                        } catch (e: SerializationException) {
                            TimberTagsEnum.Error.sendLog("encodeToString:model = $allImages ${e.message}")
                            ""
                        }
                        onTriggerEvent(ProductDetailEvent.NavigateNext(NavSources.NavReviewGalleryScreen(allImageStr, index)))
                    },
                    ratingItems = productReviewDataModel.ratings ?: emptyList(),
                    averageRating = productReviewDataModel.averageRating,
                    reviewCount = productReviewDataModel.totalCommentCount,
                    title = viewState.commentSummary,
                )
        }
    }


    }
