/*
 * Splash result that delivers the settings as one string, or reports failure.
 */
package com.zenlelor.android.interfaces;

public interface SplashSettingListener {
    public void onSuccess(String settings);

    public void onFailure();
}
