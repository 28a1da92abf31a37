/*
 * One collapsible section of a filter screen, showing a filter's title, a grid of its options and
 * a comma-separated line naming the selected options. Options already marked selected in the model
 * seed two parallel lists: one of filter-code/option-ID pairs and one of the options themselves,
 * which callers read through the getters. Option taps arrive through a selection listener created
 * here and given to the recycler adapter. Each tap updates both lists, refreshes the summary line
 * and forwards the change to the FilterOnChange listener.
 */
package com.zenlelor.android.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.FilterModel;
import com.zenlelor.android.data.model.FilterOption;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.interfaces.FilterOnChange;
import com.zenlelor.android.interfaces.FilterOnSelect;
import com.zenlelor.android.scenes.filter.FilterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {

    Context context;
    FilterModel filter;
    List<KVObject> searchParams;
    ApTextView atvFilterTitle, atvSelectedList;
    LinearLayout llFilterContainer;
    GridLayout glFilterContainer;
    ImageView ivMinimize;
    RelativeLayout rlFilterTitle;
    RecyclerView rvFilterContainer;
    FilterOnSelect filterOnSelectListener;
    FilterOnChange filterOnChangeListener;
    boolean isOpened = false;
    /**
     * Filter codes that get a wider grid, compared ignoring case.
     */
    String color = "fx_c", size = "fx_s";
    int spanCount = 1;
    List<KVObject> selectedFilters;
    List<FilterOption> selectedFiltersAsFilterOption;

    public FilterView(Context context, FilterModel filter, FilterOnSelect filterOnSelectListener, FilterOnChange filterOnChangeListener, List<KVObject> searchParams) {
        super(context);
        this.context = context;
        this.filter = filter;
        this.filterOnSelectListener = filterOnSelectListener;
        this.filterOnChangeListener = filterOnChangeListener;
        this.searchParams = searchParams;

        selectedFilters = new ArrayList<>();
        selectedFiltersAsFilterOption = new ArrayList<>();
        // Pre-selected options are recorded before any view exists, so the summary text set at the
        // end of the constructor already lists them.
        for (FilterOption filterOption : filter.getOptionList()){
            if(filterOption.isSelected()) {
                KVObject kvObject = new KVObject();
                kvObject.setK(filter.getFilterCode());
                kvObject.setV(filterOption.getFilterID());
                selectedFilters.add(kvObject);
                selectedFiltersAsFilterOption.add(filterOption);
            }
        }

        // Every later step uses views found during inflation, and the summary needs both selection
        // lists filled above.
        inflateLayout();
        setText();
        setItems();
        setMinimizeButton();
        setSelectedFiltersText();
    }

    public List<KVObject> getSelectedFilters() { return selectedFilters;}
    public List<FilterOption> getSelectedFiltersAsFilterOption() { return selectedFiltersAsFilterOption;}

    private void inflateLayout() {
        inflate(context, R.layout.item_filter, this);
        atvFilterTitle = findViewById(R.id.atvFilterTitle);
        atvSelectedList = findViewById(R.id.atvSelectedList);
        llFilterContainer = findViewById(R.id.llFilterContainer);
        glFilterContainer = findViewById(R.id.glFilterContainer);
        ivMinimize = findViewById(R.id.ivMinimize);
        rlFilterTitle = findViewById(R.id.rlFilterTitle);
        rvFilterContainer = findViewById(R.id.rvFilterContainer);
    }
    private void setText() {
        atvFilterTitle.setText(filter.getFilterName());
    }

    private void setItems() {
        // This replaces the listener given to the constructor, so the adapter and its option rows
        // report taps here and the selection lists stay in step with the views.
        filterOnSelectListener = new FilterOnSelect() {
            @Override
            public void onFilterSelected(FilterOption option, View v, String filterCode) {
                // The tapped view is restyled here; the row itself only tracks its own selected
                // flag.
                v.setBackground(getResources().getDrawable(R.drawable.item_border_orange));

                KVObject kvObject = new KVObject();
                kvObject.setK(filterCode);
                kvObject.setV(option.getFilterID());
                selectedFilters.add(kvObject);

                selectedFiltersAsFilterOption.add(option);

                setSelectedFiltersText();
                filterOnChangeListener.onFilterChange(filterCode, option,true);
            }
            @Override
            public void onFilterDeselected(FilterOption option, View v, String filterCode) {
                v.setBackground(null);
                v.setBackgroundColor(getResources().getColor(R.color.white));

                // Pairs are matched by the option's filter ID only, not by key.
                for(int i =0 ; i < selectedFilters.size();i++) {
                    if(selectedFilters.get(i).getV().equals(option.getFilterID())) {
                        selectedFilters.remove(i);
                    }
                }
                selectedFiltersAsFilterOption.remove(option);

                setSelectedFiltersText();
                filterOnChangeListener.onFilterChange(filterCode, option,false);
            }
        };
        FilterRecyclerAdapter adapter = new FilterRecyclerAdapter(context,filter.getOptionList(),filterOnSelectListener,filter.getFilterCode());
        rvFilterContainer.setAdapter(adapter);
        // Size options are laid out three per row, colour options two per row, and every other
        // filter one per row.
        if(filter.getFilterCode().equalsIgnoreCase(size))
            spanCount = 3;
        else if (filter.getFilterCode().equalsIgnoreCase(color))
            spanCount = 2;
        rvFilterContainer.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayout.VERTICAL, false));

    }

    private void setMinimizeButton() {
        rlFilterTitle.setOnClickListener(v -> {
            // isOpened starts false, so the first tap opens the grid. expandFilter sets it true,
            // so a later tap collapses it.
            isOpened = !isOpened;
            if(isOpened) {
                ivMinimize.setImageResource(R.drawable.ikn_minus);
                rvFilterContainer.setVisibility(View.VISIBLE);
                atvFilterTitle.setTextColor(getResources().getColor(R.color.international_orange));
                // The font is read from the app assets on every toggle: bold when open, medium
                // when closed.
                Typeface font = Typeface.createFromAsset( getResources().getAssets(), "fonts/Roboto-Bold.ttf");
                atvFilterTitle.setTypeface(font);
            }
            else {
                ivMinimize.setImageResource(R.drawable.ikn_plus);
                rvFilterContainer.setVisibility(View.GONE);
                atvFilterTitle.setTextColor(getResources().getColor(R.color.tuatara));
                Typeface font = Typeface.createFromAsset( getResources().getAssets(), "fonts/Roboto-Medium.ttf");
                atvFilterTitle.setTypeface(font);
            }
        });
    }

    private void setSelectedFiltersText() {
        atvSelectedList.setText("");
        // Names are joined with a trailing ", " and the last two characters are then cut. Options
        // S and M give "S, M, " and then "S, M"; with no selection the text stays empty.
        String selectedNames = "";

        for (FilterOption option : selectedFiltersAsFilterOption) {
            selectedNames += option.getOptionName() + ", ";
        }
        if(selectedNames.length() > 0) {
            selectedNames = selectedNames.substring(0,selectedNames.length() - 2);
        }
        atvSelectedList.setText(selectedNames);
    }

    /**
     * Opens the section without a tap, with the same look as the open branch of the title
     * listener.
     */
    public void expandFilter() {
        ivMinimize.setImageResource(R.drawable.ikn_minus);
        rvFilterContainer.setVisibility(View.VISIBLE);
        atvFilterTitle.setTextColor(getResources().getColor(R.color.international_orange));
        Typeface font = Typeface.createFromAsset( getResources().getAssets(), "fonts/Roboto-Bold.ttf");
        atvFilterTitle.setTypeface(font);
        isOpened = true;
    }
}
