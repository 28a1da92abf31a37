/*
 * Click callback for a size item: its view, its id, and whether it is now selected.
 */
package com.zenlelor.android.interfaces;

import android.view.View;

public interface SizeItemOnClick {
    void onItemClicked(View v, int id, boolean isSelect);
}
