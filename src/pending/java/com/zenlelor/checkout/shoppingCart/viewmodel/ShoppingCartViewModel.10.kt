/*
 * Backs the shopping cart screen by holding a ShoppingCartState that each step replaces through
 * setState copies, and by raising ShoppingCartEvent values for navigation through onTriggerEvent.
 * Cart items get their favorite flag from locally stored favorite variant indexes. Quick product
 * details are loaded into a quick-add entry, and deeplink results close the coupon bottom sheet
 * before navigating. Basket recommendations are fetched with a randomly chosen scenario, and
 * Firebase is used for screen events and a page-load trace. Favorite actions send guests to login
 * when guest favorites are disabled.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.QuickAddToBasket
import com.zenlelor.checkout.shoppingCart.model.toDomainModel
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.model.toUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository
import com.zenlelor.network.favorite.repository.IFavoriteRepository
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository
import com.zenlelor.router.DeeplinkHelper

class ShoppingCartViewModel(
    private val repository: IShoppingCartRepository,
    private val authManager: IAuthenticationSharedPref,
    val commonProductRepository: ICommonProductRepository,
    private val deeplinkHelper: DeeplinkHelper,
    private val favoriteRepository: IFavoriteRepository,
    private val firebaseService: FirebaseService,
    private val url: String,
    private val quickAddToBasketUrl: String
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

    /**
     * Returns copies of the items whose isFavorite is true only when the variant index, as text,
     * is among the local favorite indexes. For example, index 42 is a favorite only if "42" is
     * stored; an empty list gives an empty list.
     */
    fun updateFavoriteStates(cartItemList: List<CartItem>): List<CartItem> {
        val localIds = favoriteRepository.getLocalFavoriteVariantIndexes()
        
        return cartItemList.map { item ->
            val isFav = localIds.contains(item.productVariantIndex.toString())
            item.copy(isFavorite = isFav)
        }
    }

    private fun fetchProductDetailQuick(productId: String, itemListName: String) {
        launch({
            val quickModel = commonProductRepository.getProductDetailQuick(productId)?.toUiModel(
                quickAddToBasketUrl,
                ContentManager.regionsSettingModel?.currencyName ?: ""
            )
            val productMediaList = quickModel?.productDetailMedia

            // The quick-add entry is set only when the mapped model has media, so a null response
            // or an empty media list leaves the previous quickAddToBasket in place.
            if (!productMediaList.isNullOrEmpty()) {
                setState {
                    copy(
                        quickAddToBasket = QuickAddToBasket(productId, quickModel, itemListName),
                    )
                }
            }
        }, {
            // Failure handler: it only clears isLoading, so a failed quick lookup changes nothing
            // else in the state.
            setState {
                copy(
                    isLoading = false,
                )
            }
        })
    }

    // Deeplink işleme sonucu
    private fun handleDeeplinkResult(result: String) {
        // A null navigation source does nothing; a non-null one first hides the coupon bottom
        // sheet and then raises the navigation event.
        deeplinkHelper.handleDeepLink(
            deepLink = result,
            onResult = { navSource ->
                navSource?.let {
                    setState {
                        copy(
                            couponModel = couponModel.copy(
                                showBottomSheet = false
                            )
                        )
                    }
                    onTriggerEvent(ShoppingCartEvent.NavToCouponProducts(navSource))
                }
            }
        )
    }

    fun sendScreenEvent(screenName: String, screenClass: String) {
        firebaseService.sendScreenEvent(screenName, screenClass)
    }

    private fun createPerformanceMonitoring() {
        firebaseService.createTrace("native_shopping_cart_page_load")
    }

    fun stopPerformanceMonitoring() {
        firebaseService.stopTrace()
    }

    private suspend fun getShoppingCartRecommendationProductList(items: List<String>): Boolean {
        // Without region settings the count falls back to 1.
        val totalScenarios = ContentManager.regionsSettingModel?.pdpRecommandationScenarioCount ?: 1
        // max keeps the range non-empty, so a count of 0 or less still picks scenario 1, while a
        // count of 3 picks 1, 2 or 3 with equal chance.
        val randomScenario = (1..kotlin.math.max(1, totalScenarios)).random()

        // Every path clears isLoading, and any exception is caught here and reported as false, so
        // callers only learn whether recommendations were stored.
        return try {
            val result = repository.getBasketRecommendationProductList(
                products = items,
                scenarioId = randomScenario,
            )

            // An empty or missing list keeps the old recommendationProductList and returns false.
            if (result.data.isNullOrEmpty()) {
                setState {
                    copy(
                        isLoading = false
                    )
                }
                false
            } else {
                val recommendationProductList =
                    result.data?.map {
                        it.toDomainModel(quickAddToBasketUrl = quickAddToBasketUrl, cdnUrl = url)
                    }
                setState {
                    copy(
                        recommendationProductList = recommendationProductList,
                        isLoading = false
                    )
                }
                true
            }
        } catch (e: Exception) {
            setState {
                copy(
                    isLoading = false
                )
            }
            false
        }

    }
    
    private fun handleNavigateFavorite(cartItemOnEvent: CartItem, isDeleteAndFavoriteItem: Boolean = false) {
        // Only a guest, meaning an access token that is null or empty, is blocked, and only while
        // guestFavoriteDisabled is set. Signed-in users always go on to the favorite flow, where
        // the flag picks between deleting and then favoriting, or favoriting alone.
        if (currentState.guestFavoriteDisabled && authManager.getAccessToken().isNullOrEmpty()) {
            // Guest Favori Engelliyse ve Misafirse -> Login Sayfasına Git
            onTriggerEvent(
                ShoppingCartEvent.NavigateNext(
                    NavSources.NavLoginRegisterScreen(0).apply { this.isFullScreen = true }
                )
            )
        } else {
            // Normal akış: silme ve favori işlemi veya standart favori işlemi
            if (isDeleteAndFavoriteItem) {
                onQuantityDeleteAndFavoriteItem(cartItemOnEvent)
            } else {
                addFavorite(cartItemOnEvent)
            }
        }
    }
}
