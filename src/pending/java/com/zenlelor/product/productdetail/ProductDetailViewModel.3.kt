/*
 * Turns a product's flat size variants into a grid where every size has one entry per sub-length,
 * publishes it to screen state, and controls a screenshot share overlay. fixSizes indexes variants
 * by (size, sub-length), fills missing pairs with empty placeholders and derives each size's
 * out-of-stock flag from its sub-lengths. onScreenshotDetected reads the last overlay timestamp
 * and the modal and gallery flags from current state. dismissScreenshotShareOverlay only hides the
 * overlay.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.base.BaseViewModel
import com.zenlelor.extensions.safeGet
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.SizeVariant
import timber.log.Timber

class ProductDetailViewModel : BaseViewModel<ProductDetailState, ProductDetailEvent>() {


    /**
     * If two variants share the same size and sub-length, associateBy keeps the last one. Variants
     * with a null sub-length add no column.
     */
    internal fun fixSizes(productDataUiModel: ProductDetailDataUiModel) {
        val sizes = productDataUiModel.productSize?.productDetailSize.orEmpty().filterNotNull()
        if (sizes.isEmpty()) return

        // Build lookup map: (sizeLabel, subLength) -> Model
        val subStockMap = sizes.associateBy { it.productVariantSubSize to it.productVariantSubLenght }

        // 1. Determine unique sub-lengths in the order they first appear in sizes
        val allUniqueSubLengths = sizes.mapNotNull { it.productVariantSubLenght }.distinct()

        // 2. Group by individual size (e.g. S, M, L)
        val groupedBySize = sizes.groupBy { it.productVariantSubSize }

        // 3. Process each size group to ensure all sub-lengths are present
        val updatedList = groupedBySize.map { (sizeLabel, variants) ->
            val mainVariant = variants.first()
            // Every size maps over the same ordered list, so rows line up. For S/28, S/30 and M/28
            // the columns are [28, 30], and M gets its 28 variant plus an empty 30 placeholder.
            val finalSubLengths = allUniqueSubLengths.map { subLenLabel ->
                // Try to find the active variant for this size + sub-length combo
                subStockMap[sizeLabel to subLenLabel]?.let { it.toSubLengthModel() }
                // If not found, create a completely empty placeholder
                    ?: createEmptySubLength(subLenLabel)
            }

            // Only subLengths is replaced; all other fields come from the group's first variant.
            mainVariant.copy(subLengths = SizeVariant(sizes2 = finalSubLengths))
        }

        // The first row's sub-lengths serve as the shared column list, since all rows share the
        // same order.
        setState {
            copy(
                sizeProduct = ProductSizeUiModel(updatedList.map { size ->
                    // A single size is "outOfStock" if ALL its sub-variants are empty/zero quantity
                    val isSizeOutOfStock = size.subLengths?.sizes2?.takeIf { it.isNotEmpty() }?.let { subs ->
                        subs.all { (it?.productVariantSizeQuantity.safeGet()) <= 0 }
                    } ?: size.outOfStock

                    // With no sub-lengths at all, the variant's existing outOfStock value stands.
                    size.copy(outOfStock = isSizeOutOfStock)
                }),
                subLenghts = updatedList.firstOrNull()?.subLengths?.sizes2
            )
        }

        // Receives updatedList before the out-of-stock recalculation above.
        checkItemSizeSingle(updatedList)
    }
    fun onScreenshotDetected() {
        Timber.d("ViewModel: onScreenshotDetected called")
        val currentTime = System.currentTimeMillis()
        // The timestamp is only written when the overlay is shown, so skipped screenshots do not
        // restart the 2000 ms window.
        val timeSinceLast = currentTime - currentState.lastScreenshotTimestamp

        // 2 saniye debounce — aynı screenshot için iki kez tetiklenmeyi önle
        if (timeSinceLast < 2000) {
            Timber.d("ViewModel: Screenshot debounced (timeSince: $timeSinceLast ms)")
            return
        }

        val isModalVisible = currentState.isShareModalVisible
        val isGalleryVisible = currentState.isGalleryVisible

        if (!isModalVisible && !isGalleryVisible) {
            Timber.d("ViewModel: Showing screenshot share overlay")
            setState {
                copy(
                    isScreenshotShareOverlayVisible = true,
                    lastScreenshotTimestamp = currentTime
                )
            }
        } else {
            Timber.d("ViewModel: Another modal is visible, skipping screenshot overlay")
        }
    }

    fun dismissScreenshotShareOverlay() {
        setState { copy(isScreenshotShareOverlayVisible = false) }
    }
}
