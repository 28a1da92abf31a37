/*
 * Removes favourited products from the wishlist on a product listing screen and keeps the
 * favourite flags in the screen state in step. Both removal paths look up the stored favourite by
 * variant index. They ask the favorite repository to remove it, handing over a block that reports
 * the removal to Amplitude and Insider. If the repository reports success, they rebuild either the
 * main product list or the coming-soon banners. State is read through currentState and replaced
 * only through setState copies, and navigation requests raised by launch become NavigateNext
 * events.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

/**
 * ViewModel injected by Hilt; insiderService is public while the other dependencies stay private.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    private val favoriteRepository: IFavoriteRepository,
    private val amplitudeService: AmplitudeService,
    val insiderService: InsiderService,
) :
    BaseViewModel<ProductListState, ProductListEvent>() {


    /**
     * Handles removal for items in the main product list; item supplies only the variant index,
     * and all reported product data comes from the locally stored favourite.
     */
    private fun removeFavorite(item: ProductBanner) {
        val variantIndex = item.productVariantIndex
        launch({
            // When no local favourite exists for this variant the coroutine block returns here, so
            // neither the repository removal nor any analytics runs.
            val localProduct = favoriteRepository.getLocalFavoriteItemByVariantIndex(variantIndex)
                ?: return@launch
            // A missing favoriteId is passed on as an empty string instead of stopping the
            // removal.
            val favoriteId = localProduct.favoriteId ?: ""
            // The trailing block builds the analytics payloads; when it runs is up to the
            // repository, and currentState.currencyName is read at that moment rather than when
            // this method was called.
            val wasRemoved = favoriteRepository.removeFavorite(favoriteId, variantIndex) {
                val productPrice = localProduct.productPrice
                val productDiscountPrice = localProduct.productVariantDiscountedPrice
                val productCampaignPrice = localProduct.productVariantCampaignDiscountedPrice

                // A null discounted price is sent to the calculator as 0.0, and a null result from
                // the calculator is reported as price 0.0.
                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPrice,
                    productDiscountPrice ?: 0.0,
                    productCampaignPrice
                ) ?: 0.0

                // The first Kotlin frame on the stack names the calling class
                val callerElement = Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") ?: false }
                val fileName = callerElement.fileName
                val className = fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                // Missing text fields are sent as empty strings; Amplitude gets the computed final
                // price, while Insider gets the raw priceText and the breadcrumb split on "/", so
                // "Women/Dresses/Mini" becomes three entries and a null or blank breadcrumb
                // becomes a single empty entry.
                amplitudeService.sendRemoveFromWishlistEvent(
                    screenName = "Listing Screen",
                    className = className,
                    productSku = localProduct.productLongCode ?: "",
                    productName = localProduct.productName ?: "",
                    brandName = localProduct.brandName ?: "",
                    categoryLevel1 = localProduct.categoryLevel1 ?: "",
                    categoryLevel2 = localProduct.categoryLevel2 ?: "",
                    categoryLevel3 = localProduct.categoryLevel3 ?: "",
                    colorName = localProduct.colorName ?: "",
                    productPrice = finalPrice,
                    currency = currentState.currencyName ?: ""
                )

                //region Insider Event
                insiderService.tagItemRemovedFromWishlistEvent(
                    recommendId = localProduct.productLongCode.orEmpty(),
                    pagedomain = localProduct.productName.orEmpty(),
                    breadcrumb = localProduct.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                        ?: arrayOf(""),
                    recommendImage = localProduct.productPictureUrl.orEmpty(),
                    onsalePrice = localProduct.priceText.orEmpty(),
                    currency = currentState.currencyName ?: ""
                )
                //endregion


            }
            // Only a successful removal refreshes the list; when the repository returns false the
            // state is left untouched.
            if (wasRemoved) {
                // The list is rebuilt from currentState at this point, and setState swaps in the
                // new list while keeping every other field of the state.
                val updatedList = updateFavoriteStates(currentState.productList)
                setState { copy(productList = updatedList) }
            }
        },
            onNavigateNext = {
                setEvent(ProductListEvent.NavigateNext(it))
            }
        )
    }

    /**
     * Same flow as removeFavorite, with the same analytics payloads, but for items shown in the
     * coming-soon module, so only that module's banners are refreshed.
     */
    private fun removeFavoriteComingSoonItem(item: ProductBanner) {
        val variantIndex = item.productVariantIndex
        launch({
            val localProduct = favoriteRepository.getLocalFavoriteItemByVariantIndex(variantIndex)
                ?: return@launch
            val favoriteId = localProduct.favoriteId ?: ""
            val wasRemoved = favoriteRepository.removeFavorite(favoriteId, variantIndex) {
                val productPrice = localProduct.productPrice
                val productDiscountPrice = localProduct.productVariantDiscountedPrice
                val productCampaignPrice = localProduct.productVariantCampaignDiscountedPrice

                val finalPrice = FinalPriceCalculator.finalPrice(
                    productPrice,
                    productDiscountPrice ?: 0.0,
                    productCampaignPrice
                ) ?: 0.0

                // The first Kotlin frame on the stack names the calling class
                val callerElement = Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") ?: false }
                val fileName = callerElement.fileName
                val className = fileName?.removeSuffix(".kt") ?: "Unknown"
                Timber.d("ClassNameLog:: className: $className")

                amplitudeService.sendRemoveFromWishlistEvent(
                    screenName = "Listing Screen",
                    className = className,
                    productSku = localProduct.productLongCode ?: "",
                    productName = localProduct.productName ?: "",
                    brandName = localProduct.brandName ?: "",
                    categoryLevel1 = localProduct.categoryLevel1 ?: "",
                    categoryLevel2 = localProduct.categoryLevel2 ?: "",
                    categoryLevel3 = localProduct.categoryLevel3 ?: "",
                    colorName = localProduct.colorName ?: "",
                    productPrice = finalPrice,
                    currency = currentState.currencyName ?: ""
                )

                //region Insider Event
                insiderService.tagItemRemovedFromWishlistEvent(
                    recommendId = localProduct.productLongCode.orEmpty(),
                    pagedomain = localProduct.productName.orEmpty(),
                    breadcrumb = localProduct.breadCrumb?.takeIf { it.isNotBlank() }?.split("/")?.toTypedArray()
                        ?: arrayOf(""),
                    recommendImage = localProduct.productPictureUrl.orEmpty(),
                    onsalePrice = localProduct.priceText.orEmpty(),
                    currency = currentState.currencyName ?: ""
                )
                //endregion


            }
            if (wasRemoved) {
                // With no coming-soon module the helper receives an empty list, and the null
                // module stays null after the safe-call copy, so the state keeps its previous
                // content.
                val updatedBanners = updateFavoriteStates(currentState.comingSoonModuleModel?.banners.orEmpty())
                setState {
                    copy(
                        comingSoonModuleModel = currentState.comingSoonModuleModel?.copy(
                            banners = updatedBanners
                        )
                    )
                }
            }
        },
            onNavigateNext = {
                setEvent(ProductListEvent.NavigateNext(it))
            }
        )
    }

    /**
     * Sets isFavorite on every product whose variant index equals the given one, duplicates
     * included; a null index matches products whose index is also null, and all other products are
     * kept as the same instances in the new list.
     */
    private fun updateFavoriteStatusInList(productVariantIndex: String?, isFavorite: Boolean) {
        val updatedProductList = currentState.productList.map { product ->
            if (product.productVariantIndex == productVariantIndex) {
                product.copy(isFavorite = isFavorite)
            } else {
                product
            }
        }
        setState {
            copy(
                productList = updatedProductList
            )
        }
    }

}
