/*
 * Feeds a spinner with address street names taken from the list given at construction. getView
 * reuses the recycled row the spinner passes in, or inflates item_spinner when there is none. It
 * then writes the street's name into that row's text view.
 */
package com.zenlelor.android.scenes.updateaddress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.address.AddressStreetModel

class StreetSpinnerAdapter(private val context: Context, private val streets: List<AddressStreetModel>) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return streets[position]

    }

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids cannot tell streets apart and callers must rely on the
        // position instead.
        return 0L
    }

    override fun getCount(): Int {
        return streets.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner, null)
        }
        val model = streets[position]
        view?.let {
            val textView: ApTextView = it.findViewById(R.id.atvSpinnerText)
            textView.text = model.streetName
        }
        return view
    }
}
