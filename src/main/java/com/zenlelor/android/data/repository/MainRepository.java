/*
 * Handles the main screen's two network lookups: a catalog search with fixed paging and sort
 * defaults, and resolving a URL into a LinkModel's parameter list. Each builds a RequestModel
 * carrying a token generated from the context, enqueues the Retrofit call and reports through a
 * listener. A non-2xx reply or a non-OK status is reported as a success with a null result.
 * onFailure is left for transport or conversion errors.
 */
package com.zenlelor.android.data.repository;

import android.content.Context;

import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.scenes.main.MainLinkModelListener;
import com.zenlelor.android.scenes.main.MainSearchListener;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainRepository {

    private static final String TAG = "MainRepository";
    private static final MainRepository instance = new MainRepository();
    private static final int OK = 1;
    /**
     * The paging and sort defaults are sent as strings, not numbers: SortOrder "0", PageIndex "1"
     * and PageSize "100".
     */
    private static final String INDEX ="1";
    private static final String PAGE_SIZE ="100";
    private static final String ORDER ="0";

    public static MainRepository getInstance() {
        return instance;
    }

    /**
     * The caller's list must be non-null, because addAll on a null list throws a
     * NullPointerException before any request is made.
     */
    public void getSearchResponse(Context context, List<KVObject> list, MainSearchListener callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(context));

        List<KVObject> parameters = new ArrayList<>();

        KVObject sortOrderKvObject = new KVObject();
        sortOrderKvObject.setK("SortOrder");
        sortOrderKvObject.setV(ORDER);

        KVObject indexKvObject = new KVObject();
        indexKvObject.setK("PageIndex");
        indexKvObject.setV(INDEX);

        KVObject PageSizeKvObject = new KVObject();
        PageSizeKvObject.setK("PageSize");
        PageSizeKvObject.setV(PAGE_SIZE);

        // The defaults go first and the caller's pairs are appended after them, so a caller key
        // such as PageIndex is sent twice rather than replacing the default.
        parameters.add(sortOrderKvObject);
        parameters.add(indexKvObject);
        parameters.add(PageSizeKvObject);
        parameters.addAll(list);

        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getSearchFactory().searchProduct(requestModel).enqueue(new Callback<BaseResponse<SearchResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchResponseModel>> call, Response<BaseResponse<SearchResponseModel>> response) {
                // A non-2xx reply short-circuits before the body is read and falls to the null
                // branch below.
                if (response.isSuccessful() && response.body().getStatus() == OK) {
                    if (callback != null) {
                        // The RequestModel that was sent is handed back with the result, so the
                        // listener can tell which parameters produced it.
                        callback.onSuccess(requestModel, response.body().getResponse());
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(requestModel, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchResponseModel>> call, Throwable t) {
                Timber.tag(TAG).e(t);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Nothing from the URL goes into the RequestModel, which carries only the token; the url is
     * passed to the factory as a separate first argument.
     */
    public void getLinkModel(Context context, String url, MainLinkModelListener callback) {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(context));

        RestControllerFactory.getInstance().getCommonFactory().getLinkModel(url,requestModel).enqueue(new Callback<BaseResponse<LinkModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<LinkModel>> call, Response<BaseResponse<LinkModel>> response) {
                if (response.isSuccessful() && response.body().getStatus() == OK) {
                    if (callback != null){
                        // Only the LinkModel's parameter list reaches the listener, not the
                        // LinkModel itself.
                        callback.onSuccess(response.body().getResponse().getParamList());
                    }
                } else {
                    if (callback != null) {
                        // A non-OK status and a non-2xx reply both end here as onSuccess(null), so
                        // the listener must accept null.
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<LinkModel>> call, Throwable t) {
                Timber.tag(TAG).e(t);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
