/*
 * Manages the product detail screen state: it removes a favorite and reports the removal to two
 * analytics services, loads a CMS module into a media list, toggles the gallery, share modal and
 * pager position, and turns deeplinks into navigation events. Asynchronous work runs inside launch
 * blocks, and results reach the screen only through setState copies of ProductDetailState or
 * through setEvent. removeFavorite and handleDeeplink read currentState inside their callbacks, so
 * they see the state at the time the callback runs, not at the time of the call.
 */
package com.zenlelor.product.productdetail

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.model.KaspiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.product.repository.IProductRepository
import com.zenlelor.router.DeeplinkHelper
import timber.log.Timber

/**
 * In this class, productUseRepository serves only the CMS module request, and favoriteRepository
 * serves both the local favorite lookup and the removal call. The two analytics services are
 * called only from the removal callback.
 */
class ProductDetailViewModel(
    private val productUseRepository: IProductRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val deeplinkHelper: DeeplinkHelper,
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Removal is keyed by the banner's variant index. If no locally stored favorite matches that
     * index, the coroutine ends with no request, no analytics and no state change.
     */
    private fun removeFavorite(item: ProductBanner) {
        val productVariantIndex = item.productVariantIndex
        launch {
            // Gerekli modeli al
            val localModule = favoriteRepository.getLocalFavoriteItemByVariantIndex(
                productVariantIndex
            ) ?: return@launch

            val favoriteId = localModule.favoriteId ?: ""

            val success = favoriteRepository.removeFavorite(
                favoriteId = favoriteId,
                upsaleProductVariantIndex = productVariantIndex
            ) {
                // FinalPriceCalculator combines the base, variant discount and campaign prices
                // into the price sent to analytics. A missing variant discount enters as 0.0, and
                // a null result becomes 0.0. The repository decides whether this callback runs.
                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPrice = localModule.productPrice,
                    productVariantDiscountPrice = (localModule.productVariantDiscountedPrice ?: 0.0).toDouble(),
                    productVariantCampaignDiscountedPrice = localModule.productVariantCampaignDiscountedPrice
                ) ?: 0.0

                // Takes the first stack frame whose source file ends in .kt and strips the
                // extension, so a frame from ProductDetailViewModel.kt gives
                // "ProductDetailViewModel". If that frame has no file name, the result is
                // "Unknown", and first throws if no frame qualifies.
                val className = Thread.currentThread().stackTrace
                    .first { it.fileName?.endsWith(".kt") == true }
                    .fileName?.removeSuffix(".kt") ?: "Unknown"

                Timber.d("ClassNameLog:: className: $className")
                // Both events send empty strings for missing product fields. The Insider category
                // splits the breadcrumb on "/", so "Women/Dresses" becomes two entries, while a
                // null or blank breadcrumb becomes a single empty entry.
                amplitudeService.sendRemoveFromWishlistEvent(
                    pageType = "Product Screen",
                    pageName = className,
                    productId = localModule.productLongCode ?: "",
                    productName = localModule.productName ?: "",
                    brandName = localModule.brandName ?: "",
                    categoryLevel1 = localModule.categoryLevel1 ?: "",
                    categoryLevel2 = localModule.categoryLevel2 ?: "",
                    categoryLevel3 = localModule.categoryLevel3 ?: "",
                    color = localModule.colorName ?: "",
                    price = finalPrice,
                    currencyCode = currentState.currencyName.orEmpty()
                )

                // Insider servisine gönder
                insiderService.tagItemRemovedFromWishlistEvent(
                    productId = localModule.productLongCode ?: "",
                    name = localModule.productName ?: "",
                    category = localModule.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                        ?: arrayOf(""),
                    imageUrl = localModule.productPictureUrl ?: "",
                    price = localModule.priceText ?: "",
                    currency = currentState.currencyName.orEmpty()
                )
            }

            // On success, updateFavoriteStates rebuilds only the similar and recommendation lists,
            // and a null list stays null. Both lists go into one setState, so the screen receives
            // them together.
            if (success) {
                val updatedSimilar = currentState.similarProducts?.let { updateFavoriteStates(it) }
                val updatedRecommendation = currentState.recommendationProducts?.let { updateFavoriteStates(it) }

                setState {
                    copy(
                        similarProducts = updatedSimilar,
                        recommendationProducts = updatedRecommendation
                    )
                }
            }
        }
    }

    /**
     * Fetches a fixed CMS module and maps each item to a KaspiModel from its "BasicHtml" and
     * "VideoLink" parameters. Because toString is called on a possibly null value, a missing
     * parameter yields the text "null".
     */
    private fun requestKaspiModule() {
        launch {
            val cmsModuleResponse =
                productUseRepository.getModule("a64add8c-c338-44f9-b9c0-8717234a51cb")
            val response =
                ArrayList<KaspiModel>()

            cmsModuleResponse?.cmsModuleItems?.forEach {
                response.add(
                    KaspiModel(
                        imageUrl = it.parameters?.find { p -> p.key == "BasicHtml" }?.value.toString(),
                        videoUrl = it.parameters?.find { p -> p.key == "VideoLink" }?.value.toString()
                    )
                )
            }
            // The list is always replaced, so a null response or a module with no items leaves an
            // empty list.
            setState { copy(kaspiDataList = response) }
        }
    }

    /**
     * Each of these three setters replaces one state field and leaves the rest of the state
     * unchanged.
     */
    fun setGalleryVisible(isVisible: Boolean) {
        setState { copy(isGalleryVisible = isVisible) }
    }

    fun setShareModalVisible(isVisible: Boolean) {
        setState { copy(isShareModalVisible = isVisible) }
    }

    fun setVisibleImage(index: Int) {
        setState { copy(pagerIndex = index) }
    }

    /**
     * The loading flag is raised before resolution and cleared in the callback. A missing leading
     * slash is added, so "product/123" becomes "/product/123".
     */
    private fun handleDeeplink(it: String) {
        setState { copy(isLoadingState = true) }
        var deeplink = it
        if (!deeplink.startsWith("/")) deeplink = "/$deeplink"

        deeplinkHelper.handleDeepLink(
            deeplink = deeplink
        ) { navController ->

            if (navController != null) {

                //Complete the navigation for main category click source screen
                val nextScreen = if (navController is NavSources.NavProductListMainScreen) {
                    // A main product list destination is swapped for its no-animation variant with
                    // the same category key, id and navigation flag, tagged with this screen as
                    // the source. Any other destination passes through unchanged via the elvis in
                    // setEvent.
                    NavSources.NavProductListMainScreenNoAnimation(
                        categoryKey = navController.categoryKey,
                        categoryId = navController.categoryId,
                        isComeFromNavigation = navController.isComeFromNavigation,
                        sourceScreen = "Product Detail Screen"
                    )
                } else null
                setEvent(ProductDetailEvent.NavigateNext(nextScreen ?: navController))
            }
            // This line also runs when navController is null, so the loading indicator clears even
            // when the deeplink resolves to nothing.
            setState { copy(isLoadingState = false) }
        }
    }
}
