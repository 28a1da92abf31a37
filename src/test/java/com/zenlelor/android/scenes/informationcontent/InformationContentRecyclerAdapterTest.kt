/*
 * Checks that InformationContentRecyclerAdapter keeps a row's open state by item, not by view
 * holder. It also checks that a tap on a row's title reaches the screen's listener, which opens
 * the row's content. Each test builds the adapter on a themed context, creates one holder against
 * a plain FrameLayout parent and binds it by hand, so no RecyclerView or layout pass takes part.
 */
package com.zenlelor.android.scenes.informationcontent

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.zenlelor.android.R
import com.zenlelor.android.data.model.homepage.HomePageItem
import com.zenlelor.android.data.model.request.KVObject
import com.zenlelor.android.interfaces.TextClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older version's information list: each row opens and closes on its own. */
@RunWith(RobolectricTestRunner::class)
class InformationContentRecyclerAdapterTest {

    @Test
    fun aHolderReusedAfterItsRowWasOpenedShowsTheNextItemClosed() {
        // The app theme is applied so the row layout inflates with the app's theme attributes
        // available.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val items = listOf("Returns", "Delivery").map { HomePageItem(params = listOf(KVObject().apply { k = "Header"; v = it })) }
        val adapter = InformationContentRecyclerAdapter(context, items, false, TextClickListener { _, _ -> })
        // This one holder serves every bind below, as a recycled holder would.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        adapter.onBindViewHolder(holder, 0)
        // The user opens the first row, which the screen shows by making its content visible.
        holder.llTitleContainer.performClick()
        holder.llContent.visibility = View.VISIBLE
        // The same holder now shows the second item. The listener does nothing and the visibility
        // was set by hand, so only the adapter's own record of the tap can tell the two rows
        // apart.
        adapter.onBindViewHolder(holder, 1)

        assertEquals(View.GONE, holder.llContent.visibility)
        // Back on the first item, the content must show again, so the open state for position 0
        // survived the bind to position 1.
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.llContent.visibility)
    }

    @Test
    fun tappingARowsTitleOpensItsContentThroughTheScreensToggle() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        // Attached only: the listener is set as onCreate sets it, without inflating the screen's own page.
        val activity = Robolectric.buildActivity(InformationContentActivity::class.java).get()
        // initListeners creates the listener that the screen hands its adapter. Reading it
        // straight from the activity means the tap runs the screen's real toggle, although the
        // activity was never created.
        activity.initListeners()
        val items = listOf(HomePageItem(params = listOf(KVObject().apply { k = "Header"; v = "Returns" })))
        val adapter = InformationContentRecyclerAdapter(context, items, false, activity.textClickListener)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.llTitleContainer.performClick()

        assertEquals(View.VISIBLE, holder.llContent.visibility)
    }
}
