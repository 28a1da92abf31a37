/*
 * Callback giving the clicked size-value layout and its position in the list.
 */
package com.zenlelor.android.interfaces;

import android.widget.LinearLayout;

public interface TextClickListener {
    void onItemClicked(LinearLayout sizeValue, int position);
}
