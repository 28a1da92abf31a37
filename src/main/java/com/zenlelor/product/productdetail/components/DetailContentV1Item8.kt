/*
 * Renders the ratings-and-reviews row of a product detail lazy list and wires its navigation. When
 * it enters composition or the comment total or product name changes, it sends a comment-tracking
 * event. It then builds two remembered callbacks:
 * one serializes the product's base data to JSON and opens the review screen, and the other
 * serializes a list of media strings and opens the review gallery. Both callbacks hand a
 * NavSources value to onTriggerEvent. At the end, they are passed to ProductReview together with
 * the variant rating figures and the comment summary.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.zenlelor.base.calculateScreenDetailWidth
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.productreview.components.ProductReview
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Holds the screen state and an event sink; invoke only reads the state, and every action leaves
 * through onTriggerEvent.
 */
internal class DetailContentV1Item8(
    private val viewState: ProductDetailState,
    private val onTriggerEvent: (ProductDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        with(itemScope) {
            val productVariantRating = viewState.productVariantRating
            val currentScreenName = "Ratings Screen"
            // File name of the first Kotlin frame on the call stack
            val className: String = Thread.currentThread().stackTrace.firstOrNull {
                it.fileName != null && it.fileName!!.endsWith(".kt")
            }?.fileName?.removeSuffix(".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $className")
            // This runs in an effect keyed on the comment total and product name. The comment total is
            // sent as the action text, and the product name falls back to an empty string when
            // there is no base data.
            LaunchedEffect(productVariantRating?.totalCommentCount, viewState.productBaseData?.productName) {
                onTriggerEvent(
                    ProductDetailEvent.SendCommentTrackingEvent(
                        screenName = currentScreenName,
                        screenClass = className,
                        commentsCount = productVariantRating?.totalCommentCount.toString(),
                        productName = (viewState.productBaseData?.productName ?: "")
                    )
                )
            }
            // Keyed on both viewState and onTriggerEvent, so the lambda is rebuilt whenever the
            // state object changes and always reads current product data.
            val onReviewNavigationPress = remember(viewState, onTriggerEvent) {
                {
                    // Navigation happens only when productRatingEnable passes safeGetFalse;
                    // otherwise the press does nothing.
                    if (viewState.productRatingEnable.safeGetFalse()) {
                        val productCode: String? = viewState.productDetail?.productCode
                        val productVariantIndex = viewState.productVariantIndex
                        // Both the product code and the variant index must be non-null and
                        // non-empty; if either is missing, the press is ignored.
                        if (productCode.isNullOrEmpty().not().and(productVariantIndex.isNullOrEmpty().not())) {
                            // Both CDN roots put "https:" in front of the global cdnPath. The
                            // detail banner root adds the computed screen detail width as a path
                            // segment.
                            val detailBannerCdnRootPath: String =
                                "https:${ContentManager.globalSettings?.cdnPath}/${calculateScreenDetailWidth()}/"
                            val androidConfigCdnRootPath =
                                "https:${ContentManager.globalSettings?.cdnPath}/patlangac/"
                            // The base data is converted with these roots and the region's
                            // currency name, or an empty currency if no region settings exist; the
                            // result is null when there is no base data.
                            val productDetailDataModel = viewState.productBaseData?.toUiModel(
                                baseImageUrl = detailBannerCdnRootPath,
                                stampBaseUrl = androidConfigCdnRootPath,
                                currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                            )
                            // The nullable serializer lets a null model encode as JSON null
                            // instead of failing.
                            val modelValue: String = try {
                                Json.encodeToString(
                                    ProductDetailDataUiModel.serializer().nullable,
                                    productDetailDataModel
                                )
                            } catch (e: SerializationException) {
                                TimberTagsEnum.Error.sendLog(
                                    "encodeToString:model = $productDetailDataModel ${e.message}"
                                )
                                ""
                            }

                            val navSources: NavSources = NavSources.NavProductReviewScreen(
                                productCode.orEmpty(),
                                viewState.productVariantIndex.orEmpty(),
                                productDataUiModel = modelValue
                            )
                            onTriggerEvent(
                                ProductDetailEvent.NavigateNext(
                                    navSources
                                )
                            )
                        }
                    }
                }
            }
            // Keyed only on onTriggerEvent, because this lambda reads nothing from viewState; the
            // index and the list come in as arguments.
            val onMediaNavigationPress = remember(onTriggerEvent) {
                { index: Int, model: List<String> ->
                    val modelValue: String = try {
                        // Encodes the list as a JSON array of strings, for example a two-item list
                        // becomes ["a","b"].
                        Json.encodeToString(ListSerializer(String.serializer()), model)
                    } catch (e: SerializationException) {
                        TimberTagsEnum.Error.sendLog("encodeToString:model = $model ${e.message}")
                        ""
                    }
                    // The tapped index becomes the gallery's starting position.
                    val navSources: NavSources = NavSources.NavReviewGalleryScreen(
                        media = modelValue,
                        selectedIndex = index
                    )
                    onTriggerEvent(
                        ProductDetailEvent.NavigateNext(
                            navSources
                        )
                    )
                }
            }
            // Ratings default to an empty list, the review button is hidden, and the view is shown
            // in its non-full-screen form.
            ProductReview(
                onAllCommentsClick = onReviewNavigationPress,
                ratingItems = productVariantRating?.ratings.orEmpty(),
                averageRating = productVariantRating?.averageRating,
                totalItemCount = productVariantRating?.totalCommentCount ?: 0,
                isEnabled = false,
                selectedItem = viewState.commentSummary,
                onFilterChanged = onMediaNavigationPress,
                isExpanded = false,
            )
        }
    }
}
