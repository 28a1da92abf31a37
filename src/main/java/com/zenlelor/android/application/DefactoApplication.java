/*
 * Sets up process-wide services when the app starts and exposes shared singletons to the rest of
 * the code. onCreate runs one setup routine that starts Firebase, stores the static application
 * and preference instances, builds a Picasso image loader, starts the Insider, Adjust and Emarsys
 * SDKs, and plants a Timber tree. The static getters return null until that routine has assigned
 * them, so they can only be relied on after Application.onCreate. Insider notification and in-app
 * button events go through a callback that pulls a URL out of the event payload and saves it in
 * ClientPreferences as a deep link.
 */
package com.zenlelor.android.application;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.zenlelor.android.BuildConfig;
import com.zenlelor.android.data.local.ClientPreferences;
import com.zenlelor.android.data.local.ClientPreferencesFile;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.scenes.splash.SplashActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.PartnerName;
import com.emarsys.Emarsys;
import com.emarsys.config.EmarsysConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.useinsider.insider.Insider;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Uygulamanın global ayarlarının yapıldığı uygulama sınıfıdır.
 * Firebase, Picasso ile resim yükleme, Adjust, Insider ve Emarsys implementasyonu gerçekleştirilmiştir.
 */

public class DefactoApplication extends MultiDexApplication {
    /**
     * Static handles filled in by initializeApi and held for the life of the process; they back
     * the static getters below.
     */
    private static DefactoApplication application;
    private static ClientPreferences clientPreferences;
    private static ClientPreferencesFile clientPreferencesFile;
    private Picasso picasso;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeApi();
    }


    /**
     * Uygulama sınıfının örneğini döner.
     */
    public static DefactoApplication getInstance() {
        return application;
    }

    /**
     * clientPreferences sınıfının örneğini döner.
     */
    public static ClientPreferences getClientPreferences() {
        return clientPreferences;
    }

    /**
     * clientPreferencesFile sınıfının örneğini döner.
     */
    public static ClientPreferencesFile getClientPreferencesFile() {
        return clientPreferencesFile;
    }


    /**
     * Metod Firebase, Adjust, Insider, Emarsys ve özelliştirilmiş logcat ince ayarlarının yapılmasını sağlayan metoddur.
     */
    private void initializeApi() {
        FirebaseApp.initializeApp(this);

        // Fetches the Firebase instance ID token asynchronously and hands it to Adjust as the push
        // token only on success; a failed task is ignored.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) return;
            Adjust.setPushToken(task.getResult().getToken(), this);
        });

        // Analytics collection is off when DEBUG_MODE is true and on in every other build.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(!BuildConfig.DEBUG_MODE);

        // The statics are assigned here, so steps earlier in this method cannot use getInstance or
        // the preference getters.
        application = this;
        clientPreferences = new ClientPreferences(this);
        clientPreferencesFile = new ClientPreferencesFile(this);

        // A token is created only when the preference file returns no user.
        if (clientPreferencesFile.getUser() == null) TokenGenerator.tokenCreate(this);
        // Clears any saved menu model on every start, so a menu stored by an earlier run is not
        // reused.
        getClientPreferencesFile().setLastMenuModel(null);

        picasso = new Picasso.Builder(getApplicationContext())
                .build();

        // The Insider partner name follows DEBUG_MODE: TEST in debug builds, PROD otherwise.
        String partnerName = BuildConfig.DEBUG_MODE ? PartnerName.TEST.getType() :
                PartnerName.PROD.getType();

        // init runs only if the SDK is not yet initialised, but geofence tracking, the splash
        // class and the deep-link callback are set on every call.
        if (!Insider.Instance.isSDKInitialized())
            Insider.Instance.init(this, partnerName);
        Insider.Instance.startTrackingGeofence();
        Insider.Instance.setSplashActivity(SplashActivity.class);
        insiderListenerForDeepLink();

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        // Adjust reports to its sandbox environment when DEBUG_MODE is true and to production
        // otherwise; the log level is verbose in both.
        String environment = BuildConfig.DEBUG_MODE ?
                AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE);

        Adjust.initSdk(config);
        // Adjust gets resume and pause events only through these callbacks, so this must stay
        // registered after Adjust.initSdk.
        registerActivityLifecycleCallbacks(new AdjustLifeCycleCallBacks());

        AnalyticsHelper.getInstance().openAppEvent();

        Emarsys.setup(new EmarsysConfig.Builder()
                .application(this)
                .mobileEngageApplicationCode("YOUR_EMARSYS_APPLICATION_CODE")
                .contactFieldId(2832)
                .predictMerchantId("YOUR_PREDICT_MERCHANT_ID")
                .build());


        // CrashReportingTree discards every message, so logs routed through this tree produce no
        // output.
        Timber.plant(new CrashReportingTree());
    }

    /**
     * Insider bildirimi açıldığında veya in-app butonuna tıklandığında gelen url'yi kaydeden callback'i kaydeder.
     */
    private void insiderListenerForDeepLink() {
        // Both NOTIFICATION_OPEN and INAPP_BUTTON_CLICK store the URL; any other callback type is
        // ignored.
        Insider.Instance.registerInsiderCallback((object, type) -> {
            switch (type) {
                case NOTIFICATION_OPEN: {
                    saveUrlToPreference(object);
                    break;
                }
                case INAPP_BUTTON_CLICK:
                    saveUrlToPreference(object);
                    break;
            }
        });
    }

    /**
     * Insider'dan gelen değeri parse edip, geçerli bir url ise deep link olarak kaydeden metottur.
     */
    private void saveUrlToPreference(JSONObject object) {
        // Expects a payload shaped like {"data":{"url":"..."}}; a missing data object or url key
        // throws JSONException, which is logged and leaves the stored deep link unchanged.
        if (object != null && object.toString().length() > 0) {
            try {
                String deepLinkUrlStr = object.getJSONObject("data").getString("url");
                Uri deepLinkUrl = Uri.parse(deepLinkUrlStr);
                if (deepLinkUrl != null && deepLinkUrl.isHierarchical()) {
                    getClientPreferences().setDeepLinkUrl(deepLinkUrlStr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Timber.e(e);
            }
        }
    }

    /**
     * Resim yüklemek için kullanılan Picasso örneğini döner.
     */
    public Picasso getPicasso() {
        // Null until initializeApi has built it during onCreate.
        return picasso;
    }

    /**
     * Activity resume ve pause olaylarını Adjust'a ileten sınıftır.
     */
    private static final class AdjustLifeCycleCallBacks implements ActivityLifecycleCallbacks {

        /**
         * Only resume and pause are forwarded to Adjust; the other callbacks are required by the
         * interface and left empty.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }

    /**
     * Timber tree whose log method drops every message it receives.
     */
    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {

        }
    }
}
