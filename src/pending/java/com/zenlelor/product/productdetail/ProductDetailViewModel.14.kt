/*
 * Turns product data into screen-ready lists and state for a product detail screen, and records
 * views and clicks. Some methods return new lists built from their arguments (media with a
 * benefits tile, colors with a selected color first, sizes with updated sub-lengths). Others read
 * `currentState` and push changes through `setState`, mainly `sizes` and `selectedMatrixIndex`.
 * Viewed products are stored through `basketSharedPref`, and clicks go to `firebaseService` and
 * `amplitudeService`. `isNewBannerTextEnabled` decides whether the "new" badge appears as text or
 * as an SVG image.
 */
package com.zenlelor.product.productdetail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.basketManager.IBasketSharedPref
import com.zenlelor.localStorage.model.LastVisitedProduct
import com.zenlelor.model.MediaTypeEnum
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.ProductDetailProductColorUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.ProductSubLengths
import com.zenlelor.util.dateToString
import java.util.Date

/**
 * `isNewBannerTextEnabled` is fixed when the class is built, so the badge mode stays the same for
 * the whole life of this view model.
 */
class ProductDetailViewModel(
    private val basketSharedPref: IBasketSharedPref,
    private val amplitudeService: AmplitudeService,
    private val firebaseService: FirebaseService,
    private val isNewBannerTextEnabled: Boolean
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    // Toggles the selection of every size and stores the clicked position and size of the item.
    private fun isProductHaveOneSize(selectedItemOffset: Offset, selectedItemSize: IntSize) {
        // `sizes` is the same object held in state, and `isSelected` is changed on its items in
        // place before `setState` copies it in. For example, a lone unselected size becomes
        // selected, and a second click clears it again.
        val sizes = currentState.sizes
        sizes?.productDetailSize?.filterNotNull()?.forEach {
            it.isSelected = !it.isSelected
        }
        setState {
            // This runs after the toggle, so it returns the first size that is now selected. If
            // none is selected, `selectedMatrixIndex` becomes null.
            val selectedProductDetailSize = sizes?.productDetailSize?.find { size -> size?.isSelected == true }
            it.copy(
                sizes = sizes,
                selectedMatrixIndex = selectedProductDetailSize?.productVariantMatrixIndex,
                clickedSizeOffset = selectedItemOffset,
                clickedSizeUiSize = selectedItemSize,
                lastClickTime = System.currentTimeMillis()
            )
        }
    }

    internal fun setItemToLastVisited(productDataUiModel: ProductDetailDataUiModel) {
        // Null text fields fall back to empty strings and null prices to 0.0. `imageUrl` is the
        // first IMAGE media entry. `averageRating` comes from `campaignPrice` with its comma
        // turned into a dot, so "12,5" becomes 12.5. Text that won't parse goes through `safeGet`
        // as null.
        val lastVisitItem = LastVisitedProduct(
            id = productDataUiModel.productId.orEmpty(),
            productSkuCode = productDataUiModel.productVariantIndex,
            imageUrl = productDataUiModel.productDetailMedia?.find { it?.mediaType == MediaTypeEnum.IMAGE }?.productPictureName,
            productName = productDataUiModel.productDescriptions?.productVariantName,
            lastVisitedTime = dateToString(Date()),
            merchantId = productDataUiModel.productLongCode,
            color = productDataUiModel.productColorName,
            label = "storebrand",
            category1 = productDataUiModel.categoryLv1Name.orEmpty(),
            category2 = productDataUiModel.categoryLv2Name.orEmpty(),
            category3 = productDataUiModel.categoryLv3Name.orEmpty(),
            price = productDataUiModel.price ?: 0.0,
            discountedPrice = productDataUiModel.discountedPrice ?: 0.0,
            averageRating = productDataUiModel.priceModel?.campaignPrice?.replace(",", ".")?.toDoubleOrNull().safeGet(),
            breadCrumb = productDataUiModel.breadCrumb.orEmpty()
        )
        basketSharedPref.addLastVisitedItem(lastVisitItem)
    }

    /**
     * Returns an empty string when the URL is missing or text badges are on. Otherwise it returns
     * the full SVG URL, so this method and `isNewTextBadgeVisible` never both return non-empty
     * values.
     */
    internal fun isNewImageVisible(imageUrl: String?): String = if (imageUrl.isNullOrEmpty() || isNewBannerTextEnabled) "" else imageUrl.getFullImageUrl(imageType = ImageTypeEnum.SVG)

    /**
     * Returns the text only when text badges are on and the text is non-empty. Otherwise it
     * returns an empty string, never null.
     */
    internal fun isNewTextBadgeVisible(badgeText: String?): String? = if (isNewBannerTextEnabled && !badgeText.isNullOrEmpty()) badgeText else ""

    private fun checkItemSizeSingle(list: List<ProductDetailSizeUiModel>) {
        // State changes only when the list holds exactly one size and that size is in stock. A
        // list holding one out-of-stock size returns early and leaves `selectedMatrixIndex` as it
        // was.
        val singleSize = list.firstOrNull()?.takeIf { list.size == 1 && !it.outOfStock } ?: return

        setState {
            it.copy(
                selectedMatrixIndex = singleSize.productVariantMatrixIndex
            )
        }
    }

    internal fun insertBenefitsMediaIfNeeded(
        mediaList: List<ProductDetailMediaUiModel>?,
        benefits: List<ProductBenefitsIconUiModel>?,
        productBenefitIconsDisabled: Boolean = true
    ): List<ProductDetailMediaUiModel> {
        // Null entries are dropped into a new list, so the caller's list is never changed.
        val mutableMedia = mediaList?.filterNotNull()?.toMutableList() ?: mutableListOf()

        // The item at index 2 is removed once there are more than two items. For example, [a, b,
        // c, d] becomes [a, b, d].
        if (mutableMedia.size > 2) {
            mutableMedia.removeAt(2)
        }

        // At most the first eight benefit icons are kept on the tile.
        val benefitsMedia = ProductDetailMediaUiModel(
            productPictureName = "benefits",
            mediaType = MediaTypeEnum.IMAGE,
            benefitIcons = benefits?.take(8).orEmpty()
        )

        // The tile is added at the end only when there are at least three benefits and the flag is
        // false. Because the default is true, callers must pass false to get the tile.
        if (benefits?.isNotEmpty() == true && benefits.size > 2 && !productBenefitIconsDisabled) {
            mutableMedia.add(benefitsMedia)
        }

        return mutableMedia
    }

    /**
     * Follows the same steps as `insertBenefitsMediaIfNeeded`: drop nulls, remove index 2 if
     * present, then append the benefits tile under the same conditions.
     */
    internal fun insertBenefitsIntoGalleryMedia(
        galleryMedia: List<ProductDetailMediaUiModel>?,
        benefits: List<ProductBenefitsIconUiModel>?,
        productBenefitIconsDisabled: Boolean = true
    ): List<ProductDetailMediaUiModel> {
        val updatedMedia = galleryMedia?.filterNotNull()?.toMutableList() ?: mutableListOf()

        if (updatedMedia.size > 2) {
            updatedMedia.removeAt(2)
        }

        val benefitsMedia = ProductDetailMediaUiModel(
            productPictureName = "benefits",
            mediaType = MediaTypeEnum.IMAGE,
            benefitIcons = benefits?.take(8).orEmpty()
        )

        if (benefits?.isNotEmpty() == true && benefits.size > 2 && !productBenefitIconsDisabled) {
            updatedMedia.add(benefitsMedia)
        }

        return updatedMedia
    }

    internal fun prependSelectedColor(
        currentColors: List<ProductDetailProductColorUiModel>?,
        id: String?,
        productId: String?,
        colorName: String?,
        colorHex: String?
    ): List<ProductDetailProductColorUiModel> {
        val list = currentColors?.filterNotNull()?.toMutableList() ?: mutableListOf()
        // The new entry is always marked selected with `activeIndex` 0, while existing entries
        // keep their own `isSelected` values.
        val newColor = ProductDetailProductColorUiModel(
            id = id,
            productId = productId,
            productColorName = colorName.orEmpty(),
            productColor = colorHex.orEmpty(),
            isSelected = true,
            activeIndex = 0
        )
        // Inserting at index 0 moves every existing color one place to the right.
        list.add(0, newColor)
        return list
    }

    private fun ProductDetailSizeUiModel.toSubLengthModel(): ProductSubLengths = ProductSubLengths(
        productVariantSubLenght = productVariantSubLenght,
        productVariantSizeQuantity = productVariantSizeQuantity,
        productVariantMatrixIndex = productVariantMatrixIndex,
        productVariantMatrixId = productVariantMatrixId,
        isSelected = isSelected,
        isAvailable = isAvailable,
        outOfStock = outOfStock,
        isInComingProduct = isInComingProduct
    )

    /**
     * Stands for a length that has no variant: unavailable, out of stock, and with no matrix index
     * or id.
     */
    private fun createEmptySubLength(subLength: String?) = ProductSubLengths(
        productVariantSubLenght = subLength,
        isSelected = false,
        isAvailable = false,
        productVariantSizeQuantity = null,
        outOfStock = true,
        productVariantMatrixIndex = null,
        productVariantMatrixId = null
    )

    private fun ProductDetailSizeUiModel.updateSubLengthsWithSelectedLength(
        selectedSize: ProductDetailSizeUiModel?,
        selectedLength: String?
    ): ProductDetailSizeUiModel {
        // A sub-length is selected only when this size's sub-size matches `selectedSize` and its
        // own length matches `selectedLength`. On every other size, all sub-lengths are cleared.
        val updatedSubLengths = subLengths?.sizes2?.map { subLength ->
            subLength?.copy(isSelected = productVariantSubSize == selectedSize?.productVariantSubSize && subLength.productVariantSubLenght == selectedLength)
        }

        val selectedSubLength = updatedSubLengths?.find { it?.productVariantSubLenght == selectedLength }
        // With no matching sub-length, the size counts as available.
        val isAvailable = selectedSubLength?.isAvailable ?: true
        // A matching sub-length decides stock through its `outOfStock` flag. With no match, any
        // quantity above zero counts as in stock, so quantities [0, 3] mean in stock. If `sizes2`
        // is null, `inStock` is null and `outOfStock` ends up false.
        val inStock = selectedSubLength?.let { !it.outOfStock } ?: subLengths?.sizes2?.any { it?.productVariantSizeQuantity.safeGet() > 0 }

        return copy(
            isAvailable = isAvailable,
            outOfStock = inStock == false,
            subLengths = subLengths?.copy(sizes2 = updatedSubLengths)
        )
    }

    private fun sendBadgeClickAnalytics(badgeInfo: String?, screenClass: String?) {
        // Both events are sent inside `launch`. The country is read from `currentState` and falls
        // back to "TR" when the culture or its code is null.
        launch({
            firebaseService.sendClickableBadgeEvent(
                screenName = "Product Screen",
                className = screenClass,
                actionName = badgeInfo,
                country = currentState.culture?.countryCode ?: "TR"
            )
            amplitudeService.sendClickableBadgeEvent(
                screenName = "Product Screen",
                className = screenClass,
                actionName = badgeInfo,
                country = currentState.culture?.countryCode ?: "TR"
            )
        })
    }

    /**
     * Goes only to Firebase, straight away rather than inside `launch`.
     */
    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    /**
     * Like `sendScreenEvent`, this reaches Firebase only and not Amplitude.
     */
    fun sendGoToCartClick(screenName: String, screenClass: String) {
        firebaseService.sendGoToCartClick(screenName, screenClass)
    }
}
