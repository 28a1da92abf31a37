/*
 * Fetches startup data from the remote settings and common services and writes the results into
 * the application's client preferences file. Each public method builds a RequestModel carrying the
 * caller's token, sometimes with one fixed id parameter, and enqueues it with Retrofit. In the
 * asynchronous callback it stores the payload, reports to a listener, or both. Stored data is
 * therefore ready only after a response arrives. getCurrencies picks its default currency from
 * settings saved by getSettings, so that default is set only if the settings response was stored
 * first.
 */
package com.zenlelor.android.data.repository;

import android.content.Context;

import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.model.CurrencyModel;
import com.zenlelor.android.data.model.MenuCacheModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.UpdateInfoModel;
import com.zenlelor.android.data.model.VersionModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.helper.VersionHelper;
import com.zenlelor.android.interfaces.SplashListener;
import com.zenlelor.android.interfaces.SplashSettingListener;
import com.zenlelor.android.interfaces.SplashUpdateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * ClassName : SplashRepository
 * Repository class of Splash data requests.
 */
public class SplashRepository {

    /**
     * Tag given to Timber for every log line written by this class.
     */
    private static final String TAG = "SplashRepository";

    /**
     * Eagerly created shared instance; the class holds no instance fields, so callers can share it
     * without any setup.
     */
    private static final SplashRepository ourInstance = new SplashRepository();

    /**
     * @return instance of SplashRepository
     */
    public static SplashRepository getInstance() {
        return ourInstance;
    }

    /**
     * @param context  to add version information to the service parameters
     * @param token    verification token been sent with request each time.
     * @param callback {@link SplashUpdateListener} listener receiving the update info, or null if none
     */
    public void checkForUpdates(Context context, String token, SplashUpdateListener callback) {
        // The app version read through VersionHelper becomes the request parameters through
        // toRemoteParams, and the token is then set on that returned request model.
        VersionModel versionModel = new VersionModel();
        versionModel.setV(VersionHelper.getInstance().getVersionInfo(context));

        RequestModel requestModel = versionModel.toRemoteParams();
        requestModel.setToken(token);

        RestControllerFactory.getInstance().getSettingsFactory().checkForUpdate(requestModel).enqueue(new Callback<BaseResponse<UpdateInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<UpdateInfoModel>> call, Response<BaseResponse<UpdateInfoModel>> response) {
                // A body status of 1 marks a service-level success. Any other status, or a
                // non-success HTTP code, reaches the listener as onSuccess(null), so onFailure is
                // left to mean a transport or parsing error only.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    UpdateInfoModel updateInfo = response.body().getResponse();

                    // Both branches pass the payload as it is, so a missing update payload looks
                    // to the listener the same as a rejected request.
                    if (updateInfo != null) {
                        callback.onSuccess(updateInfo);
                    } else {
                        callback.onSuccess(null);
                    }

                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UpdateInfoModel>> call, Throwable t) {
                // The throwable is only logged; the listener's onFailure receives no details.
                Timber.tag(TAG).e(t);

                callback.onFailure();
            }
        });
    }

    /**
     * Get and Store Application Settings
     *
     * @param token    verification token been sent with request each time.
     * @param callback response interface between views and application.
     */
    public void getSettings(String token, SplashSettingListener callback) {
        // The settings request carries only the token, with no parameters.
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        RestControllerFactory.getInstance().getSettingsFactory().getSettings(requestModel).enqueue(new Callback<BaseResponse<SettingsModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<SettingsModel>> call, Response<BaseResponse<SettingsModel>> response) {
                if (response.isSuccessful()
                        && response.body().getStatus() == 1) {

                    SettingsModel settingsModel = response.body().getResponse();

                    if (settingsModel != null) {
                        // Settings are saved before the listener is called, so a listener that
                        // reads the stored settings in onSuccess already sees the new values.
                        saveSettingService(settingsModel);
                    }

                    // When the settings or their splash URL are missing, the listener is called
                    // with null, the same as in the non-success branch below.
                    String imageUrl = settingsModel != null ? settingsModel.getSplashScreen() : null;

                    // Every listener call in this method is guarded against a null callback, so
                    // passing null still stores the settings.
                    if (imageUrl != null && callback != null) {
                        callback.onSuccess(imageUrl);
                    } else {
                        Timber.tag(TAG).e("imageUrl response is null");

                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                } else {
                    Timber.tag(TAG).e("getSettings response is null");

                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SettingsModel>> call, Throwable t) {
                Timber.tag(TAG).e(t);

                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Store settings model on device.
     *
     * @param settingsModel model need to be stored.
     */
    private void saveSettingService(SettingsModel settingsModel) {
        // Written to the application-wide preferences file; getCurrencies later reads the default
        // currency id from these stored settings.
        DefactoApplication.getClientPreferencesFile().setSettings(settingsModel);
    }

    /**
     * Get currencies list in response to application settings.
     *
     * @param token verification token been sent with request each time.
     */
    public void getCurrencies(String token) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        RestControllerFactory.getInstance().getSettingsFactory().getCurrencies(requestModel).enqueue(new Callback<BaseResponse<List<CurrencyModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CurrencyModel>>> call, Response<BaseResponse<List<CurrencyModel>>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    List<CurrencyModel> currencyModelList = response.body().getResponse();

                    if (currencyModelList != null) {
                        // The full list is stored first, whether or not a default currency is
                        // found in it.
                        DefactoApplication.getClientPreferencesFile().setCurrencies(currencyModelList);

                        // With no stored settings, no default currency is chosen. The order in
                        // which the getSettings and getCurrencies responses arrive therefore
                        // decides whether a default gets set.
                        if (DefactoApplication.getClientPreferencesFile().getSettings() != null) {
                            SettingsModel settings = DefactoApplication.getClientPreferencesFile().getSettings();

                            for (int i = 0; i < currencyModelList.size(); i++) {
                                // The numeric id is turned into a string before comparing. For
                                // example, id 5 matches a default id of "5" but not "05". The
                                // break keeps the first match; when nothing matches, this call
                                // sets no default.
                                if (String.valueOf(currencyModelList.get(i).getId()).equals(settings.getDefaultCurrencyID())) {
                                    DefactoApplication.getClientPreferencesFile().setDefaultCurrency(currencyModelList.get(i));
                                    break;
                                }
                            }

                        }

                    }

                } else {
                    Timber.tag(TAG).e("getCurrencies response is null");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CurrencyModel>>> call, Throwable t) {
                // Failures here are only logged; no listener is told.
                Timber.tag(TAG).e(t);
            }
        });
    }

    /**
     * Get Language<KV> list and store on device.
     *
     * @param token verification token been sent with request each time.
     */
    public void getLanguage(String token, SplashListener callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        RestControllerFactory.getInstance().getSettingsFactory().getLaguageKV(requestModel).enqueue(new Callback<BaseResponse<List<KVObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<KVObject>>> call, Response<BaseResponse<List<KVObject>>> response) {
                // Unlike the other methods, this one checks the body and its payload for null
                // before reading the status. Any of those cases reports false.
                if (response.body() != null && response.body().getResponse() != null && response.body().getStatus() == 1) {
                    // A LinkedHashMap keeps the server's order. A repeated key keeps its first
                    // position but takes the last value. For example, the pairs (a,1), (b,2),
                    // (a,3) become {a=3, b=2}.
                    Map<String, String> languageData = new LinkedHashMap<>();

                    for (KVObject item : response.body().getResponse()) {
                        // Values are cast to String, so the service must send string values for
                        // this list.
                        languageData.put(item.getK(), (String) item.getV());
                    }

                    // The whole map is stored before the listener is told true, so true means the
                    // language data is now on the device.
                    DefactoApplication.getClientPreferencesFile().setLanguageMap(languageData);

                    callback.onSuccess(true);

                } else {
                    Timber.tag(TAG).e("getLanguage status or body null");

                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<KVObject>>> call, Throwable t) {
                Timber.tag(TAG).e(t);

                callback.onFailure();
            }
        });
    }


    /**
     * Get product list banners and store the first banner without parameters as default.
     *
     * @param token verification token been sent with request each time.
     */
    public void getProductListBanners(String token) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        // A single "id" parameter with a fixed identifier selects which CMS module the service
        // returns.
        List<KVObject> parameters = new ArrayList<>();

        KVObject kvid = new KVObject();
        kvid.setK("id");
        kvid.setV("56BA563F-3956-42EE-B153-A96148EB2AF6");

        parameters.add(kvid);

        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getCommonFactory().getCmsModule(requestModel).enqueue(new Callback<BaseResponse<HomePageResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<HomePageResponseModel>> call, Response<BaseResponse<HomePageResponseModel>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    // The full response is stored first; the loop below only adds the default
                    // banner.
                    DefactoApplication.getClientPreferencesFile().setBannerList(response.body().getResponse());

                    // Picks the first banner whose parameters all have null values. count tallies
                    // the null-valued parameters. For params (x,null),(y,null), count is 2, equal
                    // to the size, so the banner is chosen. For (x,null),(y,"v"), count is 1, so
                    // it is skipped. A banner with no params has 0 == 0 and also qualifies.
                    for (HomePageItem item : response.body().getResponse().getBannerList()) {
                        int count = 0;

                        for (KVObject kvobject : item.getParams()) {
                            if (kvobject.getV() == null) {
                                count++;
                            }
                        }

                        if (count == item.getParams().size()) {
                            DefactoApplication.getClientPreferencesFile().setDefaultProductListBanner(item);
                            // Stops at the first qualifying banner, so later ones are never stored
                            // as the default.
                            break;
                        }
                    }

                } else {
                    Timber.tag(TAG).e("getProductListBanners response is null");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<HomePageResponseModel>> call, Throwable t) {
                Timber.tag(TAG).e(t);
            }
        });
    }

    /**
     * Calls the same menu service as getMenu but with a different fixed "Id", stores the result as
     * the contact menu, and reports success as a boolean.
     */
    public void getDynamicLeftMenu(String token, SplashListener callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        List<KVObject> parameters = new ArrayList<>();

        KVObject kvObject = new KVObject();
        kvObject.setK("Id");

        kvObject.setV("7440255F-BC4C-4434-A5C2-A946E9A7B3DF");

        parameters.add(kvObject);

        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getCommonFactory().getMenu(requestModel).enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MenuModel>>> call,
                                   Response<BaseResponse<List<MenuModel>>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    MenuCacheModel menuCacheModel = new MenuCacheModel();
                    menuCacheModel.setMenuModelList(response.body().getResponse());

                    // Stored through setContactMenu, so it does not overwrite the menu cache that
                    // getMenu writes with setMenuCacheModel.
                    DefactoApplication.getClientPreferencesFile().setContactMenu(menuCacheModel);

                    // true is sent only after the menu is stored; a rejected response sends false,
                    // and a transport error calls onFailure.
                    callback.onSuccess(true);

                } else {
                    Timber.tag(TAG).e("getDynamicLeftMenu response is null");

                    callback.onSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {
                Timber.tag(TAG).e(t);

                callback.onFailure();
            }
        });
    }


    /**
     * Get menu items and create MenuCacheModel object and store.
     *
     * @param token verification token been sent with request each time.
     */
    public void getMenu(String token) {
        // Same menu service as getDynamicLeftMenu with another fixed "Id". This method takes no
        // listener, so callers cannot tell when the menu cache has been updated.
        KVObject kvObject = new KVObject();
        kvObject.setK("Id");

        kvObject.setV("51307248-FC5F-40CC-AE9D-7EBAABCE084A");

        List<KVObject> objectList = new ArrayList<>();
        objectList.add(kvObject);

        RequestModel requestModel = new RequestModel();
        requestModel.setParameters(objectList);
        requestModel.setToken(token);

        RestControllerFactory.getInstance().getCommonFactory().getMenu(requestModel).enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MenuModel>>> call,
                                   Response<BaseResponse<List<MenuModel>>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    MenuCacheModel menuCacheModel = new MenuCacheModel();
                    menuCacheModel.setMenuModelList(response.body().getResponse());

                    // Replaces the stored main menu cache with a new MenuCacheModel built from
                    // this response.
                    DefactoApplication.getClientPreferencesFile().setMenuCacheModel(menuCacheModel);

                } else {
                    Timber.tag(TAG).e("getMenu response is null");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {
                // Failures are only logged, and the previously stored menu cache is left as it
                // was.
                Timber.tag(TAG).e(t);
            }
        });
    }

}
