/*
 * Shows a status banner with an icon, a background and a message for success, error or info. It
 * can be built from XML attributes or directly from a State value. Both paths inflate the same
 * layout and choose the same icon-and-background pairs. Tapping the icon hides the whole view.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.utils.enums.State;

public class StateView extends LinearLayout {

    Context context;
    ImageView ivStateIcon;
    ApTextView atvStateText;
    LinearLayout llStateBody;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
        // Indices 0 and 1 read the StateView styleable's attributes in their declared order. A
        // missing state attribute defaults to the value of SUCCESS. The array is recycled as soon
        // as both values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        String message = a.getString(0);
        int state = a.getInt(1, State.SUCCESS.getValue());
        a.recycle();

        // 1 = success, 2 = error, 3 = info
        switch (state) {
            // A value outside 1 to 3 matches no case, so the layout's default icon and background
            // stay.
            case 1: ivStateIcon.setImageResource(R.drawable.checked_circle_icon);
                llStateBody.setBackgroundResource(R.drawable.item_state_success);
                break;
            case 2: ivStateIcon.setImageResource(R.drawable.close_circle_icon);
                llStateBody.setBackgroundResource(R.drawable.item_state_error);
                break;
            case 3: ivStateIcon.setImageResource(R.drawable.ikon_bilgi);
                llStateBody.setBackgroundResource(R.drawable.item_state_info);
                break;
        }

        atvStateText.setText(message);
    }

    public StateView(Context context, State state, String message) {
        super(context);
        this.context = context;
        inflateLayout();

        switch (state) {
            case SUCCESS: ivStateIcon.setImageResource(R.drawable.checked_circle_icon);
                llStateBody.setBackgroundResource(R.drawable.item_state_success);
                break;
            case  ERROR: ivStateIcon.setImageResource(R.drawable.close_circle_icon);
                llStateBody.setBackgroundResource(R.drawable.item_state_error);
                break;
            case  INFO: ivStateIcon.setImageResource(R.drawable.ikon_bilgi);
                llStateBody.setBackgroundResource(R.drawable.item_state_info);
                break;
        }

        atvStateText.setText(message);
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_state, this);
        ivStateIcon = findViewById(R.id.ivStateIcon);
        atvStateText = findViewById(R.id.atvStateText);
        llStateBody = findViewById(R.id.llStateBody);

        // GONE also gives up the space the banner took in its parent's layout.
        ivStateIcon.setOnClickListener(v -> setVisibility(GONE));
    }

    public void setMessageText(String message) {
        atvStateText.setText(message);
    }

    /**
     * Returns whatever the text view currently holds, including text set later through
     * setMessageText.
     */
    public String getMessageText() {
        return atvStateText.getText().toString();
    }
}
