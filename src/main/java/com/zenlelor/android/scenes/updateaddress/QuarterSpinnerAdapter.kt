/*
 * Feeds a spinner with address quarter names taken from the list given at construction. getView
 * reuses the recycled row the spinner passes in, or inflates item_spinner when there is none. It
 * then writes the quarter's name into that row's text view.
 */
package com.zenlelor.android.scenes.updateaddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.address.AddressQuarterModel

class QuarterSpinnerAdapter(private val context: Context, private val quarters: List<AddressQuarterModel>) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return quarters[position]
    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids cannot tell quarters apart and callers must rely on the
        // position instead.
        return 0L
    }

    override fun getCount(): Int {
        return quarters.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        if (view == null) {
            // The row is inflated without a parent, so layout attributes that depend on a parent
            // are not applied to its root.
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null)
        }
        val model = quarters[position]
        view?.let {
            val textView: ApTextView = it.findViewById(R.id.atvSpinnerText)
            textView.text = model.quarterName
        }
        return view
    }
}
