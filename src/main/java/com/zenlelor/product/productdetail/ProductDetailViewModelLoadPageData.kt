/*
 * Loads product detail by QR code or variant index, turns the response into UI models and
 * publishes them in one state update. The returned DTO is mapped twice: once with every image,
 * stamp, video and badge URL for the page, and once with the quick-add image URL for the quick
 * add-to-cart sheet. The page model then feeds variant regrouping, config-based media filtering
 * and gallery benefit insertion. Ratings, optional AI comments and events follow only after the
 * state is set. When the response has no data, only the message is shown and every later step is
 * skipped.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.model.toUiModel

internal suspend fun ProductDetailViewModel.loadPageDataBody(
    qr: String?, pvi: String?
) {
    // QR takes precedence. For example, qr = "A" and pvi = "B" sends only {"qr": "A"}. When both
    // are null, "pvi" is sent as an empty string.
    val params =
        if (qr != null) hashMapOf("qr" to qr) else hashMapOf("pvi" to (pvi ?: ""))

    val response = productUseRepository.getProductDetail(params)
    val dto = response.data
    // A missing DTO stores only the response's friendly message. The early return leaves the
    // loading and error flags as they were.
    if (dto == null) {
        setState {
            copy(
                productInfoNotFoundMessage = response.friendlyMessage
            )
        }
        return
    }
    val productDetail = dto.toUiModel(
        baseImageUrl = productImageSliderUrl,
        stampBaseUrl = stampBaseUrl,
        galleryUrl = galleryUrl,
        galleryVideoUrl = galleryVideoUrl,
        productCareIconsUrl = newImageBadgeBaseUrl,
        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
    )
    // Records the product as last visited before any state is published.
    setItemToLastVisited(productDetail)

//############# QUICK ADD TO CART PART BELOW #############
    val quickProductDetail = dto.toUiModel(
        baseImageUrl = quickAddToBasketUrl,
        currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
    )
    // Builds the variant list from the color variants plus the current product's id, long code,
    // color name and hex. A null color name or hex becomes an empty string.
    val regroupedVariants = prependSelectedColor(
        currentColors = productDetail.productDetailProductColor,
        id = productDetail.productId.safeGet(),
        productId = productDetail.productLongCode.safeGet(),
        colorName = productDetail.productColorName ?: "",
        colorHex = productDetail.productLabelColorHexCode ?: "",
    )

    // The two values returned here also become pdpImageCount and pdpVideoCount in the state.
    val (showImages, showVideos) = parsePdpImageVideoConfig()
    // Benefit icons are inserted before the image/video config is applied, so the config filter
    // also sees the inserted entry. The gallery below is not filtered by the config.
    val filteredMedia = applyPdpMediaConfig(insertBenefitsMediaIfNeeded(productDetail.productDetailMedia?.filterNotNull(),
        productDetail.productBenefitsIcon,
        currentState.productBenefitIconsDisabled
    ), showImages, showVideos)
    val filteredGallery = insertBenefitsIntoGalleryMedia(productDetail.galleryMedia?.filterNotNull(),
        benefits = productDetail.productBenefitsIcon,
        productBenefitIconsDisabled = currentState.productBenefitIconsDisabled
    )

    // Runs on productDetail before the model is stored in state as productDetail.
    fixSizes(productDetail)


    // A single update ends loading, closes the gallery and
    // fills all page fields at once.
    setState {
        copy(
            isFirstInitialLoading = false,
            isLoading = false,
            colorLoading = false,
            productBaseData = dto,
            productMatrixCode = productDetail.productMatrixCode ?: "",
            similarType = productDetail.similarType,
            description = productDetail.productDescriptions,
            benefits = productDetail.productBenefitsIcon,
            colors = regroupedVariants,
            medias = filteredMedia,
            productDetail = productDetail,
            staticContent = productDetail.productDetailStaticContent?.getOrNull(1),
            returnChangeData = productDetail.productDetailStaticContent?.getOrNull(2),
            staticContentDetail = productDetail.productDetailStaticContent,
            stamp = productDetail.stamp?.filterNotNull(),
            stmv2up = productDetail.stmv2up?.filterNotNull(),
            stmv2cb = productDetail.stmv2cb?.filterNotNull(),
            isNewBadgeVisible = isNewImageVisible(productDetail.newProductBadgeUrl),
            newProductBadgeText = isNewTextBadgeVisible(productDetail.newProductBadgeText),
            pwIcon = productDetail.pwIcon,
            productUrl = shareProductUrl +
                dto.productUrl
                .orEmpty(),
            showVideoButton = productDetail.hasVideo.safeGetFalse(),
            selectedColor = productDetail.productColorName.orEmpty(),
            galleryMedia = filteredGallery,
            productVariantIndex = productDetail.productVariantIndex?.toString(),
            argumentForQuickAdd = quickProductDetail,
            isFavorite = updateFavoriteState(),
            priceModel = productDetail.priceModel,
            isDetailContentVisible = true,
            isGalleryVisible = false,
            maxImageCount = showImages,
            videoPosition = showVideos,
            vte = dto.virtualTryOnEnabled,
            vtol = dto.virtualTryOnList,
        )
    }

    // Ratings (Comment AI etc.)
    val prodCode = dto.productCode
    // Ratings need a product code. AI comments also need the remote flag, the region rating flag
    // (null counts as false) and an existing rating object.
    if (prodCode != null) {
        getProductVariantRating(
            productCode = prodCode,
            averageRating = dto.productDetailRating?.averageRating
        )

        if (remoteConfig.useProductCommentAI) {
            val enabled =
                ContentManager.regionsSettingModel?.productDetailProductRatingEnable.safeGetFalse()
            if (enabled && dto.productDetailRating != null) {
                getCommentAI(prodCode)
            }
        }
    }

    // Runs last, after state and rating requests have been issued.
    sendEvents()
}
