/*
 * Splash result that delivers update information as a model, or reports failure.
 */
package com.zenlelor.android.interfaces;

import com.zenlelor.android.data.model.UpdateInfoModel;

public interface SplashUpdateListener {
    public void onSuccess(UpdateInfoModel updateInfoModel);

    public void onFailure();
}
