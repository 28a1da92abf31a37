/*
 * Declares the general-content, store-locator, contact-form and payment-type endpoints of the
 * store API as Retrofit POST calls with a RequestModel body. Gson parses each reply as a
 * BaseResponse with the listed type argument; several return plain Strings or List<KVObject>
 * pairs. getLinkModel is the only method without a fixed path: its caller passes the URL on every
 * call.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.ClickAndCollectCity;
import com.zenlelor.android.data.model.ClickAndCollectStore;
import com.zenlelor.android.data.model.ClickAndCollectStoreDetail;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.ProductStoreCityModel;
import com.zenlelor.android.data.model.ProductStoreForStockModel;
import com.zenlelor.android.data.model.SliderModel;
import com.zenlelor.android.data.model.StoreModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.checkout.PaymentType;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.landing.LandingModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonFactory {
    /**
     * Paths without a leading slash are appended to the base URL's path, and those with one start
     * from the host root. With the base URL built in RestControllerFactory, both forms reach the
     * same place.
     */
    @POST("api/common/getproductstockforstore")
    Call<BaseResponse<List<ProductStoreForStockModel>>> getProductStockForStore(
        @Body() RequestModel requestModel
    );

    @POST("/api/common/GetStaticContent")
    Call<BaseResponse<String>> getStaticContent(
            @Body() RequestModel requestModel
    );

    /**
     * Returns the whole module list, whereas getCmsModule returns a single HomePageResponseModel.
     */
    @POST("/api/common/HomePageModules")
    Call<BaseResponse<List<HomePageResponseModel>>> getHomePage(
            @Body() RequestModel requestModel
    );


    @POST("api/common/CmsModule")
    Call<BaseResponse<HomePageResponseModel>> getCmsModule(
            @Body() RequestModel requestModel
    );

    @POST("api/common/getcitiesphysicalstore")
    Call<BaseResponse<List<ProductStoreCityModel>>> getCitiesPhysicalStore(
            @Body() RequestModel requestModel
    );

    /**
     * Posts to the counties endpoint and reuses the city model, ProductStoreCityModel, for its
     * items.
     */
    @POST("api/common/GetCountiesPhysicalStore")
    Call<BaseResponse<List<ProductStoreCityModel>>> getDistrictPhysicalStore(
            @Body() RequestModel requestModel
    );

    /**
     * Reasons and sub-reasons both arrive as KVObject pairs, and each v holds whatever JSON type
     * the server sent.
     */
    @POST("api/common/GetContactMessageTypes")
    Call<BaseResponse<List<KVObject>>> getContactReason(
            @Body() RequestModel requestModel
    );

    @POST("api/common/GetContactMessageSubTypes")
    Call<BaseResponse<List<KVObject>>> getContactSubReason(
            @Body() RequestModel requestModel
    );

    @POST("api/common/SendContactMessage")
    Call<BaseResponse<String>> sendContactForm(
            @Body() RequestModel requestModel
    );

    @POST("api/common/landingpage")
    Call<BaseResponse<LandingModel>> getLandingPage(
            @Body() RequestModel requestModel
    );

    @POST("api/common/GetLongUrlByShortUrl")
    Call<BaseResponse<String>> getLongUrlByShortUrl(
            @Body() RequestModel requestModel
    );

    @POST("/api/common/menulist")
    Call<BaseResponse<List<MenuModel>>> getMenu(
            @Body() RequestModel requestModel
    );


    @POST
    Call<BaseResponse<LinkModel>> getLinkModel(
            @Url String url,
            @Body() RequestModel requestModel
    );

    @POST("api/Common/GetModuleContent")
    Call<BaseResponse<SliderModel>> getModuleContent(
            @Body() RequestModel requestModel
    );

    @POST("api/common/GetShoppingSizeChart")
    Call<BaseResponse<String>> setShoppingSizeChart(
            @Body() RequestModel requestModel
    );

    /**
     * The Boolean payload stays null if the JSON omits it, so callers should not unbox it
     * unchecked.
     */
    @POST("api/common/SetWinWinCustomer")
    Call<BaseResponse<Boolean>> setWinWinCustomer(
            @Body() RequestModel requestModel
    );

    @POST("api/Common/Stores")
    Call<BaseResponse<List<StoreModel>>>getStores(
            @Body() RequestModel requestModel
    );

    /**
     * The three click-and-collect lookups return, in turn, cities, a store list and one store's
     * detail.
     */
    @POST("/api/Common/GetClickAndCollectCities")
    Call<BaseResponse<List<ClickAndCollectCity>>> getClickAndCollectCities(
      @Body() RequestModel requestModel
    );

    @POST("/api/Common/GetPhysicalStoreList")
    Call<BaseResponse<List<ClickAndCollectStore>>> getPhysicalStoreList(
            @Body() RequestModel requestModel
    );

    @POST("/api/Common/GetPhysicalStoreById")
    Call<BaseResponse<ClickAndCollectStoreDetail>> getPhysicalStoreById(
            @Body() RequestModel requestModel
    );

    @POST("/api/Common/GetPaymentTypeList")
    Call<BaseResponse<List<PaymentType>>> getPaymentTypeList(
            @Body() RequestModel requestModel
    );


}
