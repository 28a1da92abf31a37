/*
 * Wraps one Graph API "me" request. execute builds it with the login's access token, asks only for
 * the listed fields and runs it asynchronously. The callback either forwards the exception from
 * the request error, or converts the returned JSON into a Bundle and passes it with the original
 * LoginResult. A null JSON object gives an empty Bundle rather than an error.
 */
package com.zenlelor.android.scenes.register;

import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.zenlelor.android.interfaces.FacebookLoginInterface;

import org.json.JSONObject;

/**
 * Asks Facebook for the logged-in person's profile (id, names, mail, gender, birthday) and hands it
 * to the login listener as a Bundle: "idFacebook", "first_name", "last_name", "email", "gender",
 * "birthday" (absent fields are left out). A failed request reaches the listener's onError.
 */
public class GetFacebookDetails {

    private static final String FIELDS = "id,first_name,last_name,email,gender,birthday";

    private final LoginResult loginResult;
    private final FacebookLoginInterface listener;

    public GetFacebookDetails(LoginResult loginResult, FacebookLoginInterface listener) {
        this.loginResult = loginResult;
        this.listener = listener;
    }

    public void execute() {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
            // A null response, or one without an error, is treated as success, even if the JSON
            // object is null.
            if (response != null && response.getError() != null) {
                listener.onError(response.getError().getException());
                return;
            }
            listener.onSuccess(loginResult, toBundle(object));
        });
        Bundle parameters = new Bundle();
        // Without the fields parameter, the "me" request returns only its default fields, so mail,
        // gender and birthday would be missing.
        parameters.putString("fields", FIELDS);
        request.setParameters(parameters);
        // execute returns at once; the listener is called later, from the request callback.
        request.executeAsync();
    }

    private static Bundle toBundle(JSONObject object) {
        Bundle bundle = new Bundle();
        if (object == null) {
            return bundle;
        }
        // The Facebook id goes under idFacebook; the other keys keep the Graph field names.
        putIfPresent(bundle, "idFacebook", object, "id");
        putIfPresent(bundle, "first_name", object, "first_name");
        putIfPresent(bundle, "last_name", object, "last_name");
        putIfPresent(bundle, "email", object, "email");
        putIfPresent(bundle, "gender", object, "gender");
        putIfPresent(bundle, "birthday", object, "birthday");
        return bundle;
    }

    private static void putIfPresent(Bundle bundle, String key, JSONObject object, String field) {
        // Only fields present in the JSON are written, so a caller can tell a missing key from a
        // field that is present.
        if (object.has(field)) {
            bundle.putString(key, object.optString(field));
        }
    }
}
