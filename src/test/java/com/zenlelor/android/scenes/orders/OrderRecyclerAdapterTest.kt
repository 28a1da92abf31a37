/*
 * Binds one OrderRecyclerAdapter holder first to an order with five status steps, then to an order
 * with two. It checks that views for steps the second order lacks are hidden again, not left over
 * from the first bind.
 */
package com.zenlelor.android.scenes.orders

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.zenlelor.android.R
import com.zenlelor.android.data.model.order.OrderDetailStepModel
import com.zenlelor.android.data.model.order.OrderModel
import com.zenlelor.android.setUpOldAppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older version's order list: each item shows the status steps of the order it holds. */
@RunWith(RobolectricTestRunner::class)
class OrderRecyclerAdapterTest {

    @Test
    fun aHolderReusedForAnOrderWithFewerStepsShowsOnlyThatOrdersSteps() {
        // The older version's preference stores, which the adapter reads on each bind.
        setUpOldAppPreferences()
        val app = ApplicationProvider.getApplicationContext<Context>()
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        // Five distinct status ids, one per step.
        val statusIds = listOf("c113ea59-4ea3-4941-9357-f168a4f5edb0", "7b4f1c73-770b-427f-ae34-15cd8cd8905c",
            "f7d79023-e7bb-4e1e-8ef8-cf35f228baf8", "c0354310-d1db-4117-891c-0f2b3bf6f628", "897c98ab-5bbb-41ca-9339-332d41f7a871")
        // Step i+1 gets the label "Step i+1" and the number i+1, so the steps run from 1 to 5.
        val steps = statusIds.mapIndexed { i, id -> OrderDetailStepModel(id, "Step ${i + 1}", i + 1, true) }
        // A-5 carries all five steps; B-2 carries only the first two.
        val orders = listOf(OrderModel(orderNumber = "A-5", orderStatusStepList = steps), OrderModel(orderNumber = "B-2", orderStatusStepList = steps.take(2)))
        val adapter = OrderRecyclerAdapter(context, orders)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        adapter.onBindViewHolder(holder, 0)
        // Bound last to B-2, the holder must end showing two steps: step 2 visible, step 5's icon
        // and text gone, and seperatorStep4 gone.
        adapter.onBindViewHolder(holder, 1)

        val item = holder.itemView
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.ivOrderStep2).visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.ivOrderStep5).visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.tvOrderStep5).visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.seperatorStep4).visibility)
    }
}
