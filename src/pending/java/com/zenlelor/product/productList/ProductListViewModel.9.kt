/*
 * Adds a coming-soon banner item to favorites from the product list and keeps the banners'
 * favorite flags in step with the locally stored favorites. When guest favoriting is disabled and
 * no access token is stored, the user is sent to the login/register screen instead. Otherwise the
 * banner becomes a favorite UI model and goes to the favorite repository inside a launched block.
 * Only a successful add reports to the four analytics services, and a failure becomes a navigation
 * event. After either outcome, the finally step rebuilds every coming-soon banner's isFavorite
 * flag from the repository's local variant indexes and writes the result back into state.
 */
package com.zenlelor.product.productList

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.toFavoriteItemUi
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import timber.log.Timber

/**
 * State and events flow through BaseViewModel, typed to ProductListState and ProductListEvent;
 * authManager is read only for the access-token check that marks a guest.
 */
class ProductListViewModel constructor(private val favoriteRepository: IFavoriteRepository, private val amplitudeService: AmplitudeService, private val insiderService: InsiderService, private val firebaseService: FirebaseService, private val adjustService: AdjustService, private val authManager: IAuthenticationSharedPref, ) : BaseViewModel<ProductListState, ProductListEvent>() {

    private fun addFavoriteComingSoonItem(item: ProductBanner) {
        // Both conditions must hold: a null or empty token counts as a guest, and the gate applies
        // only when state sets guestFavoriteDisabled. The early return skips the repository call
        // and also the finally refresh of banner flags.
        if (getCurrentState().guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            handleGuestFavorite()
            return
        }

        // The lambda formats each price with its currency via getPriceWithCurrency; this one model
        // feeds the repository call and every analytics payload below.
        val comingSoonItemUi = item.toFavoriteItemUi { price ->
            price.getPriceWithCurrency()
        }

        // productIndex comes from toIntOrNull on productVariantIndex, so a non-numeric index is
        // sent as null. Inside onSuccess the reported price falls back to 0.0 twice: a missing
        // discounted price is passed as 0.0, and a null result from FinalPriceCalculator also
        // becomes 0.0. The stack-trace lookup takes the first frame whose file name ends in ".kt",
        // strips the suffix and uses "Unknown" if that name is null. Currency comes from
        // ContentManager.regionsSettingModel and is empty when no region settings are loaded.
        launch(
            block = {
                favoriteRepository.addFavorite(
                    id = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    isFromCampaign = false,
                    searchQuery = null,
                    sizeName = null,
                    productIndex = item.productVariantIndex.toIntOrNull(),
                    addedProduct = comingSoonItemUi,
                    onSuccess = {
                        // Name of the first Kotlin source file on the call stack
                        val currentClassName = Thread.currentThread().stackTrace
                            .first { it.fileName?.endsWith(".kt") == true }
                            .fileName
                            ?.removeSuffix(".kt") ?: "Unknown"

                        Timber.d("ClassNameLog:: className: $currentClassName")

                        val productPriceUi = FinalPriceCalculator.finalPrice(
                            currentPrice = comingSoonItemUi.productPrice,
                            discountPrice = comingSoonItemUi.productVariantDiscountedPrice ?: 0.0,
                            campaignPrice = comingSoonItemUi.productVariantCampaignDiscountedPrice,
                        ) ?: 0.0

                        firebaseService.sendProductAddToFavorite(
                            prevScreen = "Listing Screen",
                            prevContentType = currentClassName,
                            contentId = comingSoonItemUi.productLongCode.orEmpty(),
                            contentTitle = comingSoonItemUi.productName.orEmpty(),
                            contentBrand = comingSoonItemUi.brandName.orEmpty(),
                            contentCategory = comingSoonItemUi.categoryLevel1.orEmpty(),
                            contentSubCategory = comingSoonItemUi.categoryLevel2.orEmpty(),
                            contentSubCategory2 = comingSoonItemUi.categoryLevel3.orEmpty(),
                            contentColor = comingSoonItemUi.colorName.orEmpty(),
                            contentPrice = productPriceUi,
                            contentList = "Listing Screen",
                            contentListType = "list_id",
                            contentCurrency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
                        )

                        adjustService.sendAddToWishListEvent(
                            productId = comingSoonItemUi.productLongCode.orEmpty(),
                            productName = comingSoonItemUi.productLongCode.orEmpty(),
                            value = productPriceUi.toString(),
                            currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        )

                        insiderService.tagItemAddedToWishlist(
                            itemId = comingSoonItemUi.productLongCode.orEmpty(),
                            itemName = comingSoonItemUi.productName.orEmpty(),
                            taxonomy = comingSoonItemUi.breadCrumb.orEmpty(),
                            imageUrl = comingSoonItemUi.productPictureUrl.orEmpty(),
                            price = productPriceUi,
                            currency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        )

                        // Name of the first Kotlin source file on the call stack
                        val amplitudeClassName = Thread.currentThread().stackTrace
                            .first { it.fileName?.endsWith(".kt") == true }
                            .fileName
                            ?.removeSuffix(".kt") ?: "Unknown"

                        Timber.d("ClassNameLog:: className: $amplitudeClassName")

                        amplitudeService.sendAddToWishlistEvent(
                            previousPageName = "Listing Screen",
                            previousContentType = amplitudeClassName,
                            contentId = comingSoonItemUi.productLongCode.orEmpty(),
                            contentTitle = comingSoonItemUi.productName.orEmpty(),
                            contentBrand = comingSoonItemUi.brandName.orEmpty(),
                            contentCategory = comingSoonItemUi.categoryLevel1.orEmpty(),
                            contentSubCategory = comingSoonItemUi.categoryLevel2.orEmpty(),
                            contentSubCategory2 = comingSoonItemUi.categoryLevel3.orEmpty(),
                            contentColor = comingSoonItemUi.colorName.orEmpty(),
                            contentPrice = productPriceUi,
                            contentCurrency = ContentManager.regionsSettingModel?.currencyName.orEmpty(),
                        )
                    }
                )
            },
            onFailed = {
                setEvent(ProductListEvent.NavigateNext(it))
            },
            finally = {
                val updatedBanners = updateFavoriteStates(
                    getCurrentState().comingSoonModuleModel?.banners.orEmpty()
                )
                setState {
                    // finally runs after success or failure, so the flags reflect whatever the
                    // repository now holds locally. If comingSoonModuleModel is null, it stays
                    // null and the empty banner list computed above is discarded.
                    copy(comingSoonModuleModel = getCurrentState().comingSoonModuleModel?.copy(banners = updatedBanners))
                }
            }
        )
    }

    /**
     * Opens the login/register screen with argument 0, set to full screen before the event is
     * sent.
     */
    private fun handleGuestFavorite() {
        // This goes through onTriggerEvent, while the failure path in the add call uses setEvent
        // directly.
        onTriggerEvent(
            ProductListEvent.NavigateNext(
                NavSources.NavLoginRegisterScreen(0)
                    .apply { this.setFullScreen(true) }
            )
        )
    }

    /**
     * Returns a new list and leaves the given banners unchanged; each copy's isFavorite is
     * replaced, so a stale true becomes false when the index is no longer stored.
     */
    private fun updateFavoriteStates(
        productList: List<ProductBanner>
    ): List<ProductBanner> {
        // The local indexes are read once per call, not once per item. For example, if the stored
        // indexes hold only "12", banners with indexes "12" and "7" come back with isFavorite true
        // and false.
        val favoriteIds = favoriteRepository.getLocalFavoriteVariantIndexes()
        return productList.map { item ->
            item.copy(isFavorite = favoriteIds.contains(item.productVariantIndex))
        }
    }

}
