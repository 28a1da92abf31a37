/*
 * Holds one immutable snapshot of the image search list screen: loading and error status, the
 * searched image, detected bounds, product results with counts and paging offset, color variants
 * and the open dialog. The defaults describe an idle, empty screen.
 */
package com.zenlelor.product.search.imagesearchlist

import com.zenlelor.base.IViewState
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.model.productlist.ProductListColorVariantsUi
import com.zenlelor.product.search.models.uploadimage.BoundsDetectionItemUi

/**
 * Being a data class, a state is changed only by making a copy with new field values.
 */
data class ImageSearchListViewState(
    val loading: Boolean = false,
    val imageUri: String? = null,
    val error: String? = null,
    val productList: List<ProductBanner> = emptyList(),
    val responseHashId: String? = null,
    val boundsList: List<BoundsDetectionItemUi> = emptyList(),
    val selectedBoundsIndex: Int? = null,
    val countText: String = "",
    val totalProductCount: Int? = null,
    val selectedProductColorVariants: List<ProductListColorVariantsUi>? = null,
    val isColorVariant: Boolean = false,
    val dialogState: ImageSearchListDialogState = ImageSearchListDialogState.None,
    val sceneName: String? = null,
    val offset: Int? = null,
    val guestFavoriteDisabled: Boolean = false,

    ) : IViewState
