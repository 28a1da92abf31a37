/*
 * Runs a Facebook login and turns the resulting profile into a Bundle for a listener. One shared
 * instance owns a CallbackManager. loginViaFacebook registers a result callback with that manager
 * on the LoginManager and then starts the login. The host activity has to pass its activity
 * results through getCallbackManager for the SDK to deliver them. On success, a Graph "me" request
 * fetches the profile asynchronously, and each field present is copied into the bundle and handed
 * to NotificationHelper before the listener's onSuccess. Cancel and error go straight to the
 * listener.
 */
package com.zenlelor.android.helper;

import android.app.Activity;
import android.os.Bundle;

import com.zenlelor.android.interfaces.FacebookLoginInterface;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FacebookLoginHelper {

    /**
     * Created once in the private constructor and shared by every login, because the class only
     * exposes a single instance.
     */
    private CallbackManager callbackManager;
    private static final FacebookLoginHelper ourInstance = new FacebookLoginHelper();

    public static FacebookLoginHelper getInstance() {
        return ourInstance;
    }

    private FacebookLoginHelper() {
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * The callback is registered before logInWithReadPermissions, so a handler is in place when
     * the result arrives. The permissions passed in decide which profile fields the Graph response
     * can actually contain.
     */
    public void loginViaFacebook(Activity activity, final FacebookLoginInterface loginListener, List<String> permissions) {

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // A null object means the profile request produced no
                                        // JSON. It is reported as an error instead of a success
                                        // with an empty bundle.
                                        if (object == null) {
                                            loginListener.onError(new FacebookException("Profile request returned no data"));
                                            return;
                                        }
                                        try {
                                            Bundle facebookData = new Bundle();
                                            // "id" is read without a has check. A response lacking
                                            // it throws JSONException, which the catch below turns
                                            // into onError.
                                            facebookData.putString("idFacebook", object.getString("id"));

                                            // Optional fields are copied only when present, so an
                                            // absent field leaves no key in the bundle, and
                                            // consumers have to handle missing names, email,
                                            // gender or birthday.
                                            if (object.has("first_name")) {
                                                facebookData.putString("first_name", object.getString("first_name"));
                                                NotificationHelper.getInstance().addAttributeName(object.getString("first_name"));
                                            }
                                            if (object.has("last_name")) {
                                                facebookData.putString("last_name", object.getString("last_name"));
                                                NotificationHelper.getInstance().addAttributeSurname(object.getString("last_name"));
                                            }
                                            if (object.has("email")) {
                                                facebookData.putString("email", object.getString("email"));
                                                NotificationHelper.getInstance().addAttributeEmail(object.getString("email"));
                                            }
                                            if (object.has("gender")) {
                                                facebookData.putString("gender", object.getString("gender"));
                                                NotificationHelper.getInstance().addAttributeGender(object.getString("gender"));
                                            }
                                            if (object.has("birthday")) {
                                                facebookData.putString("birthday", object.getString("birthday"));
                                                // Only MM/dd/yyyy is parsed. Any other format is
                                                // printed and skipped, but the raw string is still
                                                // kept in the bundle and the login still succeeds.
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                                                try {
                                                    Date birthday = simpleDateFormat.parse(object.getString("birthday"));
                                                    NotificationHelper.getInstance().addAttributeBirthDate(birthday);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Reached only after every read above succeeded.
                                            // Together with the null check and the catch, each
                                            // response ends in one listener call: onSuccess or
                                            // onError.
                                            loginListener.onSuccess(loginResult, facebookData);

                                        } catch (JSONException e) {
                                            // The exception is logged and forwarded, so a
                                            // malformed profile reaches the listener as a failure
                                            // and not as partial data.
                                            Timber.tag("JSONException").e("Error parsing JSON" + e);
                                            loginListener.onError(e);
                                        }
                                    }
                                });

                        // The fields list controls which profile fields the Graph API returns, and
                        // its names match the has checks above. The parameters must be set before
                        // executeAsync sends the request.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id, first_name, last_name, email, gender, birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                        // Logged as soon as the profile request is sent, so "success" here covers
                        // only the login, not the profile fetch.
                        Timber.tag("facebookLogin").i("success");
                    }

                    @Override
                    public void onCancel() {
                        Timber.i("cancel");
                        loginListener.onCancel();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Timber.tag("facebookLogin").i("error");
                        loginListener.onError(exception);
                    }
                });

        // Opens the Facebook login flow; its result returns through the activity and the
        // callbackManager to the callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    /**
     * The host activity forwards its onActivityResult data to this manager; without that, none of
     * the login callbacks fire.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }
}
