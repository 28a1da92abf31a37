/*
 * Sends a password change for the current user and reports the outcome to a
 * ChangePasswordListener. The new password is wrapped in a PasswordChangeRequestModel and
 * converted to a RequestModel. A token built from the context is attached, and the user factory's
 * changePassword call is enqueued. The reply arrives asynchronously; a 2xx reply with a body goes
 * to onSuccess with a flag and a server message. The repository holds no per-call state and is a
 * single eager instance.
 */
package com.zenlelor.android.data.repository;

import android.content.Context;

import com.zenlelor.android.data.model.PasswordChangeRequestModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.scenes.changepassword.ChangePasswordListener;
import com.zenlelor.android.utils.TokenGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ChangePasswordRepository {

    private static final String TAG = "ChangePasswordRepositor";
    /**
     * Created when the class is initialised; the private constructor keeps any other instance from
     * being made.
     */
    private static final ChangePasswordRepository ourInstance = new ChangePasswordRepository();
    /**
     * This is the envelope status that counts as success; any other status takes the error branch.
     */
    private static final int OK = 1;
    public static ChangePasswordRepository getInstance() {
        return ourInstance;
    }

    private ChangePasswordRepository() {
    }

    public void changePassword(Context context, String password, ChangePasswordListener callback) {
        // A null context or password is only logged, and the listener is never called in that
        // case.
        if (context == null || password == null) {
            Timber.tag(TAG).e("context or password is null");
            return;
        }

        PasswordChangeRequestModel model = new PasswordChangeRequestModel();
        model.setPassword(password);
        RequestModel requestModel = model.toRemoteParams();
        // The token goes on the converted RequestModel because that object, not the
        // PasswordChangeRequestModel, becomes the request body.
        requestModel.setToken(TokenGenerator.tokenCreate(context));
        RestControllerFactory.getInstance().getUserFactory().changePassword(requestModel).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // For example, status 1 calls onSuccess(false, displayMessage), while status 0
                    // or any other value calls onSuccess(true, errorMessage).
                    if (response.body().getStatus() == OK) {
                        if (callback != null) {
                            callback.onSuccess(false, response.body().getDisplayMessage());
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(true, response.body().getErrorMessage());
                        }
                    }
                } else {
                    // The HTTP code, such as 500, is logged before the listener's onFailure runs.
                    Timber.tag(TAG).e("unsuccessful or empty response: %d", response.code());
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                Timber.tag(TAG).e(t);
                // Transport or conversion errors, and unsuccessful or empty responses, reach the
                // listener's onFailure. A non-OK status goes through onSuccess.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
