/*
 * Callback for a search call: its request model and response, or a failure.
 */
package com.zenlelor.android.scenes.main;

import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;

public interface MainSearchListener {
    void onSuccess(RequestModel requestModel, SearchResponseModel response);
    void onFailure();
}
