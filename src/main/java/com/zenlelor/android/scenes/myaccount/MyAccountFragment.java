/*
 * Shows the user's account profile in an editable form and sends changes back to the server. On
 * view creation it fetches the account, fills the text fields, date fields, gender radios and
 * employee checkbox, and then loads the language list and selects the account's language in the
 * spinner. Pressing update copies the form into fields and calls getUpdateAccount. A status of 1
 * shows a success view and pushes the new values to NotificationHelper, status 0 shows the server
 * message, and other replies turn validation error keys into red fields and an inline error block.
 * accountModel is shared by both requests and must be loaded before an update can be sent.
 */
package com.zenlelor.android.scenes.myaccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.AccountModel;
import com.zenlelor.android.data.model.AccountRequest;
import com.zenlelor.android.data.model.LanguageModel;
import com.zenlelor.android.data.model.UpdateAccountRequest;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentMyAccountBinding;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.State;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields such as name, genderID and phone hold form state between the update click and
 * getUpdateAccount, which reads them rather than the views.
 */
public class MyAccountFragment extends BaseFragment {

    private FragmentMyAccountBinding binding;
    /**
     * Set only after a successful account fetch; the update click returns early while it is null,
     * and getUpdateAccount copies the email news flag, SMS flag and fallback gender and language
     * IDs from it.
     */
    private AccountModel accountModel;

    private String genderID, ibanNo, identityNo;
    private String phone;
    private String email;
    private String name;
    private String surname;
    /**
     * Bulleted text of validation messages, emptied by clearEditTextsBackground before each update
     * and built up in the failure branch of getUpdateAccount.
     */
    private String errorTexts;
    private Boolean isDefactoEmployee;

    /**
     * Birth date parts parsed from the three date fields; the month is one-based, so March is 3.
     */
    private int day, month, year;
    /**
     * Holds the four fields that get error styling, in the same order as the error containers
     * below; the two lists are cleared in separate loops.
     */
    private ArrayList<ApEditText> apEditTextArrayList;
    private ArrayList<LinearLayout> errorLinearLayoutsArrayList;
    /**
     * Today's date, used as the picker default for any date field that is empty.
     */
    private Calendar calendar;
    /**
     * Filled by getLanguages; selectedLanguage stays null until the spinner reports a selection,
     * and the update then falls back to the account's language ID.
     */
    private List<LanguageModel> languages;
    private LanguageSpinnerAdapter languageAdapter;
    private LanguageModel selectedLanguage;

    public MyAccountFragment() {
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the view returned below is attached by
        // the fragment host.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false);
        errorTexts = "";
        apEditTextArrayList = new ArrayList<>();
        apEditTextArrayList.add(binding.aetName);
        apEditTextArrayList.add(binding.aetSurname);
        apEditTextArrayList.add(binding.aetPhone);
        apEditTextArrayList.add(binding.aetIdentityNo);

        errorLinearLayoutsArrayList = new ArrayList<>();
        errorLinearLayoutsArrayList.add(binding.llErrorName);
        errorLinearLayoutsArrayList.add(binding.llErrorSurname);
        errorLinearLayoutsArrayList.add(binding.llErrorPhone);
        errorLinearLayoutsArrayList.add(binding.llErrorIdentityNo);

        calendar = Calendar.getInstance();
        // Starts an asynchronous fetch whose callback writes into binding, so binding must be
        // inflated first.
        getAccountDetail();
        initToolbar();
        // Must run after the lists are built, because addTextChangedListener iterates
        // apEditTextArrayList.
        initListeners();
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        addTextChangedListener();


        binding.spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes languages, which getLanguages assigns before it installs
                // the adapter, so the list exists whenever the spinner has items.
                selectedLanguage = languages.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.llPageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false hides the keyboard without consuming the touch, so scrolling and
                // child views still receive it.
                return false;
            }
        });

        // All three date fields open the same picker, and the picker rewrites all three at once.
        binding.aetDay.setOnClickListener(view -> {
            showDatePicker();
        });
        binding.aetMonth.setOnClickListener(view -> {
            showDatePicker();
        });
        binding.aetYear.setOnClickListener(view -> {
            showDatePicker();
        });

        // extractedValue holds only what the bracketed slots capture, without the fixed leading
        // characters, spaces and parentheses. That value is what gets sent as the mobile phone.
        // The listener is attached before the account callback sets the phone text, so phone is
        // filled even if the user never edits the field.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "0 ([---]) [---] [--] [--]",
                true, binding.aetPhone,
                null,
                (maskFilled, extractedValue, formattedValue) -> {
                    phone = extractedValue;
                }
        );
        binding.aetPhone.addTextChangedListener(listener);
        binding.aetPhone.setOnFocusChangeListener(listener);
        // The hint shows the placeholder the library builds from the mask.
        binding.aetPhone.setHint(listener.placeholder());

        binding.apBtnUpdateAccount.setOnClickListener(v -> {
            // getUpdateAccount reads accountModel without a null check, so nothing is sent until
            // the account fetch has succeeded.
            if (accountModel == null) {
                showToast("Başarısız");
                return;
            }
            // Resets field styling, error containers and errorTexts, so errors from an earlier
            // attempt do not carry over.
            clearEditTextsBackground();

            // Removes the success or error view left by the previous update.
            binding.llStateBody.removeAllViews();

            name = getStringTrim(binding.aetName);
            surname = getStringTrim(binding.aetSurname);
            email = getStringTrim(binding.aetMail);

            // Expects numeric text, as written by the account fetch or the date picker;
            // Integer.parseInt throws on empty or non-numeric text.
            day = Integer.parseInt(getStringTrim(binding.aetDay));
            month = Integer.parseInt(getStringTrim(binding.aetMonth));
            year = Integer.parseInt(getStringTrim(binding.aetYear));

            // Sends one of two fixed gender ID strings tied to the radio buttons, the same pair
            // getAccountDetail matches. With neither radio checked, the account's current ID is
            // kept.
            if (binding.arbMale.isChecked()) {
                genderID = "B55E2AD0-62FB-4985-9294-36F598797DC1";
            } else if (binding.arbFemale.isChecked()) {
                genderID = "4D43CCCE-B592-41DA-B0B9-D5CABCB8B7CA";
            } else {
                genderID = accountModel.getGenderID();
            }

            ibanNo = getStringTrim(binding.aetIbanNo);
            identityNo = getStringTrim(binding.aetIdentityNo);

            if (binding.acbDefactoEmployee.isChecked()) {
                isDefactoEmployee = true;
            } else {
                isDefactoEmployee = false;
            }
            getUpdateAccount();
        });

        // The back arrow lives in the parent's toolbar, so it is wired here; the activity check
        // skips the call once the fragment is detached.
        getParent().getToolbarForFragment().ivBack.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Text fields that are null or empty are left unset rather than sent as empty strings. The
     * birth date, employee flag, email news and SMS flags are always set. The two preference flags
     * have no form controls and are copied unchanged from accountModel.
     */
    private void getUpdateAccount() {
        showLoadingIndicator();

        UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest();
        if (isNotNullAndEmpty(name)) {
            updateAccountRequest.setFirstName(name);
        }
        if (isNotNullAndEmpty(surname)) {
            updateAccountRequest.setLastName(surname);
        }
        if (isNotNullAndEmpty(genderID)) {
            updateAccountRequest.setGenderID(genderID);
        }
        if (isNotNullAndEmpty(identityNo)) {
            updateAccountRequest.setIdentityNo(identityNo);
        }
        if (isNotNullAndEmpty(ibanNo)) {
            updateAccountRequest.setIbanNo(ibanNo);
        }
        if (isNotNullAndEmpty(email)) {
            updateAccountRequest.setEmail(email);
        }
        if (isNotNullAndEmpty(phone)) {
            updateAccountRequest.setMobilePhone(phone);
        }
        updateAccountRequest.setBirthDay(day);
        updateAccountRequest.setBirthMonth(month);
        updateAccountRequest.setBirthYear(year);
        updateAccountRequest.setEmployee(isDefactoEmployee);
        updateAccountRequest.setEmailNews(accountModel.isEmailNews());
        updateAccountRequest.setRequestSms(accountModel.isRequestSms());
        // Uses the spinner choice when there is one; otherwise it resends the account's stored
        // language ID.
        updateAccountRequest.setCustomerLanguageID(selectedLanguage != null ? selectedLanguage.getLanguageID() : accountModel.getCustomerLanguageID());

        RequestModel requestModel = updateAccountRequest.toRemoteParams();
        // A token is generated for every request, as in the other two calls.
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getUserFactory().updateAccount(requestModel).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoadingIndicator();
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    UserModel userModel = new UserModel();
                    userModel.setBirthDay(updateAccountRequest.getBirthDay());
                    userModel.setBirthMonth(updateAccountRequest.getBirthMonth());
                    userModel.setBirthYear(updateAccountRequest.getBirthYear());
                    userModel.setEmail(updateAccountRequest.getEmail());
                    userModel.setEmployee(updateAccountRequest.isEmployee());
                    userModel.setFirstName(updateAccountRequest.getFirstName());
                    // The view goes into llStateBody, which the next update click empties.
                    binding.llStateBody.setVisibility(View.VISIBLE);
                    binding.llStateBody.addView(new StateView(getContext(), State.SUCCESS, response.body().getDisplayMessage() ));

                    // Calendar months are zero-based, the stored birth month is one-based
                    Calendar c = Calendar.getInstance();
                    // For example, day 15, month 3 and year 1990 give c.set(1990, 2, 15), which is
                    // 15 March 1990.
                    c.set(updateAccountRequest.getBirthYear(),updateAccountRequest.getBirthMonth() - 1,updateAccountRequest.getBirthDay());

                    // notification helper - attributes
                    NotificationHelper.getInstance().addAttributeBirthDate(c.getTime());
                    NotificationHelper.getInstance().addAttributeEmail(updateAccountRequest.getEmail());
                    NotificationHelper.getInstance().addAttributeGender(updateAccountRequest.getGenderID());
                    // The name and surname are forwarded only when set, which means the form field
                    // was not blank.
                    if (updateAccountRequest.getFirstName() != null) {
                        NotificationHelper.getInstance().addAttributeName(updateAccountRequest.getFirstName());
                    }
                    if (updateAccountRequest.getLastName() != null) {
                        NotificationHelper.getInstance().addAttributeSurname(updateAccountRequest.getLastName());
                    }
                    NotificationHelper.getInstance().addAttributeEmail(updateAccountRequest.getEmail());
                    NotificationHelper.getInstance().addAttributeLanguage(updateAccountRequest.getCustomerLanguageID());


                } else if (response.isSuccessful() && response.body().getStatus() == 0) {

                    // The call reached the server but was refused; the server's display message is
                    // shown as an error.
                    binding.llStateBody.setVisibility(View.VISIBLE);
                    binding.llStateBody.addView(new StateView(getContext(), State.ERROR, response.body().getDisplayMessage() ));

                } else {
                    // Retrofit gives a null body for non-2xx replies. Validation errors are
                    // therefore read only from a 2xx reply whose status is neither 1 nor 0, and in
                    // every other case nothing is shown.
                    List<KVObject> validationErrors = response.body() != null ? response.body().getValidationErrors() : null;
                    if (validationErrors != null && validationErrors.size() > 0) {

                        // A newline goes only between items, so errors A and B give " • A\n • B".
                        // Each item also marks its field red.
                        for (int i = 0; i < validationErrors.size(); i++) {
                            if (i < validationErrors.size() - 1) {
                                errorTexts = errorTexts + " • " + validationErrors.get(i).getV().toString() + "\n";
                            } else {
                                errorTexts = errorTexts + " • " + validationErrors.get(i).getV().toString();
                            }
                            // kırmızılaştır işlemi
                            changeErrorBackground(validationErrors.get(i).getK());
                        }
                        // The combined text for all errors appears under the field of the first
                        // error's key only; if that key is not fn, ln, mp or in, only the red
                        // backgrounds show.
                        showStateViewError(validationErrors.get(0).getK(), errorTexts);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure only the indicator is hidden, and no message is shown.
                hideLoadingIndicator();
            }
        });
    }

    /**
     * The text fields are trimmed by getStringTrim, so whitespace-only input arrives here as ""
     * and is skipped.
     */
    private boolean isNotNullAndEmpty(String text) {
        return text != null && !"".equals(text);
    }

    /**
     * Seeds the picker from the fields and converts the field's one-based month to the picker's
     * zero-based one: field "3" becomes 2, and the callback adds 1 back.
     */
    private void showDatePicker() {
        int currentDay = !binding.aetDay.getText().toString().isEmpty() ? Integer.valueOf(binding.aetDay.getText().toString()) : calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = !binding.aetMonth.getText().toString().isEmpty() ? Integer.valueOf(binding.aetMonth.getText().toString()) - 1 : calendar.get(Calendar.MONTH);
        int currentYear = !binding.aetYear.getText().toString().isEmpty() ? Integer.valueOf(binding.aetYear.getText().toString()) : calendar.get(Calendar.YEAR);

        // The picker reports a zero-based month, so picking March writes "3" into the month field.
        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
            binding.aetDay.setText(String.valueOf(dayOfMonth));
            binding.aetMonth.setText(String.valueOf(month + 1));
            binding.aetYear.setText(String.valueOf(year));
        };

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback(listener)
                .defaultDate(currentYear, currentMonth, currentDay)
                .showTitle(true)
                .showDaySpinner(true);

        builder.build().show();
    }

    /**
     * Fills the form from the fetched account, then calls getLanguages only on success, since
     * matching the spinner entry needs accountModel.
     */
    private void getAccountDetail() {
        showLoadingIndicator();
        RequestModel requestModel = new AccountRequest().toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getUserFactory().account(requestModel).enqueue(new Callback<BaseResponse<AccountModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<AccountModel>> call, Response<BaseResponse<AccountModel>> response) {
                hideLoadingIndicator();
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    accountModel = response.body().getResponse();

                    binding.aetName.setText(accountModel.getFirstName());
                    binding.aetSurname.setText(accountModel.getLastName());
                    binding.aetMail.setText(accountModel.getEmail());
                    binding.aetIbanNo.setText(accountModel.getIbanNo());
                    binding.aetIdentityNo.setText(accountModel.getIdentityNo());
                    binding.aetPhone.setText(accountModel.getMobilePhone());

                    binding.aetDay.setText(String.valueOf(accountModel.getBirthDay()));
                    binding.aetMonth.setText(String.valueOf(accountModel.getBirthMonth()));
                    binding.aetYear.setText(String.valueOf(accountModel.getBirthYear()));

                    // Upper-casing lets a lower-case ID from the server match the constants; an
                    // unknown ID leaves both radios unchecked.
                    String genderID = accountModel.getGenderID().toUpperCase();
                    if ("4D43CCCE-B592-41DA-B0B9-D5CABCB8B7CA".equals(genderID)) {
                        binding.arbFemale.setChecked(true);
                    } else if ("B55E2AD0-62FB-4985-9294-36F598797DC1".equals(genderID)) {
                        binding.arbMale.setChecked(true);
                    }

                    binding.aetIbanNo.setText(accountModel.getIbanNo());
                    binding.aetIdentityNo.setText(accountModel.getIdentityNo());

                    if (accountModel.isEmployee()) {
                        binding.acbDefactoEmployee.setChecked(true);
                    } else {
                        binding.acbDefactoEmployee.setChecked(false);
                    }

                    // Chained here so the language request starts only after accountModel is set.
                    getLanguages();

                } else {
                    // On this branch accountModel stays null, so the update button keeps refusing.
                    showToast("Başarısız");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AccountModel>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Trims surrounding whitespace, so " Ali " is sent as "Ali".
     */
    private String getStringTrim(ApEditText apEditText) {
        return apEditText.getText().toString().trim();
    }

    /**
     * Required override; any events delivered to this subscriber are ignored.
     */
    @Override
    @Subscribe
    public void onEvent(Object event) {

    }


    /**
     * Sends a bare request carrying only a token. It then selects the first language whose ID
     * equals the account's language ID, ignoring case. If none matches, no selection is made here.
     */
    private void getLanguages() {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getSettingsFactory().getLanguages(requestModel).enqueue(new Callback<BaseResponse<List<LanguageModel>>>() {

            @Override
            public void onResponse(Call<BaseResponse<List<LanguageModel>>> call, Response<BaseResponse<List<LanguageModel>>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    languages = response.body().getResponse();
                    languageAdapter = new LanguageSpinnerAdapter(getContext(), languages);
                    binding.spLanguage.setAdapter(languageAdapter);

                    for (int i = 0; i < languages.size(); i++) {
                        if (languages.get(i).getLanguageID().equalsIgnoreCase(accountModel.getCustomerLanguageID())) {
                            binding.spLanguage.setSelection(i);
                            break;
                        }
                    }
                }
            }

            // A failure leaves the spinner empty and selectedLanguage null, so an update sends the
            // account's existing language ID.
            @Override
            public void onFailure(Call<BaseResponse<List<LanguageModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the parent activity's toolbar and info bar, with a white title and a white back arrow
     * for this page.
     */
    private void initToolbar() {
        getParent().getToolbarForFragment().toolbarbase.setVisibility(View.VISIBLE);
        getParent().getToolbarForFragment().rlInfoBar.setVisibility(View.VISIBLE);
        getParent().getToolbarForFragment().atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        getParent().getToolbarForFragment().atvPageTitle.setText("HESABIM");
        getParent().getToolbarForFragment().ivBack.setImageResource(R.drawable.arrow_left_icon_white);
    }


    /**
     * Builds a full-width error view with a 4dp bottom margin and places it under the field for
     * key k: fn for name, ln for surname, mp for phone and in for identity number. Other keys show
     * nothing.
     */
    private void showStateViewError(final String k, final String message) {
        StateView stateView = new StateView(getContext(), State.ERROR, message);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, Utils.dpToPx(getContext(), 4));
        stateView.setLayoutParams(params);

        switch (k) {
            case "fn":
                showLlError(binding.llErrorName, stateView);
                break;
            case "ln":
                showLlError(binding.llErrorSurname, stateView);
                break;
            case "mp":
                showLlError(binding.llErrorPhone, stateView);
                break;
            case "in":
                showLlError(binding.llErrorIdentityNo, stateView);
                break;
        }
    }

    /**
     * Containers filled here are emptied and hidden again by clearEditTextsBackground on the next
     * update.
     */
    private void showLlError(LinearLayout ll, StateView stateView) {
        ll.addView(stateView);
        ll.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same key-to-field mapping as showStateViewError and marks the field red; unknown
     * keys are ignored.
     */
    private void changeErrorBackground(final String k) {
        switch (k) {
            case "fn":
                setErrorBackground(binding.aetName);
                break;
            case "ln":
                setErrorBackground(binding.aetSurname);
                break;
            case "mp":
                setErrorBackground(binding.aetPhone);
                break;
            case "in":
                setErrorBackground(binding.aetIdentityNo);
                break;
        }
    }

    /**
     * The red style lasts until the field's text changes or clearEditTextsBackground runs.
     */
    private void setErrorBackground(final ApEditText apEditText) {
        apEditText.setHintTextColor(getResources().getColor(R.color.cherry_red));
        apEditText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
    }

    /**
     * Any text change in one of the four fields restores its normal style, so a red highlight
     * disappears as soon as the user edits that field.
     */
    private void addTextChangedListener() {


        for (int i = 0; i < apEditTextArrayList.size(); i++) {
            // A fresh local per iteration, so each watcher restyles its own field.
            ApEditText currentEditText = apEditTextArrayList.get(i);

            currentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    currentEditText.setHintTextColor(getResources().getColor(R.color.stack));
                    currentEditText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                }
            });
        }
    }

    /**
     * Also empties errorTexts, so the messages from the next failed update start from scratch.
     */
    private void clearEditTextsBackground() {
        errorTexts = "";
        for (int i = 0; i < apEditTextArrayList.size(); i++) {
            apEditTextArrayList.get(i).setHintTextColor(getResources().getColor(R.color.stack));
            apEditTextArrayList.get(i).setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
        }

        for (int j = 0; j < errorLinearLayoutsArrayList.size(); j++) {
            errorLinearLayoutsArrayList.get(j).removeAllViews();
            errorLinearLayoutsArrayList.get(j).setVisibility(View.GONE);
        }
    }
}
