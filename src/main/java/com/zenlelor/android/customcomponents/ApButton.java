/*
 * Button that replaces its typeface with the bold Roboto font loaded from assets, whichever
 * constructor creates it.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.zenlelor.android.R;

public class ApButton extends AppCompatButton {

    public ApButton(Context context) {
        super(context);
        setAttributes();
    }

    public ApButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes();
    }

    public ApButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes();
    }

    private void setAttributes() {
        // The asset path is built from a string resource, so a resource value of X loads fonts/X;
        // a new Typeface is loaded for each button.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_bold));
        setTypeface(fontFace);
    }

}
