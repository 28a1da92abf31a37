/*
 * Decides what happens when a shopper acts on a recommended product's sizes: adding a variant to
 * the basket, opening a size or length picker, or switching to a stock-notification dialog.
 * decideRecommendationAction makes the first choice from the sizes alone. If it opens the size
 * picker, handleRecommendationSizeSelection takes the pick, and if that opens the length picker,
 * handleRecommendationLengthSelection finishes the flow. Both handlers read and rewrite
 * recommendationDetail in the shared state, so they do nothing unless a recommendation with sizes
 * is already stored there. Every stock-notification path clears the recommendation and closes both
 * pickers.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.base.BaseViewModel
import com.zenlelor.model.ProductSizeUiModel

/**
 * Starts from a default ProductDetailState(); all changes below go through setState with copy, so
 * fields not named in a copy keep their current values.
 */
class ProductDetailViewModel : BaseViewModel<ProductDetailState, ProductDetailEvent>(ProductDetailState()) {

    /**
     * Decide action based on the recommendation's sizes.
     *
     * Rules:
     * - If no sizes are provided -> clear the recommendation
     * - If sizes are provided but none is in stock -> show the stock notification for the first size
     * - If exactly 1 size is in stock:
     *     - without in-stock sub-lengths -> quick-add the size to basket
     *     - with exactly 1 in-stock sub-length -> quick-add that sub-length to basket
     *     - with more in-stock sub-lengths -> show length selection
     * - If more than 1 size is in stock -> show size selection
     */
    private fun decideRecommendationAction(sizes: ProductSizeUiModel?) {
        // Only entries whose outOfStock is exactly false count as available; null entries drop out
        // because it?.outOfStock yields null, and null == false is false.
        val availableSizes = sizes?.productDetailSize?.filter { it?.outOfStock == false }

        // No sizes provided by the backend
        val providedSizes = sizes?.productDetailSize
        // A null size model, a null list and an empty list are all handled here. In each case the
        // first entry is null, so the recommendation is cleared.
        if (providedSizes.isNullOrEmpty()) {
            val variantId = sizes?.productDetailSize?.firstOrNull()?.productVariantMatrixIndex
            if (variantId != null) {
                addRecommendationToBasket(variantId)
            } else {
                setState { copy(recommendationDetail = null) }
            }
            return
        }

        // Reached only when sizes exist but none passed the stock filter. The first listed size,
        // in stock or not, is used for the notification; if it has no matrix index, only the
        // recommendation is cleared.
        if (availableSizes.isNullOrEmpty()) {
            // Backend returned sizes but none in-stock -> show modal
            val sizeToShow = sizes?.productDetailSize?.firstOrNull()
            val variantId = sizeToShow?.productVariantMatrixIndex
            if (variantId != null) {
                setState {
                    copy(
                        dialogState = ProductDetailDialogState.OnStockNotify,
                        selectedVariationMatrix = variantId,
                        recommendationDetail = null,
                        isRecommendationModalVisible = false,
                        showRecommendationLengthModal = false
                    )
                }
            } else {
                setState { copy(recommendationDetail = null) }
            }
            return
        }

        // Handle based on number of available sizes
        when {
            // Example: S out, M in, L out gives availableSizes = [M], so this branch handles M
            // without asking the shopper.
            availableSizes.size == 1 -> {
                val selectedSize = availableSizes.first()
                val selectedSubLengths = selectedSize?.subLengths
                
                // Check if sub-lengths are available
                val availableSubLengths = selectedSubLengths?.sizes2?.filter { it?.outOfStock == false }
                
                // A null subLengths or sizes2 also gives a null list here, so a size without
                // lengths goes straight to the basket under its own matrix index.
                if (availableSubLengths.isNullOrEmpty()) {
                    // No sub-lengths available, add to basket directly
                    val variantId = selectedSize?.productVariantMatrixIndex
                    if (variantId != null) {
                        addRecommendationToBasket(variantId)
                    }
                } else if (availableSubLengths.size == 1) {
                    // Exactly 1 sub-length available, add to basket directly
                    val selectedSubLength = availableSubLengths.first()
                    val variantId = selectedSubLength?.productVariantMatrixIndex
                    if (variantId != null) {
                        addRecommendationToBasket(variantId)
                    }
                } else {
                    // Multiple sub-lengths available, show length selection modal
                    setState { copy(showRecommendationLengthModal = true) }
                }
            }
            
            else -> {
                // More than 1 size available, show size selection modal
                setState { 
                    // Two or more in-stock sizes open the size picker; the shopper's pick comes
                    // back through handleRecommendationSizeSelection.
                    copy(isRecommendationModalVisible = true) 
                }
            }
        }
    }
    
    /**
     * Handle recommendation size selection
     */
    private fun handleRecommendationSizeSelection(selectedSize: String) {
        // Without a stored recommendation and its sizes, the selection is ignored silently.
        val currentRecommendation = currentState.recommendationDetail ?: return
        val sizes = currentRecommendation.sizes ?: return
        
        // Update recommendation sizes with selected size and reset its length selection
        val updatedSizes = sizes.copy(
            productDetailSize = sizes.productDetailSize?.map { size ->
                size?.copy(
                    isSelected = size.productVariantSubSize == selectedSize,
                    subLengths = size.subLengths?.copy(
                        sizes2 = size.subLengths?.sizes2?.map { subLength ->
                            if (size.productVariantSubSize == selectedSize) {
                                // Only the newly selected size has its lengths deselected, so a
                                // length left over from an earlier pick cannot count under it.
                                // Other sizes keep their sub-length flags.
                                subLength?.copy(isSelected = false)
                            } else {
                                subLength
                            }
                        }
                    )
                )
            }
        )
        
        // Sizes are matched by productVariantSubSize. If none matches, this is null: nothing is
        // added and no modal opens, but the size picker is still closed below.
        val selectedSizeItem = updatedSizes.productDetailSize?.find { it?.isSelected == true }
        val availableSubLengths = selectedSizeItem?.subLengths?.sizes2?.filter { it?.outOfStock == false }
        
        // Check if selected size is out of stock
        if (selectedSizeItem?.outOfStock == true) {
            // An out-of-stock pick sends the shopper to the notification dialog for that size's
            // variant and returns before any basket call.
            setState { 
                copy(
                    selectedVariationMatrix = selectedSizeItem.productVariantMatrixIndex,
                    dialogState = ProductDetailDialogState.OnStockNotify,
                    recommendationDetail = null,
                    isRecommendationModalVisible = false,
                    showRecommendationLengthModal = false
                ) 
            }
            return
        }
        
        // Stores the updated selection and the chosen size's full length list, out-of-stock
        // lengths included, before deciding the next step. The length handler relies on the
        // isSelected flag saved here.
        setState { 
            copy(
                recommendationDetail = currentRecommendation.copy(
                    sizes = updatedSizes,
                    subLengths = selectedSizeItem?.subLengths?.sizes2
                ),
                isRecommendationModalVisible = false
            ) 
        }
        
        // Check if sub-lengths are available
        if (availableSubLengths.isNullOrEmpty()) {
            // No sub-lengths available, add to basket directly
            selectedSizeItem?.let { sizeItem ->
                val variantId = sizeItem.productVariantMatrixIndex
                if (variantId != null) {
                    addRecommendationToBasket(variantId)
                }
            }
        } else if (availableSubLengths.size == 1) {
            // Exactly 1 sub-length available, add to basket directly
            val selectedSubLength = availableSubLengths.first()
            val variantId = selectedSubLength?.productVariantMatrixIndex
            if (variantId != null) {
                addRecommendationToBasket(variantId)
            }
        } else {
            // Multiple sub-lengths available, show length selection modal
            setState { 
                // The chosen length comes back through handleRecommendationLengthSelection.
                copy(showRecommendationLengthModal = true) 
            }
        }
    }
    
    /**
     * Handle recommendation length selection
     */
    private fun handleRecommendationLengthSelection(selectedLength: String) {
        // Same guards as size selection: with no stored recommendation or sizes, the call does
        // nothing.
        val currentRecommendation = currentState.recommendationDetail ?: return
        val sizes = currentRecommendation.sizes ?: return
        
        // Update recommendation state with selected length within the selected size
        val updatedSizes = sizes.copy(
            productDetailSize = sizes.productDetailSize?.map { size ->
                size?.copy(
                    subLengths = size.subLengths?.copy(
                        sizes2 = size.subLengths?.sizes2?.map { subLength ->
                            if (size.isSelected) {
                                // Lengths are matched by productVariantSubLenght, and only inside
                                // the size flagged isSelected. If no size is flagged, no length
                                // becomes selected.
                                subLength?.copy(isSelected = subLength.productVariantSubLenght == selectedLength)
                            } else subLength
                        }
                    )
                )
            }
        )
        
        val selectedSizeItem = updatedSizes.productDetailSize?.find { it?.isSelected == true }
        val selectedSub = selectedSizeItem?.subLengths?.sizes2?.find { it?.isSelected == true }
        // This is null when no size is selected or no length matched; the state is then saved with
        // a null index and nothing is added.
        val selectedVariantId = selectedSub?.productVariantMatrixIndex
        
        // Eğer seçilen uzunluk stokta yoksa size stock modalını tekrar aç
        if (selectedSub?.outOfStock == true) {
            // Here selectedVariationMatrix takes the length variant's index, not the parent size's
            // index.
            setState {
                copy(
                    selectedVariationMatrix = selectedVariantId,
                    dialogState = ProductDetailDialogState.OnStockNotify,
                    recommendationDetail = null,
                    isRecommendationModalVisible = false,
                    showRecommendationLengthModal = false
                )
            }
            return
        }

        // Update state first
        setState { 
            // The stored productVariantMatrixIndex is the chosen length's variant, the same value
            // passed to the basket below.
            copy(
                recommendationDetail = currentRecommendation.copy(
                    sizes = updatedSizes,
                    productVariantMatrixIndex = selectedVariantId
                ),
                showRecommendationLengthModal = false
            ) 
        }
        
        // Automatically add recommendation to basket for the proper variant
        if (selectedVariantId != null) {
            // Runs after the length picker has been closed in state.
            addRecommendationToBasket(selectedVariantId)
        }
    }

}
