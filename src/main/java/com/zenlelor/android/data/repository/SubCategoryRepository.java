package com.zenlelor.android.data.repository;

import android.content.Context;

import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.scenes.subcategory.SubCategoryListener;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.FilterType;
import com.zenlelor.android.utils.enums.ServiceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ClassName : SubCategoryRepository
 * Repository class of sub search items.
 */
public class SubCategoryRepository {

    private final static String TAG = "SubCategoryRepository";

    /**
     * Assigned once in the static block at class load.
     */
    private static SubCategoryRepository instance;

    static {
        instance = new SubCategoryRepository();
    }

    /**
     * @return instance of SubCategoryRepository
     */
    public static SubCategoryRepository getInstance() {
        return instance;
    }

    /**
     * Select items in selected category.
     *
     * @param context  to generate verification token.
     * @param item     search parameters; sort order and paging parameters are appended to it.
     * @param callback response interface between views and application.
     */
    public void getCategoryItems(Context context, List<KVObject> item, SubCategoryListener callback) {
        // The three entries are appended to the caller's list itself. Passing the same list again
        // adds them a second time.
        KVObject kvSortOrder = new KVObject();
        kvSortOrder.setK("SortOrder");
        kvSortOrder.setV(FilterType.SORT_ORDER.getType());

        KVObject kvPageIndex = new KVObject();
        kvPageIndex.setK("PageIndex");
        kvPageIndex.setV(FilterType.PAGE_INDEX.getType());

        KVObject kvPageSize = new KVObject();
        kvPageSize.setK("PageSize");
        kvPageSize.setV(FilterType.PAGE_SIZE.getType());

        item.add(kvSortOrder);
        item.add(kvPageIndex);
        item.add(kvPageSize);

        RequestModel requestModel = new RequestModel();
        // A new token is generated from the context on every call.
        requestModel.setToken(TokenGenerator.tokenCreate(context));
        requestModel.setParameters(item);

        RestControllerFactory.getInstance().getSearchFactory().searchProduct(requestModel).enqueue(new Callback<BaseResponse<SearchResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchResponseModel>> call, Response<BaseResponse<SearchResponseModel>> response) {
                // With a non-success HTTP code or a null body, onFailure is called.
                // The request model is handed back with the result, so the listener sees the
                // parameters actually sent, including the appended ones.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                        if (callback != null) {
                            callback.onSuccess(response.body().getResponse(), requestModel);
                        }

                    } else {
                        if (callback != null) {
                            // Any status other than SUCCESSFUL is reported as onSuccess with a
                            // null result, not as onFailure.
                            callback.onSuccess(null, requestModel);
                        }
                    }
                } else if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchResponseModel>> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
