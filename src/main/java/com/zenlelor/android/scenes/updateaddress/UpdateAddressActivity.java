/*
 * Loads an existing address into an edit form, lets the user change it through a chain of country,
 * city, district, quarter and street spinners, and sends the result to the address repository.
 * Each spinner's selection listener clears every lower level and asks the server for the next
 * list, so choices flow downward one level at a time. On first load the isFirst flags make each
 * list pick the row that matches the stored address, which fires the next level's fetch and
 * restores the whole chain. The billing type radio group is built from a server list whose order
 * must match the radio buttons' child order, because saving maps the checked child index back into
 * that list.
 */
package com.zenlelor.android.scenes.updateaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.address.AddressModel;
import com.zenlelor.android.data.model.address.AddressQuarterModel;
import com.zenlelor.android.data.model.address.AddressStreetModel;
import com.zenlelor.android.data.model.address.BaseAddressModel;
import com.zenlelor.android.data.model.address.CityModel;
import com.zenlelor.android.data.model.address.CountryModel;
import com.zenlelor.android.data.model.address.DistrictModel;
import com.zenlelor.android.data.model.address.UpdateAddressRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.data.repository.AddressRepository;
import com.zenlelor.android.databinding.ActivityUpdateAddressBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.State;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen shell for editing one address, driven by the AddressModel passed through start.
 */
public class UpdateAddressActivity extends BaseActivity {

    /**
     * Data-binding handle for every view used below; set first in onCreateFinished, so no other
     * method may run before it.
     */
    private ActivityUpdateAddressBinding binding;
    private AddressRepository repository;
    /**
     * Session token made once on create; each spinner fetch is skipped while it is empty, leaving
     * that spinner unchanged.
     */
    private String token = "";

    /**
     * When true, the whole toolbar is hidden in getToolBarBinding.
     */
    private boolean isComeFromPayment;

    private AddressQuarterModel selectedQuarter;
    private AddressStreetModel selectedStreet;
    /**
     * The address being edited; it supplies the form's initial values, the id sent back and the
     * type id copied unchanged into the request.
     */
    private AddressModel selectedAddress;

    /**
     * Each list keeps a placeholder row at index 0, so a spinner position maps straight to a list
     * index and position 0 means nothing chosen.
     */
    private List<CountryModel> countries = new ArrayList<>();
    private List<CityModel> cities = new ArrayList<>();
    private List<DistrictModel> districts = new ArrayList<>();
    private List<AddressQuarterModel> quarters = new ArrayList<>();
    private List<AddressStreetModel> streets = new ArrayList<>();

    /**
     * Phone digits with the mask formatting removed, written by the mask callback; saving sends
     * this instead of the field's shown text.
     */
    private String phone = "";

    private CountryModel selectedCountry;
    private CityModel selectedCity;
    private DistrictModel selectedDistrict;

    /**
     * One-shot flags: while true, the next load of that level selects the stored address's value,
     * then each flag is cleared so later reloads leave the placeholder selected.
     */
    private boolean isFirstCountry = true;
    private boolean isFirstCity = true;
    private boolean isFirstDistrict = true;
    private boolean isFirstQuarter = true;
    private boolean isFirstStreet = true;
    private boolean isFirstAddressType = true;

    /**
     * Billing types from the server, in the same order as the radio buttons added for them.
     */
    private List<KVObject> addressBillTypeList;

    /**
     * Extra keys here must match the ones read in onCreateFinished, or the screen finds no address
     * and closes.
     */
    public static void start(Context context, AddressModel addressModel, boolean isFromPayment) {
        Intent intent = new Intent(context, UpdateAddressActivity.class);
        intent.putExtra("addressModel", addressModel);
        intent.putExtra("isComeFromPayment", isFromPayment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_address);
        this.token = TokenGenerator.tokenCreate(this);

        // Without the address there is nothing to edit, so the screen closes before any listener
        // or request is set up.
        selectedAddress = getIntent().getParcelableExtra("addressModel");

        if (selectedAddress == null) {
            finish();
            return;
        }

        isComeFromPayment = getIntent().getBooleanExtra("isComeFromPayment", false);
        // Listeners go on before the fields are filled, so the phone mask watcher is attached when
        // getAddressDetail writes the stored number and fills phone from it.
        initListeners();
        getAddressDetail();
        getAddressTypeList(isFirstAddressType);
    }
    /**
     * Copies the stored text fields into the form, then starts the spinner chain at the country
     * level.
     */
    private void getAddressDetail() {
        binding.aetAddressTitle.setText(selectedAddress.getAddressTitle());
        binding.aetAddress.setText(selectedAddress.getAddress());
        binding.aetFirstName.setText(selectedAddress.getFirstName());
        binding.aetLastName.setText(selectedAddress.getLastName());
        binding.aetPostalCode.setText(selectedAddress.getPostalCode());
        binding.aetPhoneNo.setText(selectedAddress.getCellphoneNo());
        getCountries(isFirstCountry);
    }

    /**
     * Wires the save button, the five cascading spinners, the billing type radio group and the
     * phone mask.
     */
    @Override
    protected void initListeners() {

        // Returning false hides the keyboard but leaves the touch unconsumed, so the views
        // underneath still get it.
        binding.llUpdateAddressBody.setOnTouchListener((v, event) -> {
            hideKeyboard(v);
            return false;
        });

        // createRequestModel also clears old messages and shows the loading indicator, which
        // updateAddress's callbacks hide again.
        binding.apbSave.setOnClickListener(v -> {

            RequestModel requestModel = createRequestModel();
            updateAddress(requestModel);
        });


        binding.spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 is the placeholder row; any real row starts a city fetch, while the
                // placeholder only resets the city spinner.
                if (position > 0) {
                    selectedCountry = countries.get(position);

                    getCities(selectedCountry.getCountryID(), isFirstCity);
                } else {
                    selectedCountry = null;
                    initCitiesSpinner();
                }

                // These lower levels are reset right away; the city fetch is asynchronous, so its
                // result lands after this reset.
                initDistrictsSpinner();
                initQuartersSpinner();
                initStreetsSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Same pattern one level down: a real city loads districts, the placeholder clears
                // them, and quarter and street are always reset.
                if (position > 0) {
                    selectedCity = cities.get(position);
                    getDistricts(selectedCity.getCityID(), isFirstDistrict);
                } else {
                    selectedCity = null;
                    initDistrictsSpinner();
                }

                initQuartersSpinner();
                initStreetsSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // A real district loads its quarters; only the street level is reset
                // unconditionally.
                if (position > 0) {
                    selectedDistrict = districts.get(position);
                    getQuarters(selectedDistrict.getDistrictID(), isFirstQuarter);
                } else {
                    selectedDistrict = null;
                    initQuartersSpinner();
                }
                initStreetsSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spQuarter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Quarter is the last level that fetches: a real row loads its streets, the
                // placeholder empties them.
                if (position > 0) {
                    selectedQuarter = quarters.get(position);
                    getStreets(selectedQuarter.getId(), isFirstStreet);
                } else {
                    selectedQuarter = null;
                    initStreetsSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spStreet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Street is the end of the chain and only records the choice.
                if (position > 0) {
                    selectedStreet = streets.get(position);
                } else {
                    selectedStreet = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same keyboard handling as the body, for the three upper spinners only.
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

        binding.rgPersonalCorporate.setOnCheckedChangeListener((group, checkedId) -> {

            // Index of the checked button among the group's children, which matches its index in
            // addressBillTypeList because the buttons are added in list order.
            int radioGroupId = binding.rgPersonalCorporate.indexOfChild(findViewById(checkedId));

            switch (radioGroupId) {
                // Index 0 clears and hides the corporate fields so stale values are not sent;
                // index 1 shows them, and any other index changes nothing.
                case 0: {
                    binding.aetIdentityOrTaxNo.setText("");
                    binding.aetTaxtOffice.setText("");
                    binding.aetCompanyName.setText("");
                    binding.llCorporate.setVisibility(View.GONE);
                    break;
                }
                case 1: {
                    binding.llCorporate.setVisibility(View.VISIBLE);
                    break;
                }
            }
        });

        // Literal characters in the mask are shown but left out of extractedValue, which is all
        // that gets stored in phone.
        final MaskedTextChangedListener cellMaskListener = new MaskedTextChangedListener("0 ([---]) [---] [--] [--]", true, binding.aetPhoneNo, null, (maskFilled, extractedValue, formattedValue) -> phone = extractedValue);
        binding.aetPhoneNo.addTextChangedListener(cellMaskListener);
        // The same listener also handles focus changes for the field.
        binding.aetPhoneNo.setOnFocusChangeListener(cellMaskListener);
    }

    /**
     * Styles the screen's own toolbar and hands it to the base class.
     */
    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        binding.toolbarNewAddress.ivMenu.setVisibility(View.VISIBLE);
        binding.toolbarNewAddress.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_white));
        binding.toolbarNewAddress.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.toolbarNewAddress.atvPageTitle.setText("Adres Güncelle");
        binding.toolbarNewAddress.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.toolbarNewAddress.rlInfoBar.setVisibility(View.VISIBLE);
        // Arriving from payment hides the whole toolbar, not just its icons.
        if (isComeFromPayment) binding.toolbarNewAddress.toolbarbase.setVisibility(View.GONE);
        return binding.toolbarNewAddress;
    }

    /**
     * Fetches billing types, adds one radio button per entry in list order, and on first load
     * fills the corporate fields and checks the stored type.
     */
    private void getAddressTypeList(boolean isFirstAddressType) {

        RequestModel requestModel = new RequestModel();
        // Builds a fresh token here instead of reusing the stored token field.
        requestModel.setToken(TokenGenerator.tokenCreate(this));

        showLoadingIndicator();

        RestControllerFactory.getInstance().getSettingsFactory().getAddressInvoiceTypeList(requestModel).enqueue(new Callback<BaseResponse<List<KVObject>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<KVObject>>> call, Response<BaseResponse<List<KVObject>>> response) {
                hideLoadingIndicator();

                // A status of 1 counts as success here; other statuses fall to the toast branch.
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    addressBillTypeList = response.body().getResponse();

                    // Buttons are appended after any children the group already has; getChildAt(i)
                    // below assumes the i-th button is child i.
                    for (int i = 0; i < addressBillTypeList.size(); i++) {

                        ApRadioButton radioButton = new ApRadioButton(UpdateAddressActivity.this);
                        radioButton.setText(addressBillTypeList.get(i).getK());
                        radioButton.setPadding(10, 10, 20, 16);
                        radioButton.setButtonDrawable(R.drawable.radio_buton);
                        binding.rgPersonalCorporate.addView(radioButton);
                    }

                    // Restoring stored values happens only once, so a later reload keeps what the
                    // user typed.
                    if (isFirstAddressType) {
                        if (selectedAddress.getCompanyName() != null) {
                            binding.aetCompanyName.setText(selectedAddress.getCompanyName());
                        }

                        if (selectedAddress.getIdentityOrTaxtNo() != null) {
                            binding.aetIdentityOrTaxNo.setText(selectedAddress.getIdentityOrTaxtNo());
                        }

                        if (selectedAddress.getAddressTaxtOffice() != null) {
                            binding.aetTaxtOffice.setText(selectedAddress.getAddressTaxtOffice());
                        }

                        // Checking the matching button fires the group's checked-change listener,
                        // which shows the corporate block when the index is 1.
                        for (int i = 0; i < addressBillTypeList.size(); i++) {

                            if (addressBillTypeList.get(i).getV() != null && selectedAddress.getAddressBillType() != null) {
                                if (selectedAddress.getAddressBillType().equals(addressBillTypeList.get(i).getV())) {
                                    ApRadioButton button = (ApRadioButton) binding.rgPersonalCorporate.getChildAt(i);
                                    button.setChecked(true);
                                }
                            }
                        }
                        UpdateAddressActivity.this.isFirstAddressType = false;
                    }
                } else {
                    // Uses the server's message when there is a body, otherwise a fixed error
                    // text.
                    showToast(response.body() != null ? response.body().getDisplayMessage() : "Hata ile karşılaşıldı.");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<KVObject>>> call, Throwable t) {
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    /**
     * Sends the built request; success shows a message and closes the screen, validation errors
     * show one error view each, and anything else shows a toast.
     */
    private void updateAddress(RequestModel requestModel) {
        repository = new AddressRepository();

        repository.updateAddress(requestModel, new ResponseListener<BaseAddressModel>() {
            @Override
            public void onSuccess(BaseAddressModel response) {
                hideLoadingIndicator();

                if (response.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                    StateView successView = new StateView(UpdateAddressActivity.this, State.SUCCESS, response.getDisplayMessage());
                    binding.llSaveStateBody.addView(successView);

                    // The 1500 ms delay keeps the success view on screen before the activity
                    // finishes.
                    new Handler().postDelayed(() -> {
                        hideLoadingIndicator();
                        finish();
                    }, 1500);

                } else if (response.getValidationError() != null && response.getValidationError().size() != 0) {
                    // Each KVObject's value holds the message text shown in one error view.
                    List<KVObject> errorList = response.getValidationError();

                    for (int i = 0; i < errorList.size(); i++) {
                        StateView errorView = new StateView(UpdateAddressActivity.this, State.ERROR, (String) errorList.get(i).getV());
                        binding.llSaveStateBody.addView(errorView);
                    }
                } else {
                    showToast(response.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    /**
     * Builds the country list locally with no request: a placeholder at index 0 and one fixed
     * country at index 1.
     */
    private void getCountries(boolean isFirstCountry) {
        CountryModel countryModel = new CountryModel();
        countryModel.setCountryID("aa033f1c-ffec-47aa-80d8-60499cd688d7");
        countryModel.setCountryName("Türkiye");

        // Placeholder entry shown at position 0
        CountryModel model = new CountryModel();
        model.setCountryName("Ülke");

        // Adding to the existing list rather than replacing it means a second call would duplicate
        // both rows.
        countries.add(model);
        countries.add(countryModel);

        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(this, countries);
        binding.spCountry.setAdapter(adapter);

        // The placeholder has no id, so only the fixed country can match the stored country id;
        // when it matches, selecting index 1 lets the country listener load cities.
        if (isFirstCountry) {

            for (int i = 0; i < countries.size(); i++) {
                if (selectedAddress.getCountryID().equals(countries.get(i).getCountryID())) {
                    binding.spCountry.setSelection(i);
                    break;
                }
            }
            this.isFirstCountry = false;
        }
    }

    /**
     * Replaces the city list with the server's, adds the placeholder at 0 and, on first load,
     * selects the stored city so the district level loads next.
     */
    public void getCities(String countryID, boolean isFirstCity) {
        repository = new AddressRepository();

        if (!token.isEmpty()) {

            repository.getCities(token, countryID, new ResponseListener<List<CityModel>>() {
                @Override
                public void onSuccess(List<CityModel> response) {

                    if (response != null) {
                        // The response list itself is kept and then modified by inserting the
                        // placeholder.
                        cities = response;

                        CityModel cityModel = new CityModel();
                        // Placeholder text comes from the select_please string resource and has no
                        // city id.
                        cityModel.setCityName(UpdateAddressActivity.this.getString(R.string.select_please));
                        cities.add(0, cityModel);

                        CitySpinnerAdapter adapter = new CitySpinnerAdapter(UpdateAddressActivity.this, cities);
                        binding.spCity.setAdapter(adapter);

                        if (isFirstCity) {

                            // Matching is by id, and break stops at the first hit.
                            for (int i = 0; i < cities.size(); i++) {
                                if (selectedAddress.getCityID() != null) {
                                    if (selectedAddress.getCityID().equals(cities.get(i).getCityID())) {
                                        binding.spCity.setSelection(i);
                                        break;
                                    }
                                }
                            }
                            UpdateAddressActivity.this.isFirstCity = false;
                        }
                    }
                }

                // Failure leaves the city spinner as it was, with no message.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Same flow as getCities one level down, with district ids matched against the stored district
     * id.
     */
    private void getDistricts(String cityID, boolean isFirstDistrict) {
        repository = new AddressRepository();

        if (!token.isEmpty()) {

            repository.getDistricts(token, cityID, new ResponseListener<List<DistrictModel>>() {
                @Override
                public void onSuccess(List<DistrictModel> response) {

                    if (response != null) {
                        districts = response;

                        DistrictModel districtModel = new DistrictModel();
                        districtModel.setDistrictName(UpdateAddressActivity.this.getString(R.string.select_please));
                        districts.add(0, districtModel);

                        DistrictSpinnerAdapter adapter = new DistrictSpinnerAdapter(UpdateAddressActivity.this, districts);
                        binding.spDistrict.setAdapter(adapter);

                        // Selecting the stored district fires the district listener, which starts
                        // the quarter fetch.
                        if (isFirstDistrict) {

                            for (int i = 0; i < districts.size(); i++) {
                                if (selectedAddress.getDistrictID() != null) {
                                    if (selectedAddress.getDistrictID().equals(districts.get(i).getDistrictID())) {
                                        binding.spDistrict.setSelection(i);
                                        break;
                                    }
                                }
                            }
                            UpdateAddressActivity.this.isFirstDistrict = false;
                        }

                    }
                }

                // Failure is ignored here too; the district spinner keeps its previous adapter.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Loads quarters for a district; unlike the levels above, the stored quarter is found by name.
     */
    private void getQuarters(String districtID, boolean isFirstQuarter) {
        repository = new AddressRepository();

        if (!token.isEmpty()) {
            repository.getQuarter(token, districtID, new ResponseListener<List<AddressQuarterModel>>() {
                @Override
                public void onSuccess(List<AddressQuarterModel> response) {
                    if (response != null) {

                        quarters = response;

                        AddressQuarterModel addressQuarterModel = new AddressQuarterModel();
                        addressQuarterModel.setQuarterName(UpdateAddressActivity.this.getString(R.string.select_please));
                        quarters.add(0, addressQuarterModel);

                        QuarterSpinnerAdapter adapter = new QuarterSpinnerAdapter(UpdateAddressActivity.this, quarters);
                        binding.spQuarter.setAdapter(adapter);

                        if (isFirstQuarter) {

                            // There is no break, so when several quarters share the stored name
                            // the last one is selected, for example rows 2 and 5 both matching
                            // leaves 5.
                            for (int i = 0; i < quarters.size(); i++) {
                                if (selectedAddress.getAddressQuarterName() != null) {
                                    if (selectedAddress.getAddressQuarterName().equals(quarters.get(i).getQuarterName())) {
                                        binding.spQuarter.setSelection(i);
                                    }
                                }
                            }
                            UpdateAddressActivity.this.isFirstQuarter = false;
                        }
                    }
                }

                // Failure keeps the previous quarter adapter and shows nothing.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Loads streets for a quarter; the stored street is matched by name, as for quarters.
     */
    private void getStreets(String quarterID, boolean isFirstStreet) {
        repository = new AddressRepository();

        if (!token.isEmpty()) {
            repository.getStreet(token, quarterID, new ResponseListener<List<AddressStreetModel>>() {
                @Override
                public void onSuccess(List<AddressStreetModel> response) {

                    if (response != null) {
                        streets = response;

                        AddressStreetModel addressStreetModel = new AddressStreetModel();
                        addressStreetModel.setStreetName(UpdateAddressActivity.this.getString(R.string.select_please));
                        streets.add(0, addressStreetModel);

                        StreetSpinnerAdapter adapter = new StreetSpinnerAdapter(UpdateAddressActivity.this, streets);
                        binding.spStreet.setAdapter(adapter);

                        if (isFirstStreet) {
                            // Without a break, the last street with a matching name wins.
                            for (int i = 0; i < streets.size(); i++) {
                                if (selectedAddress.getAddressStreetName() != null) {
                                    if (selectedAddress.getAddressStreetName().equals(streets.get(i).getStreetName())) {
                                        binding.spStreet.setSelection(i);
                                    }
                                }
                            }
                            UpdateAddressActivity.this.isFirstStreet = false;
                        }
                    }
                }

                // Failure keeps the previous street adapter and shows nothing.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Gathers form state into an update request: empty trimmed text and missing selections are
     * left unset, while the address id and type id always come from the stored address.
     */
    private RequestModel createRequestModel() {
        // Clears success or error views from the last save before a new attempt shows its own.
        binding.llSaveStateBody.removeAllViews();
        showLoadingIndicator();

        UpdateAddressRequest request = new UpdateAddressRequest();
        request.setAddressId(selectedAddress.getAddressId());

        String addressTitle = binding.aetAddressTitle.getText().toString().trim();
        if (!addressTitle.isEmpty()) {
            request.setAddressTitle(addressTitle);
        }

        if (selectedCountry != null && selectedCountry.getCountryID() != null) {
            request.setCountryID(selectedCountry.getCountryID());
        }

        if (selectedCity != null && selectedCity.getCityID() != null) {
            request.setCityID(selectedCity.getCityID());
        }

        if (selectedDistrict != null && selectedDistrict.getDistrictID() != null) {
            request.setDistrictID(selectedDistrict.getDistrictID());
        }

        // The quarter and street checks test the name but send the id of the chosen row.
        if (selectedQuarter != null && selectedQuarter.getQuarterName() != null) {
            request.setAddressQuarterId(selectedQuarter.getId());
        }

        if (selectedStreet != null && selectedStreet.getStreetName() != null) {
            request.setAddressStreetId(selectedStreet.getId());
        }

        String postalCode = binding.aetPostalCode.getText().toString().trim();
        if (!postalCode.isEmpty()) {
            request.setPostalCode(postalCode);
        }

        String address = binding.aetAddress.getText().toString().trim();
        if (!address.isEmpty()) {
            request.setAddress(address);
        }

        String firstName = binding.aetFirstName.getText().toString().trim();
        if (!firstName.isEmpty()) {
            request.setFirstName(firstName);
        }

        String lastName = binding.aetLastName.getText().toString().trim();
        if (!lastName.isEmpty()) {
            request.setLastName(lastName);
        }

        if (!phone.isEmpty()) {
            request.setCellphoneNo(phone);
        }

        request.setAddressTypeID(selectedAddress.getAddressTypeID());

        // With nothing checked the id is -1, findViewById returns null and indexOfChild gives -1,
        // so no billing type is sent.
        int radioID = binding.rgPersonalCorporate.getCheckedRadioButtonId();
        View radioButton = findViewById(radioID);
        int position = binding.rgPersonalCorporate.indexOfChild(radioButton);
        if (addressBillTypeList != null && position >= 0) {
            request.setAddressBillType((String) addressBillTypeList.get(position).getV());
        }

        // Corporate fields go out only when a button after the first is checked; index 0 is the
        // personal type, whose fields are also cleared on screen.
        if (position > 0) {
            String companyName = binding.aetCompanyName.getText().toString().trim();
            if (!companyName.isEmpty()) {
                request.setCompanyName(companyName);
            }

            String identityOrTaxNo = binding.aetIdentityOrTaxNo.getText().toString().trim();
            if (!identityOrTaxNo.isEmpty()) {
                request.setIdentityOrTaxtNo(identityOrTaxNo);
            }

            String addressTaxtOffice = binding.aetTaxtOffice.getText().toString().trim();
            if (!addressTaxtOffice.isEmpty()) {
                request.setAddressTaxtOffice(addressTaxtOffice);
            }
        }

        // The token is added only when one was made; the typed request is first turned into
        // generic remote parameters.
        RequestModel requestModel = request.toRemoteParams();
        if (!token.isEmpty()) {
            requestModel.setToken(token);
        }
        return requestModel;
    }

    /**
     * Resets the city spinner to its placeholder only; the four init methods differ only in level.
     */
    private void initCitiesSpinner() {
        cities = new ArrayList<>();
        CityModel cityModel = new CityModel();
        cityModel.setCityName(UpdateAddressActivity.this.getString(R.string.select_please));
        cities.add(0, cityModel);

        CitySpinnerAdapter adapter = new CitySpinnerAdapter(UpdateAddressActivity.this, cities);
        binding.spCity.setAdapter(adapter);
    }

    /**
     * Resets districts to the single placeholder row.
     */
    private void initDistrictsSpinner() {
        districts = new ArrayList<>();
        DistrictModel districtModel = new DistrictModel();
        districtModel.setDistrictName(UpdateAddressActivity.this.getString(R.string.select_please));
        districts.add(0, districtModel);

        DistrictSpinnerAdapter adapter = new DistrictSpinnerAdapter(UpdateAddressActivity.this, districts);
        binding.spDistrict.setAdapter(adapter);
    }

    /**
     * Resets quarters to the single placeholder row.
     */
    private void initQuartersSpinner() {
        quarters = new ArrayList<>();
        AddressQuarterModel addressQuarterModel = new AddressQuarterModel();

        addressQuarterModel.setQuarterName(UpdateAddressActivity.this.getString(R.string.select_please));
        quarters.add(0, addressQuarterModel);

        QuarterSpinnerAdapter adapter = new QuarterSpinnerAdapter(UpdateAddressActivity.this, quarters);
        binding.spQuarter.setAdapter(adapter);
    }

    /**
     * Resets streets to the single placeholder row; every higher-level change reaches this one.
     */
    private void initStreetsSpinner() {
        streets = new ArrayList<>();
        AddressStreetModel addressStreetModel = new AddressStreetModel();
        addressStreetModel.setStreetName(UpdateAddressActivity.this.getString(R.string.select_please));
        streets.add(0, addressStreetModel);

        StreetSpinnerAdapter adapter = new StreetSpinnerAdapter(UpdateAddressActivity.this, streets);
        binding.spStreet.setAdapter(adapter);
    }


    /**
     * The Object parameter lets this subscriber receive posted events of any class, and it does
     * nothing with them.
     */
    @Subscribe
    public void onEvent(Object o) {

    }
}
