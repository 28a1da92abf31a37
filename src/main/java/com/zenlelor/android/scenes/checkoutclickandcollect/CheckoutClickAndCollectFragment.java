/*
 * Drives the click-and-collect step of checkout: the user picks a city, then a store in that city,
 * and enters name, surname and mobile phone before going on to payment. Creating the view starts a
 * city request for the default country. Choosing a city loads its stores, and choosing a store
 * records it in currentStore and loads its details. Both spinners keep a placeholder at position
 * 0, so the selection handlers act only on positions above 0. The payment button validates the
 * form, posts the store and contact fields, and opens the payment-type list only when the server
 * returns status 1.
 */
package com.zenlelor.android.scenes.checkoutclickandcollect;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ClickAndCollectCity;
import com.zenlelor.android.data.model.ClickAndCollectStore;
import com.zenlelor.android.data.model.ClickAndCollectStoreDetail;
import com.zenlelor.android.data.model.address.StoreRequestModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentCheckoutClickAndCollectBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own button clicks and spinner selections, so one onItemSelected serves both spinners
 * and tells them apart by view id.
 */
public class CheckoutClickAndCollectFragment extends BaseFragment
        implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    private FragmentCheckoutClickAndCollectBinding binding;
    /**
     * Digits taken from the phone mask listener; read only by validation and by the address
     * request.
     */
    private String phone;
    /**
     * Server city list with a placeholder inserted at index 0, so a city spinner position indexes
     * it directly.
     */
    private List<ClickAndCollectCity> cities;
    /**
     * Store list shared with the store spinner adapter; index 0 is always the placeholder, so a
     * spinner position is also an index here.
     */
    private List<ClickAndCollectStore> stores;
    /**
     * Store picked in the spinner, or null while the placeholder is selected; validation uses it
     * to decide whether a store was chosen.
     */
    private ClickAndCollectStore currentStore;

    @Override
    protected void initListeners() {
        // Both spinners share this fragment as listener and are told apart by view id in
        // onItemSelected.
        binding.spCities.setOnItemSelectedListener(this);
        binding.spStores.setOnItemSelectedListener(this);
        binding.btnGoToPaymentPage.setOnClickListener(this);

        // Tapping the empty page area closes the soft keyboard.
        binding.llPageContainer.setOnClickListener(view -> hideKeyboard(view));
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_click_and_collect, container, false);
        // Announces to EventBus subscribers that the view has been created, using a plain string
        // as the event.
        EventBus.getDefault().post("ADDRESS_FRAGMENT_IS_CREATED_EVENT");

        Map<String, String> map = getClientPreferencesFile().getLanguageMap();
        // With no language map, or an empty one, the info text keeps whatever the layout sets; the
        // built-in text is used only when the map exists but lacks this key, and a found value is
        // rendered as HTML.
        if (map != null && map.size() > 0) {
            String value = map.get("clickAndCollect.detail");
            if (value != null) {
                binding.tvClickAndCollectInfo.setText(Html.fromHtml(value));
            }
            else {
                binding.tvClickAndCollectInfo.setText("• Siparişiniz seçtiğiniz mağazamıza gönderilecektir.\n• Siparişiniz kargoya verildikten 1-3 iş günü içerisinde teslim edilir.\n• Kargo ücretsiz.");
            }
        }

        // Starts the asynchronous city request, whose result fills the city spinner later; the
        // store spinner below gets only the placeholder until a city is chosen.
        getCities(getClientPreferencesFile().getSettings().getDefaultCountryId());
        ClickAndCollectStore store = new ClickAndCollectStore();
        store.setStoreName("Mağaza Seçiniz");
        stores = new ArrayList<>();
        stores.add(0, store);

        StoreSpinnerAdapter storeSpinnerAdapter = new StoreSpinnerAdapter(getParent(), stores);
        binding.spStores.setAdapter(storeSpinnerAdapter);

        // Drops any store kept from an earlier view so that validation needs a fresh selection.
        if (currentStore != null) {
            currentStore = null;
        }

        // Keep the unformatted number only once the mask is completely filled
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "0 ([---]) [---] [--] [--]",
                true, binding.etPhone, null,
                (maskFilled, extractedValue, formattedValue) -> {
                    if (maskFilled) {
                        // Partial input clears this, so phone never keeps an earlier complete
                        // number after later edits.
                        phone = extractedValue;
                    }
                    else {
                        phone = null;
                    }
                }
        );
        // Registered for both text changes and focus changes so the mask can react to either
        // event.
        binding.etPhone.addTextChangedListener(listener);
        binding.etPhone.setOnFocusChangeListener(listener);

        return binding.getRoot();
    }

    /**
     * Requests the click-and-collect cities for a country with a fresh token, then fills the city
     * spinner; the loading indicator is hidden on success, on a failed status and on a network
     * failure.
     */
    private void getCities(String countryId) {
        showLoadingIndicator();
        StoreRequestModel model = new StoreRequestModel();
        model.setCountryId(countryId);

        RequestModel requestModel = model.toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));

        RestControllerFactory.getInstance().getCommonFactory().getClickAndCollectCities(requestModel).enqueue(new Callback<BaseResponse<List<ClickAndCollectCity>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ClickAndCollectCity>>> call, Response<BaseResponse<List<ClickAndCollectCity>>> response) {
                // Status 1 in the body marks success; the placeholder is prepended to the returned
                // list, shifting the server's cities up by one, so three cities end up at
                // positions 1 to 3.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    cities = response.body().getResponse();
                    ClickAndCollectCity city = new ClickAndCollectCity();
                    city.setCityName("Şehir Seçiniz");
                    cities.add(0, city);

                    ClickAndCollectCitySpinnerAdapter citySpinnerAdapter = new ClickAndCollectCitySpinnerAdapter(getContext(), cities);
                    binding.spCities.setAdapter(citySpinnerAdapter);
                }
                else {
                    showToast("Şehirlere ulaşılamadı");
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ClickAndCollectCity>>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Loads the stores of one city, sending cityId as a key-value parameter, and rebuilds the
     * store spinner from the shared list.
     */
    private void getStores(String cityId) {
        showLoadingIndicator();
        RequestModel model = new RequestModel();
        model.setToken(TokenGenerator.tokenCreate(getContext()));

        List<KVObject> objects = new ArrayList<>();

        KVObject o1 = new KVObject();
        o1.setK("cityId");
        o1.setV(cityId);
        objects.add(o1);

        model.setParameters(objects);

        RestControllerFactory.getInstance().getCommonFactory().getPhysicalStoreList(model).enqueue(new Callback<BaseResponse<List<ClickAndCollectStore>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ClickAndCollectStore>>> call, Response<BaseResponse<List<ClickAndCollectStore>>> response) {
                // The indicator is hidden before the status check, so it goes away on success and
                // on a failed status alike.
                hideLoadingIndicator();
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    ClickAndCollectStore store = new ClickAndCollectStore();
                    store.setStoreName("Mağaza Seçiniz");
                    // The same list is cleared and refilled with the placeholder first, so
                    // position 0 stays the prompt. An empty result leaves only the placeholder.
                    stores.clear();
                    stores.add(0, store);
                    if (response.body().getResponse().size() > 0) {
                        stores.addAll(response.body().getResponse());
                    }

                    // A new adapter is set over the same list on each load instead of notifying
                    // the old one.
                    StoreSpinnerAdapter storeSpinnerAdapter = new StoreSpinnerAdapter(getParent(), stores);
                    binding.spStores.setAdapter(storeSpinnerAdapter);
                }
                else {
                    showToast("İşlem Başarısız");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ClickAndCollectStore>>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
            }
        });
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Only the payment button has this fragment as click listener, so other ids are ignored.
        if (view.getId() == R.id.btnGoToPaymentPage){
            setClickAndCollectAddress();
        }
    }

    /**
     * Validates store, name, surname and phone, giving each field an error or normal background.
     * Every check runs even after an earlier one fails, so all fields are updated at once. Only
     * when all pass does it send the address and move on.
     */
    private void setClickAndCollectAddress() {
        boolean error = false;
        // Messages are appended with no separator; the final period of each one is what later
        // splits them into lines.
        String errorMessage = "";

        if (currentStore == null) {
            error = true;
            errorMessage += "Lütfen teslim alacağınız mağazayı seçiniz.";
            binding.spStores.setBackground(getResources().getDrawable(R.drawable.spinner_background_error));
        }
        else {
            binding.spStores.setBackground(getResources().getDrawable(R.drawable.spinner_background));
        }

        if (binding.etName.getText().toString().trim().isEmpty()) {
            error = true;
            errorMessage += "Lütfen isim giriniz.";
            binding.etName.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
        }
        else {
            binding.etName.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
        }

        if (binding.etSurname.getText().toString().trim().isEmpty()) {
            error = true;
            errorMessage += "Lütfen soyad giriniz.";
            binding.etSurname.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
        }
        else {
            binding.etSurname.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
        }

        // The phone must be at least 10 characters and start with 5; for example 5321234567
        // passes, while 2121234567 or 532123456 is rejected and gets the error background.
        if (phone == null || phone.isEmpty() || phone.length() < 10 || (phone != null && !phone.startsWith("5"))) {
            error = true;
            errorMessage += "Lütfen geçerli bir telefon numarası giriniz.";
            binding.etPhone.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
        }
        else {
            binding.etPhone.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
        }

        if (error) {
            // Each message ends with a period; show one message per line
            errorMessage = errorMessage.replace(".", "\n");
            binding.svValidationErrors.setMessageText(errorMessage);
            binding.svValidationErrors.setVisibility(View.VISIBLE);
        } else {
            binding.svValidationErrors.setVisibility(View.GONE);

            showLoadingIndicator();
            RequestModel model = new RequestModel();
            model.setToken(TokenGenerator.tokenCreate(getContext()));

            List<KVObject> objects = new ArrayList<>();

            // Parameters are sent as key-value pairs; the names are trimmed the same way as in the
            // emptiness checks above.
            KVObject o1 = new KVObject();
            o1.setK("storeId");
            o1.setV(currentStore.getStoreId());
            objects.add(o1);

            KVObject o2 = new KVObject();
            o2.setK("addressFirstName");
            o2.setV(binding.etName.getText().toString().trim());
            objects.add(o2);

            KVObject o3 = new KVObject();
            o3.setK("addressLastName");
            o3.setV(binding.etSurname.getText().toString().trim());
            objects.add(o3);

            KVObject o4 = new KVObject();
            o4.setK("addressMobilePhone");
            // phone is non-null here because validation rejects null before this branch is
            // reached.
            o4.setV(phone.trim());
            objects.add(o4);

            model.setParameters(objects);

            RestControllerFactory.getInstance().getUserFactory().setClickAndCollectAddress(model).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Goes on to payment only when the HTTP call succeeds and the body status is 1.
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        // Opens the payment-type list through the parent activity's fragment
                        // manager.
                        NavigationHelper.getInstance().startCheckoutPaymentTypeListFragment(getParent().getSupportFragmentManager());
                    }
                    else {
                        showToast("İşlem Başarısız");
                    }
                    hideLoadingIndicator();
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showToast("Hata ile karşılaşıldı.");
                    hideLoadingIndicator();
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions map straight to list indexes because each adapter was built over the same
        // list; position 0 is the placeholder in both spinners.
        switch (adapterView.getId()) {
            case R.id.spCities:
                if (position > 0) {
                    // Choosing a city only loads its stores; it does not itself clear
                    // currentStore.
                    getStores(cities.get(position).getCityId());
                }
                break;
            case R.id.spStores:
                if (position > 0) {
                    showLoadingIndicator();
                    // currentStore is set before the detail request, so validation accepts this
                    // store even if the detail call fails.
                    currentStore = stores.get(position);
                    RequestModel model = new RequestModel();
                    model.setToken(TokenGenerator.tokenCreate(getContext()));

                    List<KVObject> objects = new ArrayList<>();

                    KVObject o1 = new KVObject();
                    o1.setK("storeId");
                    o1.setV(currentStore.getStoreId());
                    objects.add(o1);

                    model.setParameters(objects);

                    RestControllerFactory.getInstance().getCommonFactory().getPhysicalStoreById(model).enqueue(new Callback<BaseResponse<ClickAndCollectStoreDetail>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<ClickAndCollectStoreDetail>> call, Response<BaseResponse<ClickAndCollectStoreDetail>> response) {
                            hideLoadingIndicator();
                            if (response.isSuccessful() && response.body().getStatus() == 1) {
                                // Shows the name, the address, then the phone after a blank line,
                                // and reveals the title and the detail panel.
                                binding.tvSelectedStoreDetail.setText(response.body().getResponse().getStoreName() + "\n" + response.body().getResponse().getAddress() + "\n\n" + response.body().getResponse().getPhone());
                                binding.tvSelectedStoreTitle.setVisibility(View.VISIBLE);
                                binding.llSelectedStoreDetail.setVisibility(View.VISIBLE);
                            }
                            else {
                                showToast("İşlem Başarısız");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<ClickAndCollectStoreDetail>> call, Throwable t) {
                            showToast("Hata ile karşılaşıldı.");
                            hideLoadingIndicator();
                        }
                    });
                }
                else {
                    // Selecting the placeholder clears the store so that validation flags the
                    // store spinner.
                    currentStore = null;
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
