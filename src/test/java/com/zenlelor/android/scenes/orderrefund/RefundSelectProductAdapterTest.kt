/*
 * Drives RefundSelectProductAdapter inside a real RecyclerView attached to an activity, so rows
 * are laid out and their spinners report selections as they would on a device. A callback object
 * records the last index each spinner reported. The test picks values, forces a rebind of the same
 * row, then checks both the spinners and the recorded values.
 */
package com.zenlelor.android.scenes.orderrefund

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.android.R
import com.zenlelor.android.data.model.order.RefundType
import com.zenlelor.android.data.model.order.ShipmentItems
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The older version's refund item list: each refundable row keeps the reason and quantity picked for it. */
@RunWith(RobolectricTestRunner::class)
class RefundSelectProductAdapterTest {

    @Test
    fun aRowBoundAgainKeepsTheReasonAndQuantityTheUserPicked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        // Holds the latest index reported per spinner. A rebind that reported a different index
        // would change this map.
        val reported = mutableMapOf<String, Int>()
        val callback = object : RefundSelectProductAdapter.OnClickRefund {
            override fun onClickRefundType(view: View, index: Int, position: Int) { reported["reason"] = index }
            override fun onClickRefundCount(view: View, index: Int, position: Int) { reported["quantity"] = index }
            override fun isCheckBoxSelect(check: View, isChecked: Boolean, position: Int) {}
        }
        // One refundable item with a refundable quantity of 3.
        val item = ShipmentItems(orderItemId = "oi-1", refundableQuantity = 3, itemIsRefundable = true, productName = "Shirt")
        val refundAdapter = RefundSelectProductAdapter(context, listOf(item), listOf(RefundType("r-1", "Too small"), RefundType("r-2", "Damaged")), callback)
        // With the item animator removed, notifyItemChanged rebinds the row in place instead of
        // through a change animation's separate holder. findViewHolderForAdapterPosition then
        // returns the rebound holder.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; adapter = refundAdapter }
        // Attaching the list to the activity's window lets it measure and lay out, which creates
        // the first row.
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<Spinner>(R.id.spRefundType).setSelection(2)
        row.findViewById<Spinner>(R.id.spRefundCount).setSelection(1)
        // Idling lets the spinners lay out with their new selections and report them to the
        // callback before the rebind.
        ShadowLooper.idleMainLooper()
        // The row is bound again, as when it scrolls back into view.
        refundAdapter.notifyItemChanged(0)
        ShadowLooper.idleMainLooper()

        val rebound = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(2, rebound.findViewById<Spinner>(R.id.spRefundType).selectedItemPosition)
        assertEquals(1, rebound.findViewById<Spinner>(R.id.spRefundCount).selectedItemPosition)
        // Reason 2 and quantity 1 are exactly what was picked, so neither the rebind nor the
        // restored spinners reported another index.
        assertEquals(mapOf("reason" to 2, "quantity" to 1), reported)
    }
}
