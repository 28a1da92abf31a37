/*
 * Runs the checkout step where the user picks a delivery address, a billing address and a cargo
 * company, then sends those three IDs to the server before moving on to payment. On every resume
 * it reloads the address list. The first address fills two fixed cards, one for delivery and one
 * for billing. The remaining addresses go into two recycler lists that can be shown or hidden.
 * Taps on the cards and list rows write into the shared selection fields, and the same-address
 * checkbox copies the delivery choice into billing. Cargo companies are fetched once, when the
 * view is created.
 */
package com.zenlelor.android.scenes.checkoutaddress;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.CargoCompanyModel;
import com.zenlelor.android.data.model.DeleteAddressRequest;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentCheckoutAddressBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.AddressListener;
import com.zenlelor.android.scenes.addaddress.AddAddressActivity;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.updateaddress.UpdateAddressActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.ToastType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutAddressFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Used as the fragment tag and as the back stack entry name in start, so the same string finds
     * the fragment in either place.
     */
    public static String TAG = "CheckoutAddressFragment";
    private FragmentCheckoutAddressBinding binding;
    /**
     * Stays empty until onCreateViewFinished fills it, and every request below attaches it only
     * when it is non-empty.
     */
    private String token = "";
    /**
     * Set to false after the add-address screen is opened automatically. getAddresses runs on
     * every onResume, so without this flag coming back from that screen with still no address
     * would open it again and again.
     */
    private boolean isFirstOpen = true;
    /**
     * Full server list; index 0 is the address shown in both fixed cards, and the recycler lists
     * hold copies of the rest.
     */
    private List<AddressModel> addressList;
    /**
     * Null means no delivery address is chosen; getAddresses resets it, and setFirstAddressInfo,
     * the card touch or a list row sets it again.
     */
    private AddressModel selectedDeliveryAddress;
    private AddressModel selectedBillingAddress;
    private AddressCheckoutRecyclerAdapter deliveryAddressAdapter;
    private AddressCheckoutRecyclerAdapter billingAddressAdapter;
    /**
     * Defaults to the first company returned by getCargoCompanyList and stays null if that request
     * fails or returns nothing.
     */
    private CargoCompanyModel selectedCargoCompany;

    /**
     * Built in initListeners and shared by both address adapters and the delete confirmation
     * dialog, so every delete goes through the same request path.
     */
    private AddressListener listener;

    public static CheckoutAddressFragment instance(Bundle bundle) {
        CheckoutAddressFragment fragment = new CheckoutAddressFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Replaces whatever is in flCheckoutContainer and records the step on the back stack, so Back
     * returns to the previous checkout screen.
     */
    public static void start(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flCheckoutContainer, CheckoutAddressFragment.instance(null), TAG).addToBackStack(TAG);
        transaction.commit();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_checkout_address;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_address, container, false);

        // Must come before getCargoCompanyList, which reads token synchronously. getAddresses in
        // onResume also sees it, because the view is created before the fragment resumes.
        token = TokenGenerator.tokenCreate(getContext());
        EventBus.getDefault().post("ADDRESS_FRAGMENT_IS_CREATED_EVENT");

        getCargoCompanyList();
        setAnalytics();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here means an address added or edited in AddAddressActivity or
        // UpdateAddressActivity appears as soon as the user returns.
        getAddresses();
    }

    @Override
    protected void initListeners() {
        binding.llFirstDeliveryAddressItem.setOnTouchListener(this);
        binding.llFirstBillingAddressItem.setOnTouchListener(this);
        binding.rlOtherDeliveryAddresses.setOnClickListener(this);
        binding.rlOtherBillingAddresses.setOnClickListener(this);
        binding.tvNewAddNewAddress.setOnClickListener(this);
        binding.tvNewAddNewAddress2.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.tvBillingEdit.setOnClickListener(this);
        binding.chkSameAddress.setOnCheckedChangeListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvBillingDelete.setOnClickListener(this);
        binding.btnGoToPaymentPage.setOnClickListener(this);

        // Sends a delete for the given address ID; DeleteAddressCallback hides the indicator and
        // calls getAddresses, so the cards and lists are rebuilt from the server.
        listener = item -> {
            showLoadingIndicator();

            DeleteAddressRequest deleteAddressRequest = new DeleteAddressRequest();
            deleteAddressRequest.setAddressID(item.getAddressId());
            RequestModel requestModel = deleteAddressRequest.toRemoteParams();
            if (!token.isEmpty()) {
                requestModel.setToken(token);
            }
            RestControllerFactory.getInstance().getUserFactory().deleteAddress(requestModel).enqueue(new DeleteAddressCallback(CheckoutAddressFragment.this));
        };
    }

    /**
     * Package-private so DeleteAddressCallback can call it after a delete. Both selections are
     * cleared first, so a removed address cannot stay selected; setFirstAddressInfo sets them
     * again once data arrives.
     */
    final void getAddresses() {
        showLoadingIndicator();
        selectedDeliveryAddress = null;
        selectedBillingAddress = null;

        RequestModel requestModel = new RequestModel();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }
        RestControllerFactory.getInstance().getUserFactory().getAddresses(requestModel).enqueue(new Callback<BaseResponse<List<AddressModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<AddressModel>>> call, Response<BaseResponse<List<AddressModel>>> response) {
                // Success needs both an HTTP success and a body status of 1; any other outcome
                // goes to the else branch below.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    addressList = new ArrayList<>();
                    addressList.clear();
                    addressList.addAll(response.body().getResponse());

                    if (addressList.size() > 0) {
                        setYesAddressViewState();
                        setFirstAddressInfo();

                        // Copy of the list without index 0, which is already in the fixed card.
                        // With addresses A, B, C the card shows A, the list shows B and C, and
                        // tapping list position 1 selects C.
                        List<AddressModel> deliveryAdresesList = new ArrayList<>();
                        deliveryAdresesList.addAll(addressList);
                        deliveryAdresesList.remove(0);

                        // Tapping a row unchecks the fixed card's radio, so the card and a list
                        // row are never shown as selected together.
                        deliveryAddressAdapter = new AddressCheckoutRecyclerAdapter(getParent(), deliveryAdresesList, listener, (view, position) -> {
                            binding.rbAdress.setChecked(false);
                            selectedDeliveryAddress = deliveryAdresesList.get(position);
                        });

                        binding.rvDeliveryAddress.setAdapter(deliveryAddressAdapter);
                        binding.rvDeliveryAddress.setLayoutManager(new LinearLayoutManager(getParent(), LinearLayoutManager.VERTICAL, false));

                        if (deliveryAdresesList.size() > 0) {
                            binding.rlOtherDeliveryAddresses.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlOtherDeliveryAddresses.setVisibility(View.GONE);
                        }

                        // A separate copy for billing, so each adapter owns its own list.
                        List<AddressModel> billingAdresesList = new ArrayList<>();
                        billingAdresesList.addAll(addressList);
                        billingAdresesList.remove(0);

                        billingAddressAdapter = new AddressCheckoutRecyclerAdapter(getParent(), billingAdresesList, listener, (view, position) -> {
                            binding.rbBillingAdress.setChecked(false);
                            selectedBillingAddress = billingAdresesList.get(position);
                        });

                        binding.rvBillingAddress.setAdapter(billingAddressAdapter);
                        binding.rvBillingAddress.setLayoutManager(new LinearLayoutManager(getParent(), LinearLayoutManager.VERTICAL, false));

                        if (billingAdresesList.size() > 0) {
                            binding.rlOtherBillingAddresses.setVisibility(View.VISIBLE);
                        } else {
                            binding.rlOtherBillingAddresses.setVisibility(View.GONE);
                        }
                    } else {
                        // Empty list: the add-address screen opens automatically, but only on the
                        // first empty load.
                        if (isFirstOpen) {
                            AddAddressActivity.start(getParent(), true);
                            isFirstOpen = false;
                        }

                        setNoAddressViewState();
                    }
                } else {
                    // Non-success path: the body's list is used if present. When that list has
                    // entries nothing here redraws, so the views keep their previous state.
                    addressList = response.body() != null ? response.body().getResponse() : null;

                    if (addressList == null || addressList.size() == 0) {
                        if (isFirstOpen) {
                            AddAddressActivity.start(getParent(), true);
                            isFirstOpen = false;
                        }

                        setNoAddressViewState();
                    }
                }
                // Reached on both branches of a response; onFailure hides the indicator
                // separately.
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<AddressModel>>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Fetches cargo companies once, when the view is created. The result is not reloaded on
     * resume.
     */
    private void getCargoCompanyList() {
        RequestModel requestModel = new RequestModel();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        RestControllerFactory.getInstance().getUserFactory().getCargoCompanyList(requestModel).enqueue(new Callback<BaseResponse<List<CargoCompanyModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CargoCompanyModel>>> call, Response<BaseResponse<List<CargoCompanyModel>>> response) {
                if (response.isSuccessful() &&
                        response.body() != null &&
                        response.body().getResponse() != null &&
                        response.body().getResponse().size() > 0) {
                    // Preselecting the first company lets the user continue without tapping one.
                    selectedCargoCompany = response.body().getResponse().get(0);

                    // The row click reads from the same response list the adapter shows, so
                    // position maps directly to a company.
                    CargoCompanyRecyclerAdapter cargoCompanyRecyclerAdapter = new CargoCompanyRecyclerAdapter(getParent(), response.body().getResponse(),
                            (view, position) -> selectedCargoCompany = response.body().getResponse().get(position));

                    binding.rvCargoCompanies.setAdapter(cargoCompanyRecyclerAdapter);
                    binding.rvCargoCompanies.setLayoutManager(new LinearLayoutManager(getParent(), LinearLayoutManager.VERTICAL, false));
                }
            }

            // A failure leaves selectedCargoCompany null; setCustomerOrderAddress then shows its
            // cargo toast and does not submit.
            @Override
            public void onFailure(Call<BaseResponse<List<CargoCompanyModel>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNewAddNewAddress:
                AddAddressActivity.start(getParent(), true);
                break;
            case R.id.rlOtherDeliveryAddresses:
                // Toggles the list of other delivery addresses between shown and hidden; the
                // billing case below does the same for its list.
                if (binding.rvDeliveryAddress.getVisibility() == View.VISIBLE) {
                    binding.rvDeliveryAddress.setVisibility(View.GONE);
                } else {
                    binding.rvDeliveryAddress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlOtherBillingAddresses:
                if (binding.rvBillingAddress.getVisibility() == View.VISIBLE) {
                    binding.rvBillingAddress.setVisibility(View.GONE);
                } else {
                    binding.rvBillingAddress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvNewAddNewAddress2:
                AddAddressActivity.start(getParent(), true);
                break;
            // Both edit actions open the address at index 0, the one shown in the fixed cards.
            case R.id.tvEdit:
                UpdateAddressActivity.start(getParent(), addressList.get(0), true);
                break;
            case R.id.tvBillingEdit:
                UpdateAddressActivity.start(getParent(), addressList.get(0), true);
                break;
            // Both delete actions open the same confirmation dialog, which deletes the address at
            // index 0.
            case R.id.tvDelete:
                deleteAddress();
                break;
            case R.id.tvBillingDelete:
                deleteAddress();
                break;
            case R.id.btnGoToPaymentPage:
                setCustomerOrderAddress();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.llFirstDeliveryAddressItem:
                binding.rbAdress.setChecked(true);

                if (addressList.size() > 0) {
                    selectedDeliveryAddress = addressList.get(0);
                }

                deliveryAddressAdapter.setSelectedPosition(-1);
                deliveryAddressAdapter.notifyDataSetChanged();
                break;
            case R.id.llFirstBillingAddressItem:
                binding.rbBillingAdress.setChecked(true);

                if (addressList.size() > 0) {
                    selectedBillingAddress = addressList.get(0);
                }

                billingAddressAdapter.setSelectedPosition(-1);
                billingAddressAdapter.notifyDataSetChanged();
                break;
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkSameAddress:
                if (isChecked) {
                    binding.llBillingAddressContainer.setVisibility(View.GONE);
                    // This copy is taken at check time, and setCustomerOrderAddress copies again
                    // at submit, so a delivery change made afterwards is still used for billing.
                    selectedBillingAddress = selectedDeliveryAddress;
                } else {
                    binding.llBillingAddressContainer.setVisibility(View.VISIBLE);
                    binding.llFirstBillingAddressItem.setVisibility(View.VISIBLE);
                    binding.rbBillingAdress.setChecked(true);
                    if (addressList.size() > 0) {
                        selectedBillingAddress = addressList.get(0);
                        billingAddressAdapter.setSelectedPosition(-1);
                        billingAddressAdapter.notifyDataSetChanged();
                    } else {
                        binding.llFirstBillingAddressItem.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Precondition: addressList is non-empty. Fills both cards from index 0 and selects it for
     * delivery and billing. The region reads as country/city/district, and the contact line as
     * "first last - phone".
     */
    private void setFirstAddressInfo() {
        binding.rbAdress.setChecked(true);
        binding.tvAddressTitle.setText(addressList.get(0).getAddressTitle());
        binding.tvAddressDetail.setText(addressList.get(0).getAddress());
        binding.tvRegion.setText(addressList.get(0).getCountryName() + "/" + addressList.get(0).getCityName() + "/" + addressList.get(0).getDistrictName());
        binding.tvNameAndPhone.setText(addressList.get(0).getFirstName() + " " + addressList.get(0).getLastName() + " - " + addressList.get(0).getCellphoneNo());
        selectedDeliveryAddress = addressList.get(0);

        binding.rbBillingAdress.setChecked(true);
        binding.tvBillingAddressTitle.setText(addressList.get(0).getAddressTitle());
        binding.tvBillingAddressDetail.setText(addressList.get(0).getAddress());
        binding.tvBillingRegion.setText(addressList.get(0).getCountryName() + "/" + addressList.get(0).getCityName() + "/" + addressList.get(0).getDistrictName());
        binding.tvBillingNameAndPhone.setText(addressList.get(0).getFirstName() + " " + addressList.get(0).getLastName() + " - " + addressList.get(0).getCellphoneNo());
        selectedBillingAddress = addressList.get(0);
    }

    /**
     * Hides both cards and both list toggles and shows the two empty-state messages.
     */
    private void setNoAddressViewState() {
        binding.llFirstDeliveryAddressItem.setVisibility(View.GONE);
        binding.llFirstBillingAddressItem.setVisibility(View.GONE);
        binding.rlOtherDeliveryAddresses.setVisibility(View.GONE);
        binding.rlOtherBillingAddresses.setVisibility(View.GONE);

        binding.tvNoDeliveryAddress.setVisibility(View.VISIBLE);
        binding.tvNoBillingAddress.setVisibility(View.VISIBLE);
    }

    private void setYesAddressViewState() {
        binding.llFirstDeliveryAddressItem.setVisibility(View.VISIBLE);
        binding.rlOtherDeliveryAddresses.setVisibility(View.VISIBLE);

        // The billing card and list stay hidden while the same-address box is checked, matching
        // onCheckedChanged.
        if (!binding.chkSameAddress.isChecked()) {
            binding.llFirstBillingAddressItem.setVisibility(View.VISIBLE);
            binding.rlOtherBillingAddresses.setVisibility(View.VISIBLE);
        } else {
            binding.llFirstBillingAddressItem.setVisibility(View.GONE);
            binding.rlOtherBillingAddresses.setVisibility(View.GONE);
        }

        binding.tvNoDeliveryAddress.setVisibility(View.GONE);
        binding.tvNoBillingAddress.setVisibility(View.GONE);
    }

    /**
     * The confirm button passes addressList.get(0) to listener, so the dialog always deletes the
     * first address, whichever button opened it.
     */
    private void deleteAddress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle("Dikkat");
        builder.setMessage("Adres silinecektir emin misiniz?");
        builder.setPositiveButton("Evet", (dialog, which) -> listener.onDeleteClicked(addressList.get(0)));
        builder.setNegativeButton("Hay\u0131r", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Checks the three selections, shows one toast for each that is missing (several toasts can
     * appear), and submits only when all three are present.
     */
    private void setCustomerOrderAddress() {
        showLoadingIndicator();

        RequestModel requestModel = new RequestModel();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }

        List<KVObject> kvObjects = new ArrayList<>();
        KVObject billingKVObject = new KVObject();
        KVObject deliveryKVObject = new KVObject();
        KVObject cargoKVObject = new KVObject();

        // Repeats the same-address copy at submit time, so billing matches whatever delivery is
        // selected now.
        if (binding.chkSameAddress.isChecked()) {
            selectedBillingAddress = selectedDeliveryAddress;
        }

        if (selectedDeliveryAddress != null) {
            deliveryKVObject.setK("shippingAddressId");
            deliveryKVObject.setV(selectedDeliveryAddress.getAddressId());
        } else {
            showToastOnUpperSide("L\u00fctfen teslimat adresi se\u00e7iniz.", ToastType.ERROR);
        }

        if (selectedBillingAddress != null) {
            billingKVObject.setK("billingAddressId");
            billingKVObject.setV(selectedBillingAddress.getAddressId());
        } else if (!binding.chkSameAddress.isChecked()) {
            showToastOnUpperSide("L\u00fctfen fatura adresi se\u00e7iniz.", ToastType.ERROR);
        }

        if (selectedCargoCompany != null) {
            cargoKVObject.setK("cargoLocationId");
            cargoKVObject.setV(selectedCargoCompany.getCargoCompanyId());
        } else {
            showToastOnUpperSide("L\u00fctfen kargo firmas\u0131 se\u00e7iniz", ToastType.ERROR);
        }

        // A null V marks a selection that the branches above did not fill; the request is skipped
        // and the indicator hidden.
        if (billingKVObject.getV() == null ||
                deliveryKVObject.getV() == null ||
                cargoKVObject.getV() == null) {
            hideLoadingIndicator();
            return;
        }

        // The parameters are sent in the order billing, delivery, cargo, each keyed by the name
        // set above.
        kvObjects.add(billingKVObject);
        kvObjects.add(deliveryKVObject);
        kvObjects.add(cargoKVObject);
        requestModel.setParameters(kvObjects);

        RestControllerFactory.getInstance().getUserFactory().setCustomerOrderAddress(requestModel).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Moves to the payment-type screen whenever any HTTP response arrives, without
                // reading its status; only a transport failure keeps the user here.
                NavigationHelper.getInstance().startCheckoutPaymentTypeListFragment(getParent().getSupportFragmentManager());
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToast("Hata ile kar\u015f\u0131la\u015f\u0131ld\u0131.");
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Reports the basket total to analytics when a total string exists; Double.parseDouble throws
     * NumberFormatException if that string is not a number.
     */
    private void setAnalytics() {
        if (getClientPreferencesFile().getBasketModel().getTotalAmount() != null) {
            double basketSubTotal = Double.parseDouble(getClientPreferencesFile().getBasketModel().getTotalAmount());
            NotificationHelper.getInstance().addEventViewAddress(basketSubTotal, getClientPreferences().getDeliveryType());
        }
    }
}
