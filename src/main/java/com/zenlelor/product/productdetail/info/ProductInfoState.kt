/*
 * Immutable view state for the product information screen, exposed as an IViewState; a new state
 * is made by copying with changed fields, and it starts full screen, not loading, with no content.
 */
package com.zenlelor.product.productdetail.info

import androidx.compose.ui.text.AnnotatedString
import com.zenlelor.base.IViewState
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.model.StampImageV2UiModel

/**
 * The list fields and productCode are nullable but default to empty, so readers must treat both
 * null and empty as "no content".
 */
data class ProductInfoState(
    val isFullScreen: Boolean = true,
    val isLoading: Boolean = false,
    val data: List<ProductDetailStaticContentUiModel>? = emptyList(),
    val icons: List<ProductBenefitsIconUiModel>? = emptyList(),
    val pwIcon: List<PwIconUiModel>? = emptyList(),
    val stampIcons: List<StampImageV2UiModel>? = emptyList(),
    val sizes: ProductSizeUiModel? = null,
    val measurementText: AnnotatedString? = null,
    val productCode: String? = "",
    val isProductCareButtonVisible: Boolean = false,
    val cultureModel: CultureModel? = null
) : IViewState
