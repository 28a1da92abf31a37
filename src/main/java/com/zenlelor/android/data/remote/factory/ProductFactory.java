/*
 * Product detail, recommendation, share-link and add-to-cart endpoints of the store API. Each is a
 * POST with a RequestModel body, and Gson parses the reply as a BaseResponse with the given type
 * argument. The proxy comes from RestControllerFactory, so these calls share its client, timeouts
 * and logging.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.RecommendationModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.productdetail.ProductCombineModel;
import com.zenlelor.android.data.model.productdetail.ProductDetailModel;
import com.zenlelor.android.data.model.productdetail.WinWinShareUrlModel;
import com.zenlelor.android.data.model.request.RequestModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductFactory {

    @POST("api/product/getproduct")
    Call<BaseResponse<ProductDetailModel>> getProduct(
            @Body() RequestModel requestModel
    );

    @POST("api/product/CombinationRecommendations")
    Call<BaseResponse<List<ProductCombineModel>>> getCombinationRecommendations(
            @Body() RequestModel requestModel
    );

    @POST("api/Product/GetProductWinWinShareUrl")
    Call<BaseResponse<WinWinShareUrlModel>> getProductWinWinShareUrl(
            @Body() RequestModel requestModel
    );


    /**
     * Posts to a common path and declares an Object payload, which Gson parses into generic maps,
     * lists or primitives.
     */
    @POST("/api/common/addtocart")
    Call<BaseResponse<Object>> addToCart(
            @Body() RequestModel requestModel
    );


    /**
     * getCombinationRecommendations returns a list of ProductCombineModel, whereas this call
     * returns a single RecommendationModel.
     */
    @POST("/api/product/ProductRecommendations")
    Call<BaseResponse<RecommendationModel>> getProductRecommendations(
            @Body() RequestModel requestModel
    );
}
