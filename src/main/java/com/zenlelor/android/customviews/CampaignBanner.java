/*
 * Shows one picture across the page: the full image URL of the item's first banner, loaded into an
 * ImageView that fills the width and keeps the picture's aspect ratio.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.helper.ImageLoaderHelper;

/** The home page's campaign banner: the first picture of the campaign item, across the page. */
public class CampaignBanner extends LinearLayout {

    public CampaignBanner(Context context, HomePageItem item, FragmentManager fragmentManager) {
        super(context);
        setOrientation(VERTICAL);
        ImageView ivCampaign = new ImageView(context);
        ivCampaign.setAdjustViewBounds(true);
        addView(ivCampaign, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A null or empty banner list loads nothing, leaving the image view empty.
        if (item.getBannerList() != null && !item.getBannerList().isEmpty()) {
            ImageLoaderHelper.getInstance().loadImageToView(context, item.getBannerList().get(0).getGetFullImageUrl(), ivCampaign);
        }
    }
}
