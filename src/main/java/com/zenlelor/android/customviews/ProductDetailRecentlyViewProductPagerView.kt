/*
 * A horizontal product pager: it inflates its layout, fills a ViewPager with an adapter over the
 * given product list, and keeps a page indicator in which each dot stands for a group of three
 * pages. Arrow buttons are shown only for more than three products, and each tap steps three
 * pages. Selecting a page moves the dot to that page's group.
 */
package com.zenlelor.android.customviews

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zenlelor.android.R
import com.zenlelor.android.adapter.ProductDetailRecentlyTripleProductPagerAdapter
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.productdetail.ProductDetailModel
import com.rd.PageIndicatorView

class ProductDetailRecentlyViewProductPagerView(
    var contextRecentlyViewed: Context,
    var title: String?,
    var productDetailModelList: MutableList<ProductDetailModel>?
) : LinearLayout(contextRecentlyViewed) {

    var atvTitle: ApTextView? = null
    private var viewPager: ViewPager? = null
    private var ivPagerLeftDirection: ImageView? = null
    private var ivPagerRightDirection: ImageView? = null
    var vpDots: PageIndicatorView? = null

    /**
     * Property initializers run before the init block, so the adapter already exists when
     * inflateLayout attaches it.
     */
    private var productDetailRecentlyTripleProductPagerAdapter: ProductDetailRecentlyTripleProductPagerAdapter = ProductDetailRecentlyTripleProductPagerAdapter(context, productDetailModelList)

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        inflate(contextRecentlyViewed, R.layout.item_suggested_product_pager_view, this)
        atvTitle = findViewById(R.id.atvTitle)
        viewPager = findViewById(R.id.viewPager)
        ivPagerLeftDirection = findViewById(R.id.ivLeftDirection)
        ivPagerRightDirection = findViewById(R.id.ivRightDirection)
        vpDots = findViewById(R.id.vpDots)

        atvTitle?.text = title
        // Margin and padding are raw pixel values, not scaled by density.
        viewPager?.pageMargin = 12
        viewPager?.setPadding(10, 0, 10, 0)
        viewPager?.adapter = productDetailRecentlyTripleProductPagerAdapter
        vpDots?.visibility = View.VISIBLE

        initListener()

        // A null list hides both arrows; for example, 3 products hide them and 4 show them.
        val isXListSize3 = productDetailModelList?.size != null && productDetailModelList!!.size > 3
        if (ivPagerLeftDirection != null && ivPagerRightDirection != null) {
            ivPagerLeftDirection!!.visibility = if (isXListSize3) VISIBLE else GONE
            ivPagerRightDirection!!.visibility = if (isXListSize3) VISIBLE else GONE
        }
    }

    private fun initListener() {
        ivPagerLeftDirection?.setOnClickListener { viewPagerArrowScroll(true) }
        ivPagerRightDirection?.setOnClickListener { viewPagerArrowScroll(false) }

        // The dot count is size divided by three, rounded up: 6 pages give 2 dots and 7 give 3,
        // while a missing ViewPager or adapter gives 0.
        val size = viewPager?.adapter?.count
        if (size != null) {
            when (size % 3) {
                0 -> vpDots?.count = size / 3
                1, 2 -> vpDots?.count = (size / 3) + 1
            }
        } else
            vpDots?.count = 0

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Each position selects the dot of its own group of three, so 5 selects dot 1.
                vpDots?.setSelection(position / 3)
            }

        })

        // Returning false leaves the touch unconsumed, so normal swiping still works.
        viewPager?.setOnTouchListener { _, _ ->
            //return true to block scroll
            return@setOnTouchListener false
        }
    }

    /**
     * Each tap makes three arrowScroll calls in the same direction, matching the three-page span
     * of one dot.
     */
    private fun viewPagerArrowScroll(isLeftDirection: Boolean) {
        val direction = if (isLeftDirection) View.FOCUS_LEFT else View.FOCUS_RIGHT
        viewPager?.arrowScroll(direction)
        viewPager?.arrowScroll(direction)
        viewPager?.arrowScroll(direction)
    }

}
