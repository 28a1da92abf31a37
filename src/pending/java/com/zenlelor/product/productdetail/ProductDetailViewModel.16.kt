/*
 * Holds the product detail screen state and changes it only by copying it through setState. It
 * toggles bottom sheet flags, runs a two-step flow that scrolls to the color area and then shows
 * it for a while, and loads a recommended product's quick detail. Loading a recommendation first
 * puts a placeholder in state. On success the placeholder is replaced with fetched data whose
 * sizes are filled out into a full size-by-length grid, and the fixed sizes go on to
 * decideRecommendationAction. On null data or on error the recommendation is cleared.
 */
package com.zenlelor.product.productdetail

import androidx.lifecycle.viewModelScope
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.SizeVariant
import com.zenlelor.model.toUiModel
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.product.BuildConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductDetailViewModel(
    private val commonRepository: ICommonProductRepository
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Read once from build config and passed to toUiModel as quickAddBasketUrl for each quick
     * product detail load.
     */
    private val quickAddToBasketUrl: String = BuildConfig.QUICK_ADD_BASKET

    private fun hideSizeBottomSheet() {
        setState {
            copy(
                isSizeBottomSheetVisible = false,
            )
        }
    }


    private fun showLengthBottomSheet() {
        setState {
            copy(
                isLengthBottomSheetVisible = true
            )
        }
    }

    private fun hideLengthBottomSheet() {
        setState {
            copy(
                isLengthBottomSheetVisible = false
            )
        }
    }

    /**
     * First step of the color area flow: it raises the scroll request. showColorAreaAfterScroll
     * later clears that request, so the scroll is not asked for again.
     */
    private fun triggerScrollToColorArea() {
        // Scroll isteği gönder
        setState {
            copy(
                shouldScrollToColorArea = true,
                isColorAreaTemporaryVisible = true
            )
        }
    }

    /**
     * Second step of the color area flow. The permanence check happens once, when this runs, so
     * only a non-permanent area gets the delayed hide.
     */
    private fun showColorAreaAfterScroll() {
        setState {
            copy(
                shouldScrollToColorArea = false,
                isColorAreaTemporaryVisible = true
            )
        }

        // 3 saniye sonra gizle (kalıcı değilse)
        if (!currentState.isColorAreaPermanent) {
            viewModelScope.launch {
                // 3000 ms later this copies the state as it is then and switches off only the
                // temporary visibility flag.
                delay(3000)
                setState {
                    copy(isColorAreaTemporaryVisible = false)
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun fetchRecommendationProductDetail(
        productVariantIndex: String,
        recommendationType: Int
    ) {
        // Placeholder set before the request: only the variant index and type are known, and
        // isLongTermRecommendation is true until the fetched data replaces it.
        setState {
            copy(
                // Uzun süreli önerme için durumu set et
                recommendationProductDetail = RecommendationProductDetail(
                    productVariantIndex = productVariantIndex,
                    productName = null,
                    productPicture = null,
                    price = null,
                    discountedPrice = null,
                    campaignDiscountedPrice = null,
                    productSize = null,
                    productVariantSizeLength = null,
                    recommendationType = recommendationType,
                    isLongTermRecommendation = true
                )
            )
        }

        // Failures inside the block go to onError below, which clears the recommendation the same
        // way a null result does.
        launch(
            block = {
                val data = commonRepository.getProductDetailQuick(productVariantIndex)
                    ?.toUiModel(
                        quickAddBasketUrl = quickAddToBasketUrl,
                        currency = (ContentManager.regionsSettingModel?.currencyName).orEmpty()
                    )

                if (data == null) {
                    // Null data removes the placeholder and returns, so neither the fixed sizes
                    // nor decideRecommendationAction are reached.
                    setState {
                        copy(
                            recommendationProductDetail = null
                        )
                    }
                    return@launch
                }

                val fixedSizes = fixRecommendationSizes(data.productSize)

                setState {
                    // The first size entry's lengths become productVariantSizeLength. After
                    // fixRecommendationSizes, each entry lists every available length, so this
                    // covers all lengths.
                    copy(
                        // Önerilen ürün modundayken productDetailData set edilmez
                        // productAttributeList kullanılmaz
                        // Sadece recommendationProductDetail set edilir
                        recommendationProductDetail = RecommendationProductDetail(
                            productVariantIndex = productVariantIndex,
                            productName = data.productName,
                            productPicture = data.productDetailMedia?.firstOrNull()?.productPictureName,
                            price = data.price,
                            discountedPrice = data.discountedPrice,
                            campaignDiscountedPrice = data.campaignDiscountedPrice?.toString(),
                            productSize = fixedSizes,
                            productVariantSizeLength = fixedSizes?.productDetailSize?.firstOrNull()?.subLengths?.sizes2,
                            recommendationType = recommendationType,
                            isLongTermRecommendation = false,
                            productMatrixCode = data.productMatrixCode
                        )
                    )
                }

                decideRecommendationAction(fixedSizes)
            },
            onError = {
                setState {
                    copy(
                        recommendationProductDetail = null
                    )
                }
            }
        )
    }

    /**
     * Returns null when there are no non-null entries. Returns the input unchanged for a single
     * entry or when no entry has a length. Otherwise each size gets a slot for every length. For
     * example, S/30, S/32 and M/30 give lengths [30, 32], and M receives [30, empty 32].
     */
    private fun fixRecommendationSizes(productSize: ProductSizeUiModel?): ProductSizeUiModel? {
        val source = productSize?.productDetailSize.orEmpty().filterNotNull()
        if (source.isEmpty()) return null
        if (source.size == 1) return productSize

        val byCombination =
            source.associateBy { (it.productVariantSubSize to it.productVariantSubLenght) }
        // Lengths keep the order of their first appearance, so every size lists them in the same
        // order.
        val availableLengths = source.mapNotNull { it.productVariantSubLenght }.distinct()
        if (availableLengths.isEmpty()) return productSize
        val groupedBySize = source.groupBy { it.productVariantSubSize }

        // Her beden için tüm boylar listelenir; olmayan boylar boş olarak eklenir
        val fixedDetails = groupedBySize.map { (size, itemsForSize) ->
            val representative = itemsForSize.first()
            // Existing combinations are converted with toSubLengthModel; missing ones become
            // createEmptySubLength placeholders.
            val completeLengths = availableLengths.map { length ->
                byCombination[size to length]?.toSubLengthModel()
                    ?: createEmptySubLength(length)
            }
            // The first entry of each size group carries the size's other fields; only its
            // subLengths is replaced.
            representative.copy(
                subLengths = SizeVariant(sizes2 = completeLengths)
            )
        }
        return ProductSizeUiModel(productDetailSize = fixedDetails)
    }
}
