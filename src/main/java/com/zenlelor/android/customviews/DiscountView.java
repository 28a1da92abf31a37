/*
 * Shows a discount name and its price in a layout chosen by the caller. That layout must contain
 * views with the ids atvDiscountName and atvDiscountPrice.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public class DiscountView extends LinearLayout {

    ApTextView atvDiscountName, atvDiscountPrice;
    Context context;
    String discountName, discountPrice;
    int layoutID;

    public DiscountView(Context context, int layoutID, String discountName, String discountPrice) {
        super(context);
        this.context = context;
        this.layoutID = layoutID;
        this.discountName = discountName;
        this.discountPrice = discountPrice;
        inflateLayout();
        initInformations();
    }

    private void inflateLayout() {
        // With a null context nothing is inflated and both text view fields stay unset.
        if(context != null) {
            inflate(context, layoutID, this);
            atvDiscountName = findViewById(R.id.atvDiscountName);
            atvDiscountPrice = findViewById(R.id.atvDiscountPrice);
        }
    }

    private void initInformations() {
        atvDiscountName.setText(discountName);
        atvDiscountPrice.setText(discountPrice);
    }

}
