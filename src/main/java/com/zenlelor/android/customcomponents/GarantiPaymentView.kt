/*
 * A ConstraintLayout that inflates its payment layout into itself through data binding and, when
 * built, sets that layout's text with two styles: a colored run starting at the first "6" and bold
 * text from the first line break to the end.
 */
package com.zenlelor.android.customcomponents

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zenlelor.android.R
import com.zenlelor.android.databinding.CustomGarantiPaymetLayoutBinding

class GarantiPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binder: CustomGarantiPaymetLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_garanti_paymet_layout, this, true)

    init {
        setStyle()
    }

    @Suppress("DEPRECATION")
    private fun setStyle() {
        val text = context.resources.getString(R.string.six_tax_for_garanti_credit_cart)
        // Both offsets come from the first match, so the string must contain a "6" and a line
        // break; indexOf returns -1 otherwise, and setSpan rejects negative offsets.
        val start = text.indexOf("6")
        val end = text.indexOf("\n")
        val length = context.resources.getString(R.string.six_tax).length
        val span = SpannableStringBuilder(text)
        // The colored run is as long as the separate six_tax string, so with "6" at index 10 and a
        // 7-character six_tax it covers 10 to 17.
        span.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.garanti_green)), start, start+length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), end, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binder.tvGarantiPaymentText.text = span
    }
}
