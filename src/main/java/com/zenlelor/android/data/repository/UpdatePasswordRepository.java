/*
 * Sends a password reset to the user service and reports the outcome to a ChangePasswordListener.
 * The id, hash and both password entries go as key-value parameters, along with a token generated
 * from the context. A single eagerly created instance is served by getInstance, and the private
 * constructor blocks other instances. In onSuccess, the first argument is true when the service
 * answered with a status other than 1, and the second then carries the server's error message.
 * false with null means the reset was accepted.
 */
package com.zenlelor.android.data.repository;

import android.content.Context;

import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.scenes.changepassword.ChangePasswordListener;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordRepository {

    private final static String TAG = "UpdatePasswordRepository";
    private static final UpdatePasswordRepository instance;

    static {
        instance = new UpdatePasswordRepository();
    }

    public static UpdatePasswordRepository getInstance() {
        return instance;
    }

    /**
     * The body status the service returns for an accepted reset; any other value is passed on to
     * the listener as an error.
     */
    private static final int OK = 1;

    private UpdatePasswordRepository() {
    }

    /**
     * The parameters are added in the order id, scrty, psw, pswc, and each value is sent as given,
     * without local checks such as whether the two passwords match.
     */
    public void updatePassword(Context context, String id, String hash, String password, String passwordRepeat, ChangePasswordListener callback) {
        RequestModel requestModel = new RequestModel();

        List<KVObject> parameters = new ArrayList<>();

        KVObject kvId = new KVObject();
        kvId.setK("id");
        kvId.setV(id);
        parameters.add(kvId);

        KVObject kvHash = new KVObject();
        kvHash.setK("scrty");
        kvHash.setV(hash);
        parameters.add(kvHash);

        KVObject kvPassword = new KVObject();
        kvPassword.setK("psw");
        kvPassword.setV(password);
        parameters.add(kvPassword);

        KVObject kvPasswordRepeat = new KVObject();
        kvPasswordRepeat.setK("pswc");
        kvPasswordRepeat.setV(passwordRepeat);
        parameters.add(kvPasswordRepeat);

        requestModel.setParameters(parameters);
        // A new token is generated from the context on every call instead of being passed in by
        // the caller.
        requestModel.setToken(TokenGenerator.tokenCreate(context));

        RestControllerFactory.getInstance().getUserFactory().resetPassword(requestModel).enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                // A null body or non-success HTTP code reaches onFailure, as does a transport
                // failure.
                if (response.body() != null && response.isSuccessful()) {
                    // An accepted reset reports false with no message, because the first listener
                    // argument flags an error.
                    if (response.body().getStatus() == OK) {
                        if (callback != null) {
                            callback.onSuccess(false, null);
                        }

                    } else {
                        if (callback != null) {
                            // A rejection is still delivered through onSuccess, carrying the
                            // server's error message, so onFailure stays reserved for transport or
                            // HTTP problems.
                            callback.onSuccess(true, response.body().getErrorMessage());
                        }
                    }
                } else if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // Transport failures carry no detail to the listener, and nothing is logged here.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
