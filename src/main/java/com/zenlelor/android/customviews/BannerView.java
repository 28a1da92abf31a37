package com.zenlelor.android.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.BannerOnClick;

/**
 * A home-page category banner: an optional title, the banner picture and, hidden until the banner is
 * tapped, the category's sub-category list. Tapping the picture hands the item with the list, the
 * picture and the list's container to {@link BannerOnClick#onClicked}, which fills and opens it;
 * {@link #close()} shows the picture again. A tapped group is passed on by its title.
 */
public class BannerView extends LinearLayout {

    private final ImageView ivBanner;
    private final RelativeLayout rlButtonMain;
    private final ExpandableListView elvSubCategories;

    public BannerView(Context context, FragmentManager fragmentManager, BannerOnClick bannerOnClick, HomePageItem item,
                      String title, String banner, boolean titleVisible, boolean startShopping, boolean isFirst) {
        super(context);
        setOrientation(VERTICAL);

        ApTextView atvTitle = new ApTextView(context);
        atvTitle.setText(title);
        atvTitle.setVisibility(titleVisible ? VISIBLE : GONE);
        addView(atvTitle);

        ivBanner = new ImageView(context);
        ivBanner.setAdjustViewBounds(true);
        addView(ivBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (banner != null && !banner.isEmpty()) {
            ImageLoaderHelper.getInstance().loadImageToView(context, banner, ivBanner);
        }

        rlButtonMain = new RelativeLayout(context);
        rlButtonMain.setVisibility(GONE);
        elvSubCategories = new ExpandableListView(context);
        rlButtonMain.addView(elvSubCategories, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(rlButtonMain, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ivBanner.setOnClickListener(v -> bannerOnClick.onClicked(item, elvSubCategories, ivBanner, rlButtonMain));
        elvSubCategories.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            bannerOnClick.onGroupClick(String.valueOf(parent.getExpandableListAdapter().getGroup(groupPosition)), groupPosition);
            return false;
        });
    }

    /** Folds the sub-category list away and shows the banner picture again. */
    public void close() {
        rlButtonMain.setVisibility(View.GONE);
        ivBanner.setVisibility(View.VISIBLE);
    }
}
