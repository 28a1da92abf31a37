/*
 * Shows a single banner tile. The constructor stores the banner and title, then inflateLayout
 * inflates the tile, starts loading the banner image through Picasso and sets the title text.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.homepage.HomePageBanner;
import com.squareup.picasso.Picasso;

public class QuadroBannerItem extends FrameLayout {

    Context context;
    ImageView ivQuadroBannerImage;
    ApTextView atvBannerText;

    HomePageBanner banner;
    String bannerTitle;

    public QuadroBannerItem(Context context, HomePageBanner quadroBanner, String bannerTitle) {
        super(context);
        this.context = context;
        this.banner = quadroBanner;
        this.bannerTitle = bannerTitle;
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_banner_quadro, this);
        ivQuadroBannerImage = findViewById(R.id.ivQuadroBannerImage);
        atvBannerText = findViewById(R.id.atvBannerText);

        // The banner's image path is appended to a fixed base address, so getImageUrl is expected
        // to return a relative path. Picasso loads it asynchronously with no placeholder.
        Picasso.get().load("http://cdn.example/" + banner.getImageUrl())
                .into(ivQuadroBannerImage);

        atvBannerText.setText(bannerTitle);

    }
}
