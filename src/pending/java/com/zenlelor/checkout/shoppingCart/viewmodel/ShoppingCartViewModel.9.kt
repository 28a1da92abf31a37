/*
 * Holds the shopping cart screen state and changes it only through setState with copy, so fields
 * that are not named keep their values. The dialog helpers toggle removal flags.
 * requestCartCampaignModule first tries the basket recommendation list when newBasketVariant is
 * set. If that call returns false, or the flag is off, it reads a CMS module's parameters to find
 * a recommendation index and headers. It then passes the index to requestForRecommendations, which
 * gets product ids from the insider helper, loads each product's detail and stores the list as
 * altItems. requestKaspiModule maps a second module's items into kaspiList.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.checkout.shoppingCart.model.KaspiModel
import com.zenlelor.insider.IInsiderHelper
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository

class ShoppingCartViewModel(
    val repository: IShoppingCartRepository,
    private val insiderManager : IInsiderHelper
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

    private fun onDismissDeleteAndFavoriteDialog() {
        setState { copy(showRemoveFavoriteAndProductDialog = false) }
    }

    private fun onDismissDeleteDialog() {
        setState { copy(showRemoveProductDialog = false) }
    }

    /**
     * The flag and the item are set in one copy, so the state never shows this dialog without its
     * item.
     */
    private fun onShowDeleteAndFavoriteDialog(cartItem: CartItem) {
        setState {
            copy(showRemoveFavoriteAndProductDialog = true , removeProductModel = cartItem )
        }
    }

    private fun onShowDeleteDialog(cartItem: CartItem) {
        setState {
            copy( showRemoveProductDialog = true , removeProductModel = cartItem )
        }
    }

    private fun requestCartCampaignModule(productVariantMatrixIds: List<String>?) {
        launch {
            // When the recommendation call returns true, the CMS module is skipped entirely.
            if (currentState.newBasketVariant){

                val status = getShoppingCartRecommendationProductList(productVariantMatrixIds ?: emptyList())

                if (status){
                    return@launch
                }
            }

            var productsIndex : String? = null
            var lastVisitedStatus = false
            var productRecommendationsHeader : String? = null
            var lastVisitedHeader: String? = null

            val result = repository.getModule("af52e393-15d0-4ab3-9214-040b5c7481f4")
            // Every parameter of every item is scanned, so when several items match, the last
            // match overwrites the earlier values.
            result?.cmsModuleItems?.forEach { cmsModuleItemResponse ->
                cmsModuleItemResponse.parameters?.forEach { productRecommendations ->
                    if (productRecommendations.value == "product-recommendations"){
                        // Önerilen ürünler modül indexini çekme
                        var indexKey = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "ProductIndex" }?.value
                        // A missing ProductIndex becomes the text "null", which toIntOrNull later
                        // rejects, so no recommendations are requested.
                        indexKey.let { productsIndex = "$it" }
                        // Önerilen ürünler modül header çekme
                        var headerKey = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "Header" }?.value
                        headerKey.let { productRecommendationsHeader = "$it" }
                    }
                    // Once any item is marked last visited, lastVisitedStatus stays true for the
                    // rest of the loop.
                    if (productRecommendations.value == "product-lastvisited"){
                        lastVisitedStatus = true
                        // Son gezilen modül header çekme
                        var headerKey = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "Header" }?.value
                        headerKey.let { lastVisitedHeader = "$it" }
                    }
                }
            }
            // Recommendations are requested only when an index was found. The header below is set
            // independently and may arrive before the recommended items.
            productsIndex?.let {
                requestForRecommendations(it, lastVisitedStatus,lastVisitedHeader)
            }
            productRecommendationsHeader?.let {
                setState { copy(emptyCartRowUiModel = emptyCartRowUiModel.copy(basketRecommendationHeaderName = it) ) }
            }
        }
    }

    private fun requestKaspiModule() {
        launch {
            // Each module item yields one KaspiModel. A missing BasicHtml or VideoLink parameter
            // becomes the text "null" through the string template.
            val result = repository.getModule("a64add8c-c338-44f9-b9c0-8717234a51cb")
            val kaspiModels = ArrayList<KaspiModel>()
            result?.cmsModuleItems?.forEach { cmsModuleItemResponse ->
                val basicHtml = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "BasicHtml" }
                val videoLink = cmsModuleItemResponse.parameters?.firstOrNull { it.key == "VideoLink" }
                kaspiModels.add(KaspiModel("${basicHtml?.value}", "${videoLink?.value}"))
            }
            // The whole list replaces kaspiList, so an empty or null response clears any earlier
            // entries.
            setState { copy(kaspiList = kaspiModels) }
        }
    }

    private fun requestForRecommendations(index: String, lastVisitedStatus: Boolean = false, lastVisitedHeader : String? = null) {
        // An index such as "abc" parses to null, so nothing is requested and altItems keeps its
        // current value.
        index.toIntOrNull()?.let {
            insiderManager.getSmartRecommendationString(arrayListOf(), it){ productRecommendations ->
                // Eğer önerilen ürün sonucu yoksa
                if (productRecommendations == null){
                    setState { copy(emptyCartRowUiModel = emptyCartRowUiModel.copy(altItems = arrayListOf())) }
                }else{
                    // Product details are fetched one after another, in the order the
                    // recommendations were returned.
                    launch {
                        // recommend ürünleri tek tek ürün detayına sorgulamak lazım.
                        val recommendedProductActiveAlternatives = ArrayList(productRecommendations.map { recommendedProductMatrixId ->
                            repository.getProductDetail(recommendedProductMatrixId.productVariantMatrixId)!!
                        })
                        // State is set once after all details load, so the UI never sees a partial
                        // list.
                        setState {
                            copy(emptyCartRowUiModel = emptyCartRowUiModel.copy(altItems = recommendedProductActiveAlternatives)) }
                    }
                }
            }
        }
    }

}
