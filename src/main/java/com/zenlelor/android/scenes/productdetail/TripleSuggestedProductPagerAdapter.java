/*
 * Feeds a ViewPager with personalized recommendation cards, three per page width, laid out like
 * the combine cards but built from PersonalizationRecoProduct. instantiateItem inflates a card,
 * sizes its image from the container, and fills in the name and both prices. It then loads the
 * thumbnail and wires a tap to the product detail screen. destroyItem removes the card again. The
 * card view itself is the page object that isViewFromObject compares.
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
import com.zenlelor.android.data.model.personalization.PersonalizationRecoProduct;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;

import java.util.List;

public class TripleSuggestedProductPagerAdapter extends PagerAdapter {

    Context context;
    List<PersonalizationRecoProduct> personalizationRecoProductList;
    public TripleSuggestedProductPagerAdapter(Context context, List<PersonalizationRecoProduct> personalizationRecoProductList) {
        this.context = context;
        this.personalizationRecoProductList = personalizationRecoProductList;

    }

    @Override
    public int getCount() {
        return personalizationRecoProductList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The card is inflated without attaching it, because it is added to the container
        // explicitly at the end.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_suggested_product, container, false);

        ApTextView atvProductName = view.findViewById(R.id.atvProductName);
        ApTextView atvRegularPrice = view.findViewById(R.id.atvRegularPrice);
        ApTextView atvDiscountPrice = view.findViewById(R.id.atvDiscountPrice);
        ImageView ivProductImage = view.findViewById(R.id.ivProductImage);
        ImageView ivPlaceholder = view.findViewById(R.id.ivPlaceholder);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // The image width follows the container's layout width, and its height is 70% of the
        // container's layout height. For example, a 300 px tall pager gives a 210 px tall image.
        ivProductImage.getLayoutParams().width = container.getLayoutParams().width;
        ivProductImage.getLayoutParams().height = (int) (container.getLayoutParams().height * .70f);

        PersonalizationRecoProduct personalizationRecoProduct = personalizationRecoProductList.get(position);

        atvProductName.setText(personalizationRecoProduct.getName());

        // Both prices are set from the model's values as they are, with no currency text appended
        // here.
        atvRegularPrice.setText(personalizationRecoProduct.getRegularPrice());
        atvDiscountPrice.setText(personalizationRecoProduct.getSalesPrice());
        // The strike-through is ORed into the existing paint flags, and only shows when the
        // regular price is visible.
        atvRegularPrice.setPaintFlags(atvRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A zero discount percentage shows only the sales price, centered. Any other value shows
        // the struck regular price aligned right next to the sales price aligned left, with 6 px
        // of padding between them.
        if (personalizationRecoProduct.getDiscountPercentage()==0){
            atvRegularPrice.setVisibility(View.GONE);
            atvDiscountPrice.setVisibility(View.VISIBLE);

            atvRegularPrice.setGravity(Gravity.CENTER);
            atvDiscountPrice.setGravity(Gravity.CENTER);
        }else {
            atvRegularPrice.setVisibility(View.VISIBLE);
            atvDiscountPrice.setVisibility(View.VISIBLE);

            atvRegularPrice.setPadding(0,0,6,0);
            atvDiscountPrice.setPadding(6,0,0,0);

            atvRegularPrice.setGravity(Gravity.RIGHT);
            atvDiscountPrice.setGravity(Gravity.LEFT);
        }

        // The scheme "http:" is put in front of the thumbnail URL taken from the model.
        String imageUrl ="http:"+personalizationRecoProduct.getThumbUrl();

        ImageLoaderHelper.getInstance().loadImageToView(context,imageUrl,ivProductImage);

        // The tap passes the product id to the navigation helper, which opens that product's
        // detail screen.
        view.setOnClickListener(view12 -> NavigationHelper.getInstance().startProductDetailActivity(context, personalizationRecoProduct.getId()));

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public float getPageWidth(int position) {
        // A third of the default page width, so three cards share the pager's width.
        return super.getPageWidth(position) / 3;
    }
}
