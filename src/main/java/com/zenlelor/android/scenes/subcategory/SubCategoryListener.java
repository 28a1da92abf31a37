package com.zenlelor.android.scenes.subcategory;

import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;

/** Result of a category's product search: the reply (null for an unsuccessful status) and the request that was sent. */
public interface SubCategoryListener {

    void onSuccess(SearchResponseModel response, RequestModel requestModel);

    void onFailure();
}
