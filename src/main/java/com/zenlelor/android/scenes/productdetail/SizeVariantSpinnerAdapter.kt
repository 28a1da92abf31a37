/*
 * Spinner adapter that turns size variants into rows whose text reflects remaining stock. The
 * constructor can put a placeholder entry at the front of the list. getView treats position 0
 * differently from later rows: the first row shows stock text only for 2 or 3 units, while later
 * rows also flag 1 unit and stock of 0 or below.
 */
package com.zenlelor.android.scenes.productdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.res.ResourcesCompat
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.productdetail.SizeVariantModel
import com.zenlelor.android.scenes.productdetail.SizeVariantSpinnerAdapter.StockSize.EMPTY
import com.zenlelor.android.scenes.productdetail.SizeVariantSpinnerAdapter.StockSize.ONE_ITEM
import com.zenlelor.android.scenes.productdetail.SizeVariantSpinnerAdapter.StockSize.THREE_ITEMS

class SizeVariantSpinnerAdapter(
    var contextSizeVariantSpinner: Context,
    var sizeVariantModelList: MutableList<SizeVariantModel>,
    emptyName: String,
    isEmpty: Boolean,
    isAdd: Boolean
) : BaseAdapter() {

    private val layoutInflater: LayoutInflater = contextSizeVariantSpinner.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    /**
     * These are the stock thresholds used by getView; EMPTY.count is also compared against
     * position to pick out the first row.
     */
    enum class StockSize(val count: Int) {
        EMPTY(0),
        ONE_ITEM(1),
        TWO_ITEMS(2),
        THREE_ITEMS(3)
    }

    /**
     * The placeholder gets stock 0 when isEmpty is set and 1 otherwise. It is added at index 0 of
     * the caller's own list only when isAdd is true, so getCount grows by one.
     */
    init {
        val sizeVariantModel = SizeVariantModel()
        sizeVariantModel.productSizeName = emptyName
        sizeVariantModel.productSizeStock = if (isEmpty) 0 else 1

        if (isAdd)
            sizeVariantModelList.add(0, sizeVariantModel)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Text and colour are set on the passed-in row, or on a newly inflated one when none is
        // passed.
        return (convertView ?: layoutInflater.inflate(R.layout.row_size_variant_spinner, null)).let { rowView ->
            val sizeVariantModel = sizeVariantModelList[position]
            // The row may lack this view, so every use of it is null-safe.
            val atvSizeName = rowView.findViewById<ApTextView>(R.id.atvSizeName)
            atvSizeName?.text = when {
                // Rows after the first with 1 to 3 in stock show the low-stock text with the name
                // and the count, e.g. stock 2 gives the name plus "2".
                position > EMPTY.count && sizeVariantModel.productSizeStock > EMPTY.count &&
                        sizeVariantModel.productSizeStock <= THREE_ITEMS.count -> {
                    contextSizeVariantSpinner
                        .getString(
                            R.string.stock_almost_run_short,
                            sizeVariantModel.productSizeName,
                            sizeVariantModel.productSizeStock.toString()
                        )
                }
                position > EMPTY.count && sizeVariantModel.productSizeStock > THREE_ITEMS.count -> sizeVariantModel.productSizeName
                // Stock of 0 or below on later rows shows the stock_run_short text with the name.
                position > EMPTY.count && sizeVariantModel.productSizeStock < ONE_ITEM.count -> {
                    contextSizeVariantSpinner
                        .getString(
                            R.string.stock_run_short,
                            sizeVariantModel.productSizeName
                        )
                }
                // At position 0 the low-stock text needs 2 or 3 units; stock of 1, 0 or below
                // falls through to the plain name.
                position == EMPTY.count && sizeVariantModel.productSizeStock > ONE_ITEM.count &&
                        sizeVariantModel.productSizeStock <= THREE_ITEMS.count -> contextSizeVariantSpinner
                    .getString(
                        R.string.stock_almost_run_short,
                        sizeVariantModel.productSizeName,
                        sizeVariantModel.productSizeStock.toString()
                    )
                position == EMPTY.count && sizeVariantModel.productSizeStock > THREE_ITEMS.count -> sizeVariantModel.productSizeName
                position == EMPTY.count -> sizeVariantModel.productSizeName
                else -> ""
            }

            // The colour is reset to black on every bind, reused rows included.
            atvSizeName?.setTextColor(
                ResourcesCompat.getColor(
                    contextSizeVariantSpinner.resources, R.color.black, null
                )
            )
            // Without a size label the row is inflated anew
            atvSizeName?.let { rowView }
        } ?: layoutInflater.inflate(R.layout.row_size_variant_spinner, null)
    }

    override fun getItem(position: Int): Any {
        return sizeVariantModelList[position]
    }

    override fun getCount(): Int {
        return sizeVariantModelList.size
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Every row is selectable, the placeholder included.
     */
    override fun isEnabled(position: Int): Boolean {
        return true
    }
}
