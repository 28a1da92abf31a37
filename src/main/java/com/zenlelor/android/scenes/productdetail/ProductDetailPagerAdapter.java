/*
 * Each page inflates a layout holding one product image. The image is sized to the full screen
 * width with a fixed taller-than-wide ratio, and loaded from a base URL plus the image name. Load
 * results are forwarded to the optional ImageLoaderListener. Tapping a page opens the image
 * gallery at that position, with the whole image list and the product model. The views list
 * mirrors which pages the ViewPager currently holds: instantiateItem fills a slot, and destroyItem
 * clears it.
 */
package com.zenlelor.android.scenes.productdetail;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ImageModel;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.ImageLoaderListener;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * Full-width product image pager. It keeps each live page in views by position so callers can fetch
 * one through getView.
 */
public class ProductDetailPagerAdapter extends PagerAdapter {

    ArrayList<ImageModel> imageList;
    Context context;
    private final LayoutInflater inflater;
    ArrayList<View> views;

    ProductDetailModel productDetailModel;

    Target mTarget;
    private ImageLoaderListener callback;

    public ProductDetailPagerAdapter(Context context, ArrayList<ImageModel> imageList, ProductDetailModel productDetailModel, ImageLoaderListener callback) {
        this.imageList = imageList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.views = new ArrayList<>();
        this.productDetailModel = productDetailModel;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (RelativeLayout) object;
    }

    public View getView(int position) {
        // Returns null if no page currently exists at that position. Entries are stored by pager
        // position and cleared in destroyItem.
        if (views.size() <= position) {
            return null;
        }
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with no parent, and the container is given its own size just below
        // before the page is added.
        View view = inflater.inflate(R.layout.pager_product_detail, null);
        ImageView ivProductImage = view.findViewById(R.id.ivProductImage);

        // The display width sets both the pager container size and the image size, every time a
        // page is created.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        // The height is 1.49 times the screen width, truncated to an int. For example, a 1080 px
        // wide display gives a height of 1609 px.
        int height = (int) (width * 1.49f);

        container.getLayoutParams().width = width;
        container.getLayoutParams().height = height;

        ivProductImage.getLayoutParams().width = width;
        ivProductImage.getLayoutParams().height = height;

        String imageUrl = "http://images.store.example/33/" + imageList.get(position).getImageName();

        // The inner listener only relays to callback, so when no callback was given, the success
        // or failure is dropped.
        ImageLoaderHelper.getInstance().loadImageWithListener(context, imageUrl, ivProductImage, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

        view.setOnClickListener(view1 -> NavigationHelper.getInstance().startImageGalleryActivity(context, imageList, position, productDetailModel));
        container.addView(view);
        // Pads the list with nulls so that set can reach this position. Pages may be created out
        // of order; for example, creating position 2 first leaves slots 0 and 1 null.
        while (views.size() <= position) {
            views.add(null);
        }
        views.set(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
        // The slot is cleared only if it still holds this exact view, so a newer view stored for
        // the same position is not lost.
        if (position < views.size() && views.get(position) == object) {
            views.set(position, null);
        }
    }
}
