/*
 * Search endpoints for autocomplete suggestions, catalog search, facet search and QR or barcode
 * lookup, each a POST with a RequestModel body. searchProduct and searchFacet share
 * SearchResponseModel, so a change to that model affects both.
 */
package com.zenlelor.android.data.remote.factory;

import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.ProductSuggestion;
import com.zenlelor.android.data.model.search.SearchResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchFactory {

    @POST("/api/product/autocomplete")
    Call<BaseResponse<List<ProductSuggestion>>> autoComplete(
            @Body RequestModel requestModel
    );

    @POST("/api/product/searchcatalog")
    Call<BaseResponse<SearchResponseModel>> searchProduct(
            @Body RequestModel requestModel
    );

    @POST("/api/product/SearchFacet")
    Call<BaseResponse<SearchResponseModel>> searchFacet(
            @Body RequestModel requestModel
    );

    /**
     * Returns a LinkModel, the same type that CommonFactory.getLinkModel yields.
     */
    @POST("/api/common/getqrbarcoderesult")
    Call<BaseResponse<LinkModel>> getQrBarcodeResult(
            @Body RequestModel requestModel
    );
}
