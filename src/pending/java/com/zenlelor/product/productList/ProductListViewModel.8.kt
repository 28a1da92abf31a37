/*
 * Holds the product list screen state and turns user actions into state changes. Selecting or
 * clearing a price filter rewrites only selectedPriceIndex, minPrice and maxPrice, through
 * setState copies of currentState. Adding a favorite first checks the guest gate, then maps the
 * banner into a favorite item and starts a repository call through launch, with separate blocks
 * for error navigation and for success. On success the productList in state is replaced by the
 * result of updateFavoriteStates, so state changes go through setState and navigation goes out
 * through setEvent.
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
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import timber.log.Timber

/**
 * Takes the favorite repository, the analytics services and the auth preferences; insiderService
 * is internal rather than private, so other code in the module can reach it.
 */
class ProductListViewModel(
    private val favoriteRepository: IFavoriteRepository,
    private val amplitudeService: AmplitudeService,
    internal val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val authManager: IAuthenticationSharedPref
) : BaseViewModel<ProductListState, ProductListEvent>() {

    /**
     * Selects a price option by its position in priceFilterList and copies that option's bounds
     * into state.
     */
    private fun onPriceOptionSelected(index: Int) {
        val currentIndex = currentState.selectedPriceIndex
        // Reselecting the current option does nothing, so no new state is emitted.
        if (index == currentIndex) return

        // getOrNull keeps an out-of-range index from throwing: with three options, index 5 is
        // still stored as selected, but both bounds become empty strings.
        val option = currentState.priceFilterList.getOrNull(index)

        setState {
            copy(
                selectedPriceIndex = index,
                minPrice = option?.minPrice ?: "",
                maxPrice = option?.maxPrice ?: ""
            )
        }
    }

    /**
     * -1 marks that no option is selected, and the bounds become "0" rather than the empty string
     * that an unmatched index gives in onPriceOptionSelected.
     */
    private fun onClearPriceFilter() {
        setState {
            copy(
                selectedPriceIndex = -1,
                minPrice = "0",
                maxPrice = "0"
            )
        }
    }

    /**
     * Adds a banner product to favorites unless the guest gate applies.
     */
    private fun addFavorite(item: ProductBanner) {
        // Guests without an access token are handled separately when guest favorites are disabled
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            // Both conditions must hold: guest favorites are disabled and the access token is null
            // or empty. A logged-in user, or any user while guest favorites are enabled, goes on
            // to the repository.
            handleGuestFavorite()
            // Returning here means no repository call is made and no analytics are sent for this
            // tap.
            return
        }

        // The lambda formats each price the mapper hands it with getPriceWithCurrency before that
        // price is stored in the favorite item.
        val favoriteItem = item.toFavoriteItemUi { price ->
            price.getPriceWithCurrency()
        }
        // runBlock passes the variant index through toIntOrNull, so a non-numeric
        // productVariantIndex becomes null. Its customErrorHandler sends Firebase, Adjust, Insider
        // and Amplitude events priced by FinalPriceCalculator, reading a null discounted price as
        // 0.0 and a null result as 0.0. Missing text fields become empty strings, and the name
        // sent is the first .kt file on the stack, else "Unknown". errorNavSource forwards its
        // value as a NavigateNext event, and customSuccessHandler refreshes productList.
        launch(
            runBlock = {
                favoriteRepository.addFavorite(
                    id = "363C076D-40AF-4D2E-95B6-01AE2684456C",
                    isGridView = false,
                    urlParam = null,
                    urlSegment = null,
                    productVariantIndex = item.productVariantIndex.toIntOrNull(),
                    favoriteItemUi = favoriteItem,
                    customErrorHandler = {

                        val finalPriceStr = FinalPriceCalculator.finalPrice(favoriteItem.productPrice,favoriteItem.productVariantDiscountedPrice?.toDouble()?:0.0,favoriteItem.productVariantCampaignDiscountedPrice) ?: 0.0
                        // Name of the first Kotlin source file on the call stack
                        val className = Thread.currentThread().stackTrace
                            .first { it.fileName?.endsWith(".kt") ?: false }
                            .fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className")
                        firebaseService.sendProductAddToFavorite(
                            screenId = "Listing Screen",
                            screenName = className,
                            productId = "${favoriteItem.productLongCode ?: ""}",
                            productName = "${favoriteItem.productName ?: ""}",
                            productBrand = "${favoriteItem.brandName ?: ""}",
                            productCategory = "${favoriteItem.categoryLevel1 ?: ""}",
                            productSubcategory = "${favoriteItem.categoryLevel2 ?: ""}",
                            productSubcategory2 = "${favoriteItem.categoryLevel3 ?: ""}",
                            productVariant = "${favoriteItem.variantColors ?: ""}",
                            productPrice = finalPriceStr,
                            screenCategory = "Listing Screen-${currentState.screenNameText}",
                            productListId = "list_id",
                            currency = "${ContentManager.regionsSettingModel?.currencyName ?: ""}"
                        )

                        adjustService.sendAddToWishListEvent("${favoriteItem.productLongCode ?: ""}",
                            "${favoriteItem.productLongCode?:""}",
                            "$finalPriceStr",
                            ContentManager.regionsSettingModel?.currencyName ?: "")

                        // insider add to wishlist event
                        insiderService.tagItemAddedToWishlist(
                            productSku = "${favoriteItem.productLongCode ?: ""}",
                            productName = "${favoriteItem.productName ?: ""}",
                            breadcrumb = "${favoriteItem.breadCrumb ?: ""}",
                            imageUrl = "${favoriteItem.productPictureUrl ?: ""}",
                            gridIndex = finalPriceStr,
                            currency = ContentManager.regionsSettingModel?.currencyName ?: ""
                        )

                        val className2 = Thread.currentThread().stackTrace
                            .first { it.fileName?.endsWith(".kt") ?: false }
                            .fileName?.removeSuffix(".kt") ?: "Unknown"
                        Timber.d("ClassNameLog:: className: $className2")
                        // Amplitude add to wishlist event
                        amplitudeService.sendAddToWishlistEvent(
                            screenName = "Listing Screen",
                            screenCategory = className2,
                            productId = "${favoriteItem.productLongCode ?: ""}",
                            productName = "${favoriteItem.productName ?: ""}",
                            productBrand = "${favoriteItem.brandName ?: ""}",
                            productCategory = "${favoriteItem.categoryLevel1 ?: ""}",
                            productSubCategory = "${favoriteItem.categoryLevel2 ?: ""}",
                            productSubCategory2 = "${favoriteItem.categoryLevel3 ?: ""}",
                            productVariant = "${favoriteItem.variantColors ?: ""}",
                            productPrice = finalPriceStr,
                            currency = "${ContentManager.regionsSettingModel?.currencyName ?: ""}"
                        )

                    }
                )
            },
            errorNavSource = {
                setEvent(ProductListEvent.NavigateNext(it))
            },
            customSuccessHandler = {
                val updatedList = updateFavoriteStates(
                    productList = currentState.productList
                )

                setState {
                    // copy leaves every other field unchanged, such as the selected price filter,
                    // and swaps only productList.
                    copy(
                        productList = updatedList
                    )
                }
            }
        )
    }
}
