/*
 * Holds the single Retrofit setup for the main store API and hands out one proxy per endpoint
 * interface. The eager singleton runs the private constructor at class initialization. The
 * constructor builds an OkHttpClient with a logging interceptor and 60-second connect and read
 * timeouts, and stores it in a static field. It then creates a Retrofit with a Gson converter and,
 * from it, the seven interface proxies that the getters return. Every proxy shares that one client
 * and its connection pool, and getMyClient returns the same client.
 */
package com.zenlelor.android.data.remote;

import com.zenlelor.android.BuildConfig;
import com.zenlelor.android.data.remote.factory.BasketFactory;
import com.zenlelor.android.data.remote.factory.CommonFactory;
import com.zenlelor.android.data.remote.factory.ProductFactory;
import com.zenlelor.android.data.remote.factory.SearchFactory;
import com.zenlelor.android.data.remote.factory.SettingsFactory;
import com.zenlelor.android.data.remote.factory.ShipmentTrackingFactory;
import com.zenlelor.android.data.remote.factory.UserFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestControllerFactory {

    private UserFactory userFactory;
    private ProductFactory productFactory;
    private BasketFactory basketFactory;
    private SearchFactory searchFactory;
    private CommonFactory commonFactory;
    private SettingsFactory settingsFactory;
    private ShipmentTrackingFactory shipmentFactory;
    /**
     * Static, yet written by the instance constructor; it is non-null once class initialization
     * has finished.
     */
    private static OkHttpClient client;
    /**
     * Built during class initialization. A static initializer for client placed after this line
     * would run later and overwrite the value the constructor assigned.
     */
    private static final RestControllerFactory ourInstance = new RestControllerFactory();

    private static final int timeoutInterval = 60;

    public static RestControllerFactory getInstance() {
        return ourInstance;
    }

    private RestControllerFactory() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The level follows the build flag: BODY prints headers and full bodies, while NONE logs
        // nothing.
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
                    .baseUrl("https://app.retailer.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        } else {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://app.retailer.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }


        // Each create call returns a proxy that turns an interface method call into a Call. The
        // proxies are built once here, and every getter returns the same instance.
        userFactory = retrofit.create(UserFactory.class);
        basketFactory = retrofit.create(BasketFactory.class);
        productFactory = retrofit.create(ProductFactory.class);
        searchFactory = retrofit.create(SearchFactory.class);
        commonFactory = retrofit.create(CommonFactory.class);
        settingsFactory = retrofit.create(SettingsFactory.class);
        shipmentFactory = retrofit.create(ShipmentTrackingFactory.class);
    }

    /**
     * Returns the client built by the singleton constructor. Calling this static method first
     * triggers class initialization if it has not run, so the value is already assigned.
     */
    public static OkHttpClient getMyClient(){
        return client;
    }

    public UserFactory getUserFactory() {
        return userFactory;
    }

    public ProductFactory getProductFactory() {
        return productFactory;
    }

    public BasketFactory getBasketFactory() {
        return basketFactory;
    }

    public SearchFactory getSearchFactory() {
        return searchFactory;
    }

    public CommonFactory getCommonFactory() {
        return commonFactory;
    }

    public SettingsFactory getSettingsFactory() {
        return settingsFactory;
    }

    public ShipmentTrackingFactory getShipmentFactory() {
        return shipmentFactory;
    }
}
