/*
 * Shows one installment choice (count, monthly amount and total) on a background colour chosen by
 * the caller. Everything is set during construction.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public class InstallmentView extends LinearLayout {

    Context context;
    String installmentCount, monthlyAmount, totalAmount;
    ApTextView atvInstallmentCount, atvMonthlyAmount, atvTotalAmount;
    LinearLayout llBaseContainer;
    int colorID;

    public InstallmentView(Context context, String installmentCount,
                           String monthlyAmount, String totalAmount, int colorID) {
        super(context);
        this.context = context;
        this.installmentCount = installmentCount;
        this.monthlyAmount = monthlyAmount;
        this.totalAmount = totalAmount;
        this.colorID = colorID;
        inflateLayout();
    }

    private void inflateLayout() {
        // The layout is inflated and attached to this LinearLayout, so the lookups below search
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.item_installment, this);
        atvInstallmentCount = findViewById(R.id.atvInstallmentCount);
        atvMonthlyAmount = findViewById(R.id.atvMonthlyAmount);
        atvTotalAmount = findViewById(R.id.atvTotalAmount);

        llBaseContainer = findViewById(R.id.llBaseContainer);
        // colorID is a colour resource ID, resolved through the view's resources rather than used
        // as a raw colour value.
        llBaseContainer.setBackgroundColor(getResources().getColor(colorID));

        // A null value leaves that field showing whatever text the layout itself defines.
        if(installmentCount != null)
            atvInstallmentCount.setText(installmentCount);
        if(monthlyAmount != null)
            atvMonthlyAmount.setText(monthlyAmount);
        if(totalAmount != null)
            atvTotalAmount.setText(totalAmount);

    }
}
