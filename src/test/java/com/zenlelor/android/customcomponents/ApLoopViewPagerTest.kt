/*
 * Checks that ApLoopViewPager wraps a three-page adapter with a copy of each end page. Outside
 * code still sees only real pages: the adapter it set, currentItem, and the positions passed to
 * the page listener. toRealPosition maps the five inner positions back onto the three real ones.
 */
package com.zenlelor.android.customcomponents

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The endless banner pager: real pages in and out, a copy of each end page around them. */
@RunWith(RobolectricTestRunner::class)
class ApLoopViewPagerTest {

    /**
     * A minimal adapter with identity matching. Each view is tagged with its position.
     */
    private class Pages(val n: Int) : PagerAdapter() {
        override fun getCount() = n
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            View(container.context).also { it.tag = position; container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
    }

    @Test
    fun thePagerSpeaksRealPagesAndWrapsAtBothEnds() {
        val pager = ApLoopViewPager(ApplicationProvider.getApplicationContext())
        val pages = Pages(3)
        val selected = mutableListOf<Int>()
        pager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { selected += position }
        })

        pager.adapter = pages
        // The getter hands back the adapter that was set, not the wrapping one.
        assertSame(pages, pager.adapter)
        assertEquals(0, pager.currentItem)

        pager.setCurrentItem(2, false)
        assertEquals(2, pager.currentItem)
        // The listener receives real positions: 0 from the first selection and 2 from this move,
        // never the inner indices.
        assertEquals(listOf(0, 2), selected)

        // inner positions: 0 is the copy of the last page, 4 the copy of the first
        assertEquals(listOf(2, 0, 1, 2, 0), (0..4).map { ApLoopViewPager.toRealPosition(it, 3) })
    }
}
