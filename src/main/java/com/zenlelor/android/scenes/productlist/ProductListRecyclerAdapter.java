/*
 * Binds product models to product-card rows of a RecyclerView grid. onCreateViewHolder inflates a
 * card and a ViewHolder that handles clicks. onBindViewHolder sizes the product image from screen
 * width and column count, loads it, overlays badge images, then picks one of four price layouts in
 * setDiscount, which may call setCatalogDiscount for a percentage badge. Holders are reused, so
 * each bind removes badge views it added earlier and resets visibility, strike-through and text
 * sizes on the price fields. Those text sizes depend on the grid type read from client preferences
 * on every bind.
 */
package com.zenlelor.android.scenes.productlist;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.BadgeModel;
import com.zenlelor.android.data.model.BadgePositionModel;
import com.zenlelor.android.data.model.ProductModel;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.GridType;
import com.zenlelor.android.utils.enums.TextSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductListRecyclerAdapter extends RecyclerView.Adapter<ProductListRecyclerAdapter.ViewHolder> {
    private static final String TAG = ProductListRecyclerAdapter.class.getSimpleName();
    private int columnCount = 1;
    private Context context;
    /**
     * Held by reference and also handed to every ViewHolder, so click handling and binding read
     * the same list object.
     */
    private List<ProductModel> productModels;
    private ItemOnClick onClickListener;
    private String imageType = "2/";
    boolean isBatchMode = false;

    /**
     * columnCount must be positive, since onBindViewHolder divides the screen width by it.
     */
    public ProductListRecyclerAdapter(Context context, List<ProductModel> productModels, ItemOnClick onClickListener, int columnCount) {
        this.context = context;
        this.productModels = productModels;
        this.onClickListener = onClickListener;
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep the width computed
     * at their last bind.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public String getImageType() {
        return imageType;
    }

    /**
     * Path segment inserted between the image host and each product's image path; like the column
     * count, it only affects rows bound afterwards.
     */
    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's root params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false);
        return new ViewHolder(view, onClickListener, productModels);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Badge frames from the previous product bound to this reused holder are detached first,
        // otherwise badges would pile up on every recycle.
        for (FrameLayout frameLayout : holder.frameLayouts) {
            holder.flImageContainer.removeView(frameLayout);
        }

        // Cleared only after the loop so each tracked frame is removed from the container before
        // the list forgets it.
        holder.frameLayouts.clear();

        ProductModel productModel = productModels.get(position);

        // Requires at least one entry in the image list; an empty list throws on get(0). Only the
        // first image is shown.
        String imageUrl = "http://images.shop.example/" +
                imageType +
                productModel.getImageList().get(0).getImagePath();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Each cell gets an equal share of the screen minus 16dp. Example: 1080px wide, 2 columns,
        // 16dp = 48px at density 3 gives 540 - 48 = 492px.
        width = (width / columnCount) - Utils.dpToPx(context, 16);
        // Height keeps a 2:3 width-to-height ratio; 492px wide gives (int) 738.0 = 738px.
        int height = (int) ((width) * (1.5F));

        //image container
        holder.ivProductImage.getLayoutParams().width = width;
        // Sizes are written straight into the existing layout params; they apply when the view is
        // next laid out.
        holder.ivProductImage.getLayoutParams().height = height;

        holder.atvProductName.setText(productModel.getProductName());

        ImageLoaderHelper.getInstance().loadImageToComponent(imageUrl, holder.ivProductImage);

        // Badges get the computed cell width so their images can be loaded at that size.
        setBadge(productModel, holder, width);

        // Runs last so the discount badge logic can read the price text written in this call.
        setDiscount(productModel, holder);
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }

    /**
     * Adds one FrameLayout per position entry of each badge, so a badge with two positions appears
     * twice. Each frame is tracked in holder.frameLayouts so the next bind can remove it.
     */
    private void setBadge(ProductModel productModel, ViewHolder holder, int width) {
        if (productModel != null) {
            for (BadgeModel badgeModel : productModel.getBadgeList()) {

                for (BadgePositionModel badgePositionModel : badgeModel.getBadgePositionModel()) {

                    // Outer frame carries the gravity inside the image container; the margins go
                    // on the inner ImageView's params instead.
                    FrameLayout frameLayout = new FrameLayout(context);
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    int positionVerticalDp = 0;
                    int positionHorizontalDp = 0;

                    positionVerticalDp = badgePositionModel.getVerticalMargin();
                    positionHorizontalDp = badgePositionModel.getHorizontalMargin();

                    // Margins come from the model in dp and are converted to pixels before use.
                    final int positionVerticalPx = Utils.dpToPx(context, positionVerticalDp);
                    final int positionHorizontalPx = Utils.dpToPx(context, positionHorizontalDp);


                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    int gravityHorizontal = Gravity.START;
                    String horizontalGravity = badgePositionModel.getHorizontalGravity();
                    // The uppercased value is compared with three fixed identifiers that select
                    // END, START or CENTER. A matching side also gets the horizontal margin;
                    // CENTER gets none. Any other value keeps START with no margin.
                    switch (horizontalGravity.toUpperCase()) {
                        case "84480F41-5676-45DE-A2FB-CBDE55DFDE22":
                            gravityHorizontal = Gravity.END;
                            imageParams.rightMargin = positionHorizontalPx;
                            break;
                        case "0F8AD332-0106-4534-A9C2-31F4A1AD0FE3":
                            gravityHorizontal = Gravity.START;
                            imageParams.leftMargin = positionHorizontalPx;
                            break;
                        case "8C57A4E6-022A-4F35-853F-BBAF552E3243":
                            gravityHorizontal = Gravity.CENTER;
                            break;
                    }


                    int gravity = Gravity.TOP;
                    String verticalGravity = badgePositionModel.getVerticalGravity();
                    // Two identifiers select TOP or BOTTOM, each with its vertical margin on that
                    // side; anything else keeps TOP without a margin.
                    switch (verticalGravity.toUpperCase()) {
                        case "8ED64F64-3070-4837-A3DC-6AC82FDB213A":
                            gravity = Gravity.TOP;
                            imageParams.topMargin = positionVerticalPx;
                            break;
                        case "CF0D6B76-B290-436B-BCB9-72E20563CDC1":
                            gravity = Gravity.BOTTOM;
                            imageParams.bottomMargin = positionVerticalPx;
                            break;
                    }

                    // Vertical and horizontal gravity are OR-ed into one value for the frame, e.g.
                    // BOTTOM | END places the badge in the lower end corner.
                    frameLayoutParams.gravity = gravity | gravityHorizontal;
                    //end set gravity and position size value

                    frameLayout.setLayoutParams(frameLayoutParams);


                    ImageView ivBadge = new ImageView(context);
                    // FIT_XY stretches the badge image to the ImageView bounds regardless of its
                    // aspect ratio.
                    ivBadge.setScaleType(ImageView.ScaleType.FIT_XY);

                    ivBadge.setLayoutParams(imageParams);

                    // The scheme is prepended here; the model supplies the rest of the address.
                    String imgUrl = "http:" + badgeModel.getBadgeCdnUrl();

                    ImageLoaderHelper.getInstance().loadImageToComponent(imgUrl, ivBadge, width);

                    frameLayout.addView(ivBadge);
                    // Recorded before being added so onBindViewHolder can detach exactly these
                    // frames on the next bind.
                    holder.frameLayouts.add(frameLayout);

                    holder.flImageContainer.addView(frameLayout);
                }
            }
        } else {
            Log.e(TAG, "ProductModel is null");
        }
    }

    /**
     * Chooses one of four layouts: plain discount, basket discount only, both discounts, or
     * regular price only. Each branch sets visibility, text, strike-through, background and text
     * sizes of every field it shows, because reused holders still carry the previous product's
     * state.
     */
    private void setDiscount(ProductModel productModel, ViewHolder holder) {
        if (productModel != null) {
            // The red catalog badge is reset here; only the plain-discount branch can show it
            // again through setCatalogDiscount.
            holder.atvDiscountRed.setText(null);
            holder.atvDiscountRed.setVisibility(View.GONE);

            // Non-positive prices are treated as 0, so a missing discount price counts as "no
            // discount" in the branch tests below.
            double regularPrice = (productModel.getProductPrice() > 0) ? productModel.getProductPrice() : 0;
            double discountPrice = (productModel.getDiscountPrice() > 0) ? productModel.getDiscountPrice() : 0;
            String discountBasketPrice = productModel.getProductBasketDiscountPrice() != null
                    ? productModel.getProductBasketDiscountPrice() : null;
            // Basket discount percentage, clamped to 0 when not positive; it fills the %d-style
            // slot of both basket text resources.
            int discountText = (productModel.getProductBasketDiscount() > 0) ? productModel.getProductBasketDiscount() : 0;

            String basketDiscountText = String.format(context.getString(R.string.basket_discount_text), discountText);
            String basketNewLineDiscountText = String.format(context.getString(R.string.basket_new_line_discount_text), discountText);
            // Only used by the plain-discount branch.
            int catalogDiscount = productModel.getProductBadgeDiscount();

            // Plain catalog discount: lower positive discount price and no basket price. Example:
            // regular 100, discount 80, basket null shows "100.00" struck through and "80.00" in
            // bold.
            if (regularPrice != discountPrice && regularPrice > discountPrice && discountPrice > 0 && discountBasketPrice == null) {
                holder.atvRegularPrice.setVisibility(View.VISIBLE);
                holder.atvDiscountPrice.setVisibility(View.GONE);
                holder.atvBasketDiscountText.setVisibility(View.GONE);
                holder.atvBasketDiscountPrice.setVisibility(View.VISIBLE);
                // "%2.2f" gives two decimals with the default locale's separator, e.g. 80 becomes
                // "80.00" or "80,00", followed by a space and the currency text.
                holder.atvRegularPrice.setText(String.format(Locale.getDefault(), "%2.2f " + Utils.getDefaultCurrencyText(), regularPrice));
                // Strike-through is OR-ed into the existing paint flags so other flags survive.
                holder.atvRegularPrice.setPaintFlags(holder.atvRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                String discountBasketPriceStr = String.format(Locale.getDefault(), "<b>%2.2f " + Utils.getDefaultCurrencyText() + "</b>", discountPrice);

                Utils.setHtmlText(holder.atvBasketDiscountPrice, discountBasketPriceStr);

                // Resource 0 removes any border left by a basket-discount layout on this reused
                // holder.
                holder.clPriceAndDetail.setBackgroundResource(0);

                // The preference is read again for every comparison; an unknown list type falls
                // through to the two-column sizes.
                if (DefactoApplication.getClientPreferences().getListType() == GridType.SMALL_THEE_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.SEVEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SEVEN.getType());
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.MID_TWO_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.TWELVE.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.FOURTEEN.getType());
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.LARGE_ONE_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.SIXTEEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TWENTY_TWO.getType());
                } else {
                    holder.atvRegularPrice.setTextSize(TextSize.TWELVE.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.FOURTEEN.getType());
                }

                //catalog discount
                setCatalogDiscount(holder, catalogDiscount);

            } else if (discountText > 0 && discountText < 100 && discountBasketPrice != null && (regularPrice == discountPrice || discountPrice == 0)) {
                // Basket discount only: percentage 1-99, a basket price string, and no separate
                // discount price (equal to regular or 0). Example: regular 50, discount 0, basket
                // "40" shows "50.00" unstruck plus "40" with the basket text.
                holder.atvRegularPrice.setVisibility(View.VISIBLE);
                holder.atvRegularPrice.setText(String.format(Locale.getDefault(), "%2.2f " + Utils.getDefaultCurrencyText(), regularPrice));
                // The flag is explicitly cleared because a previous bind on this holder may have
                // struck this view through.
                holder.atvRegularPrice.setPaintFlags(holder.atvRegularPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                holder.atvDiscountPrice.setVisibility(View.GONE);
                holder.atvBasketDiscountText.setVisibility(View.VISIBLE);
                holder.atvBasketDiscountPrice.setVisibility(View.VISIBLE);

                // The basket price is already a string, so it is inserted with %s and not
                // reformatted to two decimals.
                String discountBasketPriceStr = String.format(Locale.getDefault(), "<b>%s " + Utils.getDefaultCurrencyText() + "</b>", discountBasketPrice);
                holder.atvBasketDiscountPrice.setText(Html.fromHtml(discountBasketPriceStr));
                // Bordered background marks both basket-discount layouts; the other two branches
                // clear it.
                holder.clPriceAndDetail.setBackgroundResource(R.drawable.linear_layout_border);

                if (DefactoApplication.getClientPreferences().getListType() == GridType.SMALL_THEE_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.NINE.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.EIGHT.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TEN.getType());
                    // The three-column grid swaps in the line-broken variant of the basket text,
                    // formatted with the same percentage.
                    basketDiscountText = basketNewLineDiscountText;
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.MID_TWO_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.THIRTEEN.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.TEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.LARGE_ONE_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.SIXTEEN.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.SIXTEEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TWENTY_TWO.getType());
                } else {
                    holder.atvRegularPrice.setTextSize(TextSize.THIRTEEN.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.TEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                }

                // Set after the size chain because the chain may replace basketDiscountText.
                Utils.setHtmlText(holder.atvBasketDiscountText, basketDiscountText);

            } else if (discountText > 0 && discountText < 100 && discountBasketPrice != null && regularPrice != discountPrice) {
                holder.atvRegularPrice.setVisibility(View.VISIBLE);
                holder.atvRegularPrice.setText(String.format(Locale.getDefault(), "%2.2f " + Utils.getDefaultCurrencyText(), regularPrice));
                holder.atvRegularPrice.setPaintFlags(holder.atvRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.atvDiscountPrice.setVisibility(View.VISIBLE);
                // The discount price field is shown only in this branch; every other branch hides
                // it.
                holder.atvDiscountPrice.setText(String.format(Locale.getDefault(), "%2.2f " + Utils.getDefaultCurrencyText(), discountPrice));

                holder.atvBasketDiscountText.setVisibility(View.VISIBLE);
                holder.atvBasketDiscountPrice.setVisibility(View.VISIBLE);

                String discountBasketPriceStr = String.format(Locale.getDefault(), "<b>%s " + Utils.getDefaultCurrencyText() + "</b>", discountBasketPrice);

                Utils.setHtmlText(holder.atvBasketDiscountPrice, discountBasketPriceStr);
                holder.clPriceAndDetail.setBackgroundResource(R.drawable.linear_layout_border);

                // Same size scheme as the basket-only branch, with the discount price matching the
                // regular price size.
                if (DefactoApplication.getClientPreferences().getListType() == GridType.SMALL_THEE_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.NINE.getType());
                    holder.atvDiscountPrice.setTextSize(TextSize.NINE.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.EIGHT.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TEN.getType());
                    basketDiscountText = basketNewLineDiscountText;
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.MID_TWO_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.THIRTEEN.getType());
                    holder.atvDiscountPrice.setTextSize(TextSize.THIRTEEN.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.TEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.LARGE_ONE_IMAGE.getType()) {
                    holder.atvRegularPrice.setTextSize(TextSize.SIXTEEN.getType());
                    holder.atvDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.SIXTEEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TWENTY_TWO.getType());
                } else {
                    holder.atvRegularPrice.setTextSize(TextSize.THIRTEEN.getType());
                    holder.atvDiscountPrice.setTextSize(TextSize.THIRTEEN.getType());
                    holder.atvBasketDiscountText.setTextSize(TextSize.TEN.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                }

                Utils.setHtmlText(holder.atvBasketDiscountText, basketDiscountText);

            } else {
                // Fallback when no discount rule matches, including a basket percentage of 0 or
                // 100 and above: only the regular price, in bold, in the basket price field.
                holder.atvRegularPrice.setVisibility(View.GONE);
                holder.atvDiscountPrice.setVisibility(View.GONE);
                holder.atvBasketDiscountText.setVisibility(View.GONE);
                holder.atvBasketDiscountPrice.setVisibility(View.VISIBLE);

                // Shows the clamped regular price, so a non-positive price prints as 0.00.
                String discountBasketPriceStr = String.format(Locale.getDefault(), "<b>%2.2f " + Utils.getDefaultCurrencyText() + "</b>", regularPrice);

                Utils.setHtmlText(holder.atvBasketDiscountPrice, discountBasketPriceStr);
                holder.clPriceAndDetail.setBackgroundResource(0);

                if (DefactoApplication.getClientPreferences().getListType() == GridType.SMALL_THEE_IMAGE.getType()) {
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.ELEVEN.getType());
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.MID_TWO_IMAGE.getType()) {
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                } else if (DefactoApplication.getClientPreferences().getListType() == GridType.LARGE_ONE_IMAGE.getType()) {
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TWENTY_TWO.getType());
                } else {
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.SIXTEEN.getType());
                }
            }
        } else {
            Log.e(TAG, "ProductModel is null");
        }
    }

    /**
     * Shows the red percentage badge for 1-99 and hides it otherwise. It also adjusts the price
     * text sizes, so it must run after setDiscount has set the price text and sizes.
     */
    private void setCatalogDiscount(ViewHolder holder, int catalogDiscount) {
        if (catalogDiscount > 0 && catalogDiscount < 100) {
            holder.atvDiscountRed.setVisibility(View.VISIBLE);

            String discountText = String.format(context.getString(R.string.badge_discount), catalogDiscount);
            holder.atvDiscountRed.setText(discountText);

            //change set size
            ViewGroup.LayoutParams layoutParams = holder.atvDiscountRed.getLayoutParams();
            // For the three-column grid the badge shrinks when the bold price text is longer than
            // 9 characters, e.g. a 6-character amount plus a space and a 3-character currency text
            // gives 10.
            if (DefactoApplication.getClientPreferences().getListType() == GridType.SMALL_THEE_IMAGE.getType()) {
                if (holder.atvBasketDiscountPrice.getText().length() > 9) {
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.delivery_type_to_home_icon_width);
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.delivery_type_to_home_icon_width);
                    holder.atvDiscountRed.setTextSize(TextSize.SIX.getType());
                } else {
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.text_view_height_3);
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.text_view_height_3);
                    holder.atvDiscountRed.setTextSize(TextSize.EIGHT.getType());
                }
            } else if (DefactoApplication.getClientPreferences().getListType() == GridType.LARGE_ONE_IMAGE.getType()) {
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.text_view_height);
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.text_view_height);
                holder.atvDiscountRed.setTextSize(TextSize.TWELVE.getType());
            } else {
                // Two-column and unknown grid types share this rule; the long-price case also
                // shrinks both price texts, overriding the sizes setDiscount just applied.
                if (holder.atvBasketDiscountPrice.getText().length() > 9) {
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.delivery_type_to_home_icon_width);
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.delivery_type_to_home_icon_width);
                    holder.atvDiscountRed.setTextSize(TextSize.SEVEN.getType());
                    holder.atvRegularPrice.setTextSize(TextSize.NINE.getType());
                    holder.atvBasketDiscountPrice.setTextSize(TextSize.TWELVE.getType());
                } else {
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.text_view_height_2);
                    layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.text_view_height_2);
                    holder.atvDiscountRed.setTextSize(TextSize.NINE.getType());
                }
            }

            // Reassigned so the view requests a new layout with the changed width and height.
            holder.atvDiscountRed.setLayoutParams(layoutParams);
        } else {
            // Reached for 0, negative or 100-plus percentages, hiding any badge text.
            holder.atvDiscountRed.setText(null);
            holder.atvDiscountRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setBatchMode(boolean isBatchMode) {
    }

    /**
     * Looks up every view of the card once when the holder is created and keeps the badge frames
     * added by the adapter for later removal.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView) in the constructor, so itemView is already
         * set when these lookups execute.
         */
        ImageView ivProductImage = itemView.findViewById(R.id.ivProductImage);
        ApTextView atvProductName = itemView.findViewById(R.id.atvProductName);
        ApTextView atvRegularPrice = itemView.findViewById(R.id.atvRegularPrice);
        ApTextView atvDiscountPrice = itemView.findViewById(R.id.atvDiscountPrice);
        ApTextView atvBasketDiscountText = itemView.findViewById(R.id.sizeBasketDiscountText);
        ApTextView atvBasketDiscountPrice = itemView.findViewById(R.id.sizeBasketDiscountPrice);
        TextView atvDiscountRed = itemView.findViewById(R.id.tvDiscountRed2);
        FrameLayout flImageContainer = itemView.findViewById(R.id.flImageContainer);
        ConstraintLayout clPriceAndDetail = itemView.findViewById(R.id.clPriceAndDetail);

        /**
         * Owned by the adapter's bind methods: filled by setBadge and emptied at the start of each
         * bind.
         */
        ArrayList<FrameLayout> frameLayouts = new ArrayList<>();

        public ViewHolder(@NonNull final View itemView, final ItemOnClick onClickListener, final List<ProductModel> productModels) {
            super(itemView);

            // The position is read at click time rather than captured at bind time, so it follows
            // moves within the adapter.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION means the holder no longer maps to an adapter item, e.g. after
                // removal, so the click is dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onClickListener.onItemClicked(itemView, position);
                // Analytics is sent after the listener with the model at the same position in the
                // shared list.
                AnalyticsHelper.getInstance().productClickEvent(productModels.get(position));
            });
        }
    }
}
