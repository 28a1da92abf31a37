/*
 * Reports a Facebook login's success with its result and a bundle, its cancellation, or its error.
 */
package com.zenlelor.android.interfaces;

import android.os.Bundle;

import com.facebook.login.LoginResult;

public interface FacebookLoginInterface {
    void onSuccess(LoginResult loginResult, Bundle bundle);

    void onCancel();

    void onError(Exception exception);
}
