/*
 * Shows the user's saved addresses. The first address from the server goes on a highlighted
 * delivery card, and the rest go in a collapsible list. Each onResume calls getAddresses, which
 * fetches the list, takes its first entry for the card and passes the rest to
 * AddressRecyclerAdapter through the shared addresses list. A delete from either the card or a
 * list row sends a delete request, and any server answer reloads through getAddresses, so both
 * views are rebuilt from fresh data. The isOpenDeliveryAddress flag records whether the
 * other-addresses list is expanded.
 */
package com.zenlelor.android.scenes.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.DeleteAddressRequest;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityAddressBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.AddressListener;
import com.zenlelor.android.scenes.addaddress.AddAddressActivity;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.CheckoutState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends BaseActivity {

    private ActivityAddressBinding binding;
    private AddressRecyclerAdapter adapter;
    /**
     * The server's first address, shown on the delivery card; null when the list came back empty.
     */
    private AddressModel deliveryFirstAddress;

    /**
     * The adapter reads this same list instance, so getAddresses refills it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<AddressModel> addresses;
    /**
     * Delete handler for list rows, built in initListeners and passed to the adapter when the
     * adapter is first created.
     */
    private AddressListener listener;

    /**
     * Set once in onCreateFinished and read only by list-row deletes; the other requests each
     * create their own token.
     */
    private String token = "";
    /**
     * True while the other-addresses list is expanded; flipped by the header tap and reset when no
     * other addresses remain.
     */
    private boolean isOpenDeliveryAddress = false;

    public static void start(Context c) {
        c.startActivity(new Intent(c, AddressActivity.class));
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address);
        token = TokenGenerator.tokenCreate(this);
        addresses = new ArrayList<>();
        initListeners();

        // Logs the checkout-process view at the ADDRESS step with the stored basket, but only when
        // a preferences file is available.
        if (getClientPreferencesFile() != null) {
            BasketModel item = getClientPreferencesFile().getBasketModel();
            AnalyticsHelper.getInstance().viewCheckoutProcessEvent(item, CheckoutState.ADDRESS);
        }
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Needs binding to be already set by onCreateFinished; gives the toolbar a black bar, a
        // white back arrow and a white title before returning it.
        binding.toolbarAddress.ivMenu.setVisibility(View.VISIBLE);
        binding.toolbarAddress.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.toolbarAddress.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));
        binding.toolbarAddress.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.toolbarAddress.atvPageTitle.setText(getString(R.string.my_addresses));
        return binding.toolbarAddress;
    }

    @Override
    protected void initListeners() {
        // Deletes the tapped row's address; the stored token is attached only when it is
        // non-empty.
        listener = model -> {
            showLoadingIndicator();
            DeleteAddressRequest request = new DeleteAddressRequest();
            request.setAddressID(model.getAddressId());

            RequestModel req = request.toRemoteParams();
            if (!token.isEmpty()) {
                req.setToken(token);
            }

            RestControllerFactory.getInstance().getUserFactory().deleteAddress(req).enqueue(new Callback<BaseResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                    hideLoadingIndicator();
                    // A failed response, a missing body or any status other than 1 counts as a
                    // failed delete, yet every onResponse reloads the list so the screen matches
                    // the server.
                    if (!response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                        showToast(getString(R.string.can_not_delete_address));
                    }
                    getAddresses();
                }

                @Override
                public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                    showToast(getString(R.string.can_not_delete_address));
                    hideLoadingIndicator();
                }
            });
        };

        binding.atvAddAddress.setOnClickListener(view -> AddAddressActivity.start(this, false));

        // Each tap flips the flag and shows or hides the recycler to match; visibility follows
        // only the flag, not the list size.
        binding.rlOtherDeliveryAddresses.setOnClickListener(view -> {
            isOpenDeliveryAddress = !isOpenDeliveryAddress;
            if (isOpenDeliveryAddress) {
                binding.rvAddress.setVisibility(View.VISIBLE);
            } else {
                binding.rvAddress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads the addresses with a freshly generated token and rebuilds every section; the loading
     * indicator is hidden after any response and after a failure.
     */
    final void getAddresses() {
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));
        RestControllerFactory.getInstance().getUserFactory().getAddresses(requestModel).enqueue(new Callback<BaseResponse<List<AddressModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<AddressModel>>> call, Response<BaseResponse<List<AddressModel>>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    addresses.clear();
                    addresses.addAll(response.body().getResponse());
                    // The first address is shown as the delivery address, the rest in the list
                    deliveryFirstAddress = addresses.isEmpty() ? null : addresses.get(0);
                    // Example: a server list [A, B, C] gives delivery card A and list [B, C],
                    // while [A] gives card A and an empty list.
                    if (!addresses.isEmpty()) {
                        addresses.remove(0);
                    }
                    if (deliveryFirstAddress == null) {
                        binding.llAddressNotFound.setVisibility(View.VISIBLE);
                        binding.llDeliveryAddress.setVisibility(View.GONE);
                        binding.llOtherDeliveryAddressBody.setVisibility(View.GONE);
                    } else {
                        getDeliveryAddress(deliveryFirstAddress);
                        binding.llDeliveryAddress.setVisibility(View.VISIBLE);
                        binding.llOtherDeliveryAddressBody.setVisibility(View.VISIBLE);
                        binding.llAddressNotFound.setVisibility(View.GONE);
                    }
                    // Runs after the delivery block, so with a single address this branch hides
                    // the other-addresses body that the block just made visible.
                    if (addresses.size() > 0) {
                        binding.llOtherDeliveryAddressBody.setVisibility(View.VISIBLE);
                        // The adapter and its vertical layout manager are created on the first
                        // non-empty result; later loads only notify, because the adapter holds the
                        // same list.
                        if (adapter == null) {
                            adapter = new AddressRecyclerAdapter(AddressActivity.this, addresses, listener);
                            binding.rvAddress.setAdapter(adapter);
                            binding.rvAddress.setLayoutManager(new LinearLayoutManager(AddressActivity.this, RecyclerView.VERTICAL, false));
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Resetting the flag keeps it in step with the hidden recycler, so the
                        // first header tap after other addresses reappear opens the list.
                        isOpenDeliveryAddress = false;
                        binding.rvAddress.setVisibility(View.GONE);
                        binding.llOtherDeliveryAddressBody.setVisibility(View.GONE);
                    }
                } else {
                    // With a status other than 1, the screen changes only when the body holds no
                    // addresses; a non-empty list with another status leaves everything as it was.
                    List<AddressModel> result = response.body() != null ? response.body().getResponse() : null;
                    if (result == null || result.size() == 0) {
                        addresses.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        binding.llAddressNotFound.setVisibility(View.VISIBLE);
                        binding.llDeliveryAddress.setVisibility(View.GONE);
                        binding.llOtherDeliveryAddressBody.setVisibility(View.GONE);
                        binding.rvAddress.setVisibility(View.GONE);
                    }
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<AddressModel>>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Fills the delivery card from model and rebinds its delete and edit buttons on every load, so
     * they always act on the current first address.
     */
    private void getDeliveryAddress(AddressModel model) {
        binding.aptDeliveryAddressTitle.setText(model.getAddressTitle());
        binding.aptDeliveryAddressTitle.setText(model.getAddressTitle());
        binding.atvDeliveryAddress.setText(model.getAddress());
        String phone = model.getCellphoneNo();
        // The phone needs at least ten characters, otherwise substring throws; for example
        // "5321234567" becomes "(532) 123 45 67", and characters past the tenth are dropped.
        String format = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + " " + phone.substring(6, 8) + " " + phone.substring(8, 10);
        binding.atvDeliveryAddressPhone.setText(format);
        binding.atvDeliveryCityInfo.setText(model.getCountryName() + "/" + model.getCityName() + "/" + model.getDistrictName());
        binding.atvDeliveryPersonName.setText(model.getFirstName() + " " + model.getLastName());

        binding.aptDeliveryDeleteAddress.setOnClickListener(view -> {
            showLoadingIndicator();
            DeleteAddressRequest request = new DeleteAddressRequest();

            request.setAddressID(model.getAddressId());

            RequestModel req = request.toRemoteParams();
            // Unlike the row delete, this one generates a new token on each tap; the response
            // handling is the same and reloads the list on any response.
            req.setToken(TokenGenerator.tokenCreate(this));

            RestControllerFactory.getInstance().getUserFactory().deleteAddress(req).enqueue(new Callback<BaseResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                    hideLoadingIndicator();
                    if (!response.isSuccessful() || response.body() == null || response.body().getStatus() != 1) {
                        showToast(getString(R.string.can_not_delete_address));
                    }
                    getAddresses();
                }

                @Override
                public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                    showToast(getString(R.string.can_not_delete_address));
                    hideLoadingIndicator();
                }
            });
        });

        // Opens the update screen for this address; coming back runs onResume, which reloads the
        // list.
        binding.aptDeliveryEditAddress.setOnClickListener(view -> {
            NavigationHelper.getInstance().startUpdateAddressActivity(this, model);
        });

    }

    @Override
    protected void onResume() {
        // Reloading here runs each time the screen comes to the front, including the return from
        // the add and update screens.
        super.onResume();
        getAddresses();
    }

    @Subscribe
    public void onEvent(Object event) {

    }
}
