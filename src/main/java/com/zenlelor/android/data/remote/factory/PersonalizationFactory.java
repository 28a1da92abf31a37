/*
 * Endpoints of the personalization service: three event posts that return an untyped body, and one
 * recommendation request parsed into PersonalizationRecoContainerModel. The paths are relative, so
 * they keep the path segments of the base URL.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.personalization.PersonalizationParams;
import com.zenlelor.android.data.model.personalization.PersonalizationRecoContainerModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PersonalizationFactory {

    @POST("products/{productID}/checkin")
    Call<Object> productViewEvent(@Body PersonalizationParams requestModel,@Path("productID") String productID);

    @POST("products/{productID}/engagement")
    Call<Object> addToCartEvent(@Body PersonalizationParams requestModel, @Path("productID") String productID);

    @POST("products/purchases")
    Call<Object> purchaseEvent(@Body PersonalizationParams requestModel);

    /**
     * Retrofit URL-encodes the pageType value before putting it into the path, and does the same
     * for productID in the event calls.
     */
    @POST("pages/{pageType}/guide")
    Call<PersonalizationRecoContainerModel> getRecos(@Path("pageType") String pageType, @Body PersonalizationParams requestModel);
}
