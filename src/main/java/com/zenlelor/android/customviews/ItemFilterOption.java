/*
 * One tappable filter option row that shows the option's name and starts in the selected state
 * recorded in the model. Each tap flips its own selected flag and reports the change, with the
 * tapped view and the filter code, to the FilterOnSelect listener.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.FilterOption;
import com.zenlelor.android.interfaces.FilterOnSelect;

public class ItemFilterOption extends LinearLayout{

    Context context;
    ApTextView atvOptionName;
    RelativeLayout rlFilterOption;
    View vwLine;
    FilterOption filterOption;
    FilterOnSelect filterSelectedListener;
    String filterCode;
    /**
     * Local copy of the selection state. It is seeded from the model during inflation, and taps
     * change only this flag here.
     */
    boolean isSelected = false;

    public ItemFilterOption(Context context, FilterOption option, FilterOnSelect filterSelectedListener, String filterCode) {
        super(context);
        this.context = context;
        this.filterOption = option;
        this.filterSelectedListener = filterSelectedListener;
        this.filterCode = filterCode;
        inflateLayout();
        setText();
        setListeners();
    }

    private void inflateLayout() {

        inflate(context, R.layout.item_filter_option, this);
        atvOptionName = findViewById(R.id.atvOptionName);
        rlFilterOption = findViewById(R.id.rlFilterOption);
        vwLine = findViewById(R.id.vwLine);
        // A pre-selected option gets the orange border. Otherwise the drawable is cleared and a
        // white background set, matching what FilterView's deselect handler applies.
        if(filterOption.isSelected()) {
            rlFilterOption.setBackground(getResources().getDrawable(R.drawable.item_border_orange));
            isSelected = true;
        }
        else {
            isSelected = false;
            rlFilterOption.setBackground(null);
            rlFilterOption.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    private void setText() {
        atvOptionName.setText(filterOption.getOptionName());
    }

    private void setListeners() {
        rlFilterOption.setOnClickListener(v -> {

            // The flag is flipped before it is tested, so a row that starts unselected calls
            // onFilterSelected on its first tap and onFilterDeselected on its second.
            if((isSelected = !isSelected)) {
                filterSelectedListener.onFilterSelected(filterOption, v, filterCode);
            } else {
                filterSelectedListener.onFilterDeselected(filterOption, v, filterCode);
            }
        });
    }

}
