/*
 * Login screen that validates email and password input, calls the login service, and routes the
 * user onward. onCreateViewFinished reads the caller's arguments first, because they decide
 * whether the toolbar is styled and where a successful login leads. The login button clears old
 * errors and checks for empty fields, then runs the field validator and the email format check.
 * Only after those pass does it send the request. On success the user is stored, notification and
 * analytics profiles are updated, fit data is fetched in the background, and the user is sent to
 * checkout, product detail, an EventBus listener or the home page. Errors are built into one
 * bullet string shown in the email or password error layout.
 */
package com.zenlelor.android.scenes.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.LoginModel;
import com.zenlelor.android.data.model.RegisterModel;
import com.zenlelor.android.data.model.RegisterRequestModel;
import com.zenlelor.android.data.model.UserModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.insider.InsiderUserModel;
import com.zenlelor.android.data.model.productdetail.MyFitCustomerResponseModel;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.data.repository.MyFitRepository;
import com.zenlelor.android.data.repository.RegisterRepository;
import com.zenlelor.android.databinding.FragmentLoginBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.FacebookLoginInterface;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.ReturnFragmentType;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.State;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LoginFragment extends BaseFragment {

    //region Instance
    private static final String TAG = "LoginFragment";

    FragmentLoginBinding binding;

    /**
     * Whether the password is currently shown as plain text; the toggle icon flips it.
     */
    private Boolean passwordToggle = false;
    private boolean isFacebookLogin = false;

    /**
     * The two edit texts and their error layouts are kept in lists so one loop can attach watchers
     * and one loop can clear every error area.
     */
    private ArrayList<ApEditText> apEditTextArrayList;
    private ArrayList<LinearLayout> errorLinearLayoutsArrayList;
    /**
     * errorTexts accumulates across calls to showLoginErrorsInRelatedLayout and is reset only by
     * clearEditTextsBackground, which the login button runs first on each click.
     */
    private String errorTexts, password;
    String email;

    boolean isFromBasket, isFromProductDetail;
    String pvi;
    /**
     * Stays -1 when the fragment has no arguments; if arguments exist without the key,
     * Bundle.getInt gives 0.
     */
    int returnFragment = -1;
    //endregion

    //region CreateFinished
    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

        errorTexts = "";

        apEditTextArrayList = new ArrayList<>();
        apEditTextArrayList.add(binding.aetEmail);
        apEditTextArrayList.add(binding.aetPassword);

        errorLinearLayoutsArrayList = new ArrayList<>();
        errorLinearLayoutsArrayList.add(binding.llMailError);
        errorLinearLayoutsArrayList.add(binding.llPasswordError);

        // Must run before the toolbar check below, since returnFragment is set here.
        readBundle();

        // When the screen opens for the MY_FIT flow, the parent toolbar keeps whatever styling it
        // already has.
        if (returnFragment != ReturnFragmentType.MY_FIT.getType())
            initToolbar();

        initListeners();

        return binding.getRoot();
    }
    //endregion

    //region Override Methods

    @Subscribe
    @Override
    public void onEvent(Object event) {
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected void initListeners() {

        addTextChangedListener();
        // A tap anywhere on the page container dismisses the soft keyboard.
        binding.llPageContainer.setOnClickListener(v -> hideKeyboard(v));

        FacebookLoginInterface facebookLoginInterface = new FacebookLoginInterface() {

            // Turns Facebook profile data into a registration request and sends it through
            // facebookRegister.
            @Override
            public void onSuccess(LoginResult loginResult, Bundle bundle) {
                String birthday = bundle.getString("birthday");
                // The birthday is split on "/" and read as month/day/year: "03/15/1990" gives
                // month "03", day "15", year "1990". A value without two slashes makes the index
                // reads below throw.
                String[] birthdayates = birthday.split("/");
                String gender = bundle.getString("gender");
                RegisterRequestModel model = new RegisterRequestModel();
                model.setFacebookId(loginResult.getAccessToken().getUserId());
                model.setCustomerFirstName(bundle.getString("first_name"));
                model.setCustomerLastName(bundle.getString("last_name"));
                model.setCustomerEmail(bundle.getString("email"));
                model.setCustomerIsApprovedMobilePhone(true);
                model.setCustomerBirthDateDay(birthdayates[1]);
                model.setCustomerBirthDateMonth(birthdayates[0]);
                model.setCustomerBirthDateYear(birthdayates[2]);
                // Any gender other than "male", ignoring case, maps to the second ID.
                if (gender.equalsIgnoreCase("male")) {
                    model.setCustomerGenderId("B55E2AD0-62FB-4985-9294-36F598797DC1");
                } else {
                    model.setCustomerGenderId("4D43CCCE-B592-41DA-B0B9-D5CABCB8B7CA");
                }

                // The request is built from the model and then given a fresh token, as in the
                // email login path.
                RequestModel requestModel = model.toRemoteParams();
                requestModel.setToken(TokenGenerator.tokenCreate(getContext()));

                facebookRegister(requestModel);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(Exception e) {
                showToast(e.getMessage());
            }
        };

        binding.btnFacebookLogin.setOnClickListener(v ->
        {
            // This click only posts a string event on EventBus; whatever subscribes to it performs
            // the Facebook login.
            EventBus.getDefault().post("EVENT_FACEBOOK_LOGIN");
        });

        binding.ivPasswordToggle.setOnClickListener(v ->
        {
            // HideReturnsTransformationMethod shows the password as plain text, and
            // PasswordTransformationMethod masks it again; the icon is swapped to match the state.
            if (passwordToggle == false) {
                binding.aetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.ivPasswordToggle.setImageResource(R.drawable.ikn_sifre_gosterme);
                passwordToggle = true;
            } else {
                binding.aetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.ivPasswordToggle.setImageResource(R.drawable.ikn_sifre_goster);
                passwordToggle = false;
            }

            // Puts the caret at the end of the text after the transformation change.
            binding.aetPassword.setSelection(binding.aetPassword.getText().length());
        });

        binding.atvForgotPassword.setOnClickListener(v ->
                NavigationHelper.getInstance().startMainActivityWithFragmentCode(getContext(), FragmentType.FRAGMENT_FORGOT_PASSWORD, null));

        binding.btnLogin.setOnClickListener(v ->
        {
            hideKeyboard(v);
            AnalyticsHelper.getInstance().clickLogin();
            // Resets errorTexts and hides both error layouts, so messages from an earlier click do
            // not pile up.
            clearEditTextsBackground();
            binding.llLoginErrors.removeAllViews();
            binding.aetEmail.setHintTextColor(getResources().getColor(R.color.stack));
            binding.aetPassword.setHintTextColor(getResources().getColor(R.color.stack));

            binding.aetEmail.setBackground(getResources().getDrawable(R.drawable.item_border));
            binding.aetPassword.setBackground(getResources().getDrawable(R.drawable.item_border));

            email = binding.aetEmail.getText().toString().trim();
            password = binding.aetPassword.getText().toString();

            // Validation runs on both fields up front, but its result matters only once both
            // fields are non-empty.
            int[] inputIds ={binding.aetEmail.getId(),binding.aetPassword.getId()};
            List<Integer> failedInputs = Utils.validateInputs(getParent(),inputIds);
            // Empty checks come before format checks. When both fields are empty, the two messages
            // go into the email error layout as one two-bullet block.
            if (email.isEmpty() && password.isEmpty()) {
                    /* Show Error */
                ArrayList<String> errors = new ArrayList<>();
                errors.add("E-posta adresinizi giriniz");
                errors.add("Şifre giriniz.");
                binding.aetEmail.setHintTextColor(getResources().getColor(R.color.cherry_red));
                binding.aetPassword.setHintTextColor(getResources().getColor(R.color.cherry_red));
                binding.aetEmail.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                binding.aetPassword.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                showLoginErrorsInRelatedLayout(binding.llMailError, errors);
            }else if (email.isEmpty()) {
                ArrayList<String> errors = new ArrayList<>();
                errors.add("E-posta adresinizi giriniz");
                binding.aetEmail.setHintTextColor(getResources().getColor(R.color.cherry_red));
                binding.aetEmail.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                showLoginErrorsInRelatedLayout(binding.llMailError, errors);
            }else if (password.isEmpty()) {
                ArrayList<String> errors = new ArrayList<>();
                errors.add("Şifre giriniz.");
                // Restores the email field's normal background, since only the password is
                // missing.
                binding.aetEmail.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                binding.aetPassword.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                binding.aetPassword.setHintTextColor(getResources().getColor(R.color.cherry_red));
                showLoginErrorsInRelatedLayout(binding.llPasswordError, errors);
            }else if (failedInputs.size() == 0) {
                if (Utils.isEmailValid(email)) {
                    binding.llMailError.removeAllViews();
                    binding.llMailError.setVisibility(View.GONE);

                    LoginModel model = new LoginModel();
                    model.setEmail(email);
                    model.setPassword(password);

                    // A new token is made per attempt and attached to the request parameters.
                    final String tokenHash = TokenGenerator.tokenCreate(getActivity());

                    RequestModel requestModel = model.toRemoteParams();
                    requestModel.setToken(tokenHash);

                    showLoadingIndicator();

                    RestControllerFactory.getInstance().getUserFactory()
                            .login(requestModel).enqueue(new Callback<BaseResponse<UserModel>>() {

                        @Override
                        public void onResponse(Call<BaseResponse<UserModel>> call, Response<BaseResponse<UserModel>> response) {
                            hideLoadingIndicator();
                            // A null body or an unsuccessful HTTP response ends silently after
                            // hiding the indicator.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus() == 1) {
                                    getClientPreferencesFile().setUser(response.body().getResponse());
                                    // Logging in as a member clears the stored guest token and
                                    // guest mail.
                                    getClientPreferences().setGuesToken(null);
                                    getClientPreferences().setGuestMail(null);
                                    /** Insider Kullanıcı Bilgisi **/
                                    if (response.body().getResponse().getFirstName() != null) {
                                        NotificationHelper.getInstance().addAttributeName(response.body().getResponse().getFirstName());
                                    }

                                    if (response.body().getResponse().getEmail() != null) {
                                        NotificationHelper.getInstance().addAttributeEmail(response.body().getResponse().getEmail());
                                    }

                                    // The notification user is built from the returned email and
                                    // the customer ID read back from Utils, after the user was
                                    // stored above.
                                    InsiderUserModel user = new InsiderUserModel(true, response.body().getResponse().getEmail(), null, Utils.getCustomerId());
                                    NotificationHelper.getInstance().setLogin(user);
                                    NotificationHelper.getInstance().addAttributeCustomerId(Utils.getCustomerId());

                                    Calendar cal = Calendar.getInstance();
                                    int day = response.body().getResponse().getBirthDay();
                                    int month = response.body().getResponse().getBirthMonth();
                                    int year = response.body().getResponse().getBirthYear();
                                    // Calendar months are zero-based, so a server birthMonth of 5
                                    // becomes index 4 (May).
                                    cal.set(year, month - 1, day);

                                    NotificationHelper.getInstance().addAttributeBirthDate(cal.getTime());

                                    AnalyticsHelper.getInstance().setCustomerEmail(email);
                                    // The token field of the returned user is what gets sent as
                                    // the analytics customer ID.
                                    AnalyticsHelper.getInstance().setCustomerID(response.body().getResponse().getToken());
                                    AnalyticsHelper.getInstance().userProperty(
                                            String.valueOf(response.body().getResponse().getCustomerBirthDate()),
                                            response.body().getResponse().getBirthYear(),
                                            response.body().getResponse().getCustomerGenderId(),
                                            "",
                                            ""
                                    );

                                    // Runs without waiting for the result. Success caches the fit
                                    // data and failure stores null, so stale data from a previous
                                    // account is not kept. Navigation below does not wait for this
                                    // call.
                                    new MyFitRepository().getCustomerFitData(TokenGenerator.tokenCreate(getContext()), new ResponseListener<MyFitCustomerResponseModel>() {
                                        @Override
                                        public void onSuccess(MyFitCustomerResponseModel response) {
                                            getClientPreferencesFile().setCustomerFitDataModel(response);
                                        }

                                        @Override
                                        public void onFailure() {
                                            getClientPreferencesFile().setCustomerFitDataModel(null);
                                        }
                                    });

                                    // Only the first matching destination is used, in this order:
                                    // basket checkout (hybrid or standard by settings), product
                                    // detail with pvi, a MyFit or win-win EventBus event, and
                                    // otherwise the home page.
                                    if (isFromBasket) {
                                        if (getClientPreferencesFile().getSettings().isHybridPaymentActive()) {
                                            NavigationHelper.getInstance().startHybridCheckoutActivity(getParent());
                                        } else {
                                            NavigationHelper.getInstance().startCheckoutActivity(getParent(), true, null);
                                        }

                                    } else if (isFromProductDetail) {
                                        NavigationHelper.getInstance().startProductDetailActivity(getContext(), pvi);
                                    } else if (returnFragment == ReturnFragmentType.MY_FIT.getType()) {
                                        EventBus.getDefault().post("SUCCESS_LOGIN_FOR_MYFIT");
                                    } else if (returnFragment == ReturnFragmentType.WIN_WIN.getType()) {
                                        EventBus.getDefault().post("EVENT_SUCCESS_LOGIN");
                                    } else {
                                        NavigationHelper.getInstance().startMainActivityWithFragmentCode(getContext(), FragmentType.FRAGMENT_HOMEPAGE, null);
                                    }

                                } else if (response.body().getDisplayMessage() != null) {

                                    // A non-success status with a server message shows that
                                    // message under the password field, clears the password and
                                    // moves focus to email. A non-success status without a message
                                    // does nothing visible.
                                    clearEditTextsBackground();
                                    ArrayList<String> errors = new ArrayList<>();
                                    errors.add(response.body().getDisplayMessage());
                                    showLoginErrorsInRelatedLayout(binding.llPasswordError, errors);
                                    binding.aetPassword.getText().clear();
                                    binding.aetEmail.requestFocus();

                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<UserModel>> call, Throwable t) {
                            // Network failure keeps the entered credentials and only shows a
                            // generic toast.
                            hideLoadingIndicator();
                            showToast("Hata ile karşılaşıldı.");
                        }
                    });
                } else {
                    // Invalid email format shows its own message directly, without going through
                    // errorTexts.
                    binding.llMailError.removeAllViews();
                    binding.llMailError.setVisibility(View.VISIBLE);
                    binding.aetEmail.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                    binding.llMailError.addView(new StateView(getContext(), State.ERROR, " • Lütfen geçerli bir mail adresi giriniz."));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    //endregion

    //region Methods
    private void initToolbar() {
        // Styles the parent's shared toolbar with a concrete-colored info bar, a black back arrow
        // and a black title.
        ToolbarbaseBinding toolbarbaseBinding = getParent().getToolbarForFragment();
        toolbarbaseBinding.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarbaseBinding.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_black));
        toolbarbaseBinding.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.concrete));
        toolbarbaseBinding.atvPageTitle.setText("ÜYELİK");
        toolbarbaseBinding.atvPageTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void readBundle() {
        // Missing boolean keys read as false and a missing pvi as null.
        if (getArguments() != null) {
            isFromBasket = getArguments().getBoolean("isFromBasket");
            isFromProductDetail = getArguments().getBoolean("isFromProductDetail");
            pvi = getArguments().getString("pvi");
            returnFragment = getArguments().getInt("returnFragmentType");
        }
    }

    /**
     * On a successful status it marks the user as registered in notifications and sets analytics
     * identity from the response; on other statuses it marks them unregistered. A null response is
     * only logged, without any toast.
     */
    private void facebookRegister(RequestModel model) {
        showLoadingIndicator();
        RegisterRepository repository = new RegisterRepository();
        repository.register(model, new ResponseListener<RegisterModel>() {
            @Override
            public void onSuccess(RegisterModel response) {
                hideLoadingIndicator();
                if (response != null) {
                    if (response.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                        NotificationHelper.getInstance().addAttributeRegister(true);
                        AnalyticsHelper.getInstance().setCustomerEmail(response.getEmail());
                        AnalyticsHelper.getInstance().setCustomerID(response.getId());

                        showToast("Facebook register başarılı");
                    } else {
                        NotificationHelper.getInstance().addAttributeRegister(false);
                        showToast("Facebook register başarısız");
                    }
                } else {
                    Timber.tag(TAG)
                            .e("register model is null");
                }
            }

            @Override
            public void onFailure() {
                Timber.tag(TAG)
                        .e("facebookRegister fail");
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    final void showLoginErrorsInRelatedLayout(LinearLayout parentLayout, ArrayList<String> errors) {

        // Every message but the last ends in a newline: ["a", "b"] gives " • a\n • b". This text
        // is appended to errorTexts, so two calls without a reset show the first call's messages
        // again.
        for (int i = 0; i < errors.size(); i++) {
            if (i < (errors.size() - 1)) {
                errorTexts = errorTexts + " • " + errors.get(i) + "\n";
            } else {
                errorTexts = errorTexts + " • " + errors.get(i);
            }
        }

        StateView errorsView = new StateView(getContext(), State.ERROR, errorTexts);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full-width view with a 4dp bottom margin, converted to pixels for the current screen
        // density.
        lp.setMargins(0, 0, 0, Utils.dpToPx(getContext(), 4));
        errorsView.setLayoutParams(lp);
        parentLayout.addView(errorsView);
        parentLayout.setVisibility(View.VISIBLE);
    }

    private void addTextChangedListener() {
        for (int i = 0; i < apEditTextArrayList.size(); i++) {
            ApEditText currentEditText = apEditTextArrayList.get(i);

            // Each watcher changes only its own field; any edit restores the normal hint color and
            // background after an error was shown.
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
     * Clears errorTexts along with the layouts, so the next error view starts from an empty
     * string.
     */
    final void clearEditTextsBackground() {
        errorTexts = "";
        for (int i = 0; i < errorLinearLayoutsArrayList.size(); i++) {
            errorLinearLayoutsArrayList.get(i).removeAllViews();
            errorLinearLayoutsArrayList.get(i).setVisibility(View.GONE);
        }
    }

    private void showLoginErrors(ArrayList<String> errors) {

    }
    //endregion

}
