/*
 * Radio button that uses its own filled and empty images, regular Roboto from assets and 10 dp
 * extra left padding, and can switch to bold Roboto while checked. setChecked swaps the image, and
 * the font when the bold option is on, before passing the state to the base class.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zenlelor.android.R;

public class ApRadioButton extends AppCompatRadioButton {

    /**
     * Set from XML attribute index 0 (default false); stays false with the code-only constructor,
     * which also skips the image, font and padding setup.
     */
    boolean isCheckedTextBold = false;

    public ApRadioButton(Context context) {
        super(context);
    }

    public ApRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
    }

    public ApRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(context, attrs);
    }

    private void setAttributes(Context context, AttributeSet attributeSet) {

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ApRadioButton);
        isCheckedTextBold = typedArray.getBoolean(0, false);
        typedArray.recycle();

        if (isChecked()) setButtonDrawable(R.drawable.rado_buton_dolu);
        else setButtonDrawable(R.drawable.radio_buton);

        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_regular));

        setTypeface(fontFace , Typeface.NORMAL);

        float density = getResources().getDisplayMetrics().density;
        // Adds 10 dp rounded to whole pixels, e.g. 10 * 3 + 0.5 = 30.5 gives 30 px at density 3.
        setPadding(getPaddingLeft() + (int) (10.0f * density + 0.5f), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setChecked(boolean checked) {

        // Each toggle reloads the font from assets only when the bold option is on; otherwise the
        // font set at creation stays.
        if (checked) {
            setButtonDrawable(R.drawable.rado_buton_dolu);
            if (isCheckedTextBold) setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_bold)), Typeface.BOLD);
        } else {
            setButtonDrawable(R.drawable.radio_buton);
            if (isCheckedTextBold) setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_regular)), Typeface.NORMAL);
        }

        super.setChecked(checked);
    }


}
