/*
 * Retrofit service for product search. Autocomplete returns a list of ProductSuggestion items, and
 * the catalog search returns one SearchResponseModel. Both POST a RequestModel body and start
 * nothing until the Call is run.
 */
package com.zenlelor.android.data.remote.factory.ssl;

import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.ProductSuggestion;
import com.zenlelor.android.data.model.search.SearchResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SafeSearchFactory {

    @POST("/api/product/autocomplete")
    Call<BaseResponse<List<ProductSuggestion>>> autoComplete(@Body RequestModel request);

    @POST("/api/product/searchcatalog")
    Call<BaseResponse<SearchResponseModel>> searchProduct(@Body RequestModel requestModel);
}
