/*
 * Builds the pages of a horizontal pager of similar products, showing three cards side by side.
 * For each list position, instantiateItem inflates a card and fills in the name, both prices and
 * the image. It adds the card to the container and returns the card as the page key, which
 * isViewFromObject compares against and destroyItem removes. getPageWidth shrinks each page to a
 * third of the pager width. Tapping a card opens product detail for that product.
 */
package com.zenlelor.android.scenes.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenlelor.android.R
import com.zenlelor.android.customcomponents.ApTextView
import com.zenlelor.android.data.model.productdetail.SimilarRecommendModel
import com.zenlelor.android.helper.NavigationHelper
import com.zenlelor.android.utils.extention.loadImage
import java.util.Locale

/**
 * The list is indexed directly by the pager position, and getCount reports its size, so the pager
 * asks for positions 0 to size-1.
 */
class TripleSimilarProductPagerAdapter(
    var context: Context,
    private val similarRecommendModelList: List<SimilarRecommendModel>
) : PagerAdapter() {

    override fun getCount(): Int {
        return similarRecommendModelList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the card view itself, so identity against the
        // view is enough here.
        return view == `object`
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val convertView: View = LayoutInflater.from(context)
            .inflate(R.layout.item_suggested_product, container, false)
        val atvProductName: ApTextView = convertView.findViewById(R.id.atvProductName)
        val atvRegularPrice: ApTextView = convertView.findViewById(R.id.atvRegularPrice)
        val atvDiscountPrice: ApTextView = convertView.findViewById(R.id.atvDiscountPrice)
        val ivProductImage: ImageView = convertView.findViewById(R.id.ivProductImage)
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        val display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        // These are the container's layout-param values, not measured sizes; a 300-pixel layout
        // height gives a 210-pixel image (300 × 0.7, truncated).
        ivProductImage.layoutParams.width = container.layoutParams.width
        ivProductImage.layoutParams.height = (container.layoutParams.height * 0.7f).toInt()

        val product = similarRecommendModelList[position]
        val regularPrice = product.initialPrice
        val discountPrice = product.actualPrice
        atvProductName.text = product.webName
        // Both prices go through the same format resource, with "TL" as the second argument.
        var price = String.format(
            Locale.getDefault(),
            context.resources.getString(R.string.similar_products_text_with_currency),
            regularPrice,
            "TL"
        )
        atvRegularPrice.text = price
        price = String.format(
            Locale.getDefault(),
            context.resources.getString(R.string.similar_products_text_with_currency),
            discountPrice,
            "TL"
        )
        atvDiscountPrice.text = price
        // Strike-through is applied before the equality check, so it stays set even on the branch
        // that hides the regular price.
        atvRegularPrice.paintFlags =
            atvRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Equal prices show only the discount price, centred. Otherwise the old price sits
        // right-aligned with 6 px of right padding, next to the new price left-aligned with 6 px
        // of left padding, so the pair meets in the middle.
        if (regularPrice == discountPrice) {
            atvRegularPrice.visibility = View.GONE
            atvRegularPrice.gravity = Gravity.CENTER
            atvDiscountPrice.visibility = View.VISIBLE
            atvDiscountPrice.gravity = Gravity.CENTER
        } else {
            atvRegularPrice.visibility = View.VISIBLE
            atvRegularPrice.setPadding(0, 0, 6, 0)
            atvRegularPrice.gravity = Gravity.RIGHT
            atvDiscountPrice.visibility = View.VISIBLE
            atvDiscountPrice.setPadding(6, 0, 0, 0)
            atvDiscountPrice.gravity = Gravity.LEFT
        }
        // With a null image path nothing is loaded, and the image view keeps whatever the layout
        // gives it.
        if (product.webImageUrl != null) {
            val imageURL = String.format(
                Locale.getDefault(), "%s22/%s", "http://images.store.example/",
                product.webImageUrl
            )
            ivProductImage.loadImage(imageURL)
        }

        // A null productUrlIndex is passed as an empty string through orEmpty.
        convertView.setOnClickListener {
            NavigationHelper.getInstance()
                .startProductDetailActivity(context, product.productUrlIndex.orEmpty())
        }
        // The card must be attached before its parent, the pager, can be reached. Each call to
        // instantiateItem sets the listener again, replacing the earlier one.
        container.addView(convertView)
        // Moves are consumed while fewer than three items fill the page, so the pager does not scroll
        (convertView.parent as View).setOnTouchListener(
            View.OnTouchListener { _: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // With 2 items, 2 < 3 is true and every move is consumed; with 5 items it is
                    // false and the pager scrolls normally.
                    return@OnTouchListener similarRecommendModelList.size < 3
                }
                false
            })
        return convertView
    }

    override fun destroyItem(container: View, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    /**
     * The base adapter's width factor is 1, so each page gets about 0.333 of the pager width.
     */
    override fun getPageWidth(position: Int): Float {
        val widthFactor = super.getPageWidth(position)
        return widthFactor / 3
    }
}
