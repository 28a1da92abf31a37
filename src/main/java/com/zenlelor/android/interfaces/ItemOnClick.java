/*
 * Generic click callback giving the clicked view and an integer id.
 */
package com.zenlelor.android.interfaces;

import android.view.View;

public interface ItemOnClick {
    public void onItemClicked(View v, int id);
}
