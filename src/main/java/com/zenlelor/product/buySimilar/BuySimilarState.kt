/*
 * Holds the buy-similar screen's state in one immutable data class that implements IViewState, so
 * an updated state can be made with copy() and states compare by value.
 */
package com.zenlelor.product.buySimilar

import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi

/**
 * Every property has a default, so BuySimilarState() gives a starting state with loading off,
 * BuySimilarDialogState.None, an empty product list, a count of zero, an empty countText, both
 * boolean flags false and every nullable field null.
 */
data class BuySimilarState(
    val isLoading: Boolean = false,
    val selectedSize: ProductDetailSizeUiModel? = null,
    val selectedLengthSize: ProductDetailSizeUiModel? = null,
    val dialogState: BuySimilarDialogState = BuySimilarDialogState.None,
    val productVariantIndex: String? = null,
    val productDetail: QuickProduct? = null,
    val productList: List<ProductBanner> = listOf(),
    val totalProductCount: Int = 0,
    val countText: String = "",
    val selectedProductColorVariants: List<ProductListColorVariantsUi>? = null,
    val selectedQuickToBasketId: String? = null,
    val argumentForQuickAdd: ProductDetailDataUiModel? = null,
    val isFavorite: Boolean = false,
    val parentProductId: String? = null,
    val sceneName: String? = null,
    val offset: Int? = null,
    val guestFavoriteDisabled:Boolean = false,
) : IViewState
