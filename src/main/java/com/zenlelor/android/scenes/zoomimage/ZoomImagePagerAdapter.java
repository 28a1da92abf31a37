/*
 * Supplies one zoomable page per ImageModel to a ViewPager. Each page is inflated from a layout,
 * its PhotoView is stretched to the screen width, and the image is loaded from a fixed base
 * address followed by the model's file name. Pages are added to the container when created and
 * removed when destroyed, and the page view itself serves as the key object.
 */
package com.zenlelor.android.scenes.zoomimage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ImageModel;
import com.zenlelor.android.helper.ImageLoaderHelper;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ZoomImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageModel> imageList;
    private final LayoutInflater inflater;

    public ZoomImagePagerAdapter(Context context, List<ImageModel> imageList) {
        this.context = context;
        this.imageList = imageList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.pager_zoomable_image, container, false);
        PhotoView photoView =  itemView.findViewById(R.id.ivZoomableImage);
        ImageView ivPlaceHolder =  itemView.findViewById(R.id.ivPlaceholder);
        String currentImagePackagePath = "http://images.shop.example/33/";
        String imageFileName = imageList.get(position).getImageName();
        // The name is appended as it is, with no encoding or separator; a name "a.jpg" gives the
        // base address followed directly by "a.jpg".
        String fileName = currentImagePackagePath+imageFileName;
        WindowManager display = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Display metrics are read again for every page, so the width follows the screen size at
        // the moment the page is created.
        display.getDefaultDisplay().getMetrics(displayMetrics);
        // The width is set before the load call, so the loader sees the final view size.
        photoView.getLayoutParams().width = displayMetrics.widthPixels;
        ImageLoaderHelper.getInstance().loadImageToView(context, fileName, photoView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as its key.
        return view == object;
    }

}
