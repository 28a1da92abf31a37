/*
 * Lets the user pick a product size, a city and optionally a district, then asks the backend which
 * stores stock that size and shows the answer in a list tab and a map tab. onCreateFinished binds
 * the layout, reads the sizes from the intent, builds the pager and spinners, and requests the
 * city list. Picking a city requests its districts. The search button is enabled only once both a
 * size and a city are chosen. A search saves the results to the client preferences and then posts
 * string events over EventBus, which the fragments react to. Every spinner keeps a placeholder at
 * index 0, so spinner position p maps to model index p - 1.
 */
package com.zenlelor.android.scenes.productstockforstore;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ProductStoreCityModel;
import com.zenlelor.android.data.model.ProductStoreForStockModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.productdetail.SizeVariantModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityStoreSearchBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The activity is its own listener for the tabs and for all three spinners. It also receives the
 * list fragment's SendStorePosition callback, which moves a tapped store over to the map tab.
 */
public class ProductStockForStoreActivity extends BaseActivity
        implements TabLayout.OnTabSelectedListener, AdapterView.OnItemSelectedListener, StoreSearchListFragment.SendStorePosition {

    private static final String TAG = ProductStockForStoreActivity.class.getSimpleName();
    /**
     * These indices match the order in which initializeUI adds the fragments to the pager: the
     * list fragment first, then the map fragment.
     */
    private static final int LIST_TAB = 0;
    private static final int MAP_TAB = 1;
    private StoreSearchListFragment searchListFragment;
    private StoreSearchMapFragment searchMapFragment;
    /**
     * Each of these three holds a backend value rather than a display name; null means nothing is
     * chosen. selectedSize holds a sku id converted to a string.
     */
    private String selectedSize;
    private String selectedCity;
    private String selectedDistrict;
    private ProductStockPagerAdapter pagerAdapter;
    /**
     * Comes from the intent extra and may be null. Spinner position p reads productSizes.get(p -
     * 1), because the placeholder sits at position 0.
     */
    private ArrayList<SizeVariantModel> productSizes;
    private ArrayList<String> sizeList = new ArrayList<>();
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayAdapter  spinnerAdapterSize;
    private ArrayAdapter  spinnerAdapterCity;
    private ArrayAdapter  spinnerAdapterDistrict;
    /**
     * Both lists are in the same order as their spinner entries, offset by one for the
     * placeholder. The city list is filled by getCities and the district list by getDistrict.
     */
    private List<ProductStoreCityModel> productStoreCityModelList;
    private List<ProductStoreCityModel> productStoreDistrictModelList;
    private List<ProductStoreForStockModel> productStoreForStockModelList;
    private ProductStoreForStockModel productStoreForStockModel;
    /**
     * Only these two flags decide whether the search button is enabled; the district is not part
     * of that check.
     */
    private boolean isSizeSelected;
    private boolean isCitySelected;
    private ActivityStoreSearchBinding binding;

    @Override
    protected void onCreateFinished(final Bundle savedInstanceState) {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_search);
        // If the extra is missing, productSizes stays null and initSizeSpinner sets no adapter on
        // the size spinner.
        productSizes = getIntent().getParcelableArrayListExtra("productSize");
        initializeUI();
        // This constant is sent as the countryId parameter of the city request.
        getCities("AA033F1C-FFEC-47AA-80D8-60499CD688D7");
    }

    @Override
    protected void initListeners() {

        ImageView closeButton = findViewById(R.id.ivStoreClose);
        closeButton.setOnClickListener(v -> finish());

        // The selections are read at click time, not when the listener is set. The district may
        // still be null here, which makes it optional in the search.
        binding.btnStoreSearch.setOnClickListener(v -> getStoresWithStock(selectedSize, selectedCity, selectedDistrict));

        binding.tvStoreStockInfo.setOnClickListener(view -> {

        });

    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {

        switch (tab.getPosition()) {
            case LIST_TAB:

                break;
            case MAP_TAB:

                break;
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        // ignore
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
        // ignore
    }

    /**
     * The order in which the fragments are added fixes the tab indices. The district spinner
     * starts with only the placeholder, so no district can be picked until a city's districts have
     * loaded.
     */
    private void initializeUI() {

        searchListFragment = StoreSearchListFragment.newInstance();
        searchMapFragment = StoreSearchMapFragment.newInstance();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(searchListFragment);
        fragments.add(searchMapFragment);
        pagerAdapter = new ProductStockPagerAdapter(this, getSupportFragmentManager(), fragments);
        binding.viewPagerStoreSearchContainer.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per pager page and takes the tab titles from the
        // adapter's getPageTitle.
        binding.tlSlidingTabsStoreSearch.setupWithViewPager(binding.viewPagerStoreSearchContainer);
        binding.tlSlidingTabsStoreSearch.addOnTabSelectedListener(this);
        binding.spStoreCity.setOnItemSelectedListener(this);
        binding.spStoreDistrict.setOnItemSelectedListener(this);
        binding.spProductStoreSize.setOnItemSelectedListener(this);
        initSizeSpinner();
        ArrayList<String> list = new ArrayList<>();
        list.add(0, "Seçiniz");
        initDistrictSpinner(list);
    }

    /**
     * Names are appended in productSizes order and the placeholder is inserted at the front, which
     * shifts each name by one. For example, sizes [S, M] become [placeholder, S, M], so spinner
     * position 2 resolves to productSizes.get(1), which is M.
     */
    private void initSizeSpinner() {
        if(productSizes != null) {
            for(int i = 0; i <= productSizes.size() - 1; i++) {
                sizeList.add(productSizes.get(i).getProductSizeName());
            }
            if(sizeList != null) {
                sizeList.add(0, "Seçiniz");
                spinnerAdapterSize = new ArrayAdapter<>(this, R.layout.custom_spinner_item, sizeList);
                spinnerAdapterSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spProductStoreSize.setAdapter(spinnerAdapterSize);
            }
        }
    }

    /**
     * The placeholder is inserted into the caller's list itself, so the cityList field also gains
     * the entry at index 0.
     */
    private void initCitySpinner(ArrayList<String> list) {
        if(list != null) {
            list.add(0, "Seçiniz");
            spinnerAdapterCity = new ArrayAdapter<>(this, R.layout.custom_spinner_item, list);
            spinnerAdapterCity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spStoreCity.setAdapter(spinnerAdapterCity);
        }
    }

    private void initDistrictSpinner(ArrayList<String> list) {
        if(list != null) {
            spinnerAdapterDistrict = new ArrayAdapter<>(this, R.layout.custom_spinner_item, list);
            spinnerAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spStoreDistrict.setAdapter(spinnerAdapterDistrict);
        }
    }

    /**
     * The spinners are told apart by view id. Position 0 always means the placeholder, so every
     * branch clears its selection there.
     */
    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long l) {

        switch (adapterView.getId()) {
            case R.id.spProductStoreSize:
                if(position > 0) {
                    // Continuing the size example, position 2 reads the sku id of
                    // productSizes.get(1).
                    int skuID = productSizes.get(position - 1).getSkuId();
                    // A sku id of 0 or less leaves selectedSize at its previous value, while the
                    // size still counts as chosen.
                    if(skuID > 0) {
                        String skuId = String.valueOf(skuID);
                        if(!skuId.contains("Seçiniz")) {
                            selectedSize = skuId;
                        }
                    }
                    isSizeSelected = true;
                } else {
                    isSizeSelected = false;
                    selectedSize = null;
                    Timber.tag(TAG).d("position is not big than 0");
                }
                enableSearchButton();
                break;

            case R.id.spStoreCity:
                // Choosing a city stores its value and starts the district request. The district
                // spinner is rebuilt only when that response arrives.
                if(position > 0) {
                    String cityValue = productStoreCityModelList.get(position - 1).getValue();
                    selectedCity = cityValue;
                    if(cityValue != null) {
                        getDistrict(cityValue);
                    }
                    isCitySelected = true;
                } else {
                    // Going back to the placeholder also clears the district and resets the
                    // district spinner to just the placeholder. Without that reset, stale
                    // districts from the previous city would stay selectable.
                    selectedDistrict = null;
                    isCitySelected = false;
                    selectedCity = null;
                    ArrayList<String> districts = new ArrayList<>();
                    districts.add(0, "Seçiniz");
                    initDistrictSpinner(districts);
                    Timber.tag(TAG).d("position is not big than 0");
                }
                // District changes below do not call enableSearchButton, since the district never
                // affects whether a search is allowed.
                enableSearchButton();
                break;

            case R.id.spStoreDistrict:
                if(position > 0) {
                    String selectedDistrictValue = productStoreDistrictModelList.get(position - 1).getValue();
                    selectedDistrict = selectedDistrictValue;
                } else {
                    selectedDistrict = null;
                    Timber.tag(TAG).d("position is not big than 0");
                }
                break;
        }
    }

    /**
     * Enabled only when both flags are true; any other combination disables the button and
     * switches it to the bordered background.
     */
    private void enableSearchButton() {
        if( (isSizeSelected == true) && (isCitySelected == true) ) {
            binding.btnStoreSearch.setEnabled(true);
            binding.btnStoreSearch.setBackgroundColor(getResources().getColor(R.color.international_orange));
            binding.btnStoreSearch.setTextColor(getResources().getColor(R.color.white));
        } else {
            binding.btnStoreSearch.setEnabled(false);
            binding.btnStoreSearch.setBackground(getResources().getDrawable(R.drawable.store_linear_layout_border));
            binding.btnStoreSearch.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {

    }

    /**
     * Sends a request carrying a token and the single key-value pair countryId. On a good
     * response, the city names are appended to cityList and the city spinner is built from them. A
     * null id returns before the loading indicator is shown.
     */
    private void getCities(String countryId ) {

        if(countryId == null)
            return;

        showLoadingIndicator();

        RequestModel model = new RequestModel();
        model.setToken(TokenGenerator.tokenCreate(getApplicationContext()));
        List<KVObject> groupsList = new ArrayList<>();

        KVObject object = new KVObject();
        object.setK("countryId");
        object.setV(countryId);
        groupsList.add(object);

        model.setParameters(groupsList);

        RestControllerFactory.getInstance().getCommonFactory().getCitiesPhysicalStore(model).enqueue(new Callback<BaseResponse<List<ProductStoreCityModel>>>() {
            @Override
            public void onResponse(@NonNull final Call<BaseResponse<List<ProductStoreCityModel>>> call, @NonNull final Response<BaseResponse<List<ProductStoreCityModel>>> response) {

                hideLoadingIndicator();
                // A response counts as good only when the body is non-null, the HTTP call
                // succeeded and the body's status field equals 1. Anything else is only logged,
                // and the spinner stays as it was.
                if(response.body() != null && response.isSuccessful() && (response.body().getStatus() == 1)) {
                    productStoreCityModelList = response.body().getResponse();
                    // Names are appended in the same order as productStoreCityModelList, which
                    // keeps the position - 1 lookup in onItemSelected correct.
                    for(int i =0; i < productStoreCityModelList.size() ; i++) {
                        cityList.add(productStoreCityModelList.get(i).getName());
                    }
                    if(cityList != null) {
                        initCitySpinner(cityList);
                    }
                } else {
                    Timber.tag(TAG).e("getCities response is null");
                }
            }

            @Override
            public void onFailure(@NonNull final Call<BaseResponse<List<ProductStoreCityModel>>> call, @NonNull final Throwable t) {

                hideLoadingIndicator();
                Timber.tag(TAG).e(t.getMessage());
            }
        });
    }

    /**
     * Same request shape as getCities, but keyed by cityId. Each good response builds a fresh list
     * and replaces both the district models and the district spinner, so districts from a previous
     * city do not carry over.
     */
    private void getDistrict(String cityId) {

        if(cityId == null)
            return;

        showLoadingIndicator();

        RequestModel model = new RequestModel();
        model.setToken(TokenGenerator.tokenCreate(getApplicationContext()));
        List<KVObject> groupsList = new ArrayList<>();

        KVObject object = new KVObject();
        object.setK("cityId");
        object.setV(cityId);
        groupsList.add(object);

        model.setParameters(groupsList);

        RestControllerFactory.getInstance().getCommonFactory().getDistrictPhysicalStore(model).enqueue(new Callback<BaseResponse<List<ProductStoreCityModel>>>() {
            @Override
            public void onResponse(@NonNull final Call<BaseResponse<List<ProductStoreCityModel>>> call, @NonNull final Response<BaseResponse<List<ProductStoreCityModel>>> response) {

                hideLoadingIndicator();
                if(response.body() != null && response.isSuccessful() && (response.body().getStatus() == 1)) {
                    productStoreDistrictModelList = response.body().getResponse();
                    ArrayList<String> list = new ArrayList<>();
                    for(int i = 0; i < productStoreDistrictModelList.size(); i++) {
                        list.add(productStoreDistrictModelList.get(i).getName());
                    }
                    // The placeholder is added after the names, at index 0, so district position p
                    // maps to productStoreDistrictModelList.get(p - 1).
                    list.add(0, "Seçiniz");
                    initDistrictSpinner(list);
                } else {
                    Timber.tag(TAG).e("getDistirct response is null");
                }
            }

            @Override
            public void onFailure(@NonNull final Call<BaseResponse<List<ProductStoreCityModel>>> call, @NonNull final Throwable t) {

                hideLoadingIndicator();
                Timber.tag(TAG).e(t.getMessage());
            }
        });
    }

    /**
     * The sku and the city are required; without either, the method logs and sends nothing. The
     * county is added as a third parameter only when a district was chosen.
     */
    private void getStoresWithStock(String skuId, String cityId, String countyId) {

        if(skuId == null || cityId == null) {
            Timber.tag(TAG).e("size, city or disctrict is null");
            return;
        }

        showLoadingIndicator();
        RequestModel model = new RequestModel();
        model.setToken(TokenGenerator.tokenCreate(getApplicationContext()));
        List<KVObject> groupsList = new ArrayList<>();

        KVObject object = new KVObject();
        object.setK("skuId");
        object.setV(skuId);
        groupsList.add(object);

        model.setParameters(groupsList);

        KVObject object2 = new KVObject();
        object2.setK("cityId");
        object2.setV(cityId);
        groupsList.add(object2);

        if(countyId != null) {
            KVObject object3 = new KVObject();
            object3.setK("countyId");
            object3.setV(countyId);
            groupsList.add(object3);
        }

        RestControllerFactory.getInstance().getCommonFactory().getProductStockForStore(model).enqueue(new Callback<BaseResponse<List<ProductStoreForStockModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ProductStoreForStockModel>>> call, Response<BaseResponse<List<ProductStoreForStockModel>>> response) {

                hideLoadingIndicator();
                if(response.body() != null && response.isSuccessful() && (response.body().getStatus() == 1)) {
                    productStoreForStockModelList  = response.body().getResponse();
                    if(productStoreForStockModelList != null) {
                        // The results are stored in the preferences because the events carry only
                        // a string tag. The fragments read the list back from there when the tag
                        // arrives.
                        getClientPreferencesFile().setProductStoreForStoreModel(productStoreForStockModelList);
                        // Both events are posted through main-thread handlers after short delays,
                        // 100 ms and then 120 ms. They therefore arrive after this callback
                        // returns, with the list event ahead of the map event.
                        new Handler().postDelayed(() -> EventBus.getDefault().post("EVENT_STORE_SEARCH"), 100);
                        new Handler().postDelayed(() -> EventBus.getDefault().post("EVENT_STORE_MAPS"), 120);
                        // The list-and-map container becomes visible only after a non-null result
                        // list has been saved.
                        binding.llStoreAndMap.setVisibility(View.VISIBLE);
                    }
                } else {
                    Timber.tag(TAG).e("getStoresWithStock is null");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ProductStoreForStockModel>>> call, Throwable t) {
                hideLoadingIndicator();
                Timber.tag(TAG).e("getProductStockForStore service is fail. message: " + t.getMessage());
            }
        });

    }

    /**
     * Called by the list fragment when a row's show-on-map view is tapped. The row position goes
     * to the map fragment, and the pager then switches to the map tab.
     */
    @Override
    public void sendPosition(int position) {
        searchMapFragment.storePosition(position);
        binding.viewPagerStoreSearchContainer.setCurrentItem(MAP_TAB);
    }

    /* EVENTS */
    @Subscribe
    public void onEvent(final Object event) { }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }
}
