/*
 * Callback that receives the clicked content item's LinearLayout view.
 */
package com.zenlelor.android.interfaces;

import android.widget.LinearLayout;

public interface ContentClickListener {
    void onItemClicked(LinearLayout colorLayout);
}
