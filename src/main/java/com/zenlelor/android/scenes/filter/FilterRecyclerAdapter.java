/*
 * Binds one filter's options to rows, marks selected rows with an orange border, and reports taps
 * to a FilterOnSelect together with the filter code given to the constructor. Each option's click
 * state is reset from its selected flag at every bind, and a tap toggles only that click state
 * before calling back.
 */
package com.zenlelor.android.scenes.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.data.model.FilterOption;
import com.zenlelor.android.interfaces.FilterOnSelect;

import java.util.List;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<FilterOption> filterOptionList;
    private FilterOnSelect onSelect;
    private String filterCode;

    /**
     * For a name starting with this text, the text and every occurrence of PRODUCT_LENGTH are
     * removed for display.
     */
    private static String PRODUCT_SIZE = "Beden";
    private static String PRODUCT_LENGTH = "Boy";

    public FilterRecyclerAdapter(Context context, List<FilterOption> filters, FilterOnSelect onSelect, String filterCode) {
        this.context = context;
        this.filterOptionList = filters;
        this.onSelect = onSelect;
        this.filterCode = filterCode;
    }

    @Override
    public FilterRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterRecyclerAdapter.ViewHolder holder, int position) {
        FilterOption filterOption = filterOptionList.get(position);
        String optionName = filterOption.getOptionName();
        if(optionName != null){
            if(optionName.startsWith(PRODUCT_SIZE)) {
                // replace removes every occurrence, not just the prefix: "Beden 40 Boy 34" shows
                // as " 40  34".
                optionName = optionName.replace(PRODUCT_SIZE, "");
                optionName = optionName.replace(PRODUCT_LENGTH, "");
            }
        }
        holder.atvOptionName.setText(optionName);
        // isSelected is not changed here or on tap, so rebinding a row returns its click state to
        // isSelected.
        filterOption.setSelectedByClick(filterOption.isSelected());
        if (filterOption.isSelectedByClick()) {
            // Both branches set the background because rows are recycled and would otherwise keep
            // the previous row's look.
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.item_border_orange));
        } else {
            holder.itemView.setBackground(null);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(view -> {
            // Toggles the click state, then calls onFilterSelected or onFilterDeselected to match
            // the new state; the row's background is not redrawn here.
            filterOption.setSelectedByClick(!filterOption.isSelectedByClick());
            if (filterOption.isSelectedByClick()) {
                onSelect.onFilterSelected(filterOption, holder.itemView, filterCode);
            } else {
                onSelect.onFilterDeselected(filterOption, holder.itemView, filterCode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterOptionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ApTextView atvOptionName;

        public ViewHolder(View itemView) {
            super(itemView);
            atvOptionName = itemView.findViewById(R.id.atvOptionName);
        }
    }
}
