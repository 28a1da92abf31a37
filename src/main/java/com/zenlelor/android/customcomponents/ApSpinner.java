/*
 * A spinner that adds nothing to AppCompatSpinner; each constructor passes its arguments to the
 * matching super constructor.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class ApSpinner extends AppCompatSpinner {

    public ApSpinner(Context context) {
        super(context);
    }

    public ApSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
