/*
 * Shows the stores of one country and lets the user narrow them by city. On creation two
 * independent asynchronous requests start: one fills the city spinner, with a placeholder row put
 * at index 0, and the other loads stores with a null city id. Picking a real city requests the
 * stores again with that city's id. Each successful store response refills the shared stores list
 * in place, and the recycler adapter reads that list, so a row click opens the detail screen for
 * the store at the clicked position.
 */
package com.zenlelor.android.scenes.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.StoreModel;
import com.zenlelor.android.data.model.address.CityModel;
import com.zenlelor.android.data.model.address.StoreRequestModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityStoreBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.updateaddress.CitySpinnerAdapter;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreActivity extends BaseActivity {

    ActivityStoreBinding binding;

    /**
     * Created once and handed to the adapter by reference, so it must be refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    List<StoreModel> stores;

    /**
     * Null until the city request succeeds. Index 0 holds the placeholder, so spinner positions
     * match list indices.
     */
    List<CityModel> cities;

    /**
     * Created on the first successful store response, not in onCreateFinished.
     */
    StoreRecyclerAdapter adapter;

    ItemOnClick onClickListener;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store);

        // Needs binding to be set first because it uses the spinner. It may run before stores is
        // assigned, because the click lambda reads stores only when a row is tapped.
        initListeners();

        // Must exist before either request completes, since the store callback calls clear and
        // addAll on it.
        stores = new ArrayList<>();

        binding.rvStores.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Both requests are enqueued, and either may finish first; the spinner and the list fill
        // independently.
        getCities("aa033f1c-ffec-47aa-80d8-60499cd688d7");

        getStores("aa033f1c-ffec-47aa-80d8-60499cd688d7", null);
    }

    @Override
    protected void initListeners() {

        // The position comes from the adapter and indexes the same list the adapter displays.
        onClickListener = (view, position) -> NavigationHelper.getInstance().startStoreDetailActivity(this, stores.get(position));

        binding.apsCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "select a city" placeholder
                if (position > 0) {
                    // Works because the placeholder was inserted into this same list; for example,
                    // spinner position 2 is the second city the server returned.
                    CityModel city = cities.get(position);
                    getStores("aa033f1c-ffec-47aa-80d8-60499cd688d7", city.getCityID());
                    // toUpperCase uses the device's default locale, so the header's casing depends
                    // on it.
                    binding.atvStoreInfo.setText(city.getCityName().toUpperCase() + " MAĞAZALARIMIZ");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {

        // Hides the base toolbar and styles the included info bar instead; the included binding is
        // what BaseActivity receives.
        binding.storeToolbar.toolbarbase.setVisibility(View.GONE);

        binding.storeToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));

        binding.storeToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));

        binding.storeToolbar.atvPageTitle.setText("Mağazalarımız");

        binding.storeToolbar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));

        return binding.storeToolbar;
    }

    /**
     * Empty handler, so any event delivered here is ignored.
     */
    @Subscribe
    public void onEvent(Object event) {

    }

    /**
     * Shows the loader, builds the request from the country and the optional city, attaches a
     * token and enqueues the call; Retrofit on Android runs the callbacks on the main thread.
     */
    private void getStores(String countryId, String cityId) {

        showLoadingIndicator();

        StoreRequestModel storeRequestModel = new StoreRequestModel();

        storeRequestModel.setCountryId(countryId);

        storeRequestModel.setCityId(cityId);

        RequestModel requestModel = storeRequestModel.toRemoteParams();

        requestModel.setToken(TokenGenerator.tokenCreate(this));

        Call<BaseResponse<List<StoreModel>>> call = RestControllerFactory.getInstance().getCommonFactory().getStores(requestModel);

        call.enqueue(new Callback<BaseResponse<List<StoreModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<StoreModel>>> call, Response<BaseResponse<List<StoreModel>>> response) {
                // The loader is hidden on both the success and the failure path.
                hideLoadingIndicator();
                // Only status 1 counts as success. Any other status or an HTTP error shows a toast
                // and leaves the previous list on screen.
                if (response.isSuccessful() && response.body().getStatus() == 1){
                    stores.clear();
                    stores.addAll(response.body().getResponse());
                    // Switches between the list and the empty-state message based on the new size.
                    if (stores.size() > 0) {
                        binding.rvStores.setVisibility(View.VISIBLE);
                        binding.atvNoStoreFoundInfo.setVisibility(View.GONE);
                    } else {
                        binding.rvStores.setVisibility(View.GONE);
                        binding.atvNoStoreFoundInfo.setVisibility(View.VISIBLE);
                    }
                    // The first success attaches the adapter and layout manager. Later successes
                    // only call notifyDataSetChanged, which rebinds every row.
                    if (adapter == null) {
                        adapter = new StoreRecyclerAdapter(StoreActivity.this, stores, onClickListener);
                        binding.rvStores.setAdapter(adapter);
                        binding.rvStores.setLayoutManager(new LinearLayoutManager(StoreActivity.this, LinearLayoutManager.VERTICAL, false));
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("Başarısız");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<StoreModel>>> call, Throwable t) {
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    /**
     * Unlike getStores, this shows no loading indicator.
     */
    private void getCities(String countryId) {
        StoreRequestModel storeRequestModel = new StoreRequestModel();
        storeRequestModel.setCountryId(countryId);

        RequestModel requestModel = storeRequestModel.toRemoteParams();

        requestModel.setToken(TokenGenerator.tokenCreate(this));

        Call<BaseResponse<List<CityModel>>> call = RestControllerFactory.getInstance().getSettingsFactory().getCities(requestModel);

        call.enqueue(new Callback<BaseResponse<List<CityModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CityModel>>> call, Response<BaseResponse<List<CityModel>>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1){
                    // Uses the server's list directly and mutates it. For example, [A, B] becomes
                    // [placeholder, A, B], and the placeholder has a name but no city id.
                    cities = (response.body().getResponse());
                    CityModel defaultCity = new CityModel();
                    defaultCity.setCityName("Şehir Seçiniz");
                    cities.add(0, defaultCity);
                    CitySpinnerAdapter spinnerAdapter = new CitySpinnerAdapter(StoreActivity.this, cities);
                    binding.apsCities.setAdapter(spinnerAdapter);
                } else {
                    // On failure cities stays as it was and the spinner gets no adapter.
                    showToast("Şehirlere ulaşılamadı");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CityModel>>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }
}
