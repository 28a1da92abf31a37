/*
 * Callback through which a password request reports its outcome.
 */
package com.zenlelor.android.scenes.changepassword;

public interface ChangePasswordListener {
    void onSuccess(boolean isError,String message);
    void onFailure();
}
