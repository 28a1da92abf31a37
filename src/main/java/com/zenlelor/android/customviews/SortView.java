/*
 * Displays one sort option as a text label, flamingo when selected and black otherwise. Tapping it
 * posts the SortOption on the default EventBus, so whichever subscribers are registered can apply
 * it.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.SortOption;

import org.greenrobot.eventbus.EventBus;

public class SortView extends LinearLayout {

    Context context;
    ApTextView sortName;
    SortOption option;
    boolean isSelected;

    /**
     * isSelected is stored before inflateLayout because the label colour is chosen there.
     */
    public SortView(Context context, SortOption option, boolean isSelected) {
        super(context);
        this.context = context;
        this.option = option;
        this.isSelected = isSelected;
        inflateLayout();
        setSortName();
    }

    /**
     * This constructor and the next never set isSelected, so their label is always black.
     */
    public SortView(Context context, AttributeSet attrs, SortOption option) {
        super(context, attrs);
        this.context = context;
        this.option = option;
        inflateLayout();
        setSortName();

    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr, SortOption option) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.option = option;
        inflateLayout();
        setSortName();
    }

    private void inflateLayout() {
        inflate(context, R.layout.item_sort_option, this);
        sortName = findViewById(R.id.atvSortName);
        if(isSelected){
            sortName.setTextColor(context.getResources().getColor(R.color.flamingo));
        } else {
            sortName.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The option object itself is the event, so subscribers receive the exact SortOption this
        // view was built with.
        setOnClickListener(v -> {
            EventBus.getDefault().post(option);
        });
    }

    private void setSortName() {
        sortName.setText(option.getKey());
    }
}
