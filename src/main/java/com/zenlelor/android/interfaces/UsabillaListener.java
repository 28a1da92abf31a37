/*
 * Lets a caller set a button's text, hand over a fragment to show, and pass a failure flag.
 */
package com.zenlelor.android.interfaces;

import androidx.fragment.app.Fragment;

public interface UsabillaListener {
    void setButtonText(String str);

    void setUsabillaFragment(Fragment customerUsabillaInformationFragment);

    void setFailure(boolean z);
}
