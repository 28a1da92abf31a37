/*
 * Immutable screen state for combining and buying products, marked with IViewState, that holds the
 * parent product, chosen size and length, dialog state, listed and combined products, count texts,
 * favourite flags and paging offset together. As a data class, each change yields a new instance
 * through copy(), so fields that are left out keep their earlier values.
 */
package com.zenlelor.product.buyCombine

import com.zenlelor.base.IViewState
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ProductDetailSizeUiModel
import com.zenlelor.model.QuickProduct
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.product.buyCombine.model.CombineMobileUiModel

/**
 * The defaults form the first state: not loading, no dialog, empty lists and texts, a total count
 * of zero and null selections. The one exception is the nullable remote-config flag, which starts
 * as false, not null.
 */
data class BuyCombineState(
    val isLoading: Boolean = false,
    val parentProductLongCode: String? = null,
    val selectedSize: ProductDetailSizeUiModel? = null,
    val selectedLength: ProductDetailSizeUiModel? = null,
    val dialogState: BuyCombineDialogState = BuyCombineDialogState.None,
    val productVariantIndex: String? = null,
    val productDetail: QuickProduct? = null,
    val productList: List<ProductBanner> = emptyList(),
    val totalProductCount: Int = 0,
    val countText: String = "",
    val selectedProductColorVariants: List<ProductListColorVariantsUi>? = null,
    val selectedQuickToBasketId: String? = null,
    val argumentForQuickAdd: ProductDetailDataUiModel? = null,
    val combineProductList: List<CombineMobileUiModel> = emptyList(),
    val headerCountText: String = "",
    val selectedCombineProduct: CombineMobileUiModel? = null,
    val isFavorite: Boolean = false,
    val parentProductId: String? = null,
    val sceneName: String? = null,
    val offset: Int? = null,
    val lastResetAt: Long? = null,
    val syteCombineSimilarProductsEnabledRemoteConfig: Boolean? = false,
    val guestFavoriteDisabled: Boolean = false,
) : IViewState
