/*
 * Runs the credit-card payment step of checkout. It pays either through the MasterPass wallet
 * library, with a saved card or a newly entered card, or through a direct card-order request to
 * the app's backend. Building the view loads the basket and fills the price summary, then picks
 * the layout from the logged-in user, the wallet setting and the masterPassState argument; typing
 * the first six card digits or choosing a saved card fetches installment options, and the card,
 * CVV, date and agreement controls re-check whether the pay button is enabled. Pressing pay
 * collects problems into validationMessages; the wallet path then prepares an order on the
 * backend, runs the wallet purchase, optionally a 3D check in an embedded web view, and finally
 * creates the order, while the direct path creates the order in one request and may hand off to a
 * 3D page. Fields such as the selected installment, month and year, wallet token and phone number
 * carry state between these asynchronous callbacks.
 */
package com.zenlelor.android.scenes.checkoutpaymentwithcreditcard;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.attributes.CardNumberTextListener;
import cardtek.masterpass.attributes.MasterPassWebView;
import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.interfaces.DirectPurchaseListener;
import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.interfaces.PurchaseListener;
import cardtek.masterpass.interfaces.ValidateTransaction3DListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.DirectPurchaseResult;
import cardtek.masterpass.results.GetCardsResult;
import cardtek.masterpass.results.PurchaseResult;
import cardtek.masterpass.results.ValidateTransaction3DResult;
import cardtek.masterpass.util.MasterPassInfo;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customviews.DiscountView;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.CampaignModel;
import com.zenlelor.android.data.model.GetMasterPassTokenModel;
import com.zenlelor.android.data.model.InstallmentOption;
import com.zenlelor.android.data.model.MasterpassProduct;
import com.zenlelor.android.data.model.PrepareOrderMasterPassResponseModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.checkout.MasterPassSecureResponseModel;
import com.zenlelor.android.data.model.checkout.PaymentModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.splash.SettingsModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.data.repository.CheckoutRepository;
import com.zenlelor.android.databinding.FragmentCheckoutPaymentWithCreditCardBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.agreement.AgreementActivity;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.ordersucces.OrderSuccessActivity;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.CheckoutState;
import com.zenlelor.android.utils.enums.ErrorCodes;
import com.zenlelor.android.utils.enums.PaymentState;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.State;
import com.zenlelor.android.utils.enums.ToastType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The fragment is itself the listener for the month and year spinners, the pay, new-card and
 * installment clicks, and the save-to-wallet checkbox, and each callback dispatches on the view
 * id.
 */
public class CheckoutPaymentWithCreditCardFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static String TAG = "CheckoutPaymentWithCreditCardFragment";

    //region Variables
    private FragmentCheckoutPaymentWithCreditCardBinding binding;
    /**
     * Card number sent with an order. It is assigned only when pay is pressed: from the plain card
     * field with spaces removed, or from getMasterPassCardNumber on the wallet path.
     */
    private String cardNumber;
    /**
     * Holds the spinner placeholder "Ay" until a real month is picked. validCardInformation treats
     * the placeholder as no choice, and the wallet path later parses the month as an integer, so
     * by then it must be a number.
     */
    private String selectedMonth = "Ay";
    /**
     * Same placeholder scheme as selectedMonth, but for the four-digit year string taken from the
     * year spinner.
     */
    private String selectedYear = "Yıl";
    /**
     * CVV text read when pay is pressed. validCardInformation requires at least three characters.
     */
    private String cvv;
    /**
     * Session token created once when the view is built. The direct order request sends it, and
     * createOrderAfterMasterPassPurchase sends no request when it is null or empty.
     */
    private String token;
    private CheckoutRepository repository;
    /**
     * Installment chosen from the list loaded by getInstallment, defaulting to the first real
     * option. Both pay paths read its id and count from it.
     */
    private InstallmentOption selectedInstallmentOption;
    /**
     * Basket total text passed to the installment options screen; it is empty until getBasket
     * succeeds.
     */
    private String basketTotal = "";
    /**
     * Shipping firm id from the basket, sent with both kinds of order request.
     */
    private String cargoFirmId;
    /**
     * Replaced on every pay click. Each failed check appends a Turkish message, and any non-empty
     * list stops the payment and is shown as one error block.
     */
    private List<String> validationMessages = new ArrayList<>();
    private AlertDialog alertDialog;
    /**
     * Read from the fragment arguments: 0 shows the saved wallet cards and any other value shows
     * the new-card form. It is set to -1 when the wallet token cannot be obtained.
     */
    private int masterPassState;
    /**
     * Wallet token returned by the backend. Every wallet library call, the prepare-order request
     * and the final order creation pass it, so it has to be loaded before pay.
     */
    private String masterpassToken;
    /**
     * Phone number returned with the wallet token. It is passed to the wallet library, the
     * prepare-order request and the success screen.
     */
    private String phoneNumber;
    /**
     * Saved card picked from the wallet list. Non-null means the prepared order is paid with a
     * saved card; the new-card link resets it to null.
     */
    private MasterPassCard selectedMasterPassCard;
    private MasterPassWebView masterPassWebView;
    /**
     * First six digits reported by the wallet card field. Besides driving the installment lookup,
     * a non-empty value routes the prepared order to the entered-card purchase.
     */
    private String masterPassFirst6CardNumber = "";
    /**
     * Set when the new-card form is shown. On the wallet path it makes pay validate the typed card
     * fields instead of requiring a saved card.
     */
    private boolean paymentWithNewCard = false;
    //endregion

    //region LifeCycles
    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of these steps matters. The web view container is hidden so the form shows,
        // and masterPassState is read before getBasket's callback calls setViewByPaymentState. The
        // card-field behaviour is also fixed here from the wallet setting at this moment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_payment_with_credit_card, container, false);
        // Tells EventBus subscribers that the payment fragment now exists; the plain string itself
        // is the event.
        EventBus.getDefault().post("PAYMENT_FRAGMENT_IS_CREATED_EVENT");
        if (getContext() != null) {
            // Without a context the token stays null, and the wallet order-creation step later
            // sends no request.
            token = TokenGenerator.tokenCreate(getContext());
        }
        isHideMasterPassWebView(true);
        // getArguments() must not be null here. A Bundle without this key yields 0, which selects
        // the saved-card mode.
        masterPassState = getArguments().getInt("masterPassState");
        setAgreementLinks();
        setCreditCardTextType();
        setYearMonthSpinners();
        // Asynchronous: prices and the wallet or plain layout are filled in only when the basket
        // response arrives.
        getBasket();

        // The analytics event for reaching the payment step uses the locally cached basket, not
        // the one being fetched.
        if (getClientPreferencesFile() != null && getClientPreferencesFile().getBasketModel() != null) {
            BasketModel basketModel = getClientPreferencesFile().getBasketModel();
            AnalyticsHelper.getInstance().viewCheckoutProcessEvent(basketModel, CheckoutState.PAYMENT);
        }
        return binding.getRoot();
    }
    //endregion

    //region Methods
    @Override
    protected int getViewId() {
        return 0;
    }

    /**
     * Several watchers hang off the same fields. The card number and CVV fields each get one that
     * clears the error background and one that re-checks the pay button, and setCreditCardTextType
     * adds a formatting watcher to the card field, so all of them run on every edit.
     */
    @Override
    protected void initListeners() {
        binding.btnPay.setOnClickListener(this);
        binding.chkSaveCardToMasterPass.setOnCheckedChangeListener(this);
        binding.tvPayWithNewCard.setOnClickListener(this);
        binding.atvInstallmentOptions.setOnClickListener(this);
        binding.atvInstallmentOptions2.setOnClickListener(this);

        // Tapping empty page space hides the soft keyboard.
        binding.llPageContainer.setOnClickListener(this::hideKeyboard);

        List<ApEditText> apEditTextList = new ArrayList<>();
        apEditTextList.add(binding.etCardNumber);
        apEditTextList.add(binding.etCvv);
        apEditTextList.add(binding.etSavedCardName);

        // Typing into any of these three fields restores its normal background, removing the error
        // look set by validCardInformation or payWithMasterPass. The card number field uses a
        // different normal drawable from the other two.
        for (ApEditText apEditText : apEditTextList) {

            apEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (apEditText == binding.etCardNumber) {
                        apEditText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                    } else {
                        apEditText.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    }

                }
            });
        }
        // Opens the agreement page for the wallet information text.
        binding.atvMasterpassInfo.setOnClickListener(view -> {
            AgreementActivity.start(getContext(), "masterpassInformation");
        });

        // CVV edits pass the new text straight to checkPayButtonEnable.
        binding.etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPayButtonEnable(s.toString());
            }
        });

        // The agreement checkbox is one of the pay-button conditions, so toggling it re-evaluates
        // the button with the current CVV.
        binding.cbApproval.setOnClickListener(view -> {
            if (binding.etCvv.getText() != null) {
                checkPayButtonEnable(binding.etCvv.getText().toString());
            }
        });

        // Card number edits re-evaluate the button with the current CVV; checkPayButtonEnable
        // reads the card field length itself.
        binding.etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.etCvv.getText() != null) {
                    checkPayButtonEnable(binding.etCvv.getText().toString());
                }
            }
        });
    }

    /**
     * Sends a card-number prefix under key "bbc" and builds the installment list from the answer.
     * The loading indicator stays up until the response or the failure arrives.
     */
    private void getInstallment(String cardNumber) {
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));

        List<KVObject> kvObjectList = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("bbc");
        kvObject.setV(cardNumber);

        kvObjectList.add(kvObject);
        requestModel.setParameters(kvObjectList);

        RestControllerFactory.getInstance().getBasketFactory().getInstallmentListByBinCode(requestModel).enqueue(new Callback<BaseResponse<List<InstallmentOption>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<InstallmentOption>>> call, Response<BaseResponse<List<InstallmentOption>>> response) {
                // Only a successful status with a non-null option list replaces the adapter and
                // selection. Other responses just hide the indicator and leave the previous list
                // in place.
                if (response.isSuccessful() && response.body().getResponse() != null) {
                    final List<InstallmentOption> installmentList = new ArrayList<>();
                    // An empty InstallmentOption goes at index 0, so the real options start at
                    // index 1. Index 1 is the default selection and the base price for the late
                    // charge.
                    installmentList.add(new InstallmentOption());
                    installmentList.addAll(response.body().getResponse());
                    // With no options returned the list holds only the empty entry.
                    // selectedInstallmentOption then keeps its earlier value, yet the section is
                    // still made visible.
                    if (installmentList.size() > 1) {
                        selectedInstallmentOption = installmentList.get(1);
                    }
                    InstallmentAdapter installmentAdapter = new InstallmentAdapter(getParent(), installmentList, (v, pos) -> {
                        selectedInstallmentOption = installmentList.get(pos);
                        // Late charge is the picked option's total minus the first real option's
                        // total; for example 106.50 against 100.00 shows "6.50 TL". %.2f formats
                        // with the default locale, so the decimal separator follows that locale.
                        binding.tvLateCharge.setText(String.format("%.2f", selectedInstallmentOption.getTotalPrice() - installmentList.get(1).getTotalPrice()) + " TL");
                        binding.tvOrderTotal.setText(String.format("%.2f", selectedInstallmentOption.getTotalPrice()) + " TL");
                        binding.tvTotal.setText(String.format("%.2f", selectedInstallmentOption.getTotalPrice()) + " TL");
                    });
                    binding.rvInstallment.setAdapter(installmentAdapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParent(), LinearLayoutManager.VERTICAL, false);
                    binding.rvInstallment.setLayoutManager(linearLayoutManager);
                    binding.llInstallmentOptions.setVisibility(View.VISIBLE);
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<InstallmentOption>>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
                // A network failure shows a toast and hides the installment section entirely.
                binding.llInstallmentOptions.setVisibility(View.GONE);
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Builds both spinners with a placeholder first item, "Ay" for month and "Yıl" for year,
     * followed by 12 entries. Months run "1" to "12" unpadded; years start at the current year Y
     * and run to Y+11. onItemSelected maps position 0 back to the placeholder.
     */
    private void setYearMonthSpinners() {
        List<String> monthList = new ArrayList<>();
        List<String> yearList = new ArrayList<>();
        monthList.add("Ay");
        yearList.add("Yıl");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int index = 0; index < 12; index++) {
            yearList.add("" + (year + index));
            monthList.add("" + (index + 1));
        }

        ArrayAdapter<String> monthArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_month_year, monthList);
        ArrayAdapter<String> yearArrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_month_year, yearList);
        binding.spYear.setAdapter(yearArrayAdapter);
        binding.spMonth.setAdapter(monthArrayAdapter);
        binding.spYear.setOnItemSelectedListener(CheckoutPaymentWithCreditCardFragment.this);
        binding.spMonth.setOnItemSelectedListener(CheckoutPaymentWithCreditCardFragment.this);
    }

    /**
     * Loads the basket; the token comes from the activity rather than the fragment's stored token.
     */
    private void getBasket() {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));
        showLoadingIndicator();
        RestControllerFactory.getInstance().getBasketFactory().getBasket(requestModel).enqueue(new Callback<BaseResponse<BasketModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<BasketModel>> call, Response<BaseResponse<BasketModel>> response) {
                // Only status 1 with at least one product fills the prices and moves on to
                // setViewByPaymentState, which then decides when the loading indicator is hidden.
                // Any other answer hides the indicator and leaves the page unconfigured.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse() != null && response.body().getResponse().getProductModelList() != null && response.body().getResponse().getProductModelList().size() > 0) {
                    BasketModel basketModel = response.body().getResponse();
                    // The cargo firm id is kept for both order requests.
                    cargoFirmId = response.body().getResponse().getCargoModel().getCargoFirmId();
                    setBasketPrices(basketModel);
                    setViewByPaymentState();
                } else {
                    hideLoadingIndicator();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BasketModel>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * The wallet layout is used only with a logged-in user and the wallet setting on. State 0
     * loads saved cards and swaps the plain card field for the wallet field; any other state
     * fetches a token and shows the new-card form.
     */
    private void setViewByPaymentState() {
        if (getClientPreferencesFile().getUser() != null && getClientPreferencesFile().getSettings().isMasterPassPaymentActive()) {
            switch (masterPassState) {
                case 0:
                    getSavedMasterPassCards();
                    binding.llMasterPassSaveCheck.setVisibility(View.GONE);
                    binding.llSelectMasterPassCard.setVisibility(View.VISIBLE);
                    binding.llEnterCreditCard.setVisibility(View.GONE);
                    binding.etCardNumber.setVisibility(View.GONE);
                    binding.etMasterPassCardNumber.setVisibility(View.VISIBLE);
                    break;
                default:
                    getMasterPassToken();
                    initPaymentWithNewCardLayout();
                    break;
            }
        } else {
            // Without the wallet, the plain card entry is shown and the indicator is hidden here;
            // in the wallet branches their callbacks hide it.
            binding.llMasterPassSaveCheck.setVisibility(View.GONE);
            binding.etMasterPassCardNumber.setVisibility(View.GONE);
            binding.etCardNumber.setVisibility(View.VISIBLE);
            binding.llSelectMasterPassCard.setVisibility(View.GONE);
            binding.llEnterCreditCard.setVisibility(View.VISIBLE);
            hideLoadingIndicator();
        }
    }

    /**
     * Fills the price summary from the basket. The late charge starts at 0.00 TL and changes only
     * when an installment is picked.
     */
    private void setBasketPrices(BasketModel basketModel) {
        basketTotal = basketModel.getTotalAmount();
        binding.tvSubTotal.setText(basketModel.getSubtotal() + " TL");
        binding.tvLateCharge.setText("0.00 TL");
        binding.tvCargo.setText(String.format("%.2f", basketModel.getCargoModel().getCargoShippingTax()) + " TL");

        // The discount row appears only for a positive discount value; the text shown comes from
        // getDiscountTotal.
        if (basketModel.getDiscountTotalValue() > 0) {
            binding.rlDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText("-" + basketModel.getDiscountTotal() + " TL");
        } else {
            binding.rlDiscount.setVisibility(View.GONE);
            binding.tvDiscount.setText("");
        }
        binding.tvTotal.setText(basketModel.getTotalAmount() + " TL");
        binding.tvOrderTotal.setText(basketModel.getTotalAmount() + " TL");
        // Campaign rows are cleared first, so a repeated call does not duplicate them. Each
        // campaign adds one green row, and a non-zero money-point amount adds one more.
        binding.llDiscountContainer.removeAllViews();
        for (CampaignModel campaignModel : basketModel.getCampaigns()) {
            binding.llDiscountContainer.addView(new DiscountView(getContext(), R.layout.item_discount_green, campaignModel.getCampaignName() + ":", "-" + campaignModel.getDiscountAmount() + " TL"));
        }

        if (basketModel.getMoneyPoint() != 0) {
            // %.2f may produce a comma in some locales, so commas are swapped for dots; for
            // example 12,50 becomes "-12.50 TL".
            binding.llDiscountContainer.addView(new DiscountView(getContext(), R.layout.item_discount_green, "Para Puan Kullanımı:", "-" + String.format("%.2f", basketModel.getMoneyPoint()).replace(",", ".") + " TL"));
        }
    }

    /**
     * Uses the same wallet condition as setViewByPaymentState to choose the card-number behaviour.
     * With the wallet, the library's card field reports its first character and first six
     * characters; without it, a TextWatcher groups the digits and starts the installment lookup.
     * getMasterPassToken calls this again after switching the wallet off.
     */
    private void setCreditCardTextType() {
        if (getClientPreferencesFile().getUser() != null && getClientPreferencesFile().getSettings().isMasterPassPaymentActive()) {
            binding.etMasterPassCardNumber.setCardTypeCallback(new CardNumberTextListener() {
                @Override
                public void getFirstChar(char firstCharacter) {
                    // Any typing in the wallet card field clears its error background.
                    binding.etMasterPassCardNumber.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));

                    // A first character above zero means the field has content, so the pay button
                    // is re-evaluated.
                    if (firstCharacter > 0 && binding.etCvv.getText() != null) {
                        checkPayButtonEnable(binding.etCvv.getText().toString());
                    }
                }

                @Override
                public void getFirst6Chars(String first6Characters) {
                    // The six digits are kept for getMasterPassCardNumber and for choosing the
                    // purchase call after the order is prepared, and are sent to getInstallment.
                    masterPassFirst6CardNumber = first6Characters;
                    getInstallment(first6Characters);
                }

                @Override
                public void cancelInstallment() {
                }
            });
        } else {
            binding.etCardNumber.addTextChangedListener(new TextWatcher() {
                // Separator placed between groups of four digits.
                private static final char space = ' ';

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A count of 6 means six characters arrived in one change, such as a paste,
                    // and the whole current field text is sent for installments.
                    if (count == 6) {
                        getInstallment(binding.etCardNumber.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the digits grouped in blocks of four separated by spaces
                    int pos = 0;
                    // The first pass deletes every space that is not at a separator slot (index 4,
                    // 9, 14, where pos + 1 is a multiple of 5), and any space at the very end. For
                    // example "12 34" becomes "1234", and "1234 " loses its trailing space once
                    // the digit after it is deleted.
                    while (true) {
                        if (pos >= s.length()) break;

                        if ((space == s.charAt(pos)) && ((((pos + 1) % 5) != 0) || ((pos + 1) == s.length()))) {
                            s.delete(pos, pos + 1);
                        } else {
                            pos++;
                        }
                    }

                    // The second pass visits each separator slot and inserts a space wherever a
                    // digit sits there; for example "12345" becomes "1234 5". A full 16-digit
                    // number ends at 19 characters, the length checkPayButtonEnable tests for.
                    // Each change to the Editable calls this watcher again recursively; already
                    // formatted text is left unchanged, which ends the recursion.
                    pos = 4;
                    while (true) {
                        if (pos >= s.length()) break;

                        final char c = s.charAt(pos);

                        /* Insert char where needed.*/
                        if ("0123456789".indexOf(c) >= 0) {
                            s.insert(pos, " ");
                        }
                        pos += 5;
                    }

                    // Exactly six digits starts the installment lookup with spaces removed, so
                    // "1234 56" sends "123456"; other lengths send nothing.
                    if (binding.etCardNumber.getText().toString().replace(" ", "").trim().length() == 6) {
                        String firstCharacters = binding.etCardNumber.getText().toString().replace(" ", "");
                        getInstallment(firstCharacters);
                    }
                }
            });
        }
    }
    //endregion

    //region Events

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each spinner selection clears that spinner's error background and stores the chosen
        // string, or the placeholder for position 0. It then re-checks the pay button with the
        // current CVV.
        switch (parent.getId()) {
            case R.id.spMonth: {
                binding.spMonth.setBackground(getResources().getDrawable(R.drawable.spinner_background));
                if (position > 0) {
                    selectedMonth = (String) parent.getAdapter().getItem(position);
                } else {
                    selectedMonth = "Ay";
                }

                if (binding.etCvv.getText() != null) {
                    checkPayButtonEnable(binding.etCvv.getText().toString());
                }
                break;
            }
            case R.id.spYear: {
                binding.spYear.setBackground(getResources().getDrawable(R.drawable.spinner_background));
                if (position > 0) {
                    selectedYear = (String) parent.getAdapter().getItem(position);
                } else {
                    selectedYear = "Yıl";
                }
                if (binding.etCvv.getText() != null) {
                    checkPayButtonEnable(binding.etCvv.getText().toString());
                }
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Clicks are dispatched by view id; views not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches from the saved-card list to the new-card form. Clearing the chosen card and
            // passing a null CVV to checkPayButtonEnable disables the button until the new card is
            // filled in, and the installment list from the old card is hidden.
            case R.id.tvPayWithNewCard:
                selectedMasterPassCard = null;
                paymentWithNewCard = true;
                binding.llEnterCreditCard.setVisibility(View.VISIBLE);
                binding.llSelectMasterPassCard.setVisibility(View.GONE);
                binding.llMasterPassSaveCheck.setVisibility(View.VISIBLE);
                binding.llInstallmentOptions.setVisibility(View.GONE);
                checkPayButtonEnable(null);
                break;
            case R.id.btnPay:
                // Without connectivity only the dialog appears and no validation runs.
                if (Utils.isInternetAvailable(getContext())) {
                    // Clears previous error blocks and resets every field's background before
                    // validating again, so only the current problems are shown.
                    binding.llErrors.removeAllViews();
                    binding.etCardNumber.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    binding.etMasterPassCardNumber.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                    binding.spMonth.setBackground(getResources().getDrawable(R.drawable.spinner_background));
                    binding.spYear.setBackground(getResources().getDrawable(R.drawable.spinner_background));
                    binding.etCvv.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    binding.etSavedCardName.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    // A fresh list is made, and the agreement check runs first, so its message
                    // leads the joined error text.
                    validationMessages = new ArrayList<>();
                    if (!binding.cbApproval.isChecked()) {
                        validationMessages.add("Lütfen sözleşmeyi onaylayınız.");
                    }
                    pay();
                } else {
                    showAlertDialog(getContext());
                }
                break;
            // Both installment links open the same options screen with the basket total.
            case R.id.atvInstallmentOptions:
                NavigationHelper.getInstance().startInstallmentOptionsActivity(getContext(), basketTotal);
                break;
            case R.id.atvInstallmentOptions2:
                NavigationHelper.getInstance().startInstallmentOptionsActivity(getContext(), basketTotal);
                break;
        }
    }

    /**
     * Checking save-to-wallet shows and focuses the alias field; unchecking hides it.
     * payWithMasterPass reads the checkbox again to decide whether an alias is required and what
     * alias is sent.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.chkSaveCardToMasterPass:
                if (isChecked) {
                    binding.llSaveCardToMasterpass.setVisibility(View.VISIBLE);
                    binding.etSavedCardName.setFocusable(true);
                    binding.etSavedCardName.requestFocus();
                } else {
                    binding.llSaveCardToMasterpass.setVisibility(View.GONE);
                }
                break;
        }
    }
    //endregion

    //region Pay methods
    private void pay() {
        // Uses the same condition as the layout: a logged-in user with the wallet setting on goes
        // to the wallet flow, anyone else to the direct card order.
        if (getClientPreferencesFile().getUser() != null && getClientPreferencesFile().getSettings().isMasterPassPaymentActive()) {
            payWithMasterPass();
        } else {
            payWithDefactoApiV2();
        }
    }

    /**
     * Wallet payment in two stages. First it validates, then it asks the backend to prepare the
     * order, and the response picks which wallet purchase call to make.
     */
    private void payWithMasterPass() {
        String errorTexts = "";
        cardNumber = "";
        boolean paymentWithSavedCard = selectedMasterPassCard != null;

        // Typed card fields are validated only when the new-card form is active and no saved card
        // is chosen. For a saved card only the agreement, alias and card-selection checks apply.
        if (!paymentWithSavedCard && paymentWithNewCard) {
            cardNumber = getMasterPassCardNumber(paymentWithSavedCard);
            cvv = binding.etCvv.getText().toString().trim();
            validCardInformation();
        }

        // Saving the card to the wallet requires an alias; the field is marked when it is empty.
        if (binding.chkSaveCardToMasterPass.isChecked() && binding.etSavedCardName.getText().toString().isEmpty()) {
            validationMessages.add("Lütfen karta vermek istediğiniz ismi giriniz.");
            binding.etSavedCardName.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
        }

        // In saved-card mode with no installment loaded, no card has been picked yet, since
        // picking a card is what loads installments.
        if (!paymentWithNewCard && masterPassState == 0 && selectedInstallmentOption == null) {
            validationMessages.add("Lütfen kayıtlı bir kart seçiniz.");
        }

        // Messages are joined with line breaks and no trailing break, so two messages give "A\nB".
        // The block goes into the error area, and an EventBus event asks for a scroll to the top.
        if (validationMessages.size() > 0) {
            for (int index = 0; index < validationMessages.size(); index++) {
                if (index == validationMessages.size() - 1) {
                    errorTexts += validationMessages.get(index);
                } else {
                    errorTexts = errorTexts + validationMessages.get(index) + "\n";
                }
            }
            binding.llErrors.addView(new StateView(getContext(), State.ERROR, errorTexts));
            EventBus.getDefault().post("EVENT_SCROOL_TO_TOP");
        } else {
            // The prepare-order parameters come from the installment, cargo firm, wallet token,
            // save flags, alias, phone, card number, expiry, CVV and installment count. Each value
            // goes under a short backend key as given.
            RequestModel requestModel = new RequestModel();
            requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));

            List<KVObject> kvObjectList = new ArrayList<>();
            KVObject installmentIdKVObject = new KVObject();
            installmentIdKVObject.setK("bii");
            installmentIdKVObject.setV(selectedInstallmentOption.getInstallmentId());
            kvObjectList.add(installmentIdKVObject);

            KVObject cargoFirmIdKVObject = new KVObject();
            cargoFirmIdKVObject.setK("ci");
            cargoFirmIdKVObject.setV(cargoFirmId);
            kvObjectList.add(cargoFirmIdKVObject);

            KVObject masterPassTokenKVObject = new KVObject();
            masterPassTokenKVObject.setK("t");
            masterPassTokenKVObject.setV(masterpassToken);
            kvObjectList.add(masterPassTokenKVObject);

            KVObject isMasterpassCardsSavedKVObject = new KVObject();
            isMasterpassCardsSavedKVObject.setK("isp");
            isMasterpassCardsSavedKVObject.setV(false);
            kvObjectList.add(isMasterpassCardsSavedKVObject);

            KVObject isNewCardRegisteredKVObject = new KVObject();
            isNewCardRegisteredKVObject.setK("inr");
            isNewCardRegisteredKVObject.setV(binding.chkSaveCardToMasterPass.isChecked());
            kvObjectList.add(isNewCardRegisteredKVObject);

            // The alias is the typed name for a new card, or the saved card's name when a card is
            // selected. When saving is unchecked it is an empty string.
            KVObject cardAliasKVObject = new KVObject();
            if (binding.chkSaveCardToMasterPass.isChecked()) {
                if (selectedMasterPassCard == null) {
                    cardAliasKVObject.setK("can");
                    cardAliasKVObject.setV(binding.etSavedCardName.getText().toString());
                } else {
                    cardAliasKVObject.setK("can");
                    cardAliasKVObject.setV(selectedMasterPassCard.getName());
                }
            } else {
                cardAliasKVObject.setK("can");
                cardAliasKVObject.setV("");
            }
            kvObjectList.add(cardAliasKVObject);

            KVObject countryPhoneNumberKVObject = new KVObject();
            countryPhoneNumberKVObject.setK("cpn");
            countryPhoneNumberKVObject.setV(phoneNumber);
            kvObjectList.add(countryPhoneNumberKVObject);

            KVObject isCardPaidSavedKVObject = new KVObject();
            isCardPaidSavedKVObject.setK("iscp");
            isCardPaidSavedKVObject.setV(paymentWithSavedCard);
            kvObjectList.add(isCardPaidSavedKVObject);

            // Recomputed for both cases, because the earlier assignment runs only for a new card.
            cardNumber = getMasterPassCardNumber(paymentWithSavedCard);

            KVObject creditCardNumberKVObject = new KVObject();
            creditCardNumberKVObject.setK("cn");
            creditCardNumberKVObject.setV(cardNumber);
            kvObjectList.add(creditCardNumberKVObject);

            KVObject yearKVObject = new KVObject();
            KVObject monthKVObject = new KVObject();

            // A saved card sends empty expiry values. A typed card sends the chosen year and a
            // two-digit month, so "3" becomes "03"; Integer.valueOf needs a numeric month here,
            // not the "Ay" placeholder.
            if (paymentWithSavedCard) {
                yearKVObject.setK("ey");
                yearKVObject.setV("");
                kvObjectList.add(yearKVObject);

                monthKVObject.setK("em");
                monthKVObject.setV("");
                kvObjectList.add(monthKVObject);
            } else if (!paymentWithSavedCard) {
                yearKVObject.setK("ey");
                yearKVObject.setV(selectedYear);
                kvObjectList.add(yearKVObject);

                monthKVObject.setK("em");
                monthKVObject.setV(String.format("%02d", Integer.valueOf(selectedMonth)));
                kvObjectList.add(monthKVObject);
            }


            KVObject cvcKVObject = new KVObject();
            cvcKVObject.setK("sc");
            cvcKVObject.setV(binding.etCvv.getText().toString());
            kvObjectList.add(cvcKVObject);

            KVObject installmentCountKVObject = new KVObject();
            installmentCountKVObject.setK("ic");
            installmentCountKVObject.setV(selectedInstallmentOption.getInstallmentCount());
            kvObjectList.add(installmentCountKVObject);

            KVObject paymentTypeKVObject = new KVObject();
            paymentTypeKVObject.setK("pa");
            paymentTypeKVObject.setV("0");
            kvObjectList.add(paymentTypeKVObject);

            requestModel.setParameters(kvObjectList);
            showLoadingIndicator();

            RestControllerFactory.getInstance().getBasketFactory().prepareOrderMasterPass(requestModel).enqueue(new Callback<BaseResponse<PrepareOrderMasterPassResponseModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<PrepareOrderMasterPassResponseModel>> call, Response<BaseResponse<PrepareOrderMasterPassResponseModel>> response) {
                    // Status 1 means the order was prepared, and the checks run in order. A
                    // checked save box always uses the entered-card purchase, then a selected
                    // saved card uses purchase, then six known digits use the entered-card
                    // purchase; with neither card nor digits an error is shown.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                        PrepareOrderMasterPassResponseModel prepareOrderModel = response.body().getResponse();
                        if (binding.chkSaveCardToMasterPass.isChecked()) {
                            payWithEnteredCreditCardOnMasterPass(prepareOrderModel, true);
                        } else if (selectedMasterPassCard != null) {
                            payWithSelectedCreditCardOnMasterPass(prepareOrderModel);
                        } else if (!"".equals(masterPassFirst6CardNumber)) {
                            payWithEnteredCreditCardOnMasterPass(prepareOrderModel, false);
                        } else if (selectedMasterPassCard == null && "".equals(masterPassFirst6CardNumber)) {
                            hideLoadingIndicator();
                            binding.llErrors.addView(new StateView(getContext(), State.ERROR, "Lütfen kart bilgilerinizi kontrol ediniz."));
                        }
                    } else if (response.body() != null && response.body().getStatus() == 0) {
                        hideLoadingIndicator();
                        binding.llErrors.addView(new StateView(getContext(), State.ERROR, response.body().getErrorMessage()));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<PrepareOrderMasterPassResponseModel>> call, Throwable t) {
                    // A network failure only hides the indicator; no message is shown.
                    hideLoadingIndicator();
                }
            });
        }
    }

    /**
     * Pays with a saved wallet card identified by its name, sending the order total, order number,
     * phone and installment count. The total and count are parsed with Integer.valueOf, so the
     * total must be a whole-number string. Each callback moves to the UI thread with runOnUiThread
     * before touching views.
     */
    private void payWithSelectedCreditCardOnMasterPass(PrepareOrderMasterPassResponseModel prepareOrderModel) {
        MasterPassServiceManager.getInstance().getMasterPassServices().purchase(masterpassToken, selectedMasterPassCard.getName(), Integer.valueOf(prepareOrderModel.getTotalAmount()), String.valueOf(prepareOrderModel.getOrderNo()), phoneNumber, Integer.valueOf(selectedInstallmentOption.getInstallmentCount()), "", "", null, new PurchaseListener() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {
                // On success the order is created on the backend with the purchase token, marked
                // as paid with a saved card.
                getParent().runOnUiThread(() -> {
                    createOrderAfterMasterPassPurchase(purchaseResult.getToken(), String.valueOf(prepareOrderModel.getOrderNo()), PaymentState.MASTERPASS_CARD_IS_SAVED.getType());
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                // A verification request with response code 5010 starts 3D validation in the
                // embedded web view. Any other code opens SMS verification for this order number.
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    if (serviceResult.getResponseCode().equalsIgnoreCase("5010")) {
                        setMasterPass3DSecure(prepareOrderModel.getOrderNo(), PaymentState.MASTERPASS_CARD_IS_NOT_SAVED.getType());
                    } else {
                        NavigationHelper.getInstance().startSmsVerificationActivity(getParent(), String.valueOf(prepareOrderModel.getOrderNo()));
                    }
                });
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    binding.llErrors.addView(new StateView(getContext(), State.ERROR, serviceError.getResponseDesc()));
                });
            }

            @Override
            public void onInternalError(InternalError internalError) {
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    binding.llErrors.addView(new StateView(getContext(), State.ERROR, "Bir hata ile karşılaşıldı."));
                });
            }
        });
    }

    /**
     * Pays with the card typed into the wallet card field; the library reads the card and
     * agreement checkbox from the views themselves. Before the call, billing data, client IP,
     * local time and product arrays are set as additional parameters for the library.
     */
    private void payWithEnteredCreditCardOnMasterPass(PrepareOrderMasterPassResponseModel prepareOrderModel, boolean isSaved) {
        String date;
        Calendar cal = Calendar.getInstance();
        // Client time uses a two-digit day, an unpadded month, a four-digit year and 24-hour time,
        // so day 5 and month 3 begin "05.3." followed by the year and a time such as "14:07:09".
        SimpleDateFormat sdf = new SimpleDateFormat("dd.M.yyyy HH:mm:ss");
        date = sdf.format(cal.getTime());

        // The product code, name and quantity arrays are filled in product order, so index i
        // refers to the same product in each array.
        String[] productCodeArr = new String[prepareOrderModel.getProducts().size()];
        String[] nameArr = new String[prepareOrderModel.getProducts().size()];
        String[] countArr = new String[prepareOrderModel.getProducts().size()];
        String[] amountArr = new String[prepareOrderModel.getProducts().size()];
        for (int i = 0; i < prepareOrderModel.getProducts().size(); i++) {
            MasterpassProduct masterPassProduct = prepareOrderModel.getProducts().get(i);
            productCodeArr[i] = masterPassProduct.getProductLongCode();
            nameArr[i] = masterPassProduct.getProductName();
            countArr[i] = masterPassProduct.getQuantity();
        }
        amountArr[0] = prepareOrderModel.getTotalAmount();

        HashMap<String, Object> additionalParameters = new HashMap<>();
        additionalParameters.put("bill_address", prepareOrderModel.getBillModel().getAddress());
        additionalParameters.put("bill_city", prepareOrderModel.getBillModel().getCountry());
        additionalParameters.put("bill_country_code", prepareOrderModel.getBillModel().getCountryCode());
        additionalParameters.put("bill_email", prepareOrderModel.getBillModel().getEmail());
        additionalParameters.put("bill_first_name", prepareOrderModel.getBillModel().getFirstName());
        additionalParameters.put("bill_last_name", prepareOrderModel.getBillModel().getLastName());
        additionalParameters.put("bill_phone", prepareOrderModel.getBillModel().getPhoneNumber());
        additionalParameters.put("bill_zip_code", prepareOrderModel.getBillModel().getZipCode());
        additionalParameters.put("client_ip", prepareOrderModel.getClientIP());
        additionalParameters.put("client_time", date);
        additionalParameters.put("order_product_code_arr", productCodeArr);
        additionalParameters.put("order_product_name_arr", nameArr);
        additionalParameters.put("order_price_arr", amountArr);
        additionalParameters.put("order_qty_arr", countArr);

        MasterPassInfo.setAdditionalParameters(additionalParameters);

        // The month is padded and parsed back, so "03" gives 3. The year passes only its last two
        // digits through substring(2, 4), so a year ending in 07 gives 7; both parses need real
        // spinner values, not the placeholders.
        MasterPassServiceManager.getInstance().getMasterPassServices().directPurchase(masterpassToken, binding.etMasterPassCardNumber, Integer.valueOf(String.format("%02d", Integer.valueOf(selectedMonth))), Integer.valueOf(selectedYear.substring(2, 4)), Integer.valueOf(prepareOrderModel.getTotalAmount()), String.valueOf(prepareOrderModel.getOrderNo()), phoneNumber, binding.cbApproval, new DirectPurchaseListener() {
            @Override
            public void onSuccess(DirectPurchaseResult purchaseResult) {
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    createOrderAfterMasterPassPurchase(purchaseResult.getToken(), String.valueOf(prepareOrderModel.getOrderNo()), PaymentState.MASTERPASS_CARD_IS_NOT_SAVED.getType());
                });
            }

            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // The keyboard is hidden before the 3D web view or the SMS screen appears.
                    hideKeyboard(binding.llWebView);
                    if (serviceResult.getResponseCode().equalsIgnoreCase("5010")) {
                        setMasterPass3DSecure(prepareOrderModel.getOrderNo(), PaymentState.MASTERPASS_CARD_IS_NOT_SAVED.getType());
                    } else {
                        NavigationHelper.getInstance().startSmsVerificationActivity(getContext(), String.valueOf(prepareOrderModel.getOrderNo()));
                    }
                });
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    binding.llErrors.addView(new StateView(getContext(), State.ERROR, serviceError.getResponseDesc()));
                });
            }

            @Override
            public void onInternalError(InternalError internalError) {
                getParent().runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // Internal library errors here are reported to the user as wrong card fields.
                    binding.llErrors.addView(new StateView(getContext(), State.ERROR, getString(R.string.masterpass_card_fields_wrong)));
                    hideLoadingIndicator();
                });
            }
        });
    }

    /**
     * Shows the embedded web view in place of the form and lets the wallet library run 3D
     * validation in it. Every outcome hides the web view again; a returned token opens the success
     * screen with the given payment state and the typed alias. Service errors are mapped to a
     * message by setMasterPassErrorMessage, and internal errors show the invalid SMS password
     * message.
     */
    private void setMasterPass3DSecure(int orderNumber, int paymentState) {
        hideLoadingIndicator();
        isHideMasterPassWebView(false);
        MasterPassServiceManager.getInstance().getMasterPassServices().validateTransaction3D(binding.masterPassWebView, new ValidateTransaction3DListener() {
            @Override
            public void onSuccess(ValidateTransaction3DResult validateTransaction3DResult) {
                isHideMasterPassWebView(true);
                if (validateTransaction3DResult.getToken() != null) {
                    String cardName = binding.etSavedCardName.getText().toString();
                    OrderSuccessActivity.start(getContext(), paymentState, String.valueOf(orderNumber), masterpassToken, phoneNumber, cardName, false);
                }
            }

            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                isHideMasterPassWebView(true);
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                isHideMasterPassWebView(true);
                hideLoadingIndicator();
                setMasterPassErrorMessage(serviceError.getResponseCode());
            }

            @Override
            public void onInternalError(InternalError internalError) {
                isHideMasterPassWebView(true);
                hideLoadingIndicator();
                binding.llErrors.addView(new StateView(getContext(), State.ERROR, getString(R.string.masterpass_invalid_sms_password)));
            }
        });
    }

    /**
     * Maps a wallet response code to a message by substring match against the ErrorCodes values in
     * a fixed order, and the first match wins. If one code's text were contained in another's, the
     * one earlier in this chain would be chosen; unmatched codes get the generic unexpected-error
     * text.
     */
    private void setMasterPassErrorMessage(String responseCode) {
        String message = responseCode.contains(ErrorCodes.NO_ACCESS.getType()) ? getString(R.string.masterpass_no_card_access) : responseCode.contains(ErrorCodes.INVALID_PRICE.getType()) ? getString(R.string.masterpass_invalid_value)
                : responseCode.contains(ErrorCodes.SECURITY_ERROR.getType()) ? getString(R.string.masterpass_secure_verification_error)
                : responseCode.contains(ErrorCodes.ID_VERIFICATION_ERROR.getType()) ? getString(R.string.masterpass_id_verification_error)
                : responseCode.contains(ErrorCodes.PROCESS_ERROR.getType()) ? getString(R.string.masterpass_an_error_occured)
                : responseCode.contains(ErrorCodes.NO_LIMIT.getType()) ? getString(R.string.masterpass_no_limit)
                : responseCode.contains(ErrorCodes.INVALID_PIN.getType()) ? getString(R.string.masterpass_invalid_pin)
                : responseCode.contains(ErrorCodes.OVER_LIMIT.getType()) ? getString(R.string.masterpass_over_limit)
                : responseCode.contains(ErrorCodes.INVALID_CARD_NUMBER.getType()) ? getString(R.string.masterpass_invalid_card_number)
                : responseCode.contains(ErrorCodes.ID_ERROR.getType()) ? getString(R.string.masterpass_id_error)
                : getString(R.string.masterpass_an_unexpected_error_occurred);
        binding.llErrors.addView(new StateView(getContext(), State.ERROR, message));
    }

    /**
     * Final step after a wallet purchase: sends the session token, wallet token, purchase token
     * and order number to the backend. A successful status opens the success screen with the order
     * number from the response, not the parameter; an unsuccessful status shows the backend's
     * errors. A request failure logs through Timber and shows a toast.
     */
    private void createOrderAfterMasterPassPurchase(String purchaseToken, String orderNumber, int paymentState) {
        showLoadingIndicator();
        repository = new CheckoutRepository();
        if (token != null && !token.isEmpty()) {
            repository.createOrderMasterPass(token, masterpassToken, purchaseToken, orderNumber, new ResponseListener<MasterPassSecureResponseModel>() {
                @Override
                public void onSuccess(MasterPassSecureResponseModel baseResponse) {
                    hideLoadingIndicator();
                    if (baseResponse != null) {
                        if (baseResponse.getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                            String cardName = binding.etSavedCardName.getText().toString();
                            String orderNumber = String.valueOf(baseResponse.getData().getOrderNo());
                            OrderSuccessActivity.start(getContext(), paymentState, orderNumber, masterpassToken, phoneNumber, cardName, false);
                        } else if (baseResponse.getStatus() == ServiceResponse.UNSUCCESSFUL.getType()) {
                            binding.llErrors.addView(new StateView(getContext(), State.ERROR, baseResponse.getErrorMessages()));
                        }
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    Timber.e("createOrderAfterMasterPassPurchase fail");
                    showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
                }
            });
        }
    }

    /**
     * For a saved card, returns its masked number, or "" when that is empty. For a new card,
     * returns the six known digits followed by ten asterisks, so "123456" becomes
     * "123456**********", or "" when no digits were reported; the padded 16 characters pass the
     * length check in validCardInformation.
     */
    private String getMasterPassCardNumber(boolean isSavedCardChecked) {
        if (isSavedCardChecked) {
            if (selectedMasterPassCard.getMaskedPan() != null && !"".equals(selectedMasterPassCard.getMaskedPan())) {
                return selectedMasterPassCard.getMaskedPan();
            } else {
                return "";
            }
        } else {
            if (masterPassFirst6CardNumber != null && !"".equals(masterPassFirst6CardNumber)) {
                return masterPassFirst6CardNumber + "**********";
            } else {
                return "";
            }
        }
    }

    /**
     * Direct card payment: reads the plain card field without spaces, validates, then sends one
     * order request. The request carries the installment, cargo firm, card number, the four-digit
     * year and the unpadded month exactly as the spinners gave them.
     */
    private void payWithDefactoApiV2() {
        String errorTexts = "";
        cardNumber = binding.etCardNumber.getText().toString().replace(" ", "").trim();
        cvv = binding.etCvv.getText().toString().trim();
        validCardInformation();

        // Same joining as in the wallet path: line breaks between messages, none after the last.
        if (validationMessages.size() > 0) {
            for (int index = 0; index < validationMessages.size(); index++) {
                if (index == validationMessages.size() - 1) {
                    errorTexts += validationMessages.get(index);
                } else {
                    errorTexts = errorTexts + validationMessages.get(index) + "\n";
                }
            }
            binding.llErrors.addView(new StateView(getContext(), State.ERROR, errorTexts));
            EventBus.getDefault().post("EVENT_SCROOL_TO_TOP");
        } else {
            showLoadingIndicator();
            String installmentId = selectedInstallmentOption.getInstallmentId();
            int installmentCount = selectedInstallmentOption.getInstallmentCount();
            repository = new CheckoutRepository();
            repository.createOrderCreditCardV2(token, installmentId, cargoFirmId, cardNumber, selectedYear, selectedMonth, cvv, installmentCount, new ResponseListener<PaymentModel>() {
                @Override
                public void onSuccess(PaymentModel baseResponse) {
                    hideLoadingIndicator();
                    if (baseResponse != null) {
                        // Every outcome of this request uses this payment state.
                        int paymentState = PaymentState.PAYU_PAYMENT.getType();
                        if (baseResponse.getResponse() != null) {
                            String orderId = baseResponse.getResponse().getOrderNumber();
                            // A successful response with an order number opens the success screen
                            // directly when no redirect form comes back, and otherwise opens the
                            // 3D payment web activity with that form. Without a context or order
                            // number nothing happens.
                            if (baseResponse.getResponse().isSuccess()) {
                                if (getContext() != null && orderId != null) {
                                    String redirectForm = baseResponse.getResponse().getForm();
                                    if (redirectForm == null || redirectForm.isEmpty()) {
                                        OrderSuccessActivity.start(getContext(), paymentState, orderId, null, null, null, true);
                                    } else {
                                        WebView3DPaymentActivity.Companion.start(getContext(), redirectForm, paymentState, orderId);
                                    }
                                }
                            } else {
                                // An unsuccessful inner response shows its system message. A
                                // missing inner response falls back to the top-level error
                                // messages.
                                binding.llErrors.addView(new StateView(getContext(), State.ERROR, baseResponse.getResponse().getSystemMessage()));
                            }
                        } else {
                            binding.llErrors.addView(new StateView(getContext(), State.ERROR, baseResponse.getErrorMessages()));
                        }
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    // A request failure shows a short generic toast.
                    Toast.makeText(getContext(), getString(R.string.an_error_has_occurred), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Appends a message and marks the field for each invalid card value. The field checks run only
     * when both card number and CVV are set. An empty card number escapes the length check, but
     * the last check adds the card message when no installment is loaded, without duplicating it.
     */
    private void validCardInformation() {
        if (cardNumber != null && cvv != null) {
            // A non-empty number shorter than 16 characters is flagged, so "1234567890" fails and
            // 16 digits pass. Both card fields get the error look, since either one may be the
            // visible field.
            if (!cardNumber.isEmpty() && cardNumber.length() < 16) {
                validationMessages.add("Lütfen kart numaranızı kontrol ediniz.");
                binding.etCardNumber.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                binding.etMasterPassCardNumber.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error));
            }

            // The spinner placeholders, or a null value, count as no month or year chosen.
            if (selectedMonth == null || "Ay".equals(selectedMonth)) {
                validationMessages.add("Lütfen Ay bilginizi kontrol ediniz.");
                binding.spMonth.setBackground(getResources().getDrawable(R.drawable.spinner_background_error));
            }

            if (selectedYear == null || "Yıl".equals(selectedYear)) {
                validationMessages.add("Lütfen Yıl bilginizi kontrol ediniz.");
                binding.spYear.setBackground(getResources().getDrawable(R.drawable.spinner_background_error));
            }

            // A CVV of fewer than three characters, such as "12", is flagged.
            if (cvv.length() < 3) {
                validationMessages.add("Lütfen CVV2 bilginizi kontrol ediniz.");
                binding.etCvv.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
            }
        }
        // Covers an empty card number, or a number whose installments never loaded. With the card
        // message already present nothing more is added, so one message appears, not two.
        if (selectedInstallmentOption == null && !validationMessages.contains("Lütfen kart numaranızı kontrol ediniz.")) {
            validationMessages.add("Lütfen kart numaranızı kontrol ediniz.");
        }
    }
    //endregion

    //region Alert Dialog methods
    private void showAlertDialog(Context context) {
        // Modal dialog asking the user to check the connection. It cannot be cancelled, so only
        // its button closes it, and the instance is kept in alertDialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Dikkat");
        alertDialogBuilder.setMessage("Lütfen internet bağlantınızı kontrol edin.");
        alertDialogBuilder.setPositiveButton("Tamam", (dialog, id) -> {
            dialog.dismiss();
        });
        alertDialogBuilder.setCancelable(false);
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    //endregion

    private void checkPayButtonEnable(String cvvNumber) {
        // Enables pay in two cases: a saved card is selected and the agreement is checked; or a
        // card is filled (wallet field non-empty, or plain field at the full 19 formatted
        // characters), month and year differ from the month and year string resources, the CVV has
        // three or more characters and the agreement is checked. A saved card with an empty CVV
        // can enable it, while a typed card with a two-digit CVV cannot.
        if (selectedMonth == null || selectedMonth.isEmpty() || selectedYear == null || selectedYear.isEmpty()) {
            disablePayButton();
        } else {
            // This early disable is not final; the evaluation below still runs and sets the last
            // state.
            if (cvvNumber == null || cvvNumber.isEmpty()) {
                disablePayButton();
            }
            boolean isCardSelected = selectedMasterPassCard != null;
            boolean isCardFilled = !binding.etMasterPassCardNumber.isEmpty() || binding.etCardNumber.length() == 19;
            boolean isMonthSelected = !selectedMonth.equals(getResources().getString(R.string.month));
            boolean isYearSelected = !selectedYear.equals(getResources().getString(R.string.year));
            boolean isCvvFilled = cvvNumber != null && cvvNumber.length() >= 3;
            boolean isApprovalChecked = binding.cbApproval.isChecked();

            if (isCardSelected && isApprovalChecked) {
                enablePayButton();
            } else if (isCardFilled && isMonthSelected && isYearSelected && isCvvFilled && isApprovalChecked) {
                enablePayButton();
            } else {
                disablePayButton();
            }
        }
    }

    /**
     * Colour and enabled state change together: gray while disabled.
     */
    private void disablePayButton() {
        binding.btnPay.setBackgroundColor(getResources().getColor(R.color.df_gray));
        binding.btnPay.setEnabled(false);
    }

    /**
     * Orange while enabled.
     */
    private void enablePayButton() {
        binding.btnPay.setBackgroundColor(getResources().getColor(R.color.bright_orange));
        binding.btnPay.setEnabled(true);
    }

    /**
     * Tracks an Adjust event, then builds the approval sentence. In its template, ^1 and ^2 are
     * replaced by two underlined clickable spans that open the pre-information and distance-sale
     * agreement pages.
     */
    private void setAgreementLinks() {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        Adjust.trackEvent(adjustEvent);

        ClickableSpan preInformationClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Pending input events on the text view are cancelled, so a queued long press or
                // click does not fire as well as the link.
                widget.cancelPendingInputEvents();
                AgreementActivity.start(getContext(), "preInformation");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan saleAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                widget.cancelPendingInputEvents();
                AgreementActivity.start(getContext(), "saleAgreement");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        SpannableString preInformation = new SpannableString("Ön Bilgilendirme Koşulları");
        preInformation.setSpan(preInformationClickableSpan, 0, preInformation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString saleAgreement = new SpannableString("Mesafeli Satış Sözleşmesi");
        saleAgreement.setSpan(saleAgreementClickableSpan, 0, saleAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.expandTemplate keeps the spans of the inserted values, so the links survive
        // inside the full sentence.
        CharSequence finalText = TextUtils.expandTemplate("^1’nı ve ^2’ni okudum ve onaylıyorum.", preInformation, saleAgreement);
        binding.tvApproval.setText(finalText);
        // LinkMovementMethod makes the text view pass taps to its ClickableSpans; without it the
        // links would not respond.
        binding.tvApproval.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fetches the wallet token and phone number for the new-card flow. It then configures the
     * wallet library with the merchant id from settings and that phone number.
     */
    private void getMasterPassToken() {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));
        RestControllerFactory.getInstance().getBasketFactory().getMasterPassToken(requestModel).enqueue(new Callback<BaseResponse<GetMasterPassTokenModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetMasterPassTokenModel>> call, Response<BaseResponse<GetMasterPassTokenModel>> response) {
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    masterpassToken = response.body().getResponse().getMasterPassToken();
                    phoneNumber = response.body().getResponse().getPhoneNumber();
                    String merchantId = getClientPreferencesFile().getSettings().getMasterPassMerchantId();
                    MasterPassServiceManager.getInstance().setConfig(merchantId, phoneNumber);
                } else {
                    // Any answer other than status 1 turns the wallet setting off, saves it, and
                    // sets masterPassState to -1. setViewByPaymentState and setCreditCardTextType
                    // then take their non-wallet branches, showing the plain card form with its
                    // formatting watcher.
                    SettingsModel settingsModel = getClientPreferencesFile().getSettings();
                    settingsModel.setMasterPassPaymentActive(false);
                    getClientPreferencesFile().setSettings(settingsModel);
                    masterPassState = -1;
                    setViewByPaymentState();
                    setCreditCardTextType();
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<GetMasterPassTokenModel>> call, Throwable t) {
                // A network failure only hides the indicator, leaving the wallet token unset.
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Saved-card flow: calls the same token endpoint, stores the token and phone when the body has
     * them, then asks the wallet library for the user's cards. The list appears only when the
     * result holds cards; a library service or internal error falls back to the new-card form.
     */
    private void getSavedMasterPassCards() {
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));
        RestControllerFactory.getInstance().getBasketFactory().getMasterPassToken(requestModel).enqueue(new Callback<BaseResponse<GetMasterPassTokenModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetMasterPassTokenModel>> call, Response<BaseResponse<GetMasterPassTokenModel>> response) {
                if (response.body() != null && response.body().getResponse() != null) {
                    masterpassToken = response.body().getResponse().getMasterPassToken();
                    phoneNumber = response.body().getResponse().getPhoneNumber();
                }
                MasterPassServiceManager.getInstance().getMasterPassServices().getCards(masterpassToken, phoneNumber, new GetCardsListener() {
                    @Override
                    public void onSuccess(GetCardsResult getCardsResult) {
                        if (getCardsResult != null && getCardsResult.getCards() != null) {
                            getParent().runOnUiThread(() -> {
                                // Picking a card stores it and loads installments for the first
                                // six characters of its masked number. It then re-checks the
                                // button with no CVV, so a selected card plus agreement approval
                                // is enough to enable it.
                                CreditCardRecyclerAdapter adapter = new CreditCardRecyclerAdapter(getParent(), getCardsResult.getCards(), (itemView, position) -> {
                                    selectedMasterPassCard = getCardsResult.getCards().get(position);
                                    getInstallment(selectedMasterPassCard.getMaskedPan().substring(0, 6));
                                    checkPayButtonEnable(null);
                                });
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParent(), LinearLayoutManager.VERTICAL, false);
                                binding.rvMasterPassCreditCards.setLayoutManager(linearLayoutManager);
                                binding.rvMasterPassCreditCards.setAdapter(adapter);
                                hideLoadingIndicator();
                            });
                        }
                    }

                    @Override
                    public void onServiceError(ServiceError serviceError) {
                        getParent().runOnUiThread(() -> {
                            hideLoadingIndicator();
                            initPaymentWithNewCardLayout();
                        });
                    }

                    @Override
                    public void onInternalError(InternalError internalError) {
                        getParent().runOnUiThread(() -> {
                            hideLoadingIndicator();
                            initPaymentWithNewCardLayout();
                        });
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResponse<GetMasterPassTokenModel>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    /**
     * Shows the wallet new-card form with the save-to-wallet option and hides the saved-card list.
     * It also sets paymentWithNewCard, which makes payWithMasterPass validate the typed fields.
     */
    private void initPaymentWithNewCardLayout() {
        binding.llMasterPassSaveCheck.setVisibility(View.VISIBLE);
        binding.etMasterPassCardNumber.setVisibility(View.VISIBLE);
        binding.etCardNumber.setVisibility(View.GONE);
        binding.llSelectMasterPassCard.setVisibility(View.GONE);
        binding.llEnterCreditCard.setVisibility(View.VISIBLE);
        paymentWithNewCard = true;
    }

    /**
     * The web view container and the form scroll view are always set opposite each other, so
     * exactly one of them is visible.
     */
    private void isHideMasterPassWebView(boolean isHide) {
        binding.llWebView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        binding.nsvPaywithCreditCard.setVisibility(isHide ? View.VISIBLE : View.GONE);
    }
}
