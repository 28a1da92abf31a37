/*
 * Shows one warning message: the constructor inflates the warning layout, which finds the text
 * view, and only after that sets the message on it.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;

public class WarningView extends LinearLayout {

    Context context;
    ApTextView tvWarningText;
    LinearLayout llStateBody;

    public WarningView(Context context, String message) {
        super(context);
        this.context = context;
        inflateLayout();

        tvWarningText.setText(message);
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_warning, this);
        tvWarningText = findViewById(R.id.tvWarningText);
    }

}
