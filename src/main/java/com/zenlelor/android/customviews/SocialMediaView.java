/*
 * Shows a row of social-network icons, and each icon opens a fixed profile address when tapped.
 * The constructor must inflate first, because initListeners attaches listeners to the image views
 * that inflateLayout finds. Every tap goes through openLink, which hands the address to
 * NavigationHelper. Only the Facebook icon first checks for an installed app.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.helper.NavigationHelper;

public class SocialMediaView extends LinearLayout {

    Context context;
    ImageView ivFacebook, ivTwitter, ivInstagram, ivPinterest, ivYoutube, ivGooglePlus, ivLinkedin;

    public SocialMediaView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
        initListeners();
    }

    private void initListeners() {

        ivFacebook.setOnClickListener(v -> {

            // Open the page in the Facebook app when it is installed and enabled, otherwise in the browser
            try {
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed. A disabled app throws the same exception by hand, so both cases end
                // in the browser address in the catch block.
                ApplicationInfo info = getContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                if (info.enabled) {
                    openLink( "Facebook", "fb://page/000000000000");
                } else {
                    throw new PackageManager.NameNotFoundException();
                }
            } catch (PackageManager.NameNotFoundException ex) {
                openLink("Facebook", "https://www.facebook.com/examplebrand");
            }
        });

        ivTwitter.setOnClickListener(v -> {
            openLink("Twitter", "https://twitter.com/examplebrand");
        });

        ivInstagram.setOnClickListener(v -> {
            openLink("Instagram", "https://www.instagram.com/examplebrand/");
        });

        ivPinterest.setOnClickListener(v -> {
            openLink("Pinterest", "https://www.pinterest.com/examplebrand");
        });

        ivYoutube.setOnClickListener(v -> {
            openLink("Youtube", "https://www.youtube.com/examplebrand");
        });

        ivGooglePlus.setOnClickListener(v -> {
            openLink("Google Plus", "https://plus.google.com/000000000000000000000");
        });

        ivLinkedin.setOnClickListener(v -> {
            openLink("Linkedin", "https://www.linkedin.com/company/examplebrand");
        });

    }

    /**
     * Opening is delegated entirely to NavigationHelper.startURI, using this view's context.
     */
    private void openLink(String packagee, String url) {
        NavigationHelper.getInstance().startURI(getContext(), url);
    }

    /**
     * Every lookup here must succeed, because initListeners calls setOnClickListener on each of
     * these views.
     */
    private void inflateLayout() {
        inflate(context, R.layout.item_social_media, this);

        ivFacebook = findViewById(R.id.ivFacebook);
        ivTwitter = findViewById(R.id.ivTwitter);
        ivInstagram = findViewById(R.id.ivInstagram);
        ivPinterest = findViewById(R.id.ivPinterest);
        ivYoutube = findViewById(R.id.ivYoutube);
        ivGooglePlus = findViewById(R.id.ivGooglePlus);
        ivLinkedin = findViewById(R.id.ivLinkedin);
    }
}
