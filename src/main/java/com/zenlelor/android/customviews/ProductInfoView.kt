/*
 * A LinearLayout that inflates the product info row into itself and shows the given info string in
 * that row's text view.
 */
package com.zenlelor.android.customviews

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApTextView

class ProductInfoView(
    var contextProductInfo: Context,
    var info: String?
) : LinearLayout(contextProductInfo) {

    var atvInfoText: ApTextView? = null

    init {
        // Inflation runs first so that findViewById can find the text view that setText fills.
        inflateLayout()
        setText()
    }

    private fun inflateLayout() {
        View.inflate(contextProductInfo, R.layout.item_product_info, this)
        atvInfoText = findViewById(R.id.atvInfoText)
    }

    private fun setText() {
        atvInfoText?.text = info
    }

}
