/*
 * Supplies a ViewPager with product cards, three per screen width, each showing a name, prices, a
 * first image and a click target. The constructor keeps its own list of the non-null products
 * given, and getCount and instantiateItem both read that list. For each position, instantiateItem
 * inflates a fresh card, sizes its image from the container, picks one of three price layouts,
 * attaches the card and returns it as the page key that destroyItem later removes.
 */
package com.zenlelor.android.adapter;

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
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductDetailRecentlyTripleProductPagerAdapter extends PagerAdapter {

    private static final String TAG = "ProductDetailRecentlyTr";

    private Context context;
    private List<ProductDetailModel> productDetailModelList;

    public ProductDetailRecentlyTripleProductPagerAdapter(Context context, List<ProductDetailModel> productDetailModelList) {
        this.context = context;
        // Copies the products into a new list and skips null entries, so positions count only real
        // products; a null list argument throws NullPointerException from the for-each loop.
        this.productDetailModelList = new ArrayList<>();
        for (ProductDetailModel model : productDetailModelList) {
            if (model != null)
                this.productDetailModelList.add(model);
        }
    }

    @Override
    public int getCount() {
        return productDetailModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the container's layout params apply, but the view is
        // attached only by the addView call at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggested_product, container, false);

        ApTextView atvName = view.findViewById(R.id.atvProductName);
        ApTextView atvRegularPrice = view.findViewById(R.id.atvRegularPrice);
        ApTextView atvDiscountPrice = view.findViewById(R.id.atvDiscountPrice);
        ImageView ivMainImage = view.findViewById(R.id.ivProductImage);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The image keeps the container's layout width and takes 70% of its layout height, cast
        // down to int; a 300-pixel-high container gives 210 pixels.
        ViewGroup.LayoutParams layoutParams = ivMainImage.getLayoutParams();
        layoutParams.width = container.getLayoutParams().width;
        layoutParams.height = (int) (container.getLayoutParams().height * 0.7f);

        ProductDetailModel productDetailModel = productDetailModelList.get(position);
        if (productDetailModel != null) {
            atvName.setText(productDetailModel.getProductName());

            double price = productDetailModel.getProductPrice();
            double discountPrice = productDetailModel.getDiscountPrice();
            // Three price layouts follow: a struck-through regular price beside a lower discount
            // price, a single centred price, or a bold regular price beside the basket price.
            String basketDiscountPrice = null;
            // The basket price is only considered when the basket discount is above zero;
            // otherwise basketDiscountPrice stays null.
            if (productDetailModel.getProductBasketDiscountPrice() != null &&
                    productDetailModel.getProductBasketDiscount() > 0) {
                basketDiscountPrice = productDetailModel.getProductBasketDiscountPrice();
            }
            // The strike-through flag is set on the regular price here and cleared in the basket branch below.
            atvRegularPrice.setPaintFlags(atvRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // A basket price counts as absent when it is null, equals the string "0", or the
            // basket discount is not above zero.
            if (basketDiscountPrice == null || basketDiscountPrice.equals("0")) {
                // The discount layout needs a positive discount below the price; for price 100 and
                // discount 80 both prices show, while a discount of 0 or 120 falls to the
                // single-price branch.
                if (discountPrice > 0 && discountPrice < price && discountPrice != price) {
                    atvRegularPrice.setVisibility(View.VISIBLE);
                    atvDiscountPrice.setVisibility(View.VISIBLE);

                    atvRegularPrice.setPadding(0, 0, 6, 0);
                    atvDiscountPrice.setPadding(6, 0, 0, 0);

                    atvRegularPrice.setGravity(Gravity.RIGHT);
                    atvDiscountPrice.setGravity(Gravity.LEFT);

                    // %2.2f prints two decimals with the default locale's separator, so 80 becomes
                    // 80.00 or 80,00, followed by the default currency text; the del tags repeat
                    // the strike-through in the HTML.
                    String rPrice = String.format(Locale.getDefault(), "<del>%2.2f " + Utils.getDefaultCurrencyText() + "</del>",
                            price);
                    String dPrice = String.format(Locale.getDefault(), "%2.2f " + Utils.getDefaultCurrencyText(),
                            discountPrice);
                    Utils.setHtmlText(atvRegularPrice, rPrice);
                    Utils.setHtmlText(atvDiscountPrice, dPrice);
                } else {
                    atvRegularPrice.setVisibility(View.GONE);
                    atvDiscountPrice.setVisibility(View.VISIBLE);
                    atvRegularPrice.setGravity(Gravity.CENTER);
                    atvDiscountPrice.setGravity(Gravity.CENTER);
                    atvRegularPrice.setText(null);
                    String dPrice = String.format(Locale.getDefault(), "%2.2f " + Utils.getDefaultCurrencyText(),
                            price);
                    Utils.setHtmlText(atvDiscountPrice, dPrice);
                }
            } else {
                // Removes the strike-through set above, because here the regular price is shown in
                // bold rather than as a cancelled price.
                atvRegularPrice.setPaintFlags(atvRegularPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                atvRegularPrice.setVisibility(View.VISIBLE);
                atvDiscountPrice.setVisibility(View.VISIBLE);

                atvRegularPrice.setPadding(0, 0, 6, 0);
                atvDiscountPrice.setPadding(6, 0, 0, 0);

                atvRegularPrice.setGravity(Gravity.RIGHT);
                atvDiscountPrice.setGravity(Gravity.LEFT);

                String rPrice = String.format(Locale.getDefault(), "<b>%2.2f " + Utils.getDefaultCurrencyText() + "</b>",
                        price);
                // The basket price is already a string, so it is inserted as-is with %s instead of
                // being reformatted like the double prices.
                String dPrice = String.format(Locale.getDefault(), "%s " + Utils.getDefaultCurrencyText(),
                        basketDiscountPrice);
                Utils.setHtmlText(atvRegularPrice, rPrice);
                Utils.setHtmlText(atvDiscountPrice, dPrice);
            }

            // The image is loaded only when the image list has at least one entry with a non-null
            // name; the list itself must not be null.
            if (productDetailModel.getImageList().size() > 0 &&
                    productDetailModel.getImageList().get(0).getImageName() != null) {

                String image = "http://cdn.shop.example//2/" + productDetailModel.getImageList().
                        get(0).getImageName();
                ImageLoaderHelper.getInstance().loadImageToView(context, image, ivMainImage);
            }

            view.setOnClickListener(v -> {
                NavigationHelper.getInstance().startProductDetailActivity(context,
                        productDetailModel.getProductId());
            });
        } else {
            // Without a model the card shows placeholder strings and the loader drawable, and gets
            // no click listener.
            atvName.setText(context.getString(R.string.product_name));
            atvDiscountPrice.setText(context.getString(R.string.default_product_price));
            atvRegularPrice.setText(context.getString(R.string.default_product_price));
            ivMainImage.setImageResource(R.drawable.ic_image_loader);
        }

        // The page has to be attached here because it was inflated without attaching; destroyItem
        // removes it again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // Three pages are shown side by side
    @Override
    public float getPageWidth(int position) {
        // The base width is the full pager width (1.0), so dividing by three gives each page about
        // 0.333 of it.
        return super.getPageWidth(position) / 3;
    }
}
