/*
 * Binds each basket product to a row that shows its name, image, size and length, up to three
 * badge images, a price, its color and a quantity spinner. The price uses the basket discount
 * first and the plain discount second. The row's remove icon and a changed spinner value each
 * build a token-bearing RequestModel of key/value parameters and send it through the basket REST
 * factory. A successful reply posts string events on the default EventBus so other screens refresh
 * the basket. The context is cast to BaseActivity for the loading indicator and toasts, so it must
 * be such an activity.
 */
package com.zenlelor.android.scenes.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketBadgeModel;
import com.zenlelor.android.data.model.basket.BasketProductModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.ToastType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketRecyclerAdapter extends RecyclerView.Adapter<BasketRecyclerAdapter.ViewHolder> {

    private static final String TAG = BasketRecyclerAdapter.class.getSimpleName();

    /**
     * Indexes into a product's badge list, paired with the first, second and third badge
     * ImageViews in the row.
     */
    private static final int FIRST_BADGE = 0;
    private static final int SECOND_BADGE = 1;
    private static final int THIRD_BADGE = 2;

    private Context context;
    private List<BasketProductModel> basketProductModelList;
    /**
     * Spinner values for the row being bound; getQuantityList replaces this list at the start of
     * every onBindViewHolder, so it only ever holds the latest row's values.
     */
    private List<Integer> quantityList;

    private ItemOnClick onClickListener;
    private SetOnClickRemove onClickRemove;

    interface SetOnClickRemove{
        void remove(int position);
    }

    /**
     * The product list is kept by reference, not copied, so binding and getItemCount see the
     * caller's later changes, and the caller must notify the adapter after making them.
     */
    public BasketRecyclerAdapter(Context context, List<BasketProductModel> basketProductModelList,
                                 ItemOnClick itemOnClick, SetOnClickRemove onClickRemove) {
        this.context = context;
        this.basketProductModelList = basketProductModelList;
        this.onClickListener = itemOnClick;
        this.onClickRemove = onClickRemove;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
        // Inflates item_basket without attaching it; RecyclerView adds the view itself, and
        // passing the parent lets the layout root's parameters apply.
        View line = LayoutInflater.from(context).inflate(R.layout.item_basket, viewGroup, false);
        return new ViewHolder(line, onClickListener);
    }

    /**
     * Sets or resets every view it touches in each branch, because holders are reused across
     * positions and would otherwise keep the previous product's text and visibility.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final BasketProductModel basketProductModel = basketProductModelList.get(position);
        // Called for its side effect: it replaces quantityList with a fresh 1..10 list, so values
        // added for an earlier, larger quantity do not carry into this row.
        getQuantityList();

        // r is the top of the default range built by getQuantityList.
        int q = basketProductModel.getQuantity();
        int r = 10;

        // Extend the spinner values up to the current quantity when it exceeds 10
        if (q > r){
            // For quantity 13, s is 3 and the loop adds 11, 12 and 13, so the spinner reaches the
            // current quantity and setSelection(q - 1) below has an entry to select.
            int s = q - r;
            for (int i=0;i<s;++i){
                quantityList.add(10 + i + 1);
            }
        }

        viewHolder.tvProductName.setText(basketProductModel.getProductName());

        // The image path from the model is appended to this fixed base URL.
        String url = "http://dfcdn.zenlelor.com.tr/2/";
        url = url + basketProductModel.getImageUrl();
        ImageLoaderHelper.getInstance().loadImageWithUrl(url, null, viewHolder.ivProduct);

        String size = basketProductModel.getSize();
        if (size != null) {
            // Sizes containing either marker word are shown in two parts: the second
            // space-separated token goes to tvSize and the last token to tvLength. For example,
            // "Beden 38 Boy 32" gives tvSize "38" and tvLength "32". A marked size with no space
            // fills both views with the whole string.
            if (size.contains("Beden") || size.contains("Boy")) {
                viewHolder.llLengthContainer.setVisibility(View.VISIBLE);
                String shownSize = basketProductModel.getSize();
                shownSize = shownSize.split(" ").length > 1 ? shownSize.split(" ")[1] : shownSize;
                viewHolder.tvSize.setText(shownSize);

                String[] sizeTokens = basketProductModel.getSize().split(" ");
                viewHolder.tvLength.setText(sizeTokens[sizeTokens.length - 1]);
            } else {
                // A plain size is shown whole and the length container is hidden.
                viewHolder.llLengthContainer.setVisibility(View.GONE);
                viewHolder.tvSize.setText(basketProductModel.getSize());
            }
        } else {
            // With no size, both texts are cleared so a recycled row shows none of the previous
            // product's values.
            viewHolder.llLengthContainer.setVisibility(View.GONE);
            viewHolder.tvSize.setText(null);
            viewHolder.tvLength.setText(null);
        }

        List<BasketBadgeModel> basketBadgeModelList = basketProductModel.getBadgeImage();

        // All three badges are hidden first, and the switch only turns on as many as the list
        // holds. A list with zero entries, or with more than three, leaves every badge hidden.
        viewHolder.ivBasketBadgeAB.setVisibility(View.GONE);
        viewHolder.ivBasketBadgeAP.setVisibility(View.GONE);
        viewHolder.ivBasketBadgeKB.setVisibility(View.GONE);

        if (basketBadgeModelList != null) {
            int badgeSize = basketBadgeModelList.size();
            switch (badgeSize) {
                case 1:
                    setBasketBadge(viewHolder.ivBasketBadgeAB, basketBadgeModelList, FIRST_BADGE);
                    break;
                case 2:
                    setBasketBadge(viewHolder.ivBasketBadgeAB, basketBadgeModelList, FIRST_BADGE);
                    setBasketBadge(viewHolder.ivBasketBadgeAP, basketBadgeModelList, SECOND_BADGE);
                    break;
                case 3:
                    setBasketBadge(viewHolder.ivBasketBadgeAB, basketBadgeModelList, FIRST_BADGE);
                    setBasketBadge(viewHolder.ivBasketBadgeAP, basketBadgeModelList, SECOND_BADGE);
                    setBasketBadge(viewHolder.ivBasketBadgeKB, basketBadgeModelList, THIRD_BADGE);
                    break;
            }
        }

        // The three cases are checked in order: basket discount, plain discount, then the original
        // price alone. Doubles are printed with Java's default conversion, so 100 appears as
        // "100.0".
        double originalPrice = basketProductModel.getProductPrice();
        double discountedPrice = basketProductModel.getDiscountPrice();
        double basketDiscountPrice = basketProductModel.getProductBasketDiscountPrice();

        // A basket discount wins when it is positive and below the original price. With an
        // original of 100.0 and a basket price of 80.0, the row shows "100.0" and the currency
        // text struck through with <del>, and "80.0" with the currency text as the active price.
        if (basketDiscountPrice > 0 && basketDiscountPrice < originalPrice && basketDiscountPrice != originalPrice) { // basket_Discount
            String struckPriceHtml = "<del>" + originalPrice + " " + Utils.getDefaultCurrencyText() + "</del>";
            String discountedPriceText = basketDiscountPrice + " " + Utils.getDefaultCurrencyText();
            viewHolder.tvProductPrice.setVisibility(View.VISIBLE);
            viewHolder.tvProductDiscountPrice.setVisibility(View.VISIBLE);
            Utils.setHtmlText(viewHolder.tvProductPrice, struckPriceHtml);
            viewHolder.tvProductDiscountPrice.setText(discountedPriceText);
        } else if (discountedPrice > 0 && basketDiscountPrice <= 0 && discountedPrice < originalPrice && discountedPrice !=  originalPrice) { // no basket_Discount
            String struckPriceHtml = "<del>" + originalPrice + " " + Utils.getDefaultCurrencyText() + "</del>";
            String discountedPriceText = discountedPrice + " " + Utils.getDefaultCurrencyText();
            viewHolder.tvProductPrice.setVisibility(View.VISIBLE);
            viewHolder.tvProductDiscountPrice.setVisibility(View.VISIBLE);
            Utils.setHtmlText(viewHolder.tvProductPrice, struckPriceHtml);
            viewHolder.tvProductDiscountPrice.setText(discountedPriceText);
        } else { // Original Price
            // INVISIBLE rather than GONE keeps the struck-price slot's space in the layout, and
            // its text is cleared so no old price stays. The original price is then shown in the
            // discount view.
            viewHolder.tvProductPrice.setVisibility(View.INVISIBLE);
            viewHolder.tvProductPrice.setText(null);
            viewHolder.tvProductDiscountPrice.setVisibility(View.VISIBLE);
            String priceText = originalPrice + " " + Utils.getDefaultCurrencyText();
            viewHolder.tvProductDiscountPrice.setText(priceText);
        }

        // Color

        viewHolder.atvProductColor.setText(basketProductModel.getColorName());

        // Quantity

        ArrayAdapter<Integer> spinnerCountShoesAdapter =
                new ArrayAdapter<Integer>(context, android.R.layout.simple_spinner_item, quantityList);

        // A new ArrayAdapter per bind wraps this row's freshly built quantityList.
        viewHolder.spQuantity.setAdapter(spinnerCountShoesAdapter);
        // Spinner entries start at 1, so position quantity - 1 selects the current value, for
        // example position 2 for quantity 3.
        viewHolder.spQuantity.setSelection(basketProductModel.getQuantity() - 1);

        // Product Remove

        viewHolder.ivProductRemove.setOnClickListener(v -> {
            // Captures this row's model and the position it had when it was bound.
            removeItemFromBasket(basketProductModel, position);
        });

        // On spinner selected

        viewHolder.spQuantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Comparing against the model's quantity means a selection equal to the stored
                // value sends no request, including the one made by setSelection during binding.
                // Any other position p requests quantity p + 1.
                int value = basketProductModel.getQuantity();

                int spinnerValue = position + 1;

                if (value != spinnerValue) {
                    changeItemQuantity(basketProductModel.getBasketProductId(), String.valueOf(spinnerValue), basketProductModel);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Image clicks

        viewHolder.ivProduct.setOnClickListener(view -> {
            // Searches the product's link parameters for keys equal to "pvi", ignoring case, and
            // opens the product detail screen for each such non-empty value. The value is cast to
            // String, so it must be a String or null. Without a link model or parameter list, the
            // tap does nothing.
            if (basketProductModel.getLinkModel() != null && basketProductModel.getLinkModel().getParamList() != null) {
                for (KVObject object : basketProductModel.getLinkModel().getParamList()) {
                    if (object.getK().equalsIgnoreCase("pvi")) {
                        String prodId = (String) object.getV();
                        if (prodId != null && !prodId.isEmpty())
                            NavigationHelper.getInstance().startProductDetailActivity(context, prodId);
                    }
                }
            }
        });

        // Placeholder clicks

        viewHolder.ivPlaceholder.setOnClickListener(view -> {
            // Same lookup as for the product image, so a tap on the placeholder navigates the same
            // way.
            if (basketProductModel.getLinkModel() != null && basketProductModel.getLinkModel().getParamList() != null) {
                for (KVObject object : basketProductModel.getLinkModel().getParamList()) {
                    if (object.getK().equalsIgnoreCase("pvi")) {
                        String prodId = (String) object.getV();
                        if (prodId != null && !prodId.isEmpty())
                            NavigationHelper.getInstance().startProductDetailActivity(context, prodId);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return basketProductModelList.size();
    }

    /**
     * Caches the row's views once per inflation so binding avoids repeated findViewById lookups;
     * the three badge fields map to badge ids 1, 2 and 3.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;
        ImageView ivPlaceholder;
        ImageView ivBasketBadgeAB;
        ImageView ivBasketBadgeAP;
        ImageView ivBasketBadgeKB;
        ImageView ivProductRemove;

        ApTextView tvProductName;
        ApTextView tvSize;
        ApSpinner spQuantity;
        ApTextView tvProductPrice;
        ApTextView tvProductDiscountPrice;
        ApTextView atvProductColor;
        ApTextView tvLength;
        LinearLayout llLengthContainer;

        public ViewHolder(@NonNull View itemView, final ItemOnClick listener) {
            super(itemView);

            ivProduct = itemView.findViewById(R.id.ivProduct);
            ivPlaceholder = itemView.findViewById(R.id.ivPlaceholder);
            ivBasketBadgeAB = itemView.findViewById(R.id.ivBasketBadge1);
            ivBasketBadgeAP = itemView.findViewById(R.id.ivBasketBadge2);
            ivBasketBadgeKB = itemView.findViewById(R.id.ivBasketBadge3);

            ivProductRemove = itemView.findViewById(R.id.ivProductRemove);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvSize = itemView.findViewById(R.id.tvSize);
            spQuantity = itemView.findViewById(R.id.spQuantity);
            tvProductPrice = itemView.findViewById(R.id.tvProductPrice);
            tvProductDiscountPrice = itemView.findViewById(R.id.tvProductDiscountPrice);
            atvProductColor = itemView.findViewById(R.id.atvProductColor);

            tvLength = itemView.findViewById(R.id.tvLength);
            llLengthContainer = itemView.findViewById(R.id.llLengthContainer);

            // Reports the current adapter position rather than one captured at bind time, and
            // drops clicks while the row has no position, such as during removal.
            itemView.setOnClickListener(v -> {
               if (getAdapterPosition() != RecyclerView.NO_POSITION)
                   listener.onItemClicked(v, getAdapterPosition());
            });
        }
    }

    /**
     * Builds the default 1..10 spinner values, stores them in quantityList and also returns them;
     * onBindViewHolder relies on the field assignment, not on the return value.
     */
    private List<Integer> getQuantityList() {
        quantityList = new ArrayList<>();
        quantityList.add(1);
        quantityList.add(2);
        quantityList.add(3);
        quantityList.add(4);
        quantityList.add(5);
        quantityList.add(6);
        quantityList.add(7);
        quantityList.add(8);
        quantityList.add(9);
        quantityList.add(10);
        return quantityList;
    }

    /**
     * Shows the loading indicator, sends the basket item id as "sciid" and the design header id as
     * "ydhid", and hides the indicator when the call ends either way. Only a body with status 1
     * counts as success. On success it posts the count and state events, logs the removal, and
     * records the product's name, image and variant id with NotificationHelper. Any other reply
     * changes nothing but the indicator.
     */
    private void removeItemFromBasket(BasketProductModel basketProductModel,
                                      int position) {
        ((BaseActivity)context).showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(context));
        List<KVObject> parameters = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("sciid");
        kvObject.setV(basketProductModel.getBasketProductId());
        parameters.add(kvObject);
        KVObject yourDesignHeaderId = new KVObject();
        yourDesignHeaderId.setK("ydhid");
        yourDesignHeaderId.setV(basketProductModel.getYourDesignHeaderId());
        parameters.add(yourDesignHeaderId);
        requestModel.setParameters(parameters);
        RestControllerFactory.getInstance().getBasketFactory().removeShoppingCardItem(requestModel).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response.body() != null && response.body().getStatus() == 1) {
                    EventBus.getDefault().post("EVENT_BASKET_ITEM_COUNT_UPDATE");

                    AnalyticsHelper.getInstance().removeFromCart(basketProductModel);

                    // The cart reminder call is skipped when the product has no product id.
                    if(basketProductModel.getProductId() != null){
                        NotificationHelper.getInstance().cartReminderRemovedToCart(basketProductModel.getProductId());
                    }

                    EventBus.getDefault().post("UPDATE_BASKET_STATE_EVENT");
                    NotificationHelper.getInstance().addLastAbandonedProductName(basketProductModel.getProductName());
                    NotificationHelper.getInstance().addLastAbandonedProductImage(basketProductModel.getImageUrl());
                    NotificationHelper.getInstance().addLastAbandonedProductUrl(basketProductModel.getVariantId());
                }
                ((BaseActivity)context).hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ((BaseActivity)context).hideLoadingIndicator();
            }
        });
    }

    /**
     * Sends the basket item id as "sciid" and the new quantity as the string "q". On status 1 it
     * posts the basket state event whether or not the change was accepted. It also shows the
     * server's message as an error toast when the message is non-empty and the response string
     * does not parse as true. Boolean.parseBoolean gives false for null and for anything other
     * than "true" in any letter case. The indicator is hidden on every outcome.
     */
    private void changeItemQuantity(String basketId, String quantity,
                                    BasketProductModel model) {
        ((BaseActivity)context).showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(context));
        List<KVObject> parameters = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("sciid");
        kvObject.setV(basketId);
        parameters.add(kvObject);
        KVObject pvi = new KVObject();
        pvi.setK("q");
        pvi.setV(quantity);
        parameters.add(pvi);
        requestModel.setParameters(parameters);
        RestControllerFactory.getInstance().getBasketFactory().updateCardItemQuantity(requestModel).enqueue(new Callback<BaseResponse<String>>() {

            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if(response.body() != null && response.body().getStatus() == 1) {
                    if (response.body().getDisplayMessage() != null && !response.body().getDisplayMessage().isEmpty() && !Boolean.parseBoolean(response.body().getResponse())) {
                        ((BaseActivity)context).showToastOnUpperSide(response.body().getDisplayMessage(), ToastType.ERROR, 16);
                    }

                    EventBus.getDefault().post("UPDATE_BASKET_STATE_EVENT");
                }

                ((BaseActivity)context).hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                ((BaseActivity)context).hideLoadingIndicator();
            }
        });
    }

    private void setBasketBadge(ImageView ivBasketBadge_AB, List<BasketBadgeModel> badgeImage, int badgeType) {
        ivBasketBadge_AB.setVisibility(View.VISIBLE);
        String basketBadgeUrl = badgeImage.get(badgeType).getBadgeLink();
        if (basketBadgeUrl != null) {
            if (basketBadgeUrl.startsWith("//"))
                basketBadgeUrl = String.format(Locale.getDefault(), "%s%s", "http:", basketBadgeUrl);
            loadBadgeImage(basketBadgeUrl, ivBasketBadge_AB);
        }
    }

    /**
     * Skips loading when either the URL or the view is null.
     */
    private void loadBadgeImage(String url, ImageView badge) {
        if (url != null && badge != null) {
            ImageLoaderHelper.getInstance().loadImage(url, badge);
        }
    }

}
