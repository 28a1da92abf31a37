/*
 * Splash result: success carries the availability flag, and failure carries nothing.
 */
package com.zenlelor.android.interfaces;

public interface SplashListener {
    public void onSuccess(boolean isAvailabilityActive);

    public void onFailure();
}
