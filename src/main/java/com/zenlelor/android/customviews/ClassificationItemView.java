/*
 * Shows one classification image, loaded from a URL or from a drawable resource through the
 * application's shared Picasso instance. The URL path loads into a custom Target that resizes the
 * image view to the bitmap before showing it. The resource path scales the image to fit the view.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import timber.log.Timber;

public class ClassificationItemView extends LinearLayout {

    private static final String TAG = "ClassificationItemView";

    private Context context;
    private ImageView ivClassification;
    private int drawableID;
    private String imageUrl;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target. Without this
     * reference the target could be collected before the bitmap arrives.
     */
    private Target mTarget;

    public ClassificationItemView(Context context, String imageUrl) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        inflateLayout();
        setImageLink();
    }

    public ClassificationItemView(Context context, int drawableID) {
        super(context);
        this.context = context;
        this.drawableID = drawableID;
        inflateLayout();
        setDrawable();
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_classification, this);
        ivClassification = findViewById(R.id.ivClassification);
    }

    private void setImageLink() {
        mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The bitmap's pixel width and height are treated as dp and converted with
                // Utils.dpToPx, so the view's size follows the downloaded image.
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                ivClassification.getLayoutParams().width = Utils.dpToPx(context, width);
                ivClassification.getLayoutParams().height = Utils.dpToPx(context, height);
                ivClassification.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // On failure the error is only logged, and the image view keeps what the layout
                // gave it.
                Timber.tag(TAG).e(e);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Timber.tag(TAG).d("onPrepareLoad");
            }
        };

        DefactoApplication.getInstance().getPicasso().load(imageUrl).into(mTarget);
    }

    private void setDrawable() {
        // centerInside() keeps the aspect ratio, so the whole drawable stays visible within the
        // view's bounds.
        DefactoApplication.getInstance().getPicasso().load(drawableID).fit().centerInside().into(ivClassification);
    }
}
