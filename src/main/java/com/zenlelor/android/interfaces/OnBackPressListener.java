package com.zenlelor.android.interfaces;

/**
 * A fragment that handles the back key itself: true lets the activity pop the back stack directly,
 * false leaves the default back handling.
 */
public interface OnBackPressListener {

    boolean onBackPressed();
}
