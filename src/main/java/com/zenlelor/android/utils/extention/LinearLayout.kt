/*
 * Builds a product-detail carousel section. The layout is cleared and given at most one pager
 * view, chosen by an integer code from ProductDetailActivity.PagerType. Every pager gets the same
 * info text, and each pager gets only its own list.
 */
package com.zenlelor.android.utils.extention

import android.content.Context
import android.widget.LinearLayout

import com.zenlelor.android.customviews.ProductDetailRecentlyViewProductPagerView
import com.zenlelor.android.data.model.productdetail.ProductCombineModel
import com.zenlelor.android.data.model.productdetail.ProductDetailModel
import com.zenlelor.android.data.model.productdetail.SimilarRecommendModel
import com.zenlelor.android.scenes.productdetail.ProductCombinePagerView
import com.zenlelor.android.scenes.productdetail.ProductDetailActivity
import com.zenlelor.android.scenes.productdetail.SimilarProductPagerView

/**
 * Fills the layout with one pager chosen by pagerType, and only the list for that pager is used.
 */
fun arrangeLinearLayout(
    linearLayout: LinearLayout,
    context: Context, infoText: String?,
    pagerType: Int,
    detailList: List<ProductDetailModel?>,
    similarProductModel: List<SimilarRecommendModel>,
    combineList: List<ProductCombineModel>
) = with(linearLayout) {
    // The layout is shown before the type check, so an unmatched pagerType still leaves a visible
    // but empty layout.
    show(true)
    // Clearing first means a repeated call replaces the previous pager instead of adding a second
    // one.
    removeAllViews()

    when (pagerType) {
        ProductDetailActivity.PagerType.RECENTLY_VIEWED_PRODUCTS.type -> {
            // Null entries are dropped here because detailList allows nulls. A fresh mutable copy
            // is passed, so the caller's list is not shared.
            addView(
                ProductDetailRecentlyViewProductPagerView(
                    context,
                    infoText,
                    detailList.filterNotNull().toMutableList()
                )
            )
        }
        ProductDetailActivity.PagerType.SIMILAR_PRODUCTS.type -> {
            addView(
                SimilarProductPagerView(
                    context,
                    infoText,
                    similarProductModel
                )
            )
        }
        ProductDetailActivity.PagerType.COMBINATION_RECOMMENDATIONS.type -> {
            addView(
                ProductCombinePagerView(
                    context,
                    infoText,
                    combineList
                )
            )
        }
    }

}
