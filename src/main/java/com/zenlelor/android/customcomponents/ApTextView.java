package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlelor.android.R;

public class ApTextView extends AppCompatTextView {

    public ApTextView(Context context) {
        super(context);
        setAttributes();
    }

    public ApTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes();
    }

    public ApTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes();
    }

    private void setAttributes() {
        // The font file name comes from a string resource under assets/fonts.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_regular));
        setTypeface(fontFace);
    }

}
