/*
 * A titled strip holding a ViewPager of combine product cards, three per screen, with left and
 * right arrows and a dot indicator. The constructor stores the title and list, builds the adapter,
 * then inflates the layout. inflateLayout sets the adapter before calling initListeners, which
 * reads the page count from the adapter and would fail without it. Each dot stands for one screen
 * of three cards.
 */
package com.zenlelor.android.scenes.productdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.productdetail.ProductCombineModel;
import com.rd.PageIndicatorView;

import java.util.List;

public class ProductCombinePagerView extends LinearLayout {

    private ApTextView atvTitle;
    private ImageView ivPagerLeftDirection, ivPagerRightDirection;
    private PageIndicatorView vpDots;
    private Context context;
    private ProductCombinePagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private String title;
    private List<ProductCombineModel> productCombineModelList;

    public ProductCombinePagerView(@NonNull Context context, String title, List<ProductCombineModel> productCombineModelList) {
        super(context);
        this.context = context;
        this.title = title;
        this.productCombineModelList = productCombineModelList;
        this.pagerAdapter = new ProductCombinePagerAdapter(context, productCombineModelList);

        inflateLayout();
    }

    private void inflateLayout() {
        // Inflates into this LinearLayout as root, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.item_suggested_product_pager_view, this);

        atvTitle = findViewById(R.id.atvTitle);
        viewPager = findViewById(R.id.viewPager);
        ivPagerLeftDirection = findViewById(R.id.ivLeftDirection);
        ivPagerRightDirection = findViewById(R.id.ivRightDirection);
        vpDots = findViewById(R.id.vpDots);

        atvTitle.setText(title);

        viewPager.setPageMargin(12);
        viewPager.setPadding(10, 0, 10, 0);

        viewPager.setAdapter(pagerAdapter);

        vpDots.setVisibility(View.VISIBLE);

        initListeners();

        // The arrows only appear when there are more than three products, that is, more than fit
        // on one screen. A null list hides them.
        int visibility = productCombineModelList != null && productCombineModelList.size() > 3 ? View.VISIBLE : View.GONE;

        ivPagerLeftDirection.setVisibility(visibility);
        ivPagerRightDirection.setVisibility(visibility);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        ivPagerRightDirection.setOnClickListener(view -> {
            // Each arrowScroll call moves one page, and a page is a third of the width, so three
            // calls move a full screen. The left arrow below does the same in the other direction.
            viewPager.arrowScroll(View.FOCUS_RIGHT);
            viewPager.arrowScroll(View.FOCUS_RIGHT);
            viewPager.arrowScroll(View.FOCUS_RIGHT);
        });

        ivPagerLeftDirection.setOnClickListener(view -> {
            viewPager.arrowScroll(View.FOCUS_LEFT);
            viewPager.arrowScroll(View.FOCUS_LEFT);
            viewPager.arrowScroll(View.FOCUS_LEFT);
        });

        // The dot count is the number of screens: the item count divided by 3, rounded up. 6 items
        // give 2 dots, while 7 or 8 items give 3. A count of 0 gives 0 dots.
        int pageCount = viewPager.getAdapter().getCount();

        if (pageCount % 3 == 0) {
            pageCount = pageCount / 3;
        } else if (pageCount % 3 == 1) {
            pageCount = (pageCount / 3) + 1;
        } else if (pageCount % 3 == 2) {
            pageCount = (pageCount / 3) + 1;
        }

        vpDots.setCount(pageCount);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selected item index to dot: every remainder gives i / 3. For example, 3, 4 and 5
                // give dot 1.
                vpDots.setSelection(i / 3);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Returning false leaves every touch to the ViewPager's own handling.
        viewPager.setOnTouchListener((view, motionEvent) -> false);
    }
}
