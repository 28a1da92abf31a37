/*
 * Builds one product row of an order. The constructor stores the product, the status text and the
 * fragment manager, inflates the row layout, fills its texts and image, then attaches a click
 * listener. inflateLayout must run before setInformations, because it is what looks up every child
 * view the later steps write to. The status text decides the status colour, and Picasso fetches
 * the product image asynchronously.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.order.OrderProductModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.squareup.picasso.Picasso;

public class OrderProductView extends RelativeLayout {

    Context context;
    FragmentManager fragmentManager;
    ImageView ivOrderProductImage;
    ApTextView atvOrderProductName, atvOrderProductSize, atvOrderProductColor;
    AppCompatTextView atvOrderProductCount;
    AppCompatTextView orderTotalPriceTextView;
    AppCompatTextView orderStateTextView;
    OrderProductModel product;
    private String orderStatus;

    /**
     * orderState must be non-null, because setInformations calls equals on it.
     */
    public OrderProductView(Context context, OrderProductModel product, String orderState, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.product = product;
        this.orderStatus = orderState;
        inflateLayout();
        setInformations();
        setClickListeners();
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_order_product, this);
        ivOrderProductImage = findViewById(R.id.ivOrderProductImage);
        atvOrderProductName = findViewById(R.id.atvOrderProductName);
        atvOrderProductSize = findViewById(R.id.atvOrderProductSize);
        atvOrderProductColor = findViewById(R.id.atvOrderProductColor);
        atvOrderProductCount = findViewById(R.id.orderCountTextView);
        orderTotalPriceTextView = findViewById(R.id.orderTotalPriceTextView);
        orderStateTextView = findViewById(R.id.orderStateTextView);
    }

    private void setInformations() {
        atvOrderProductName.setText(product.getProductName());
        atvOrderProductSize.setText(product.getProductSize());
        atvOrderProductColor.setText(product.getProductColor());
        // The quantity is turned into a String and passed into the order_count resource format, so
        // the wording around the number comes from the localized string.
        atvOrderProductCount.setText(context.getResources().getString(R.string.order_count, String.valueOf(product.getProductQuantity())));
        // A null or empty price leaves the price view with whatever text the layout gives it.
        if(product.getProductPrice() != null && !product.getProductPrice().isEmpty()) {
            orderTotalPriceTextView.setText(context.getResources().getString(R.string.product_price, String.valueOf(product.getProductPrice())));
        }

        // Only these four status strings turn the status red, and each is compared exactly against
        // a localized resource. Any other status keeps the layout's default colour.
        if(orderStatus.equals(context.getResources().getString(R.string.order_cancel))
            || orderStatus.equals(context.getResources().getString(R.string.order_canceled))
            || orderStatus.equals(context.getResources().getString(R.string.order_refund))
            || orderStatus.equals(context.getResources().getString(R.string.order_refunded))) {
            orderStateTextView.setTextColor(context.getResources().getColor(R.color.cadmium_red));
        }

        orderStateTextView.setText(orderStatus);

        // Picasso shows the loader drawable until the image arrives, and loads asynchronously, so
        // the constructor returns before the image is shown.
        Picasso.get().load(product.getFullProductImageUrl())
                .placeholder(R.drawable.ic_image_loader)
                .into(ivOrderProductImage);
    }

    private void setClickListeners() {
        setOnClickListener(view -> {
            for (KVObject object: product.getLinkModel().getParamList()) {
                if (object.getK().equalsIgnoreCase("pvi")) {
                    String value = (String) object.getV();
                }
            }
        });
    }
}
