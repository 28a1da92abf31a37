/*
 * Shows a titled ViewPager of recommended products, with left and right arrows and a dot
 * indicator. The constructor creates the TripleSuggestedProductPagerAdapter before inflating,
 * because inflateLayout attaches it to the pager and initListeners then reads the page count from
 * it. Pages are handled in groups of three: each arrow tap moves up to three pages, and each dot
 * stands for one group.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.personalization.PersonalizationRecoProduct;
import com.zenlelor.android.scenes.productdetail.TripleSuggestedProductPagerAdapter;
import com.rd.PageIndicatorView;

import java.util.List;

public class SuggestedProductPagerView extends LinearLayout {

    Context context;
    TripleSuggestedProductPagerAdapter tripleSuggestedProductPagerAdapter;

    ViewPager viewPager;
    ApTextView atvTitle;
    String title;
    List<PersonalizationRecoProduct> personalizationRecoProductList;
    ImageView ivPagerRightDirection, ivPagerLeftDirection;
    PageIndicatorView vpDots;

    public SuggestedProductPagerView(Context context, String title, List<PersonalizationRecoProduct> personalizationRecoProductList) {
        super(context);
        this.context = context;
        this.title = title;
        this.personalizationRecoProductList = personalizationRecoProductList;
        this.tripleSuggestedProductPagerAdapter = new TripleSuggestedProductPagerAdapter(context, personalizationRecoProductList);
        inflateLayout();

    }

    private void inflateLayout() {
        inflate(context, R.layout.item_suggested_product_pager_view, this);
        atvTitle = findViewById(R.id.atvTitle);
        viewPager = findViewById(R.id.viewPager);
        ivPagerLeftDirection = findViewById(R.id.ivLeftDirection);
        ivPagerRightDirection = findViewById(R.id.ivRightDirection);

        vpDots = findViewById(R.id.vpDots);

        atvTitle.setText(title);
        // setPageMargin and setPadding take raw pixels, not dp, so the physical spacing changes
        // with screen density.
        viewPager.setPageMargin(12);

        viewPager.setPadding(10, 0, 10, 0);

        viewPager.setAdapter(tripleSuggestedProductPagerAdapter);

        vpDots.setVisibility(VISIBLE);
        initListeners();

        // The arrows appear only for more than three products, that is, when there is more than
        // one group to move between.
        ivPagerLeftDirection.setVisibility(personalizationRecoProductList != null && personalizationRecoProductList.size() > 3 ? VISIBLE : GONE);
        ivPagerRightDirection.setVisibility(personalizationRecoProductList != null && personalizationRecoProductList.size() > 3 ? VISIBLE : GONE);

    }

    private void initListeners() {

        // Each arrowScroll call moves at most one page, so three calls advance one group. Near the
        // end, the extra calls stop at the last page.
        ivPagerRightDirection.setOnClickListener(view -> {
            viewPager.arrowScroll(View.FOCUS_RIGHT);
            viewPager.arrowScroll(View.FOCUS_RIGHT);
            viewPager.arrowScroll(View.FOCUS_RIGHT);
        });

        ivPagerLeftDirection.setOnClickListener(view -> {
            viewPager.arrowScroll(View.FOCUS_LEFT);
            viewPager.arrowScroll(View.FOCUS_LEFT);
            viewPager.arrowScroll(View.FOCUS_LEFT);
        });
        // getAdapter() is non-null here only because inflateLayout sets the adapter before it
        // calls initListeners.
        int pageCount = viewPager.getAdapter().getCount();

        // One indicator dot per group of three pages
        if(pageCount % 3 == 0) {

            // A remainder of 1 or 2 adds a dot for the partial group. For example, 7 pages give
            // 7/3 = 2, plus 1, so 3 dots. 6 pages give exactly 2 dots, and 0 pages give 0.
            vpDots.setCount(pageCount/3);

        } else if(pageCount % 3 == 1) {

            vpDots.setCount((pageCount/3) + 1);

        } else if (pageCount % 3 == 2) {

            vpDots.setCount((pageCount/3) + 1);

        }


        // Only onPageSelected acts; the other two callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages 0, 1 and 2 map to dot 0; pages 3, 4 and 5 map to dot 1. So each page
                // marks the dot of its own group.
                vpDots.setSelection(i / 3);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Returning false leaves the touch unconsumed, so the pager still handles swipes normally.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }
}
