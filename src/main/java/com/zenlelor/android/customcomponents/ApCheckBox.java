/*
 * Check box that draws its own checked and unchecked images, uses regular Roboto from assets, and
 * adds left padding so the text clears the box. setChecked swaps the image before passing the
 * state on, so the image follows every later change.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenlelor.android.R;

public class ApCheckBox extends AppCompatCheckBox {

    public ApCheckBox(Context context) {
        super(context);
        setAttributes();
    }

    public ApCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes();
    }

    public ApCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes();
    }

    private void setAttributes() {

        if (isChecked()) setButtonDrawable(R.drawable.checkbox_dolu);
        else setButtonDrawable(R.drawable.checkbox_1);

        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_regular));

        setTypeface(fontFace);
        float density = getResources().getDisplayMetrics().density;
        // Adds 10 dp to the existing left padding, rounded to whole pixels: at density 2.0, 10 * 2
        // + 0.5 = 20.5 truncates to 20 px; at 1.5, 15.5 gives 15.
        setPadding(getPaddingLeft() + (int) (10.0f * density + 0.5f), getPaddingTop(), getPaddingRight(), getPaddingBottom());

    }

    @Override
    public void setChecked(boolean checked) {

        // The image is set before the base state changes, so listeners fired by super already see
        // the matching image.
        if (checked) setButtonDrawable(R.drawable.checkbox_dolu);
        else setButtonDrawable(R.drawable.checkbox_1);

        super.setChecked(checked);
    }
}
