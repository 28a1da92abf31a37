/*
 * Drives a sign-up screen that collects a customer's name, mail, password, phone, birth date,
 * gender and consent boxes, and registers them through RegisterRepository, with a second path that
 * starts from a Facebook SDK login. On submit, createRequestForRegister reads the views into
 * fields, checks the passwords and the two consent boxes locally, builds a RegisterRequestModel
 * and hands it to register. Server validation errors come back keyed by field name and are shown
 * in per-field error containers. A successful form registration then logs in with the entered mail
 * and password or, in a Facebook session, registers again with the stored Facebook id, and routes
 * the user by the extras read at creation. The Facebook path first sends only the id; if the
 * server answers with the EMPTY status, the profile bundle prefills the form for the user to
 * finish, and values, flags and the request model stay in fields shared by these asynchronous
 * callbacks.
 */
package com.zenlelor.android.scenes.register;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.RegisterModel;
import com.zenlelor.android.data.model.RegisterRequestModel;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.data.model.insider.InsiderUserModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;
import com.zenlelor.android.data.repository.GuestLoginRepository;
import com.zenlelor.android.data.repository.LoginRepository;
import com.zenlelor.android.data.repository.RegisterRepository;
import com.zenlelor.android.databinding.FragmentRegisterBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.FacebookLoginInterface;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.guestlogin.GuestLoginKvkkListener;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.ReturnFragmentType;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.State;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class RegisterFragment extends BaseFragment {

    private static final String TAG = "RegisterFragment";
    private SettingsModel settings;
    /**
     * Form values copied from the views on each submit and read again by the register success
     * callback. The exception is phone, which the phone mask listener sets as the user types.
     * errorTexts accumulates the bullet list of server validation messages until
     * clearEditTextsBackground empties it.
     */
    private String name, surname, mail, password, passwordRepeat, day, month, year, phone, errorTexts, genderID, pvi;
    private Date userBirthDate;
    /**
     * isFacebookLogin starts from the arguments and becomes true once the Facebook button is
     * tapped. isFromBasket and isFromProductDetail come from the arguments; the subscriber,
     * approval and KVKK flags are read from the check boxes at submit.
     */
    private boolean isSubscriber, isSmsSubscriber, isApproved, isFromBasket, isFromProductDetail, isCheckKvv, isFacebookLogin;
    private boolean isOpened = false;
    /**
     * facebookID is filled from the profile bundle in the login listener. token is created in
     * onCreateViewFinished when a context exists, is attached to every request, and is substituted
     * into the agreement link.
     */
    private String facebookID, token = null;
    private Calendar calendar;
    private FragmentRegisterBinding binding;
    /**
     * Collects the SDK's activity result, forwarded from onActivityResult; created in
     * setCallbacks.
     */
    private CallbackManager callback;
    /**
     * Receives the outcome of the Facebook login: GetFacebookDetails gets it on success, while the
     * SDK callback calls it directly on cancel or error.
     */
    FacebookLoginInterface loginListener;
    private RegisterRepository registerRepository;
    private LoginRepository loginRepository;
    /**
     * Replaced by a fresh instance on each submit and in registerWithFacebook, so values from an
     * earlier attempt do not carry over.
     */
    private RegisterRequestModel registerRequestModel;
    /**
     * Every styled input of the form. All of them are reset to normal style before a submit, and
     * each one except the phone field gets a watcher.
     */
    private ArrayList<ApEditText> arrayList;
    /**
     * Error containers that are emptied and hidden together before each submit.
     */
    private ArrayList<LinearLayout> linearLayouts;
    private DatePickerDialog dateDialog;
    /**
     * Stays -1 only when the fragment has no arguments; with arguments but no returnFragmentType
     * key, getInt yields 0. It is compared to ReturnFragmentType values to decide on the toolbar
     * and the destination after sign-up.
     */
    private int returnFragment = -1;

    /**
     * Returns 0 rather than a layout id; the view is built by data binding in
     * onCreateViewFinished.
     */
    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle inflaterBundle) {
        // binding must be set first, because every following setup step reads views from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);

        if (getContext() != null)
            token = TokenGenerator.tokenCreate(getContext());

        // The login listener from setCallbacks writes the Facebook id into this instance, so the
        // instance must exist before that path can run.
        registerRequestModel = new RegisterRequestModel();
        readExtras();
        setCallbacks();
        errorTexts = "";
        // Cached for the terms link; a null value only disables that link's click.
        settings = getClientPreferencesFile().getSettings();
        // Both lists must be filled before listeners attach watchers and before any submit clears
        // styles.
        setTextArray();
        setErrorLayoutList();
        calendar = Calendar.getInstance();

        // The MY_FIT return type leaves the host toolbar untouched.
        if (returnFragment != ReturnFragmentType.MY_FIT.getType())
            initToolbar();

        // When opened for Facebook sign-up, the login starts at once through a simulated tap. The
        // Facebook button and the separator are then hidden, leaving only the form for completing
        // the data.
        if (isFacebookLogin) {
            binding.btnFacebookLogin.performClick();
            binding.llOrContainer.setVisibility(View.GONE);
            binding.btnFacebookLogin.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }


    @Override
    protected void initListeners() {
        addTextChangedListener();

        // Each tap registers a new SDK callback on the shared CallbackManager, then starts a login
        // that asks for profile, mail and birthday permissions. The result arrives later through
        // onActivityResult.
        binding.btnFacebookLogin.setOnClickListener(view -> {
            // Marks the session as Facebook sign-up, so a later form submit adds the Facebook id
            // to the request.
            isFacebookLogin = true;
            showLoadingIndicator();
            LoginManager.getInstance().registerCallback(callback, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // GetFacebookDetails receives the login result and the listener. The
                    // listener's onSuccess reads the idFacebook, gender, first_name, last_name,
                    // email and birthday keys from the bundle it is given.
                    GetFacebookDetails getFacebookDetails = new GetFacebookDetails(loginResult, loginListener);
                    getFacebookDetails.execute();
                }

                @Override
                public void onCancel() {
                    loginListener.onCancel();
                }

                @Override
                public void onError(@NonNull FacebookException exception) {
                    // Only two exception types are handled: cancellation ends like onCancel, and
                    // an authorization failure goes to onError with its message. Other
                    // FacebookException types reach neither listener method.
                    if (exception instanceof FacebookOperationCanceledException) {
                        loginListener.onCancel();
                        Timber.e("FacebookException : Kullanıcı tarafından iptal edildi.");
                    } else if (exception instanceof FacebookAuthorizationException) {
                        loginListener.onError(exception);
                        Timber.e("FacebookException : " + exception.getMessage());
                    }
                }
            });
            List<String> permissionNeeds = Arrays.asList("public_profile", "email", "user_birthday");
            LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
            hideLoadingIndicator();
        });

        // Hides the keyboard on any touch of the page; returning false lets the touch continue to
        // the views below.
        binding.llPageContainer.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(view);
            return false;
        });

        // All three date fields open the same picker, which writes day, month and year together.
        binding.aetDay.setOnClickListener(v -> showDatePicker());

        binding.aetMonth.setOnClickListener(v -> showDatePicker());

        binding.aetYear.setOnClickListener(v -> showDatePicker());

        // Formats the phone field with a fixed mask and with autocompletion on. Its value callback
        // restores the field's normal style and stores the lambda's second string argument into
        // phone, which the submit sends instead of the field's raw text.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "0 ([---]) [---] [--] [--]",
                true,
                binding.etPhone,
                null,
                (b, s, s1) -> {
                    binding.etPhone.setHintTextColor(getResources().getColor(R.color.stack));
                    binding.etPhone.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    this.phone = s;
                }
        );

        // Registered both as text watcher and as focus listener, so the mask reacts to typing and
        // to focus changes.
        binding.etPhone.addTextChangedListener(listener);
        binding.etPhone.setOnFocusChangeListener(listener);

        binding.atvRegisterTerms.setOnClickListener(v -> {
            if (settings != null) {
                // Builds the agreement page address from the settings path, then replaces the
                // token_val placeholder with the session token before opening the page in the web
                // view.
                String registerContent = "https://shop.example" + settings.getAgreementUrl();
                String url = registerContent.replace("token_val", token);
                NavigationHelper.getInstance().startGeneralWebViewActivity(getContext(), url, true, true, getString(R.string.membership_agreement));
            }
        });

        binding.chknRegisterKvkk.setOnClickListener(v -> {
        });

        binding.tvKvkkRegister.setOnClickListener(v -> openKvkkContent());

        binding.cbApproval.setOnClickListener(v -> {
        });

        // A submit goes through createRequestForRegister, which checks the form locally before any
        // network call.
        binding.btnRegister.setOnClickListener(this::createRequestForRegister);
    }

    /**
     * Must run before the Facebook button is used: it creates the CallbackManager that
     * onActivityResult forwards to, and the listener that the SDK callback reports to.
     */
    private void setCallbacks() {
        callback = CallbackManager.Factory.create();
        loginListener = new FacebookLoginInterface() {
            @Override
            public void onSuccess(LoginResult loginResult, Bundle bundle) {
                // The id goes both into the field, for a later form submit, and into the current
                // request model, which is converted and given the token for the first registration
                // attempt.
                facebookID = bundle.getString("idFacebook");
                registerRequestModel.setFacebookId(facebookID);
                RequestModel model = registerRequestModel.toRemoteParams();
                model.setToken(token);
                registerWithFacebookBySDK(model, bundle);
            }

            @Override
            public void onError(Exception error) {
                showToast(error.getMessage());
                // Both error and cancel post EVENT_FACEBOOK_LOGIN_END, so subscribers elsewhere
                // can stop waiting, and hide the loading indicator here.
                EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN_END");
                hideLoadingIndicator();
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN_END");
                hideLoadingIndicator();
            }
        };
    }

    /**
     * Keeps the two consent boxes in step with string events from the EventBus. EVENT_APPROVED
     * checks the terms box, EVENT_KVKK_APPROVED checks the KVKK box, and EVENT_NOT_APPROVED clears
     * both.
     */
    @Subscribe
    @Override
    public void onEvent(Object event) {
        if (event.equals("EVENT_APPROVED")) {
            binding.cbApproval.setChecked(true);
        }
        if (event.equals("EVENT_NOT_APPROVED")) {
            binding.cbApproval.setChecked(false);
            binding.chknRegisterKvkk.setChecked(false);
        }
        if (event.equals("EVENT_KVKK_APPROVED")) {
            binding.chknRegisterKvkk.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the CallbackManager is what delivers the SDK login result to the
        // FacebookCallback registered on the button tap; without it the login never completes
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        callback.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isFromProductDetail and returnFragmentType have no explicit default, so a missing key gives
     * false and 0; a missing pvi gives null.
     */
    private void readExtras() {
        if (getArguments() != null) {
            isFromBasket = getArguments().getBoolean("isFromBasket", false);
            isFacebookLogin = getArguments().getBoolean("isFacebookLogin", false);
            isFromProductDetail = getArguments().getBoolean("isFromProductDetail");
            pvi = getArguments().getString("pvi");
            returnFragment = getArguments().getInt("returnFragmentType");
        }
    }

    /**
     * Order does not matter, because each user of the list loops over all of its entries.
     */
    private void setTextArray() {
        arrayList = new ArrayList<>();
        arrayList.add(binding.aetDay);
        arrayList.add(binding.aetMonth);
        arrayList.add(binding.aetYear);
        arrayList.add(binding.etMail);
        arrayList.add(binding.etName);
        arrayList.add(binding.etPassword);
        arrayList.add(binding.etPasswordRepeat);
        arrayList.add(binding.etPhone);
        arrayList.add(binding.etSurname);
    }

    /**
     * Covers every field group plus the two consent rows, so that all of them are cleared together
     * before each check.
     */
    private void setErrorLayoutList() {
        linearLayouts = new ArrayList<>();
        linearLayouts.add(binding.llErrorBirthDate);
        linearLayouts.add(binding.llErrorName);
        linearLayouts.add(binding.llErrorSurname);
        linearLayouts.add(binding.llErrorMail);
        linearLayouts.add(binding.llErrorPassword);
        linearLayouts.add(binding.llErrorPhone);
        linearLayouts.add(binding.llErrorKvkk);
        linearLayouts.add(binding.llErrorTermsOfUse);
        linearLayouts.add(binding.llErrorGender);
    }

    /**
     * Runs on each tap of the register button. It resets the error styling, reads the form and
     * builds a fresh request, then stops at the first local problem in this order: password
     * mismatch, KVKK consent, terms approval. Everything else is left to server validation.
     */
    private void createRequestForRegister(View view) {
        AnalyticsHelper.getInstance().clickRegister();
        clearEditTextsBackground();
        // Briefly making the button focusable and giving it focus pulls focus out of whatever
        // field held it. The button is then made unfocusable again, so later taps behave as
        // before.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        // Old error views in the shared container are dropped; register also hides the container.
        binding.llErrors.removeAllViews();

        // All texts are trimmed except the passwords, whose spaces count. A null getText keeps the
        // value from the previous submit.
        if (binding.etName.getText() != null)
            name = binding.etName.getText().toString().trim();

        if (binding.etSurname.getText() != null)
            surname = binding.etSurname.getText().toString().trim();

        if (binding.etMail.getText() != null)
            mail = binding.etMail.getText().toString().trim();

        if (binding.etPassword.getText() != null)
            password = binding.etPassword.getText().toString();

        if (binding.etPasswordRepeat.getText() != null)
            passwordRepeat = binding.etPasswordRepeat.getText().toString();

        if (binding.aetDay.getText() != null)
            day = binding.aetDay.getText().toString();

        if (binding.aetMonth.getText() != null)
            month = binding.aetMonth.getText().toString();

        if (binding.aetYear.getText() != null)
            year = binding.aetYear.getText().toString();

        // Starts from the current date and time and overwrites only the filled parts, so an empty
        // date yields today. Calendar is lenient by default: day 31 with month 2 in 2001 becomes 3
        // March 2001 rather than failing. Non-numeric text makes parseInt throw.
        Calendar dateOfBirthCalendar = Calendar.getInstance();

        if (day != null && !day.isEmpty())
            dateOfBirthCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

        if (month != null && !month.isEmpty())
            dateOfBirthCalendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);

        if (year != null && !year.isEmpty())
            dateOfBirthCalendar.set(Calendar.YEAR, Integer.parseInt(year));

        // userBirthDate only feeds the notification attribute after success; the request itself
        // carries day, month and year as strings.
        userBirthDate = dateOfBirthCalendar.getTime();

        isSubscriber = binding.cbSubscriber.isChecked();
        isSmsSubscriber = binding.cbSmsSubscriber.isChecked();
        isApproved = binding.cbApproval.isChecked();
        isCheckKvv = binding.chknRegisterKvkk.isChecked();

        // Exactly one gender radio must be checked to pick one of the two fixed identifier
        // strings. With both or neither checked, genderID keeps its previous value, and when that
        // is null no gender is sent.
        if (binding.arbMale.isChecked() && !binding.arbFemale.isChecked())
            genderID = "B55E2AD0-62FB-4985-9294-36F598797DC1";
        else if (binding.arbFemale.isChecked() && !binding.arbMale.isChecked())
            genderID = "4D43CCCE-B592-41DA-B0B9-D5CABCB8B7CA";

        // A new model is built on each submit, so values from a previous attempt are not sent for
        // fields left empty this time.
        registerRequestModel = new RegisterRequestModel();

        // Empty values are left unset rather than sent as empty strings.
        if (name != null && !name.isEmpty())
            registerRequestModel.setCustomerFirstName(name);

        if (surname != null && !surname.isEmpty())
            registerRequestModel.setCustomerLastName(surname);

        if (mail != null && !mail.isEmpty())
            registerRequestModel.setCustomerEmail(mail);

        if (phone != null && !phone.isEmpty())
            registerRequestModel.setCustomerMobilePhone(phone);

        // The match check runs only when both password fields have text; if either is empty, no
        // password is set. Example: "abc" and "abC" fail the case-sensitive comparison, and the
        // submit stops here with the mismatch error.
        if (password != null && !password.isEmpty() && passwordRepeat != null && !passwordRepeat.isEmpty()) {
            if (!checkPasswordMatch(password, passwordRepeat)) {
                editTextsErrorLayout("PasswordNotMatch", getString(R.string.need_to_same_entry_password));
                return;
            }
            registerRequestModel.setCustomerPassword(password);
        }

        // Birth date parts are sent as they are, possibly empty or null, unlike the name fields.
        registerRequestModel.setCustomerBirthDateDay(day);
        registerRequestModel.setCustomerBirthDateMonth(month);
        registerRequestModel.setCustomerBirthDateYear(year);
        registerRequestModel.setCustomerIsSubscriber(isSubscriber);
        registerRequestModel.setCustomerIsSMSSubscriber(isSmsSubscriber);
        // The terms approval box is sent through setCustomerIsApprovedMobilePhone, and a server
        // error keyed CustomerIsApprovedMobilePhone is shown in the terms row.
        registerRequestModel.setCustomerIsApprovedMobilePhone(isApproved);

        if (genderID != null && !genderID.isEmpty())
            registerRequestModel.setCustomerGenderId(genderID);

        // Only a Facebook session sends the id; otherwise the id is set to null explicitly.
        if (isFacebookLogin)
            registerRequestModel.setFacebookId(facebookID);
        else
            registerRequestModel.setFacebookId(null);

        // Both consent checks come after the model is built but before any request. KVKK is
        // checked first, so only its error shows when both boxes are unchecked.
        if (!isCheckKvv) {
            editTextsErrorLayout("CustomerIsCheckKvkk", getString(R.string.please_approve_kvkk_article));
            return;
        }

        if (!isApproved) {
            editTextsErrorLayout("TermsOfUse", getString(R.string.approve_term_of_use));
            return;
        }

        RequestModel model = registerRequestModel.toRemoteParams();
        model.setToken(token);
        register(model);
        // Opt-in flags are stored right after the request is sent, without waiting for its
        // outcome.
        NotificationHelper.getInstance().setSMSOptin(binding.cbSmsSubscriber.isChecked());
        NotificationHelper.getInstance().setEmailOptin(binding.cbSubscriber.isChecked());

    }

    /**
     * Sends the request and branches on the status. SUCCESSFUL records the profile for
     * notifications and storage, clears guest data, and continues to the second Facebook
     * registration or to login. EMPTY shows server validation errors, USED shows the message under
     * the mail field, and any other status shows a toast.
     */
    private void register(RequestModel model) {
        showLoadingIndicator();
        binding.llErrors.setVisibility(View.GONE);
        registerRepository = new RegisterRepository();
        registerRepository.register(model, new ResponseListener<RegisterModel>() {
            @Override
            public void onSuccess(RegisterModel model) {
                hideLoadingIndicator();
                if (model != null) {
                    if (model.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                        NotificationHelper.getInstance().addAttributeName(name);
                        NotificationHelper.getInstance().addAttributeSurname(surname);
                        NotificationHelper.getInstance().addAttributeGender(genderID);
                        NotificationHelper.getInstance().addAttributeEmail(mail);
                        NotificationHelper.getInstance().addAttributeBirthDate(userBirthDate);
                        NotificationHelper.getInstance().addAttributeRegister(true);
                        InsiderUserModel insiderUserModel = new InsiderUserModel(true, mail, phone, Utils.getCustomerId());
                        NotificationHelper.getInstance().setLogin(insiderUserModel);
                        NotificationHelper.getInstance().addAttributeCustomerId(Utils.getCustomerId());
                        NotificationHelper.getInstance().addAttributeAge(year);
                        NotificationHelper.getInstance().addPhoneNumber(phone);
                        NotificationHelper.getInstance().setPushOptin(true);
                        NotificationHelper.getInstance().addAttributeLanguage(getClientPreferencesFile().getSettings().getDefaultCountryId());
                        getClientPreferencesFile().setRegister(model);
                        // Guest token and mail are cleared once the account exists.
                        getClientPreferences().setGuesToken(null);
                        getClientPreferences().setGuestMail(null);
                        AnalyticsHelper.getInstance().setCustomerID(model.getId());
                        // The Facebook branch needs both the flag and a stored id. A Facebook
                        // session that never produced an id falls back to logging in with mail and
                        // password.
                        if (isFacebookLogin && facebookID != null) {
                            registerWithFacebook(facebookID);
                        } else
                            loginAfterRegister(mail, password);

                        // Posted after every successful registration, including a plain form
                        // sign-up.
                        EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN_END");

                    } else if (model.getStatus() == ServiceResponse.EMPTY.getType()) {
                        String message = model.getDisplayMessage();
                        List<KVObject> kvObjectList = model.getValidationErrors();

                        // Both the message and the list must be non-null for anything to show;
                        // otherwise the EMPTY answer only hides the indicator.
                        if (message != null && kvObjectList != null)
                            showValidationErrors(message, kvObjectList);
                    } else if (model.getStatus() == ServiceResponse.USED.getType()) {
                        // ce is the key that the error mapping ties to the mail field, so the
                        // used-account message appears there and focus moves to that field.
                        editTextsErrorLayout("ce", model.getDisplayMessage());
                    } else {
                        showToast(model.getDisplayMessage());
                    }
                } else {
                    showToast(getString(R.string.an_error_has_occurred));
                    Timber.tag(TAG).e("register model is null");
                }
            }

            @Override
            public void onFailure() {
                // Failure only hides the indicator; no message is shown here.
                hideLoadingIndicator();
            }
        });
    }

    /**
     * First registration attempt for a Facebook login, carrying the id set in the listener. On
     * SUCCESSFUL, a user is built from the response and stored as logged in. On EMPTY, the profile
     * bundle prefills the form for the user to submit.
     */
    private void registerWithFacebookBySDK(RequestModel model, Bundle bundle) {
        showLoadingIndicator();
        registerRepository = new RegisterRepository();
        registerRepository.register(model, new ResponseListener<RegisterModel>() {
            @Override
            public void onSuccess(RegisterModel model) {
                hideLoadingIndicator();
                if (model != null) {
                    if (model.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                        // The user model stores the registration id as its token and the full name
                        // as its first name.
                        UserModel userModel = new UserModel();
                        userModel.setEmail(model.getEmail());
                        userModel.setToken(model.getId());
                        userModel.setFirstName(model.getFullName());
                        userModel.setRegistered(true);
                        getClientPreferencesFile().setUser(userModel);
                        getClientPreferencesFile().setRegister(model);
                        getClientPreferences().setGuesToken(null);
                        getClientPreferences().setGuestMail(null);
                        EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN_END");
                        // Basket sign-ups go straight to checkout.
                        if (isFromBasket) {
                            NavigationHelper.getInstance().startCheckoutActivity(getContext(), true, null);
                        } else if (returnFragment == ReturnFragmentType.WIN_WIN.getType()
                                && returnFragment == ReturnFragmentType.MY_FIT.getType()
                                && getActivity() != null) {
                            ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);
                        }
                    } else if (model.getStatus() == ServiceResponse.EMPTY.getType()) {
                        // Keys match the bundle that the login listener receives; each missing
                        // value is skipped.
                        String gender = bundle.getString("gender");
                        String name = bundle.getString("first_name");
                        String surname = bundle.getString("last_name");
                        String email = bundle.getString("email");
                        String birthday = bundle.getString("birthday");

                        if (gender != null) {
                            // Any gender other than male, compared case-insensitively, checks the
                            // female button.
                            if (gender.equalsIgnoreCase("male"))
                                binding.arbMale.setChecked(true);
                            else
                                binding.arbFemale.setChecked(true);

                            NotificationHelper.getInstance().addAttributeGender(gender);
                        }

                        if (name != null) {
                            binding.etName.setText(name);
                            NotificationHelper.getInstance().addAttributeName(name);
                        }

                        if (surname != null) {
                            binding.etSurname.setText(surname);
                            NotificationHelper.getInstance().addAttributeSurname(surname);
                        }

                        if (email != null) {
                            binding.etMail.setText(email);
                            NotificationHelper.getInstance().addAttributeEmail(email);
                        }

                        if (birthday != null) {
                            // Facebook birthday comes as MM/dd/yyyy
                            String[] birthdays = birthday.split("/");
                            binding.aetDay.setText(birthdays[1]);
                            binding.aetMonth.setText(birthdays[0]);
                            binding.aetYear.setText(birthdays[2]);

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Integer.parseInt(birthdays[2]), Integer.parseInt(birthdays[0]) - 1, Integer.parseInt(birthdays[1]));
                            NotificationHelper.getInstance().addAttributeBirthDate(calendar.getTime());
                        }
                    } else {
                        // Other statuses are only logged.
                        Timber.tag(TAG).e("status is 0");
                    }
                } else {
                    Timber.tag(TAG).e("register model is null");
                }
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
                // Failure ends the Facebook wait for subscribers but shows nothing to the user.
                EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN_END");
            }
        });
    }

    /**
     * Called after a successful form registration in a Facebook session. It sends a new request
     * that holds only the Facebook id, stores any non-null answer as the logged-in user whatever
     * its status, and posts EVENT_FACEBOOK_LOGIN.
     */
    private void registerWithFacebook(String facebookID) {
        // Replaces the form's model, so only the id and the token are sent.
        registerRequestModel = new RegisterRequestModel();
        registerRequestModel.setFacebookId(facebookID);
        RequestModel model = registerRequestModel.toRemoteParams();
        model.setToken(token);
        showLoadingIndicator();
        registerRepository = new RegisterRepository();
        registerRepository.register(model, new ResponseListener<RegisterModel>() {
            @Override
            public void onSuccess(RegisterModel model) {
                hideLoadingIndicator();
                if (model != null) {
                    UserModel userModel = new UserModel();
                    userModel.setEmail(model.getEmail());
                    userModel.setToken(model.getId());
                    userModel.setFirstName(model.getFullName());
                    userModel.setRegistered(true);
                    getClientPreferencesFile().setUser(userModel);
                    getClientPreferencesFile().setRegister(model);
                    getClientPreferences().setGuesToken(null);
                    getClientPreferences().setGuestMail(null);
                    AnalyticsHelper.getInstance().setCustomerID(model.getId());
                    EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN");
                    // Basket sign-ups go to checkout. MY_FIT selects the first bottom tab when the
                    // host is MainActivity; otherwise the screen stays.
                    if (isFromBasket) {
                        NavigationHelper.getInstance().startCheckoutActivity(getContext(), true, null);
                    } else if (returnFragment == ReturnFragmentType.MY_FIT.getType()) {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);
                        }
                    }
                } else {
                    Timber.tag(TAG).e("register model is null");
                }
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Logs in with the mail and password just registered, so the session holds a full user. It
     * then routes by the launch extras in priority order: basket, product detail, MY_FIT, WIN_WIN,
     * then the first tab of MainActivity.
     */
    private void loginAfterRegister(String username, String password) {
        showLoadingIndicator();
        loginRepository = new LoginRepository();
        loginRepository.login(token, username, password, new ResponseListener<UserModel>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(UserModel userModel) {
                hideLoadingIndicator();
                if (userModel != null) {
                    getClientPreferencesFile().setUser(userModel);
                    // Birth day and year come from the server's user and gender from this form;
                    // the last two properties are sent empty.
                    AnalyticsHelper.getInstance().userProperty(String.valueOf(userModel.getBirthDay()), userModel.getBirthYear(), genderID, "", "");

                    if (isFromBasket) {

                        // The hybrid flag in stored settings chooses between the two checkout
                        // screens. The hosting activity is finished afterwards, so it is removed
                        // from the back stack.
                        if (getClientPreferencesFile().getSettings().isHybridPaymentActive())
                            NavigationHelper.getInstance().startHybridCheckoutActivity(getParent());
                        else
                            NavigationHelper.getInstance().startCheckoutActivity(getParent(), true, null);

                        getParent().finish();
                    } else if (isFromProductDetail) {
                        // pvi from the arguments is handed to the product detail screen.
                        NavigationHelper.getInstance().startProductDetailActivity(getContext(), pvi);
                    } else if (returnFragment == ReturnFragmentType.MY_FIT.getType()) {
                        // MY_FIT and WIN_WIN callers are told through EventBus rather than by
                        // navigation.
                        EventBus.getDefault().post("SUCCESS_LOGIN_FOR_MYFIT");
                    } else if (returnFragment == ReturnFragmentType.WIN_WIN.getType()) {
                        EventBus.getDefault().post("EVENT_SUCCESS_LOGIN");
                    } else if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);
                    }
                } else
                    showToast(getString(R.string.an_error_has_occurred));
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Case-sensitive equality; a null first argument gives false. Called only after both strings
     * are known to be non-empty.
     */
    private boolean checkPasswordMatch(String password, String passwordMatch) {
        boolean success = false;
        if (password != null && password.equals(passwordMatch))
            success = true;

        return success;
    }

    /**
     * Marks each field named by a key, then joins all messages into one bullet list. Example:
     * ("CustomerFirstName", "A") and ("ce", "B") turn the name and mail inputs red, and " • A\n •
     * B" appears under the name field before the page is asked to scroll up. An empty list shows
     * the plain message as a toast instead.
     */
    private void showValidationErrors(String message, List<KVObject> kvObjectList) {
        if (kvObjectList.size() > 0) {
            for (int i = 0; i < kvObjectList.size(); i++) {
                editTextsError(kvObjectList.get(i).getK(), kvObjectList.get(i).getV().toString());
                // The newline goes only between items, so the last bullet has no trailing line
                // break.
                if (i < kvObjectList.size() - 1)
                    errorTexts += " " + "\u2022" + " " + kvObjectList.get(i).getV().toString() + "\n";
                else
                    errorTexts += " " + "\u2022" + " " + kvObjectList.get(i).getV().toString();
            }

            // All messages go into one error view placed at the first key's field; a first key the
            // mapping does not know shows nothing.
            editTextsErrorLayout(kvObjectList.get(0).getK(), errorTexts);
            EventBus.getDefault().post("EVENT_SCROOL_TO_TOP");
        } else
            showToast(message);
    }

    /**
     * The spinner picker allows no date after today and opens on 1 January 2000, with months
     * 0-based, hence the 0.
     */
    private void showDatePicker() {
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
            binding.aetDay.setText(String.valueOf(dayOfMonth));
            // The picker's month is 0-based, so March arrives as 2 and is written as 3;
            // createRequestForRegister subtracts 1 again when building the Calendar.
            binding.aetMonth.setText(String.valueOf(month + 1));
            binding.aetYear.setText(String.valueOf(year));
        };

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback(onDateSetListener)
                .maxDate(currentYear, currentMonth, currentDay)
                .defaultDate(2000, 0, 1)
                .showTitle(true)
                .showDaySpinner(true);

        com.tsongkha.spinnerdatepicker.DatePickerDialog dialog = builder.build();
        dialog.show();
    }


    /**
     * Styles the host activity's shared toolbar with a black back arrow, a visible info bar and
     * the page title; getParent must return an activity that provides that toolbar.
     */
    private void initToolbar() {
        ToolbarbaseBinding toolbarbase = getParent().getToolbarForFragment();

        toolbarbase.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_black));
        toolbarbase.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarbase.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.concrete));
        toolbarbase.atvPageTitle.setText("ÜYELİK");
        toolbarbase.atvPageTitle.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Only marks the inputs for a server validation key. Keys without a case, such as
     * CustomerGenderId, leave the inputs unchanged, and the message itself is shown by
     * editTextsErrorLayout.
     */
    private void editTextsError(String key, String message) {
        switch (key) {
            case "CustomerFirstName":
                setErrorBackground(binding.etName);
                break;
            case "CustomerLastName":
                setErrorBackground(binding.etSurname);
                break;
            case "ce":
                setErrorBackground(binding.etMail);
                break;
            case "CustomerPassword":
                setErrorBackground(binding.etPassword);
                setErrorBackground(binding.etPasswordRepeat);
                break;
            case "CustomerMobilePhone":
                setErrorBackground(binding.etPhone);
                break;
            case "CustomerIsApprovedMobilePhone":
                binding.atvRegisterTerms.setTextColor(getResources().getColor(R.color.cherry_red));
                break;
            case "CustomerBirthDateYear":
                setErrorBackground(binding.aetDay);
                setErrorBackground(binding.aetMonth);
                setErrorBackground(binding.aetYear);
                break;
        }
    }


    /**
     * Builds one error StateView with a 4 dp bottom margin. The key is mapped first to a field
     * type, then to that field's error container, and the field gets focus where one exists. An
     * unknown key leaves fieldType empty, so the view is built but never shown.
     */
    private void editTextsErrorLayout(String key, String message) {
        StateView stateView = new StateView(getContext(), State.ERROR, message);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, Utils.dpToPx(getContext(), 4));
        stateView.setLayoutParams(layoutParams);
        String fieldType = "";

        // Server keys and the local keys PasswordNotMatch, TermsOfUse and CustomerIsCheckKvkk are
        // mapped to a single field type here.
        switch (key) {
            case "CustomerFirstName":
                fieldType = "name";
                break;
            case "CustomerLastName":
                fieldType = "surname";
                break;
            case "ce":
                fieldType = "mail";
                break;
            case "CustomerPassword":
                fieldType = "password";
                break;
            case "CustomerMobilePhone":
                fieldType = "phone";
                break;
            case "CustomerIsApprovedMobilePhone":
                fieldType = "approval";
                break;
            case "CustomerBirthDateYear":
                fieldType = "date";
                break;
            case "CustomerGenderId":
                fieldType = "gender";
                break;
            case "PasswordNotMatch":
                fieldType = "passwordNoteMatch";
                break;
            case "TermsOfUse":
                fieldType = "termsOfUse";
                break;
            case "CustomerIsCheckKvkk":
                fieldType = "CustomerIsCheckKvkk";
                break;
        }

        switch (fieldType) {
            case "name":
                // Focusable in touch mode is set so that requestFocus can move focus to the field
                // while the user is touching the screen.
                binding.etName.setFocusableInTouchMode(true);
                binding.etName.requestFocus();
                showLlError(binding.llErrorName, stateView);
                break;
            case "surname":
                binding.etSurname.setFocusableInTouchMode(true);
                binding.etSurname.requestFocus();
                showLlError(binding.llErrorSurname, stateView);
                break;
            case "mail":
                binding.etMail.setFocusableInTouchMode(true);
                binding.etMail.requestFocus();
                showLlError(binding.llErrorMail, stateView);
                break;
            case "password":
                binding.etPassword.setFocusableInTouchMode(true);
                binding.etPassword.requestFocus();
                showLlError(binding.llErrorPassword, stateView);
                break;
            case "phone":
                binding.etPhone.setFocusableInTouchMode(true);
                binding.etPhone.requestFocus();
                showLlError(binding.llErrorPhone, stateView);
                break;
            case "approval":
                showLlError(binding.llErrorTermsOfUse, stateView);
                break;
            case "date":
                binding.aetYear.setFocusableInTouchMode(true);
                binding.aetYear.requestFocus();
                showLlError(binding.llErrorBirthDate, stateView);
                break;
            case "gender":
                showLlError(binding.llErrorGender, stateView);
                break;
            // For the local mismatch error, both password fields turn red here, because
            // editTextsError is not called on this path.
            case "passwordNoteMatch":
                binding.etPassword.setFocusableInTouchMode(true);
                binding.etPassword.requestFocus();
                setErrorBackground(binding.etPassword);
                setErrorBackground(binding.etPasswordRepeat);
                showLlError(binding.llErrorPassword, stateView);
                break;
            case "termsOfUse":
                // Consent errors color the agreement text instead of an input;
                // clearEditTextsBackground restores the charcoal color.
                binding.atvRegisterTerms.setTextColor(getResources().getColor(R.color.cherry_red));
                showLlError(binding.llErrorTermsOfUse, stateView);
                break;
            case "CustomerIsCheckKvkk":
                binding.tvKvkkRegister.setTextColor(getResources().getColor(R.color.cherry_red));
                showLlError(binding.llErrorKvkk, stateView);
                break;
        }
    }

    /**
     * Needs a non-null KVKK register value in stored settings. That value is sent with the token
     * to GuestLoginRepository, and the returned text opens in the web view, with does_not_content
     * used when the answer is null. Without a context or a value, nothing happens.
     */
    private void openKvkkContent() {
        String registerContent = null;

        if (getClientPreferencesFile() != null && getClientPreferencesFile().getSettings().getKvkkRegister() != null)
            registerContent = getClientPreferencesFile().getSettings().getKvkkRegister();

        if (getContext() != null && registerContent != null) {
            showLoadingIndicator();
            GuestLoginRepository.getInstance().getKvkkContent(token, registerContent, new GuestLoginKvkkListener() {
                @Override
                public void onSuccess(String object) {
                    hideLoadingIndicator();

                    if (object == null)
                        object = getString(R.string.does_not_content);

                    NavigationHelper.getInstance().startGeneralWebViewActivity(getContext(), object, true, true, getString(R.string.kvkk_agreement));
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                }
            });
        }
    }

    /**
     * Must run before new errors are shown. It empties errorTexts, restores normal styling on
     * every input and both consent texts, and removes and hides every error view; otherwise
     * messages from the last attempt would stay beside the new ones.
     */
    private void clearEditTextsBackground() {
        errorTexts = "";
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setHintTextColor(getResources().getColor(R.color.stack));
            arrayList.get(i).setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
        }

        for (int j = 0; j < linearLayouts.size(); j++) {
            linearLayouts.get(j).removeAllViews();
            linearLayouts.get(j).setVisibility(View.GONE);
        }

        binding.atvRegisterTerms.setTextColor(getResources().getColor(R.color.charcoal));
        binding.tvKvkkRegister.setTextColor(getResources().getColor(R.color.charcoal));
    }

    /**
     * Error styling is a red hint plus the error background; it is undone by
     * clearEditTextsBackground or by editing the field.
     */
    private void setErrorBackground(ApEditText editText) {
        editText.setHintTextColor(getResources().getColor(R.color.cherry_red));
        editText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
    }

    /**
     * Appends rather than replaces, so callers rely on the container having been emptied first.
     */
    private void showLlError(LinearLayout linearLayout, StateView stateView) {
        linearLayout.addView(stateView);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any edit to a field restores its normal style, clearing the error marking as the user
     * corrects it. The phone field is skipped because the mask listener's callback already does
     * this.
     */
    private void addTextChangedListener() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) == binding.etPhone)
                continue;

            final ApEditText currentEditText = arrayList.get(i);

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



}
