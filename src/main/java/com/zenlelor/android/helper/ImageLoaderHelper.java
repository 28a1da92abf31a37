/*
 * Loads images into ImageViews through one shared instance, sending the String loadImageToView
 * overloads through Picasso and the rest through Glide. The variants differ in their guards
 * (skipping a context that is finishing or not the expected activity), in caching and decode
 * options, and in optional success or failure callbacks. Both loadImageToComponent variants change
 * the decoded bitmap's density before it is shown, which changes its drawn size. The width variant
 * keeps the first density it sees in initialDensity, which is shared by all later calls.
 */
package com.zenlelor.android.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zenlelor.android.interfaces.ImageLoaderListener;
import com.zenlelor.android.scenes.splash.SplashActivity;
import com.squareup.picasso.Picasso;

public class ImageLoaderHelper {

    private static final String TAG = "ImageLoaderHelper";

    private static final ImageLoaderHelper ourInstance = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return ourInstance;
    }
    private ImageLoaderHelper() {
    }

    /**
     * Null until the first width-scaled load completes. After that, the first bitmap's value is
     * reused for every later bitmap, whatever that bitmap's own density is.
     */
    private Integer initialDensity = null;

    public void loadImageToView(Context context, String imageUrl, ImageView imageView){
        Picasso.get().load(imageUrl).into(imageView);
    }

    public void loadImageToView(Context context, String imageUrl, ImageView imageView, RequestOptions options){
        Picasso.get().load(imageUrl).into(imageView);
    }

    public void loadImageToView(Context context, Drawable imageUrl, ImageView imageView){
        Glide.with(context)
                .load(imageUrl)
                .into(imageView);
    }

    public void loadImageForSplashScreen(String imageUrl, ImageView imageView){
        // Loads only while the view belongs to a SplashActivity that is not finishing, so no
        // request is started for a splash screen that is closing.
        if (!(imageView.getContext() instanceof SplashActivity) || ((Activity) imageView.getContext()).isFinishing()) {
            return;
        }

        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
        // but drops alpha.
        RequestOptions options =
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public void loadImageWithUrl(String imageUrl, RequestOptions requestOptions, ImageView imageView){

        // A null requestOptions falls back to Glide's defaults instead of failing.
        if (requestOptions != null) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .into(imageView);
        }

    }

    public void loadImageWithListener(Context context, String imageUrl, ImageView imageView, ImageLoaderListener callback){

        // Non-Activity contexts are ignored as well, so an application context loads nothing and
        // fires neither callback.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }

        Glide.with(context)
            .load(imageUrl)
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide continue its normal handling, so the target still
                    // gets its failure or resource after the callback runs.
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return false;
                }
            }).into(imageView);

    }
    public void loadImageToComponent(String imageUrl, ImageView imageView) {

        Glide.with(imageView.getContext())
                .asBitmap()
                .dontAnimate()
                .listener(new RequestListener<Bitmap>() {
                    // Returning false lets Glide still set the bitmap. Because its density is set
                    // to 160 first, its drawn size becomes pixels times screen dpi over 160; for
                    // example, 100 px on a 480 dpi screen shows as 300 px.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // default mdpi always
                        resource.setDensity(DisplayMetrics.DENSITY_MEDIUM);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(imageUrl)
                .into(imageView);
    }


    public void loadImageToComponent(String imageUrl, ImageView imageView, double width) {

        Glide.with(imageView.getContext())
                .asBitmap()
                .dontAnimate()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {

                        // Only the first bitmap's density is kept; later bitmaps are scaled from
                        // that value even if their own density differs.
                        initialDensity = initialDensity != null ? initialDensity : resource.getDensity();

                        // scale density relative to a 375 px wide design
                        resource.setDensity((int)(initialDensity*375/width));
                        // The density becomes initialDensity*375/width, truncated. With 480 and
                        // width 750 that is 240, so the bitmap draws twice as large as at 480.
                        // With width 1125 it is 160. A width of 0 divides to infinity, which the
                        // int cast turns into Integer.MAX_VALUE.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(imageUrl)
                .into(imageView);
    }


    public void loadGif(ImageView imageView, String gifUrl, ImageLoaderListener callback) {
        // AUTOMATIC lets Glide choose what to cache on disk based on where the data came from.
        RequestOptions options =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(imageView.getContext())
                .asGif()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return false;
                    }
                })
                .apply(options)
                .load(gifUrl)
                .into(imageView);
    }

    /**
     * Unlike loadGif and loadImageWithListener, the callback is called without a null check, so
     * callers have to pass a non-null listener.
     */
    public void loadImage(ImageView imageView, String imageUrl, ImageLoaderListener callback) {


        RequestOptions options =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(imageView.getContext())
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        callback.onFailure();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess();
                        return false;
                    }
                })
                .apply(options)
                .load(imageUrl)
                .into(imageView);
    }

    public void loadImage(String imageUrl, ImageView imageView) {
        // Returns without loading anything when the view reports no context, because Glide.with
        // needs one.
        if (imageView.getContext() == null) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView);
    }
}
