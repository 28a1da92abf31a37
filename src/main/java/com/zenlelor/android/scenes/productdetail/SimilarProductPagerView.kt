/*
 * Shows a titled horizontal pager of similar products, three per page, with left and right arrow
 * buttons and a dot indicator. Construction inflates the layout and then sets the adapter and
 * listeners. The dot count and the selected dot both come from dividing pager counts and positions
 * by three.
 */
package com.zenlelor.android.scenes.productdetail

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.productdetail.SimilarRecommendModel
import com.zenlelor.android.utils.extention.scrollTriple
import com.rd.PageIndicatorView

class SimilarProductPagerView(
    private val cntx: Context,
    var title: String?,
    private var similarRecommendModelList: List<SimilarRecommendModel>
) : LinearLayout(cntx) {

    /**
     * Each view lookup is lazy and runs on first access, inside inflateLayout after the layout is
     * inflated; reading one before inflation would look for a child that does not exist yet.
     */
    val atvTitle by lazy { findViewById<ApTextView>(R.id.atvTitle) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val ivPagerLeftDirection by lazy { findViewById<ImageView>(R.id.ivLeftDirection) }
    private val ivPagerRightDirection by lazy { findViewById<ImageView>(R.id.ivRightDirection) }
    val vpDots by lazy { findViewById<PageIndicatorView>(R.id.vpDots) }

    private val tripleSimilarProductPagerAdapter by lazy {
        TripleSimilarProductPagerAdapter(cntx, similarRecommendModelList)
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        // This must come first, because every lazy view below resolves against the children added
        // here.
        inflate(cntx, R.layout.item_suggested_product_pager_view, this)
        atvTitle.text = title
        with(viewPager) {
            pageMargin = 12
            setPadding(10, 0, 10, 0)
            adapter = tripleSimilarProductPagerAdapter
            vpDots.visibility = View.VISIBLE
            initListeners()
            // Three or fewer products fit on one page, so both arrows are hidden; four or more
            // show them.
            ivPagerLeftDirection.visibility = if (similarRecommendModelList.size <= 3) View.GONE else View.VISIBLE
            ivPagerRightDirection.visibility = if (similarRecommendModelList.size <= 3) View.GONE else View.VISIBLE
        }
    }

    private fun initListeners() {
        ivPagerRightDirection.setOnClickListener {
            viewPager.scrollTriple(View.FOCUS_RIGHT)
        }
        ivPagerLeftDirection.setOnClickListener {
            viewPager.scrollTriple(View.FOCUS_LEFT)
        }
        // The dot count is the adapter count divided by three and rounded up; with no adapter the
        // count is left unchanged.
        viewPager.adapter?.let { vpDots.count = it.count.divSize() }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Positions 3, 4 and 5 all highlight dot 1, and 6 moves to dot 2.
            override fun onPageSelected(position: Int) {
                vpDots.selection = position.dotsPosition()
            }
        })
        // Returning false leaves each touch to the pager's own handling, so swiping still works.
        viewPager.setOnTouchListener { v, event -> false }
    }

    // Number of dot pages when three items are shown per page
    private fun Int.divSize() = when (this % 3) {
        0 -> this / 3
        // A partial last page adds one dot, e.g. 7 or 8 items give 3 dots.
        1, 2 -> this / 3 + 1
        else -> this
    }

    /**
     * Page position to dot index, e.g. 0 to 2 give 0, 3 to 5 give 1.
     */
    private fun Int.dotsPosition() = this / 3
}
