/*
 * Builds the Retrofit client for the personalization service once and exposes its
 * PersonalizationFactory proxy. The eager singleton runs the private constructor during class
 * initialization. That constructor sets up an OkHttpClient with a logging interceptor and
 * 60-second timeouts, then hands it to Retrofit with a Gson converter. Callers reach the service
 * only through getInstance().getPersonalizationFactory().
 */
package com.zenlelor.android.data.remote;

import com.zenlelor.android.BuildConfig;
import com.zenlelor.android.data.remote.factory.PersonalizationFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PersonalizationRestControllerFactory {

    private PersonalizationFactory personalizationFactory;
    /**
     * Assigned by the constructor. It is a different OkHttpClient from the one in
     * RestControllerFactory, so the two services keep separate connection pools.
     */
    private static OkHttpClient client;
    private static final PersonalizationRestControllerFactory ourInstance = new PersonalizationRestControllerFactory();

    /**
     * In seconds, and used for both the connect and read timeouts; the write timeout stays at
     * OkHttp's default.
     */
    private static final int timeoutInterval = 60;

    public static PersonalizationRestControllerFactory getInstance() {
        return ourInstance;
    }

    private PersonalizationRestControllerFactory() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies; NONE turns the interceptor into
        // a pass-through.
        if (BuildConfig.DEBUG_MODE) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }


        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(loggingInterceptor);
        httpClientBuilder.connectTimeout(timeoutInterval, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(timeoutInterval, TimeUnit.SECONDS);

        client = httpClientBuilder.build();

        Retrofit retrofit;

        if (BuildConfig.DEBUG_MODE) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.perzonalization.com/v1.1/stores/YOUR_STORE_ID/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.perzonalization.com/v1.1/stores/YOUR_STORE_ID/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        // The relative paths in PersonalizationFactory are appended to the path segments of this
        // base URL. A path beginning with "/" would replace those segments instead.
        personalizationFactory = retrofit.create(PersonalizationFactory.class);

    }

    public PersonalizationFactory getPersonalizationFactory() {
        return personalizationFactory;
    }

}
