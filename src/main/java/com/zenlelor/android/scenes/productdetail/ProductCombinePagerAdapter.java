/*
 * Feeds a ViewPager with product cards for combine suggestions, sized so that three cards share
 * one page width. instantiateItem inflates a card, sizes its image from the container, and fills
 * in the name and prices. It then loads the image and sets a click that opens that product's
 * detail screen. destroyItem removes the card again. The page object returned is the card view
 * itself, which isViewFromObject compares against.
 */
package com.zenlelor.android.scenes.productdetail;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.productdetail.ProductCombineModel;
import com.zenlelor.android.helper.ImageLoaderHelper;

import java.util.List;

public class ProductCombinePagerAdapter extends PagerAdapter {

    private Context context;
    private List<ProductCombineModel> productCombineModelList;

    public ProductCombinePagerAdapter(Context context, List<ProductCombineModel> productCombineModelList) {
        this.context = context;
        this.productCombineModelList = productCombineModelList;

    }

    @Override
    public int getCount() {
        return productCombineModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The card is inflated without attaching it, because it is added to the container
        // explicitly further down.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_suggested_product, container, false);

        ApTextView atvProductName = view.findViewById(R.id.atvProductName);
        ApTextView atvRegularPrice = view.findViewById(R.id.atvRegularPrice);
        ApTextView atvDiscountPrice = view.findViewById(R.id.atvDiscountPrice);
        ImageView ivProductImage = view.findViewById(R.id.ivProductImage);
        ImageView ivPlaceholder = view.findViewById(R.id.ivPlaceholder);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // The image takes the container's layout width and 70% of its layout height, leaving the
        // rest for name and prices. For example, a 300 px tall pager gives a 210 px tall image.
        ivProductImage.getLayoutParams().width = container.getLayoutParams().width;
        ivProductImage.getLayoutParams().height = (int) (container.getLayoutParams().height * .70f);

        ProductCombineModel productCombineModel = productCombineModelList.get(position);

        // If the model at this position is null, the card is still added, but with no text, no
        // image and no click handler.
        if (productCombineModel != null) {
            atvProductName.setText(productCombineModel.getProductName());

            atvRegularPrice.setText(productCombineModel.getProductPrice() + " TL");
            atvDiscountPrice.setText(productCombineModel.getProductDiscountPrice() + " TL");
            // The strike-through flag is ORed into the existing flags, so the view's other paint
            // flags are kept.
            atvRegularPrice.setPaintFlags(atvRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Equal prices mean there is no discount, so only the discount price shows, centered.
            // Otherwise both prices show side by side: the struck regular price is aligned right,
            // the discount price aligned left, with 6 px of padding between them.
            if (productCombineModel.getProductPrice() == productCombineModel.getProductDiscountPrice()) {
                atvRegularPrice.setVisibility(View.GONE);
                atvDiscountPrice.setVisibility(View.VISIBLE);

                atvRegularPrice.setGravity(Gravity.CENTER);
                atvDiscountPrice.setGravity(Gravity.CENTER);
            } else {
                atvRegularPrice.setVisibility(View.VISIBLE);
                atvDiscountPrice.setVisibility(View.VISIBLE);

                atvRegularPrice.setPadding(0,0,6,0);
                atvDiscountPrice.setPadding(6,0,0,0);

                atvRegularPrice.setGravity(Gravity.RIGHT);
                atvDiscountPrice.setGravity(Gravity.LEFT);
            }

            String imageUrl = "http://images.store.example/22/"+productCombineModel.getProductImageUrl();

            ImageLoaderHelper.getInstance().loadImageToView(context, imageUrl, ivProductImage);

            // The variant id is read when the card is tapped, and its string form is passed to the
            // detail screen's start method.
            view.setOnClickListener(view12 -> {
                String variantId = String.valueOf(productCombineModel.getProductVariantId());

                ProductDetailActivity.Companion.start(context, variantId);
            });
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page is one third of the default page width, so three pages fit across the pager.
        return super.getPageWidth(position) / 3;
    }
}
