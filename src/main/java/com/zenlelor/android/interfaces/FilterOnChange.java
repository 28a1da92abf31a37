/*
 * Reports that a filter option of a given type was selected or cleared.
 */
package com.zenlelor.android.interfaces;

import com.zenlelor.android.data.model.FilterOption;

public interface FilterOnChange {
    void onFilterChange(String type, FilterOption filterOption, boolean selected);
}
