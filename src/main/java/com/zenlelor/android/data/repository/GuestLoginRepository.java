/*
 * Backs the guest checkout flow with two calls. One registers a guest's email together with a
 * newsletter-consent flag; the other fetches a static content text by its id. Both build a
 * RequestModel from a token the caller supplies plus a list of key/value parameters, then enqueue
 * the Retrofit call and report through a listener. The listener is null-checked on every path.
 */
package com.zenlelor.android.data.repository;

import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.scenes.guestlogin.GuestLoginKvkkListener;
import com.zenlelor.android.scenes.guestlogin.GuestLoginListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuestLoginRepository {

    private static final String TAG = "GuestLoginRepository";
    private static final GuestLoginRepository ourInstance = new GuestLoginRepository();

    public static GuestLoginRepository getInstance() {
        return ourInstance;
    }

    /**
     * The token is taken as given rather than generated here, so the caller must supply a valid
     * one.
     */
    public void navigateCheckOut(String token, String email, boolean isAllowMail, GuestLoginListener callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        List<KVObject> parameters = new ArrayList<>();

        KVObject kvObject = new KVObject();
        // Parameters are sent as key/value pairs; the keys "email" and "newsletterEmail" must
        // match what the server expects.
        kvObject.setK("email");
        kvObject.setV(email);
        parameters.add(kvObject);

        KVObject kvObject2 = new KVObject();
        kvObject2.setK("newsletterEmail");
        // The consent flag is passed as the boolean itself, while the email is passed as a String.
        kvObject2.setV(isAllowMail);
        parameters.add(kvObject2);

        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getUserFactory().sendUserEmailForGuestCheckout(requestModel).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (callback != null) {
                    // Reports true only for a 2xx reply with status 1. A reply with no body
                    // reports false.
                    callback.onSuccess(response.isSuccessful() && response.body() != null && response.body().getStatus() == 1);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Only a transport or conversion error reaches onFailure; every HTTP reply is
                // reported through onSuccess.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Looks up static content through the common factory, sending the guid under the key "Id".
     */
    public void getKvkkContent(String token, String guid, GuestLoginKvkkListener callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        List<KVObject> parameters = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("Id");
        kvObject.setV(guid);
        parameters.add(kvObject);

        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getCommonFactory().getStaticContent(requestModel).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // A non-2xx reply or a missing body is reported as onSuccess(null), so listeners
                // must accept null. A 2xx reply with a status other than 1 also reports onSuccess(null).
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        if (callback != null) {
                            // The listener receives the String payload, which can be null even
                            // when the status is 1.
                            callback.onSuccess(response.body().getResponse() != null ? response.body().getResponse() : null);
                        }
                    } else if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
