/*
 * Separate select and deselect callbacks for a filter option, each passing the clicked view and
 * the filter type.
 */
package com.zenlelor.android.interfaces;

import android.view.View;

import com.zenlelor.android.data.model.FilterOption;

public interface FilterOnSelect {
    void onFilterSelected(FilterOption filterOption, View view, String type);
    void onFilterDeselected(FilterOption filterOption, View view, String type);
}
