/*
 * Sends shopping events to a personalization REST service and fetches product recommendations,
 * through one shared instance. Each method fills a new PersonalizationParams with the test flag
 * and the stored user's token. It then enqueues an asynchronous Retrofit call built from
 * PersonalizationRestControllerFactory, so the method returns before the request finishes. The
 * event callbacks only log success, an error status or the failure. The recommendation calls
 * instead report the first widget's products, or a failure, to the given RecommendationListener.
 */
package com.zenlelor.android.helper;

import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.data.model.personalization.PersonalizationParams;
import com.zenlelor.android.data.model.personalization.PersonalizationProductModel;
import com.zenlelor.android.data.model.personalization.PersonalizationRecoContainerModel;
import com.zenlelor.android.data.remote.PersonalizationRestControllerFactory;
import com.zenlelor.android.interfaces.RecommendationListener;
import com.zenlelor.android.utils.enums.PageType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PersonalizationHelper {

    private static final PersonalizationHelper ourInstance = new PersonalizationHelper();
    /**
     * Private and only read within this class, so every request is sent with test set to false.
     */
    private boolean isTestMode = false;
    private static final String TAG = "PersonalizationHelper";

    public static PersonalizationHelper getInstance() {
        return ourInstance;
    }

    private PersonalizationHelper() {
    }

    /**
     * The product id travels as a separate call argument, not inside params. Nothing is returned
     * to the caller, and failures are only logged.
     */
    public void productViewEvent(String productId) {
        final PersonalizationParams params = new PersonalizationParams();
        params.setTest(isTestMode);
        params.setUserId(getUserID());

        PersonalizationRestControllerFactory.getInstance()
                .getPersonalizationFactory()
                .productViewEvent(params,productId)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A non-successful status is treated as an error but is only logged. There
                        // is no retry.
                        if(response.isSuccessful()){
                            Timber.tag(TAG).d("success");
                        }else {
                            Timber.tag(TAG).d("error");
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Timber.tag(TAG).e(t);
                    }
                });
    }


    /**
     * Follows the same flow as productViewEvent, with the type field set to "addToCart".
     */
    public void addToCartEvent(String productId) {
        final PersonalizationParams params = new PersonalizationParams();
        params.setTest(isTestMode);
        params.setUserId(getUserID());
        params.setType("addToCart");

        PersonalizationRestControllerFactory.getInstance()
                .getPersonalizationFactory()
                .addToCartEvent(params,productId)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if(response.isSuccessful()){
                            Timber.tag(TAG).d("success");
                        }else {
                            Timber.tag(TAG).d("error");
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Timber.tag(TAG).e(t);
                    }
                });
    }


    /**
     * Puts the transaction id and product list inside params. The list is passed as given, with no
     * null or empty check.
     */
    public void purchasesEvent(String transactionId, List<PersonalizationProductModel> products) {
        final PersonalizationParams params = new PersonalizationParams();
        params.setProducts(products);
        params.setTransactionId(transactionId);
        params.setTest(isTestMode);
        params.setUserId(getUserID());

        PersonalizationRestControllerFactory.getInstance()
                .getPersonalizationFactory()
                .purchaseEvent(params)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if(response.isSuccessful()){
                            Timber.tag(TAG).d("success");
                        }else {
                            Timber.tag(TAG).d("error");
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Timber.tag(TAG).e(t);
                    }
                });
    }


    /**
     * Requests recommendations for the page type and sends count as the JSON text {"max":10}.
     * Every path of each Retrofit callback calls exactly one listener method. Success carries the
     * first widget's product list, and only when that list is non-empty.
     */
    public void getRecos(PageType type, RecommendationListener listener){
        final PersonalizationParams params = new PersonalizationParams();
        params.setTest(isTestMode);
        params.setUserId(getUserID());
        params.setCount("{\"max\":10}");

        PersonalizationRestControllerFactory.getInstance()
                .getPersonalizationFactory()
                .getRecos(type.getType(),params)
                .enqueue(new Callback<PersonalizationRecoContainerModel>() {
                    @Override
                    public void onResponse(Call<PersonalizationRecoContainerModel> call, Response<PersonalizationRecoContainerModel> response) {
                        if(response.isSuccessful()){
                            // Only the first widget is read. If the first widget has no products,
                            // the call fails even when a later widget has some.
                            if(response.body()!=null && response.body().getWidgets()!=null && response.body().getWidgets().size()>0){
                                if(response.body().getWidgets().get(0).getProducts()!=null && response.body().getWidgets().get(0).getProducts().size()>0) {
                                    listener.onRecommendationSuccess(response.body().getWidgets().get(0).getProducts());
                                }else {
                                    listener.onRecommendationFailed();
                                }
                            }else {
                                listener.onRecommendationFailed();
                            }
                        }else {
                            listener.onRecommendationFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalizationRecoContainerModel> call, Throwable throwable) {
                        // Network or conversion failures reach the listener through the same
                        // failure callback as an empty result, with no error detail.
                        listener.onRecommendationFailed();
                    }
                });
    }

    /**
     * Works like the other overload, but also puts productId into params as a single-product list,
     * so the request carries that product.
     */
    public void getRecos(PageType type, String productId, RecommendationListener listener){
        final PersonalizationParams params = new PersonalizationParams();
        params.setTest(isTestMode);
        params.setUserId(getUserID());
        params.setCount("{\"max\":10}");
        List<PersonalizationProductModel> list = new ArrayList<>();
        PersonalizationProductModel productModel = new PersonalizationProductModel();
        productModel.setId(productId);
        list.add(productModel);
        params.setProducts(list);
        PersonalizationRestControllerFactory.getInstance()
                .getPersonalizationFactory()
                .getRecos(type.getType(),params)
                .enqueue(new Callback<PersonalizationRecoContainerModel>() {
                    @Override
                    public void onResponse(Call<PersonalizationRecoContainerModel> call, Response<PersonalizationRecoContainerModel> response) {
                        if(response.isSuccessful()){
                            if(response.body()!=null && response.body().getWidgets()!=null && response.body().getWidgets().size()>0){
                                if(response.body().getWidgets().get(0).getProducts()!=null && response.body().getWidgets().get(0).getProducts().size()>0) {
                                    listener.onRecommendationSuccess(response.body().getWidgets().get(0).getProducts());
                                }else {
                                    listener.onRecommendationFailed();
                                }
                            }else {
                                listener.onRecommendationFailed();
                            }
                        }else {
                            listener.onRecommendationFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalizationRecoContainerModel> call, Throwable throwable) {
                        listener.onRecommendationFailed();
                    }
                });
    }

    /**
     * Returns the stored user's token, or an empty string when no user is stored. The user is read
     * twice: once for the null check and once for the token.
     */
    private String getUserID(){
        return DefactoApplication.getClientPreferencesFile().getUser() != null ? DefactoApplication.getClientPreferencesFile().getUser().getToken() : "";
    }
}
