/*
 * Signals only whether an image load succeeded or failed, passing no data.
 */
package com.zenlelor.android.interfaces;

public interface ImageLoaderListener {
    void onSuccess();

    void onFailure();
}
