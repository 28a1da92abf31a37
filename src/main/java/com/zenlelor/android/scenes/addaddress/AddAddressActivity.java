/*
 * Builds a form for entering a new address and posts it to the address repository. The form has a
 * chain of spinners (country, city, district, quarter, street), a bill-type radio group built from
 * a server list, a masked phone field and plain text fields. Each spinner list holds a "select
 * please" placeholder at index 0, so a pick above 0 stores the matching model and loads the next
 * level asynchronously. Choosing the placeholder, or a new parent, resets the lower levels to
 * placeholder-only lists. Every request needs the token made in onCreateFinished, and saving turns
 * the current selections and field texts into one request.
 */
package com.zenlelor.android.scenes.addaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.address.AddressQuarterModel;
import com.zenlelor.android.data.model.address.AddressStreetModel;
import com.zenlelor.android.data.model.address.AddressTypeModel;
import com.zenlelor.android.data.model.address.BaseAddressModel;
import com.zenlelor.android.data.model.address.CityModel;
import com.zenlelor.android.data.model.address.CountryModel;
import com.zenlelor.android.data.model.address.DistrictModel;
import com.zenlelor.android.data.model.address.NewAddressRequest;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.repository.AddressRepository;
import com.zenlelor.android.databinding.ActivityNewAddressBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.updateaddress.CitySpinnerAdapter;
import com.zenlelor.android.scenes.updateaddress.CountrySpinnerAdapter;
import com.zenlelor.android.scenes.updateaddress.DistrictSpinnerAdapter;
import com.zenlelor.android.scenes.updateaddress.QuarterSpinnerAdapter;
import com.zenlelor.android.scenes.updateaddress.StreetSpinnerAdapter;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.State;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Keeps one list per spinner and the current pick per level; a list is replaced by a new object,
 * never edited in place, whenever its level is reloaded or reset.
 */
public class AddAddressActivity extends BaseActivity {

    /**
     * Log tag used by the Timber error lines in the save response handling.
     */
    private static final String TAG = "AddAddressActivity";

    /**
     * A new AddressRepository is assigned at the start of every request method, so no repository
     * instance carries over between calls.
     */
    private AddressRepository repository;
    private ActivityNewAddressBinding binding;
    /**
     * Set once in onCreateFinished; while it is empty, each request method shows and hides the
     * loading indicator without sending anything.
     */
    private String token = "";

    /**
     * The only list filled at construction; getCountries adds the placeholder (null ID) at index 0
     * and one entry after it.
     */
    private List<CountryModel> countries = new ArrayList<>();
    /**
     * Null until the first load or reset; the listeners read these lists by spinner position,
     * which works because each adapter is built from the same list object that the field holds.
     */
    private List<CityModel> cities;
    private List<DistrictModel> districts;
    /**
     * Bill types in the order the radio buttons were added, so list index i matches child index i
     * in rgPersonalCorporate.
     */
    private List<KVObject> addressBillTypeList;
    private List<AddressQuarterModel> quarters = new ArrayList<>();
    private List<AddressStreetModel> streets = new ArrayList<>();

    /**
     * Null while the placeholder is chosen; createRequestModel only sends IDs from non-null
     * selections.
     */
    private CountryModel selectedCountry;
    private CityModel selectedCity;
    private DistrictModel selectedDistrict;
    private AddressQuarterModel selectedQuarter;
    private AddressStreetModel selectedStreet;

    /**
     * Holds the value extracted by the phone mask listener rather than the displayed, formatted
     * text.
     */
    private String phone = "";

    /**
     * Read from the launch intent; when true, getToolBarBinding hides the whole toolbar.
     */
    private boolean isComeFromPayment = false;

    /**
     * Starts this screen with the flag under the same extra key that onCreateFinished reads back.
     */
    public static void start(Context context, boolean isComeFromPayment) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("isComeFromPayment", isComeFromPayment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_address);
        // Set before any load starts, because the city request started from the country selection
        // checks it.
        token = TokenGenerator.tokenCreate(this);

        isComeFromPayment = getIntent().getBooleanExtra("isComeFromPayment", false);

        // Listeners are attached before getCountries sets the country selection, so that selection
        // reaches the country listener and starts the city load.
        initListeners();
        getCountries();
        getAddressTypeList();
    }

    @Override
    protected void initListeners() {
        // Returning false hides the keyboard without consuming the touch, so scrolling and clicks
        // still work.
        binding.llNewAddressBody.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });
        binding.llNewAddressBodyInScroll.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });
        // The request is built at click time, so it reflects the selections and field texts at
        // that moment.
        binding.apbSave.setOnClickListener(v -> addNewAddress(createRequestModel()));



        binding.spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the placeholder, so only later positions map to a real country;
                // either way, districts, quarters and streets are reset because their lists
                // belonged to the previous country.
                if (pos > 0) {
                    selectedCountry = countries.get(pos);
                    // Example: with countries [placeholder, hard-coded entry], pos 1 stores the
                    // entry and fetches its cities, while pos 0 clears the selection and gives the
                    // city spinner a placeholder-only list.
                    getCities(selectedCountry.getCountryID());
                } else {
                    selectedCountry = null;
                    initCitiesSpinner();
                }
                initDistrictsSpinner();
                initQuartersSpinner();
                initStreetsSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule one level down: a real city loads its districts, and quarters and
                // streets are always reset.
                if (pos > 0) {
                    selectedCity = cities.get(pos);
                    getDistricts(selectedCity.getCityID());
                } else {
                    selectedCity = null;
                    initDistrictsSpinner();
                }
                initQuartersSpinner();
                initStreetsSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // A real district loads its quarters, and streets are always reset; the
                // placeholder also resets quarters.
                if (pos > 0) {
                    selectedDistrict = districts.get(pos);
                    getQuarters(selectedDistrict.getDistrictID());
                } else {
                    selectedDistrict = null;
                    initQuartersSpinner();
                }
                initStreetsSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.spQuarter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Quarters are looked up by getId rather than a named ID getter; a real quarter
                // loads its streets.
                if (pos > 0) {
                    selectedQuarter = quarters.get(pos);
                    getStreets(selectedQuarter.getId());
                } else {
                    selectedQuarter = null;
                    initStreetsSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.spStreet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Last level in the chain: it only records the pick and starts no further load.
                if (pos > 0) {
                    selectedStreet = streets.get(pos);
                } else {
                    selectedStreet = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Returning false lets the spinner still open its dropdown after the keyboard hides; here
        // only the country, city and district spinners get this listener.
        binding.spCountry.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });
        binding.spCity.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });
        binding.spDistrict.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });

        // The argument is the checked button's view ID, and indexOfChild turns it into a position:
        // 0 hides the corporate fields, 1 shows them, and any other index leaves their visibility
        // as it is.
        binding.rgPersonalCorporate.setOnCheckedChangeListener((radioGroup, i) -> {
            int checkedRadioButtonId = binding.rgPersonalCorporate.indexOfChild(findViewById(i));
            switch (checkedRadioButtonId) {
                case 0:
                    binding.llCorporate.setVisibility(View.GONE);
                    break;
                case 1:
                    binding.llCorporate.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // The mask listener formats the phone field as the user types and passes the extracted
        // value to the callback, which keeps it in phone; it is added both as a text watcher and
        // as a focus listener.
        MaskedTextChangedListener mPhoneListener = new MaskedTextChangedListener(
                "0 ([---]) [---] [--] [--]",
                true,
                binding.aetPhoneNo,
                null,
                (maskFilled, extractedValue, formattedValue) -> {
                    phone = extractedValue;
                }
        );
        binding.aetPhoneNo.addTextChangedListener(mPhoneListener);
        binding.aetPhoneNo.setOnFocusChangeListener(mPhoneListener);

    }

    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Styles the shared toolbar and hands its binding back to BaseActivity.
        binding.toolbarNewAddress.ivMenu.setVisibility(View.VISIBLE);
        binding.toolbarNewAddress.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.toolbarNewAddress.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));
        // Inside the lambda, super refers to BaseActivity's onBackPressed, so this class's own
        // override is not re-entered; the stored last menu model is cleared first, and while
        // offline the screen stays open and shows a toast.
        binding.toolbarNewAddress.ivBack.setOnClickListener(view -> {
            if (Utils.isInternetAvailable(getApplicationContext())) {
                getClientPreferencesFile().setLastMenuModel(null);
                super.onBackPressed();
                hideKeyboard(view);
            } else {
                showToast(getString(R.string.please_check_internet));
            }
        });
        binding.toolbarNewAddress.atvPageTitle.setText(R.string.add_new_my_address);
        binding.toolbarNewAddress.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.toolbarNewAddress.rlInfoBar.setVisibility(View.VISIBLE);
        // When opened from the payment flow the toolbar is gone, leaving only the system back
        // action.
        if (isComeFromPayment) {
            binding.toolbarNewAddress.toolbarbase.setVisibility(View.GONE);
        }
        return binding.toolbarNewAddress;
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while there is no connection; the stored last menu model is cleared
        // before the screen closes.
        if (Utils.isInternetAvailable(getApplicationContext())) {
            getClientPreferencesFile().setLastMenuModel(null);
            super.onBackPressed();
        } else {
            showToast(getString(R.string.please_check_internet));
        }
    }

    /**
     * Requests the bill types and adds one radio button per entry in response order, using each
     * entry's K as the label.
     */
    private void getAddressTypeList() {
        showLoadingIndicator();
        repository = new AddressRepository();
        if (!token.isEmpty()) {
            repository.getAddressInvoiceTypeList(token, new ResponseListener<AddressTypeModel>() {
                @Override
                public void onSuccess(AddressTypeModel model) {
                    hideLoadingIndicator();
                    if (model != null) {
                        // A non-successful status shows the server's display message; a null model
                        // only hides the indicator.
                        if (model.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                            addressBillTypeList = model.getResponse();
                            if (addressBillTypeList != null) {
                                for (int i = 0; i < addressBillTypeList.size(); i++) {
                                    ApRadioButton billTypeButton = new ApRadioButton(AddAddressActivity.this);
                                    billTypeButton.setText(addressBillTypeList.get(i).getK());

                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    billTypeButton.setPadding(10, 10, 20, 16);
                                    billTypeButton.setLayoutParams(layoutParams);
                                    billTypeButton.setButtonDrawable(R.drawable.radio_buton);

                                    binding.rgPersonalCorporate.addView(billTypeButton);
                                }
                                // Checking the first button fires the checked-change listener with
                                // index 0, which hides the corporate fields, so the first bill
                                // type starts out selected.
                                ApRadioButton radioButton = (ApRadioButton) binding.rgPersonalCorporate.getChildAt(0);
                                radioButton.setChecked(true);
                            }
                        } else {
                            showToast(model.getDisplayMessage());
                        }
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    showToast("Hata ile karşılaşıldı.");
                }
            });
        } else {
            hideLoadingIndicator();
        }
    }

    /**
     * The country list is built here rather than fetched: the placeholder first, then one
     * hard-coded entry, and then the spinner is set to the entry whose ID matches that same
     * constant.
     */
    private void getCountries() {

        CountryModel country = new CountryModel();
        country.setCountryID("AA033F1C-FFEC-47AA-80D8-60499CD688D7");
        country.setCountryName("Türkiye");

        CountryModel countryModel = new CountryModel();
        countryModel.setCountryName(getString(R.string.select_please));
        countries.add(countryModel);
        countries.add(country);

        CountrySpinnerAdapter countrySpinnerAdapter = new CountrySpinnerAdapter(AddAddressActivity.this, countries);
        binding.spCountry.setAdapter(countrySpinnerAdapter);
        // The placeholder's null ID fails the first check; with two entries only position 1
        // matches, and setSelection(1) leads to the country listener and getCities.
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryID() != null && !countries.get(i).getCountryID().isEmpty() && countries.get(i).getCountryID().equals("AA033F1C-FFEC-47AA-80D8-60499CD688D7")) {
                binding.spCountry.setSelection(i);
            }
        }
    }

    /**
     * Loads the cities of a country; on failure only the indicator is hidden, and the city spinner
     * keeps the adapter it already had.
     */
    public void getCities(String cId) {
        showLoadingIndicator();
        repository = new AddressRepository();
        if (!token.isEmpty()) {
            repository.getCities(token, cId, new ResponseListener<List<CityModel>>() {
                @Override
                public void onSuccess(List<CityModel> response) {
                    hideLoadingIndicator();
                    if (response != null) {
                        cities = response;

                        CityModel model = new CityModel();
                        model.setCityName(getString(R.string.select_please));
                        // The placeholder is inserted into the response list itself, so city i in
                        // the spinner is cities.get(i).
                        cities.add(0, model);

                        CitySpinnerAdapter citySpinnerAdapter = new CitySpinnerAdapter(AddAddressActivity.this, cities);
                        binding.spCity.setAdapter(citySpinnerAdapter);
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                }
            });
        } else {
            hideLoadingIndicator();
        }
    }

    private void getDistricts(String cId) {
        // A null ID returns before the indicator is shown, so there is nothing to hide.
        if (cId == null) return;
        showLoadingIndicator();
        repository = new AddressRepository();
        if (!token.isEmpty()) {
            repository.getDistricts(token, cId, new ResponseListener<List<DistrictModel>>() {
                @Override
                public void onSuccess(List<DistrictModel> response) {
                    hideLoadingIndicator();
                    if (response != null) {
                        // Replaces the district list and adapter; the placeholder at index 0 keeps
                        // spinner positions aligned with list indexes.
                        districts = response;

                        DistrictModel model = new DistrictModel();
                        model.setDistrictName(getString(R.string.select_please));
                        districts.add(0, model);

                        DistrictSpinnerAdapter districtSpinnerAdapter = new DistrictSpinnerAdapter(AddAddressActivity.this, districts);
                        binding.spDistrict.setAdapter(districtSpinnerAdapter);

                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                }
            });
        } else {
            hideLoadingIndicator();
        }
    }

    /**
     * Loads the quarters of a district using the same pattern: placeholder inserted at index 0,
     * then a new adapter.
     */
    private void getQuarters(String dId) {
        showLoadingIndicator();
        repository = new AddressRepository();
        if (!token.isEmpty()) {
            repository.getQuarter(token, dId, new ResponseListener<List<AddressQuarterModel>>() {
                @Override
                public void onSuccess(List<AddressQuarterModel> response) {
                    hideLoadingIndicator();
                    if (response != null) {
                        quarters = response;

                        AddressQuarterModel model = new AddressQuarterModel();
                        model.setQuarterName(getString(R.string.select_please));
                        quarters.add(0, model);

                        QuarterSpinnerAdapter quarterSpinnerAdapter = new QuarterSpinnerAdapter(AddAddressActivity.this, quarters);
                        binding.spQuarter.setAdapter(quarterSpinnerAdapter);
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                }
            });
        } else {
            hideLoadingIndicator();
        }
    }

    /**
     * Loads the streets of a quarter; on failure the street spinner keeps its current adapter.
     */
    private void getStreets(String qId) {
        showLoadingIndicator();
        repository = new AddressRepository();
        if (!token.isEmpty()) {
            repository.getStreet(token, qId, new ResponseListener<List<AddressStreetModel>>() {
                @Override
                public void onSuccess(List<AddressStreetModel> response) {
                    hideLoadingIndicator();
                    if (response != null) {
                        streets = response;

                        AddressStreetModel model = new AddressStreetModel();
                        model.setStreetName(getString(R.string.select_please));
                        streets.add(0, model);

                        StreetSpinnerAdapter streetSpinnerAdapter = new StreetSpinnerAdapter(AddAddressActivity.this, streets);
                        binding.spStreet.setAdapter(streetSpinnerAdapter);
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                }
            });
        } else {
            hideLoadingIndicator();
        }
    }

    /**
     * Sends the built request; what happens next depends on the response's status.
     */
    private void addNewAddress(RequestModel remoteParams) {
        showLoadingIndicator();
        repository = new AddressRepository();
        if (!token.isEmpty()) {
            repository.addNewAddress(remoteParams, new ResponseListener<BaseAddressModel>() {
                @Override
                public void onSuccess(BaseAddressModel response) {
                    hideLoadingIndicator();
                    if (response != null) {
                        // On success a success StateView is added, the extracted phone value goes
                        // to NotificationHelper, and finish closes the screen.
                        if (response.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                            binding.llSaveStateBody.addView(new StateView(AddAddressActivity.this, State.SUCCESS, response.getDisplayMessage()));
                            NotificationHelper.getInstance().addPhoneNumber(phone);
                            finish();
                        } else if (response.getStatus() == ServiceResponse.EMPTY.getType()) {
                            if (response.getValidationError() != null) {
                                if (response.getValidationError().size() == 0) {
                                    showToast(response.getDisplayMessage());
                                } else {
                                    List<KVObject> getValidationErrors = response.getValidationError();
                                    for (int i = 0; i < getValidationErrors.size(); i++) {
                                        binding.llSaveStateBody.addView(new StateView(AddAddressActivity.this, State.ERROR, (String) getValidationErrors.get(i).getV()));
                                    }
                                }
                            } else {
                                // A null error list is logged and reported with the generic error
                                // message.
                                Timber.tag(TAG).e("getValidationErrors is null");
                                showToast(getString(R.string.an_error_has_occurred));
                            }
                        } else {
                            // Any status other than successful or EMPTY ends here with the generic
                            // error toast.
                            Timber.tag(TAG).e("response is null");
                            showToast(getString(R.string.an_error_has_occurred));
                        }
                    } else {
                        showToast(getString(R.string.an_error_has_occurred));
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    showToast("Hata ile karşılaşıldı.");
                }
            });
        } else {
            hideLoadingIndicator();
        }
    }

    /**
     * Clears the StateViews from the previous attempt so that messages do not pile up across
     * saves.
     */
    private RequestModel createRequestModel() {
        binding.llSaveStateBody.removeAllViews();
        // addNewAddress shows the indicator again and hides it.
        showLoadingIndicator();

        NewAddressRequest newAddressRequest = new NewAddressRequest();

        // Each value is set only when present (non-null ID or non-empty trimmed text); unset
        // values are left at NewAddressRequest's defaults.
        if (selectedCountry != null && selectedCountry.getCountryID() != null)
            newAddressRequest.setCountryID(selectedCountry.getCountryID());

        if (selectedCity != null && selectedCity.getCityID() != null)
            newAddressRequest.setCityID(selectedCity.getCityID());

        if (selectedDistrict != null && selectedDistrict.getDistrictID() != null)
            newAddressRequest.setDistrictID(selectedDistrict.getDistrictID());

        if (selectedQuarter != null && selectedQuarter.getId() != null)
            newAddressRequest.setAddressQuarterId(selectedQuarter.getId());

        if (selectedStreet != null && selectedStreet.getId() != null)
            newAddressRequest.setAddressStreetId(selectedStreet.getId());

        String sAddressPostalCode = binding.aetPostalCode.getText().toString().trim();
        if (!sAddressPostalCode.isEmpty())
            newAddressRequest.setPostalCode(sAddressPostalCode);

        String sAddress = binding.aetAddress.getText().toString().trim();
        if (!sAddress.isEmpty())
            newAddressRequest.setAddress(sAddress);

        String sNameSurname = binding.aetFirstName.getText().toString().trim();
        if (!sNameSurname.isEmpty())
            newAddressRequest.setFirstName(sNameSurname);

        String sLastName = binding.aetLastName.getText().toString().trim();
        if (!sLastName.isEmpty())
            newAddressRequest.setLastName(sLastName);

        // phone holds the extracted value from the mask listener, not the field's formatted text.
        if (!phone.isEmpty()) newAddressRequest.setCellphoneNo(phone);

        String sAddressTitle = binding.aetAddressTitle.getText().toString().trim();
        if (!sAddressTitle.isEmpty())
            newAddressRequest.setAddressTitle(sAddressTitle);

        // The same fixed address type ID is sent with every request, whatever the user entered.
        newAddressRequest.setAddressTypeID("9cdb7b7a-a885-4892-8f3e-bfe33e34ce87");

        // The first bill type is personal; any later one also sends the company details
        int checkedRadioButtonId = binding.rgPersonalCorporate.indexOfChild(findViewById(binding.rgPersonalCorporate.getCheckedRadioButtonId()));
        // Example: if the second button is checked, the index is 1, so
        // addressBillTypeList.get(1).getV() is sent and the company fields below are added. With
        // nothing checked, getCheckedRadioButtonId gives -1, the index is -1, and neither is set.
        if (addressBillTypeList != null && checkedRadioButtonId >= 0 && checkedRadioButtonId < addressBillTypeList.size())
            newAddressRequest.setAddressBillType((String) addressBillTypeList.get(checkedRadioButtonId).getV());
        if (checkedRadioButtonId > 0) {
            String sCompanyName = binding.aetCompanyName.getText().toString().trim();
            if (!sCompanyName.isEmpty())
                newAddressRequest.setCompanyName(sCompanyName);

            String sIdentityOrTaxNo = binding.aetIdentityOrTaxNo.getText().toString().trim();
            if (!sIdentityOrTaxNo.isEmpty())
                newAddressRequest.setIdentityOrTaxtNo(sIdentityOrTaxNo);

            String sAddressTaxtOffice = binding.aetTaxtOffice.getText().toString().trim();
            if (!sAddressTaxtOffice.isEmpty())
                newAddressRequest.setAddressTaxtOffice(sAddressTaxtOffice);
        }

        // The token is attached only when it is non-empty.
        RequestModel remoteParams = newAddressRequest.toRemoteParams();
        if (!token.isEmpty()) {
            remoteParams.setToken(token);
        }

        return remoteParams;
    }

    /**
     * Each reset helper replaces its list with a new one that holds only the placeholder, and
     * installs a new adapter; the matching selected field is not cleared here, only in that
     * spinner's own listener.
     */
    private void initCitiesSpinner() {
        cities = new ArrayList<>();

        CityModel cityModel = new CityModel();
        cityModel.setCityName(getString(R.string.select_please));
        cities.add(0, cityModel);

        CitySpinnerAdapter citySpinnerAdapter = new CitySpinnerAdapter(AddAddressActivity.this, cities);
        binding.spCity.setAdapter(citySpinnerAdapter);
    }

    /**
     * Used by the country listener and the city listener's placeholder branch.
     */
    private void initDistrictsSpinner() {
        districts = new ArrayList<>();

        DistrictModel districtModel = new DistrictModel();
        districtModel.setDistrictName(getString(R.string.select_please));
        districts.add(0, districtModel);

        DistrictSpinnerAdapter districtSpinnerAdapter = new DistrictSpinnerAdapter(AddAddressActivity.this, districts);
        binding.spDistrict.setAdapter(districtSpinnerAdapter);
    }

    /**
     * Used whenever a country, city or district changes, or when the district placeholder is
     * picked.
     */
    private void initQuartersSpinner() {
        quarters = new ArrayList<>();

        AddressQuarterModel model = new AddressQuarterModel();
        model.setQuarterName(getString(R.string.select_please));
        quarters.add(0, model);

        QuarterSpinnerAdapter quarterSpinnerAdapter = new QuarterSpinnerAdapter(AddAddressActivity.this, quarters);
        binding.spQuarter.setAdapter(quarterSpinnerAdapter);
    }

    /**
     * Called by every listener except the street one, so a change at any higher level clears the
     * street choices.
     */
    private void initStreetsSpinner() {
        streets = new ArrayList<>();

        AddressStreetModel model = new AddressStreetModel();
        model.setStreetName(getString(R.string.select_please));
        streets.add(0, model);

        StreetSpinnerAdapter streetSpinnerAdapter = new StreetSpinnerAdapter(AddAddressActivity.this, streets);
        binding.spStreet.setAdapter(streetSpinnerAdapter);
    }
}
