package com.zenlelor.android.scenes.shipment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space (px) between the pictures of the horizontal shipment poster list: none before the first. */
class ShipmentTrackingPosterDecorator(private val spaceBetween: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spaceBetween
        }
    }
}
