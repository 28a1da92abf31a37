/*
 * Builds the checkout screen that lists payment options. On view creation it first requests a
 * MasterPass token and phone number from the backend, then runs the MasterPass account check, and
 * turns the result into a status code: -1, 0 or 1. That status, together with the stored basket,
 * decides which payment types are listed. Picking a row saves the choice locally, sends it to the
 * server and, on success, opens the credit-card or on-delivery screen. The token, phone number and
 * basket are kept in fields so the later asynchronous callbacks and the row adapter can read them.
 */
package com.zenlelor.android.scenes.checkoutpaymenttypelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.interfaces.CheckMasterPassListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.CheckMasterPassResult;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.GetMasterPassTokenModel;
import com.zenlelor.android.data.model.SetPaymentTypeRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.checkout.PaymentType;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentCheckoutPaymentTypeListBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.helper.SortHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.TokenGenerator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CheckoutPaymentTypeListFragment extends BaseFragment {

    FragmentCheckoutPaymentTypeListBinding binding;
    BasketModel basketModel;

    /**
     * Both values are set only after a successful token response; they stay null otherwise and are
     * still handed to the adapter.
     */
    String masterpassToken;
    String phoneNumber;

    /**
     * The layout is inflated through data binding in onCreateViewFinished, so no layout id is
     * returned here.
     */
    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_payment_type_list, container, false);

        // Posts a plain String event, so only EventBus subscribers that take String and compare
        // this value will react.
        EventBus.getDefault().post("PAYMENT_FRAGMENT_IS_CREATED_EVENT");

        // The check runs asynchronously and ends in getPaymentTypeList, whose callback reads
        // basketModel; the basket is assigned just below, before those callbacks can run.
        checkMasterPass();

        // When no basket is stored, basketModel stays null and the list later falls back to the
        // credit-card option only.
        if (getClientPreferencesFile() != null && getClientPreferencesFile().getBasketModel() != null) {
            basketModel = getClientPreferencesFile().getBasketModel();
        }

        AnalyticsHelper.getInstance().viewPaymentType();

        return binding.getRoot();
    }

    private void checkMasterPass() {

        // This indicator is hidden in each of the callbacks below, and getPaymentTypeList shows it
        // again for its own request.
        showLoadingIndicator();

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));

        RestControllerFactory.getInstance().getBasketFactory().getMasterPassToken(requestModel).enqueue(new Callback<BaseResponse<GetMasterPassTokenModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetMasterPassTokenModel>> call, Response<BaseResponse<GetMasterPassTokenModel>> response) {

                // Only a successful HTTP response with backend status 1 goes on to the MasterPass
                // check; any other response loads the list with status -1.
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    masterpassToken = response.body().getResponse().getMasterPassToken();
                    phoneNumber = response.body().getResponse().getPhoneNumber();

                    // The SDK is configured with the merchant id from stored settings and the
                    // returned phone number before checkMasterPass is called.
                    MasterPassServiceManager.getInstance().setConfig(getClientPreferencesFile().getSettings().getMasterPassMerchantId(), phoneNumber);
                    MasterPassServiceManager.getInstance().getMasterPassServices().checkMasterPass(masterpassToken, phoneNumber, new CheckMasterPassListener() {
                        @Override
                        public void onSuccess(CheckMasterPassResult result) {

                            // Stays -1 unless the user flag is "1". Both flags "1" give 0; user
                            // "1" with merchant "0" gives 1; a user flag of "0" keeps -1.
                            int status = -1;

                            // account status flags at positions 1 and 3 decide the MasterPass state
                            String mpUserStatus = result.getAccountStatus().substring(1, 2);
                            String mpMerchantStatus = result.getAccountStatus().substring(3, 4);

                            if ("1".equals(mpUserStatus) && "1".equals(mpMerchantStatus)) {
                                status = 0;
                            } else if ("1".equals(mpUserStatus) && "0".equals(mpMerchantStatus)) {
                                status = 1;
                            }

                            // The status is passed on to the adapter and to the credit-card
                            // screen, so it controls how those show MasterPass.
                            getPaymentTypeList(status);
                            hideLoadingIndicator();
                        }

                        @Override
                        public void onServiceError(ServiceError error) {
                            Timber.tag("MASTERPASSSS").d(error.getMdErrorMsg());

                            SettingsModel settingsModel = getClientPreferencesFile().getSettings();
                            // A MasterPass service error turns MasterPass payment off in the
                            // stored settings and persists it, so later reads of these settings
                            // see it as inactive.
                            settingsModel.setMasterPassPaymentActive(false);
                            getClientPreferencesFile().setSettings(settingsModel);

                            getPaymentTypeList(-1);
                            hideLoadingIndicator();
                        }

                        @Override
                        public void onInternalError(InternalError error) {
                            Timber.tag("MASTERPASSSS").d(error.getErrorDesc());

                            SettingsModel settingsModel = getClientPreferencesFile().getSettings();
                            // Internal SDK errors are handled in the same way as service errors.
                            settingsModel.setMasterPassPaymentActive(false);
                            getClientPreferencesFile().setSettings(settingsModel);

                            getPaymentTypeList(-1);
                            hideLoadingIndicator();
                        }
                    });

                } else {
                    getPaymentTypeList(-1);
                    hideLoadingIndicator();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetMasterPassTokenModel>> call, Throwable t) {
                // On a network failure the payment list is not requested, so the recycler view
                // stays empty.
                hideLoadingIndicator();
                Timber.e(t);
            }
        });
    }

    /**
     * Fetches all payment types, filters them using the on-delivery flag from the basket, sorts
     * them and binds them with a click handler that saves the selection on the server.
     */
    private void getPaymentTypeList(int status) {

        showLoadingIndicator();

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));
        RestControllerFactory.getInstance().getCommonFactory().getPaymentTypeList(requestModel).enqueue(new Callback<BaseResponse<List<PaymentType>>>() {

            @Override
            public void onResponse(Call<BaseResponse<List<PaymentType>>> call, Response<BaseResponse<List<PaymentType>>> response) {

                if (response.isSuccessful()) {

                    // A null payload skips binding entirely, so only the loading indicator is
                    // hidden.
                    if (response.body().getResponse() != null) {

                        // Becomes true only when the server list contains the id that the click
                        // handler below routes to the on-delivery screen.
                        boolean hasOnDelivery = false;

                        for (PaymentType paymentType : response.body().getResponse()) {
                            if (paymentType.getId().equals("a083cc8c-24b9-46cf-a4e7-95954f2fe14d")) {
                                hasOnDelivery = true;
                                break;
                            }
                        }

                        List<PaymentType> paymentTypeList = new ArrayList<>();

                        // All four conditions must pass before more than credit card is shown. For
                        // example, with the on-delivery type present but isOnDeliveryEnabled()
                        // null or false, only the credit-card id is kept.
                        if (!hasOnDelivery || basketModel == null || basketModel.isOnDeliveryEnabled() == null || !basketModel.isOnDeliveryEnabled()) {
                            //cod alında veya basketModel isOnDeliveryEnabled null veya false dönüyorsa sadece kredi kartı göster.

                            for (PaymentType paymentType : response.body().getResponse()) {
                                // The isActive flag is not checked in this branch, only the id.
                                if (paymentType.getId().equals("63263e64-55fd-4bf7-8a38-657692365f3a"))
                                    paymentTypeList.add(paymentType);
                            }

                        } else {
                            //cod alındı

                            for (int i = 0; i < response.body().getResponse().size(); i++) {
                                // Here every type the server marks active is listed, including
                                // credit card and on-delivery.
                                if (response.body().getResponse().get(i).isActive()) {
                                    paymentTypeList.add(response.body().getResponse().get(i));
                                }
                            }
                        }

                        // The adapter and the click handler both use this sorted order, so a
                        // clicked position maps to the sorted list.
                        paymentTypeList = SortHelper.getInstance().sortPaymentTypes(paymentTypeList);

                        // The lambda needs an effectively final reference, and paymentTypeList was
                        // reassigned by the sort above.
                        final List<PaymentType> finalPaymentTypeList = paymentTypeList;
                        PaymentTypeRecyclerAdapter adapter = new PaymentTypeRecyclerAdapter(getParent(), paymentTypeList, status, phoneNumber, masterpassToken, (view, position, code) -> {

                            showLoadingIndicator();

                            // The adapter's code is stored locally before the server call, so it
                            // is saved even if the request fails, and it is read back for the
                            // notification event.
                            getClientPreferences().setPaymentType(code);

                            PaymentType paymentType = finalPaymentTypeList.get(position);
                            SetPaymentTypeRequest model = new SetPaymentTypeRequest();
                            // The server is told the selection by the payment type id, not by the
                            // adapter's code.
                            model.setPti(paymentType.getId());

                            RequestModel requestModel1 = model.toRemoteParams();
                            requestModel1.setToken(TokenGenerator.tokenCreate(getContext()));

                            RestControllerFactory.getInstance().getBasketFactory().setPaymentType(requestModel1).enqueue(new Callback<BaseResponse<Object>>() {
                                @Override
                                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                                    hideLoadingIndicator();

                                    // The view-payment event is sent before the status is checked,
                                    // so it fires even when the server rejects the selection. The
                                    // total amount is stored as text and parsed to a double, and
                                    // the event is skipped when it is null.
                                    if (getClientPreferencesFile().getBasketModel().getTotalAmount() != null) {
                                        NotificationHelper.getInstance().addEventViewPayment(Double.parseDouble(getClientPreferencesFile().getBasketModel().getTotalAmount()),
                                                getClientPreferences().getDeliveryType(),
                                                getClientPreferences().getPaymentType());
                                    }

                                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                                        // Navigation happens only on status 1. Ids other than
                                        // these two leave the user on this screen.
                                        if (paymentType.getId().equalsIgnoreCase("63263e64-55fd-4bf7-8a38-657692365f3a")) {
                                            // The MasterPass status found earlier is forwarded so
                                            // the card screen can use the same state.
                                            NavigationHelper.getInstance().startCheckoutPaymentWithCreditCardFragment(getParent().getSupportFragmentManager(), status);
                                        } else if (paymentType.getId().equalsIgnoreCase("a083cc8c-24b9-46cf-a4e7-95954f2fe14d")) {
                                            NavigationHelper.getInstance().startCheckoutPaymentOnDeliveryFragment(getParent().getSupportFragmentManager());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                                    hideLoadingIndicator();
                                    Timber.e(t);
                                }
                            });
                        });

                        binding.rvPaymentTypeList.setAdapter(adapter);
                        binding.rvPaymentTypeList.setLayoutManager(new LinearLayoutManager(getParent(), LinearLayoutManager.VERTICAL, false));

                        // The guest info block is shown only when no user is stored, meaning
                        // checkout as a guest.
                        int visibility = getClientPreferencesFile().getUser() != null ? View.GONE : View.VISIBLE;

                        binding.llGuestInfo.setVisibility(visibility);
                    }
                }
                // Runs for every response, including unsuccessful ones and ones that skipped
                // binding.
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PaymentType>>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
                Timber.e(t);
            }
        });
    }


    /**
     * Nothing is set up here; the only interaction is the row click handler built in
     * getPaymentTypeList.
     */
    @Override
    protected void initListeners() {
    }
}
