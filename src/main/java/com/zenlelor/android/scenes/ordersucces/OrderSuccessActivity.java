/*
 * Shows the order confirmation screen after checkout and, when the card was not stored, offers a
 * MasterPass card-registration panel. onCreateFinished inflates the binding, reads the order id,
 * payment state, MasterPass token, phone number and card name from the intent, then fetches the
 * order summary through Retrofit to fill the receipt fields, product list and discount rows, and
 * to report the purchase to analytics and notification helpers. Card registration starts with
 * completeRegister, which can either finish at once or ask for an SMS code; verifySmsCode checks
 * that code and resendOTP requests a new one, all under a 180 second countdown that hides the
 * input when it runs out. Each MasterPass callback wraps its view changes in runOnUiThread. Both
 * the back key and the home button restart the main activity and clear the task stack.
 */
package com.zenlelor.android.scenes.ordersucces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.interfaces.CompleteRegisterListener;
import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.CompleteRegisterResult;
import cardtek.masterpass.results.ResendOtpResult;
import cardtek.masterpass.results.ValidateTransactionResult;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.DiscountView;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.order.OrderSummaryContainerModel;
import com.zenlelor.android.data.model.order.OrderSummaryModel;
import com.zenlelor.android.data.model.order.OrderSummaryProductModel;
import com.zenlelor.android.data.model.order.OrderSummaryRequest;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityOrderSuccessBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.PaymentState;
import com.zenlelor.android.utils.enums.PaymentType;
import com.zenlelor.android.utils.enums.ShippingType;
import com.zenlelor.android.utils.enums.State;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are filled once by readExtras during onCreateFinished and are only read afterwards by the
 * request methods and click listeners.
 */
public class OrderSuccessActivity extends BaseActivity {

    /**
     * Starts empty and is set in onCreateFinished before getOrderInfo runs, which copies it into
     * the summary request.
     */
    private String token = "";
    private ActivityOrderSuccessBinding binding;

    private String orderID;
    /**
     * completeRegister is only called when both masterPassToken and phoneNo are non-null. phoneNo
     * is also passed to validateTransaction and resendOtp without a null check.
     */
    private String masterPassToken = null;
    private String phoneNo = null;
    /**
     * Pre-fills the card-name field when non-empty.
     */
    private String card = null;

    /**
     * -1 is also the default readExtras uses when the extra is missing, so the registration panel
     * stays hidden unless a caller passes the not-saved state.
     */
    private int paymentState = -1;
    /**
     * Only forwarded to the analytics transaction event.
     */
    private boolean isGuest;


    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {

        // The binding has to exist before every later step, because each of them reads or writes
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_success);
        token = TokenGenerator.tokenCreate(this);
        // Must run before the card-name, panel-visibility and order-id checks below, since all
        // three read fields set here.
        readExtras();


        initInformationTextFromMap();
        // Registers the countdown-expiry listener before any startTimer call can happen from the
        // MasterPass callbacks.
        setEditTextCountDownTimer();
        initListeners();

        if (card != null && !card.isEmpty()) {
            binding.registerCardLayout.aetCardName.setText(card);
        }

        // Only this one payment state shows the card-registration panel. Any other value,
        // including the -1 default, hides it.
        if (paymentState == PaymentState.MASTERPASS_CARD_IS_NOT_SAVED.getType()) {
            binding.registerCardLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.registerCardLayout.getRoot().setVisibility(View.GONE);
        }

        // With a null or empty id no request is sent and the loading indicator is never shown;
        // only the error toast appears.
        if (orderID != null && !orderID.isEmpty()) {
            getOrderInfo(orderID);
        } else {
            showToast("Hata ile karşılaşıldı.");
        }
    }

    @Override
    protected void initListeners() {

        // Tapping the "code not sent" text is the recovery path after the countdown expires,
        // because resendOTP brings back the input and the verify button.
        binding.registerCardLayout.tvVerificationCodeIsNotSended.setOnClickListener(view -> resendOTP());

        binding.registerCardLayout.btnVerify.setOnClickListener(view -> verifySmsCode());

        binding.registerCardLayout.btnShowRegisteredCards.setOnClickListener(view -> {
            NavigationHelper.getInstance().startRegisteredCardsActivity(this);
        });

        // The loading indicator is shown first. Every branch below either hides it again or hands
        // over to registerCardRequest, whose callbacks hide it. A name that is only spaces trims
        // to empty and takes the error branch.
        binding.registerCardLayout.btnSaveCard.setOnClickListener(view -> {

            showLoadingIndicator();
            String cardName = binding.registerCardLayout.aetCardName.getText().toString().trim();

            if (!cardName.isEmpty()) {
                binding.registerCardLayout.svError.setMessageText("");
                binding.registerCardLayout.svError.setVisibility(View.GONE);
                // Resets the field from a possible earlier error style before the request is sent.
                binding.registerCardLayout.aetCardName.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                registerCardRequest(cardName);
            } else {
                binding.registerCardLayout.svError.setMessageText("Kartı kaydetmek için bir kart adı girmeniz gerekmektedir.");
                binding.registerCardLayout.svError.setVisibility(View.VISIBLE);
                binding.registerCardLayout.aetCardName.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error));
                hideLoadingIndicator();
            }
        });

        // Cancel only collapses the register form. The header reopens it until
        // initSuccessCardLayout removes the header listener.
        binding.registerCardLayout.atvCancel.setOnClickListener(view -> binding.registerCardLayout.llCreditCardRegister.setVisibility(View.GONE));

        binding.registerCardLayout.llHeader.setOnClickListener(view -> binding.registerCardLayout.llCreditCardRegister.setVisibility(View.VISIBLE));

        binding.btnBackToHome.setOnClickListener(v -> {
            NavigationHelper.getInstance().startMainActivityByKillingActivities(this);
        });

        // Only checks the typed address and updates flMailInfo. A valid address leaves the
        // container visible but empty; an empty or invalid one shows an error StateView.
        binding.btnSave.setOnClickListener(v -> {
            String email = binding.aetEmail.getText().toString().trim();
            if (!email.isEmpty()){
                if (Utils.isValidEmail(email)){
                    binding.flMailInfo.removeAllViews();
                    binding.flMailInfo.setVisibility(View.VISIBLE);
                }else {
                    binding.flMailInfo.setVisibility(View.VISIBLE);
                    // removeAllViews runs before addView, so repeated taps replace the error view
                    // instead of stacking new ones.
                    binding.flMailInfo.removeAllViews();
                    binding.flMailInfo.addView(new StateView(this, State.ERROR,"Geçerli bir mail adresi girin"));
                }
            }else {
                binding.flMailInfo.setVisibility(View.VISIBLE);
                binding.flMailInfo.removeAllViews();
                binding.flMailInfo.addView(new StateView(this, State.ERROR,"Mail adresi boş bırakılamaz"));
            }
        });

    }

    /**
     * Starts MasterPass registration of the card just used. The result is either the saved-card
     * state, the SMS-code panel, or an inline error.
     */
    private void registerCardRequest(String cardName) {
        // Without a token or phone number, the method hides the loading indicator the save button
        // showed and returns without a message.
        if (masterPassToken == null || phoneNo == null) {
            hideLoadingIndicator();
            return;
        }
        // The listener has four outcomes: direct success, a request for an SMS code
        // (onVerifyUser), a service error or an internal error. Each outcome does its view work
        // inside runOnUiThread.
        MasterPassServiceManager.getInstance().getMasterPassServices().completeRegister(masterPassToken, cardName, phoneNo, new CompleteRegisterListener() {

            @Override
            public void onSuccess(CompleteRegisterResult completeRegisterResult) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    binding.registerCardLayout.svError.setMessageText("");
                    binding.registerCardLayout.svError.setVisibility(View.GONE);
                    initSuccessCardLayout();
                });
            }

            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                runOnUiThread(() -> {
                    binding.registerCardLayout.svError.setMessageText("");
                    binding.registerCardLayout.svError.setVisibility(View.GONE);
                    // The text is reset and any running timer cancelled before startTimer, so only
                    // one 180 second countdown runs per request.
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.cancelTimer();
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.startTimer();
                    // Response code 5001 switches the panel to bank SMS texts and 5008 to phone
                    // SMS texts. Any other code keeps the current texts, but the panel switch
                    // below still happens.
                    if (serviceResult.getResponseCode().equalsIgnoreCase("5001")) {
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                        binding.registerCardLayout.svTimeIsUp.setVisibility(View.GONE);
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().clear();
                        binding.registerCardLayout.atvOtpTitle.setText("BANKA SMS Doğrulama");
                        binding.registerCardLayout.atvOtpInformation.setText("Kredi kartınız ile ilgili bankaya kayıtlı telefon numaranıza bankanız tarafından gönderilen SMS Doğrulama Kodunu lütfen 180 saniye içinde girerek onaylayınız.");
                        binding.registerCardLayout.btnVerify.setText("BANKA DOĞRULAMA KODUNU ONAYLA");
                        binding.registerCardLayout.tvVerificationCodeIsNotSended.setText(getResources().getString(R.string.send_code_again_bank));
                    } else if (serviceResult.getResponseCode().equalsIgnoreCase("5008")) {
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                        binding.registerCardLayout.svTimeIsUp.setVisibility(View.GONE);
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().clear();
                        binding.registerCardLayout.atvOtpTitle.setText("Telefon Doğrulama");
                        binding.registerCardLayout.atvOtpInformation.setText("Sistemimizde kayıtlı telefon numaranıza gönderilen SMS Doğrulama Kodunu lütfen 180 saniye içinde girerek onaylayınız.");
                        binding.registerCardLayout.btnVerify.setText("DOĞRULAMA KODUNU ONAYLA");
                        binding.registerCardLayout.tvVerificationCodeIsNotSended.setText(getResources().getString(R.string.send_code_again));
                    }

                    // Hides the name form and success view and shows the SMS input, so the user
                    // moves from entering the name to entering the code.
                    binding.registerCardLayout.llCreditCardRegister.setVisibility(View.GONE);
                    binding.registerCardLayout.llCardRegisterSuccess.setVisibility(View.GONE);
                    binding.registerCardLayout.llCreditCardInput.setVisibility(View.VISIBLE);
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // The service's own description is shown inline under the form, and the form
                    // stays open so the user can retry.
                    binding.registerCardLayout.svError.setMessageText(serviceError.getResponseDesc());
                    binding.registerCardLayout.svError.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onInternalError(InternalError internalError) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    binding.registerCardLayout.svError.setMessageText(internalError.getErrorDesc());
                    binding.registerCardLayout.svError.setVisibility(View.VISIBLE);
                });
            }
        });
    }


    /**
     * Shared final state, reached from registration success, SMS validation success and an OK
     * activity result. Removing the header listener stops the register form from being opened
     * again.
     */
    private void initSuccessCardLayout() {
        binding.registerCardLayout.llHeader.setOnClickListener(null);
        binding.registerCardLayout.atvCardRegisterTitle.setText(getResources().getString(R.string.register_card_success_title));
        binding.registerCardLayout.llCreditCardRegister.setVisibility(View.GONE);
        binding.registerCardLayout.llCreditCardInput.setVisibility(View.GONE);
        binding.registerCardLayout.llCardRegisterSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 is handled. RESULT_OK shows the saved-card state, while
        // RESULT_CANCELED only hides the loading indicator.
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                hideLoadingIndicator();
                initSuccessCardLayout();
            } else if (resultCode == RESULT_CANCELED) {
                hideLoadingIndicator();
            }
        }
    }

    /**
     * Sends the SMS code for validation. The edit-text view itself, not its string, is passed to
     * validateTransaction, together with the phone number read from the extras.
     */
    private void verifySmsCode() {
        showLoadingIndicator();
        // The keyboard is hidden before the call so it does not cover the loading indicator or the
        // result views.
        hideKeyboard(binding.registerCardLayout.etSmsCodeViewWithCountDownTimer);
        MasterPassServiceManager.getInstance().getMasterPassServices().validateTransaction(binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText(), phoneNo, new ValidateTransactionListener() {
            @Override
            public void onSuccess(ValidateTransactionResult validateTransactionResult) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    binding.registerCardLayout.svTimeIsUp.setVisibility(View.GONE);
                    // Success switches the field to the padded default background, clearing any
                    // error style, before the panels are swapped.
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    initSuccessCardLayout();
                });
            }

            // A further verification step. The timer restarts in every case, but only response
            // code 5001 swaps in the bank SMS texts and clears the typed code.
            @Override
            public void onVerifyUser(ServiceResult serviceResult) {
                runOnUiThread(() -> {
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.cancelTimer();
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.startTimer();
                    if (serviceResult.getResponseCode().equalsIgnoreCase("5001")) {
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                        binding.registerCardLayout.svTimeIsUp.setVisibility(View.GONE);
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().clear();
                        binding.registerCardLayout.atvOtpTitle.setText("BANKA SMS Doğrulama");
                        binding.registerCardLayout.atvOtpInformation.setText("Kredi kartınız ile ilgili bankaya kayıtlı telefon numaranıza bankanız tarafından gönderilen SMS Doğrulama Kodunu lütfen 180 saniye içinde girerek onaylayınız.");
                        binding.registerCardLayout.btnVerify.setText("BANKA DOĞRULAMA KODUNU ONAYLA");
                        binding.registerCardLayout.tvVerificationCodeIsNotSended.setText(getResources().getString(R.string.send_code_again_bank));
                    }
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // Response code 1409 marks the code invalid inline, showing the message and a
                    // red field. Any other service error appears only as a toast.
                    if (serviceError.getResponseCode().equalsIgnoreCase("1409")) {
                        binding.registerCardLayout.svTimeIsUp.setMessageText("Girdiğiniz SMS kodu geçerli değildir! Lütfen tekrar deneyiniz.");
                        binding.registerCardLayout.svTimeIsUp.setVisibility(View.VISIBLE);
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error));
                    } else {
                        showToast(serviceError.getResponseDesc());
                    }
                });
            }

            @Override
            public void onInternalError(InternalError internalError) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // Internal error codes E007 and E008 get the same inline invalid-code message.
                    // Other internal errors only hide the loading indicator.
                    if (internalError.getErrorCode().equalsIgnoreCase("E007") || internalError.getErrorCode().equalsIgnoreCase("E008")) {
                        binding.registerCardLayout.svTimeIsUp.setMessageText("Girdiğiniz SMS kodu geçerli değildir! Lütfen tekrar deneyiniz.");
                        binding.registerCardLayout.svTimeIsUp.setVisibility(View.VISIBLE);
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error));
                    }
                });
            }
        });
    }

    /**
     * Sets the initial countdown text and the expiry behaviour. On expiry the keyboard, code input
     * and verify button are hidden, and the time-up message and an HTML-formatted resend prompt
     * are shown.
     */
    private void setEditTextCountDownTimer() {
        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setOnTimeFinishedListener(() -> {
            hideKeyboard(binding.registerCardLayout.etSmsCodeViewWithCountDownTimer);
            binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setVisibility(View.GONE);
            binding.registerCardLayout.svTimeIsUp.setVisibility(View.VISIBLE);
            binding.registerCardLayout.svTimeIsUp.setMessageText("SÜRE DOLDU! SMS ile gönderilen kodu girmeniz için süre doldu. Tekrar doğrulama kodu isteyiniz");
            // The resend prompt string is parsed as HTML, so its markup is rendered rather than
            // shown as literal tags.
            Spanned text = Html.fromHtml(getString(R.string.send_code_again_time_finished));
            binding.registerCardLayout.tvVerificationCodeIsNotSended.setText(text);
            binding.registerCardLayout.btnVerify.setVisibility(View.GONE);
        });
    }

    /**
     * Asks MasterPass to send a new SMS code to phoneNo. On success the input panel is restored
     * and the countdown restarts.
     */
    private void resendOTP() {
        showLoadingIndicator();
        MasterPassServiceManager.getInstance().getMasterPassServices().resendOtp(phoneNo, new ResendOtpListener() {
            @Override
            public void onSuccess(ResendOtpResult resendOtpResult) {
                runOnUiThread(() -> {
                    // Undoes everything the expiry listener hid: the input, the verify button and
                    // the time-up message. It also clears the old code and its error background.
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setVisibility(View.VISIBLE);
                    binding.registerCardLayout.svTimeIsUp.setVisibility(View.GONE);
                    binding.registerCardLayout.btnVerify.setVisibility(View.VISIBLE);
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.getEditText().clear();
                    binding.registerCardLayout.tvVerificationCodeIsNotSended.setText(getResources().getString(R.string.send_code_again));
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
                    // Cancelling before starting keeps only one countdown running, even if resend
                    // is tapped while a timer is still going.
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.cancelTimer();
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.startTimer();
                    // Replaces the expiry listener from setEditTextCountDownTimer with one that
                    // does the same view changes but does not hide the keyboard.
                    binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setOnTimeFinishedListener(() -> {
                        binding.registerCardLayout.etSmsCodeViewWithCountDownTimer.setVisibility(View.GONE);
                        binding.registerCardLayout.svTimeIsUp.setVisibility(View.VISIBLE);
                        binding.registerCardLayout.svTimeIsUp.setMessageText("SÜRE DOLDU! SMS ile gönderilen kodu girmeniz için süre doldu. Tekrar doğrulama kodu isteyiniz");
                        binding.registerCardLayout.btnVerify.setVisibility(View.GONE);
                        binding.registerCardLayout.tvVerificationCodeIsNotSended.setText(Html.fromHtml(getString(R.string.send_code_again_time_finished)));
                    });

                    hideLoadingIndicator();
                });
            }

            @Override
            public void onServiceError(ServiceError serviceError) {
                runOnUiThread(() -> {
                    // Errors appear only as a toast, and the panel stays in whatever state it was
                    // in before.
                    showToast(serviceError.getResponseDesc());
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onInternalError(InternalError internalError) {
                runOnUiThread(() -> {
                    showToast(internalError.getErrorDesc());
                    hideLoadingIndicator();
                });
            }
        });
    }

    /**
     * Configures the shared toolbar from this screen's layout and returns it to the base activity.
     */
    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        binding.orderSummaryToolbar.toolbarbase.setVisibility(View.VISIBLE);
        binding.orderSummaryToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        binding.orderSummaryToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.concrete));
        binding.orderSummaryToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.charcoal));
        binding.orderSummaryToolbar.atvPageTitle.setText("Sipariş Onay");
        binding.orderSummaryToolbar.ivBack.setImageDrawable(getResources().getDrawable(R.drawable.arrow_left_icon_black));
        binding.orderSummaryToolbar.ivMenu.setVisibility(View.VISIBLE);
        // The toolbar back icon leads to the same place as onBackPressed, so the user cannot step
        // back into checkout.
        binding.orderSummaryToolbar.ivBack.setOnClickListener(view -> NavigationHelper.getInstance().startMainActivityByKillingActivities(OrderSuccessActivity.this));
        return binding.orderSummaryToolbar;
    }

    /**
     * Loads the summary for the given order index, using the token set in onCreateFinished, and
     * drives analytics, the basket count and screen filling from the reply.
     */
    private void getOrderInfo(String orderIndex) {
        showLoadingIndicator();
        OrderSummaryRequest orderSummaryRequest = new OrderSummaryRequest();
        orderSummaryRequest.setOrderIndex(orderIndex);
        RequestModel requestModel = orderSummaryRequest.toRemoteParams();
        requestModel.setToken(token);
        RestControllerFactory.getInstance().getBasketFactory().getOrderSummary(requestModel).enqueue(new Callback<BaseResponse<OrderSummaryContainerModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<OrderSummaryContainerModel>> call, Response<BaseResponse<OrderSummaryContainerModel>> response) {
                // The views are filled only when the HTTP call succeeds, the body status is 1 and
                // the summary model is non-null. In every other case the indicator is just hidden.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        OrderSummaryModel data = response.body().getResponse().getSummaryModel();

                        if (data!=null) {
                            // The order number is passed twice, once as a string and once as its
                            // raw value. The payment and shipping types are passed as fixed
                            // constants rather than read from the summary.
                            AnalyticsHelper.getInstance().transactionEvent
                                    (
                                            data.getOrderedProducts(),
                                            String.valueOf(data.getOrderNumber()),
                                            data.getTotalAmount(),
                                            data.getSubTotalWithTax(),
                                            data.getCargoAmount(),
                                            data.getCodeOrCouponKey(),
                                            isGuest,
                                            data.getOrderNumber(),
                                            data.getCurrencyText(),
                                            PaymentType.CREDIT_CART,
                                            ShippingType.ADDRESS
                                    );

                            // Records the subtotal as the last purchase amount and sets the
                            // cart-abandoned flag to false. It then calls addToCartForEmarys with
                            // a zero amount, an empty string, zero and null.
                            NotificationHelper.getInstance().addLastPurchaseAmount(data.getSubTotalWithTax());
                            NotificationHelper.getInstance().isCartAbandoned(false);
                            AnalyticsHelper.getInstance().addToCartForEmarys(0d, "", 0, null);
                        }
                        // Runs whenever the status is 1, even when the summary model is null.
                        getBasketItemCounts();
                        // Filling the screen and the product list also needs a summary model.
                        if (data != null) {
                            initInformation(response.body().getResponse().getSummaryModel());
                            List<OrderSummaryProductModel> productList = response.body().getResponse().getSummaryModel().getOrderedProducts();
                            // The adapter gets the summary's ordered-products list directly, and
                            // the vertical LinearLayoutManager is attached right after it.
                            OrderSuccessProductRecyclerAdapter productRecyclerAdapter = new OrderSuccessProductRecyclerAdapter(OrderSuccessActivity.this, productList);
                            binding.rvOrderedProducts.setAdapter(productRecyclerAdapter);
                            binding.rvOrderedProducts.setLayoutManager(new LinearLayoutManager(OrderSuccessActivity.this, RecyclerView.VERTICAL, false));
                        }
                    }
                }
                // Reached after every branch of onResponse, so the indicator shown at the start is
                // always hidden when a response arrives.
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<OrderSummaryContainerModel>> call, Throwable t) {
                // A network failure hides the indicator and shows the generic error toast; the
                // receipt fields keep their layout defaults.
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    /**
     * Copies the summary model into the receipt views. Amounts are shown as the raw number
     * followed by a space and the currency text, for example 149.9 and "TL" give "149.9 TL".
     */
    private void initInformation(OrderSummaryModel orderInfo) {


        binding.aptOrderNumber.setText(String.valueOf(orderInfo.getOrderNumber()));
        binding.aptOrderDate.setText(orderInfo.getOrderDate());

        binding.aptDeliveryReceiver.setText(orderInfo.getShippingCustomerName());
        binding.aptDeliveryAddress.setText(orderInfo.getShippingAddress());
        // A stored user selects the customer mail; with no user the guest mail is shown. The
        // billing block below makes the same choice.
        if(getClientPreferencesFile().getUser()!=null){
            binding.aptDeliveryEmail.setText(orderInfo.getCustomerMail());
        }else {
            binding.aptDeliveryEmail.setText(orderInfo.getGuestCustomerMail());
        }
        binding.aptDeliveryPhone.setText(orderInfo.getShippingMobilePhone());

        binding.aptBillReceiver.setText(orderInfo.getBillingName());
        binding.aptBillAddress.setText(orderInfo.getBillingAddress());
        if(getClientPreferencesFile().getUser()!=null){
            binding.aptBillEmail.setText(orderInfo.getCustomerMail());
        }else {
            binding.aptBillEmail.setText(orderInfo.getGuestCustomerMail());
        }

        binding.aptBillPhone.setText(orderInfo.getBillingMobilePhone());

        binding.aptCargoFirm.setText(orderInfo.getCargoFirmName());
        String installment = "";
        // Installments are only mentioned above one. A count of 3 with description D gives "D - 3
        // Taksit", while a count of 1 or 0 shows D alone.
        if (orderInfo.getInstallmentCount() > 1) {
            installment = orderInfo.getInstallmentCount() + " Taksit";
        }
        if (!installment.isEmpty()) {
            binding.aptPaymentType.setText(orderInfo.getPaymentDescription() + " - " + installment);
        } else {
            binding.aptPaymentType.setText(orderInfo.getPaymentDescription());
        }
        binding.aptSubTotal.setText(orderInfo.getSubTotalWithTax() + " " + orderInfo.getCurrencyText());
        // A cargo amount of exactly 0 is shown as the free-shipping label instead of "0 currency".
        if (orderInfo.getCargoAmount() == 0) {
            binding.aptShipping.setText("ÜCRETSİZ");
        } else {
            binding.aptShipping.setText(orderInfo.getCargoAmount() + " " + orderInfo.getCurrencyText());
        }
        // The cargo payment row appears only for a positive price. Otherwise it is hidden and its
        // text cleared.
        if (orderInfo.getOrderCargoPaymentPrice() > 0) {
            binding.llCargoPaymentPrice.setVisibility(View.VISIBLE);
            binding.aptCargoPaymentPrice.setText(String.valueOf(orderInfo.getOrderCargoPaymentPrice()) + " " + orderInfo.getCurrencyText());
        } else {
            binding.llCargoPaymentPrice.setVisibility(View.GONE);
            binding.aptCargoPaymentPrice.setText("");
        }
        binding.aptTotal.setText(orderInfo.getTotalAmount() + " " + orderInfo.getCurrencyText());

        // One DiscountView is appended per non-zero amount, in the fixed order reward points,
        // bonus, discount, late charge. The first three are prefixed with "-"; the late charge is
        // shown without a sign.
        if (orderInfo.getUsedRewardPoint() != 0) {
            binding.llDiscountContainer.addView(new DiscountView(this, R.layout.item_discount, "Para Puan İndirimi :", "-" + orderInfo.getUsedRewardPoint() + " " + orderInfo.getCurrencyText()));
        }

        if (orderInfo.getUsedBonusAmount() != 0) {
            binding.llDiscountContainer.addView(new DiscountView(this, R.layout.item_discount, "Bonus Kullanımı :", "-" + orderInfo.getUsedBonusAmount() + " " + orderInfo.getCurrencyText()));
        }

        if (orderInfo.getDiscount() != 0) {
            binding.llDiscountContainer.addView(new DiscountView(this, R.layout.item_discount, "İndirim Tutarı :", "-" + orderInfo.getDiscount() + " " + orderInfo.getCurrencyText()));
        }

        if (orderInfo.getLateCharge() != 0) {
            binding.llDiscountContainer.addView(new DiscountView(this, R.layout.item_discount, "Vade Farkı :", orderInfo.getLateCharge() + " " + orderInfo.getCurrencyText()));
        }

    }

    /**
     * Back goes to a fresh main activity and never returns to the checkout screens.
     */
    @Override
    public void onBackPressed() {
        NavigationHelper.getInstance().startMainActivityByKillingActivities(OrderSuccessActivity.this);
    }

    /**
     * Receives any event posted as an Object and ignores it.
     */
    @Subscribe
    public void onEvent(Object object) {

    }

    /**
     * The extra keys must match those in readExtras. Note that masterPassToken is stored under
     * "paymentToken", phoneNo under "phone" and card under "cardName".
     */
    public static void start(Context context, int paymentState, String orderID, String masterPassToken, String phoneNo, String card, boolean isGuest) {
        Intent starter = new Intent(context, OrderSuccessActivity.class);
        starter.putExtra("paymentState", paymentState);
        starter.putExtra("orderID", orderID);
        starter.putExtra("paymentToken", masterPassToken);
        starter.putExtra("phone", phoneNo);
        starter.putExtra("cardName", card);
        starter.putExtra("isGuest",isGuest);
        context.startActivity(starter);
    }

    /**
     * Missing string extras become null, paymentState falls back to -1 and isGuest to false.
     */
    private void readExtras() {
        if (getIntent() != null) {
            orderID = getIntent().getStringExtra("orderID");
            paymentState = getIntent().getIntExtra("paymentState", -1);
            masterPassToken = getIntent().getStringExtra("paymentToken");
            phoneNo = getIntent().getStringExtra("phone");
            card = getIntent().getStringExtra("cardName");
            isGuest = getIntent().getBooleanExtra("isGuest",false);
        }
    }

    /**
     * Shows the localized "orderSummary.Detail" entry, rendered as HTML. A null map, an empty map
     * or a missing key all fall back to the same fixed Turkish text.
     */
    private void initInformationTextFromMap(){
        Map<String, String> map = getClientPreferencesFile().getLanguageMap();
        if(map != null && map.size() > 0){
            String notification = map.get("orderSummary.Detail");

            if(notification!=null){
                binding.atvOrderInfoText.setText(Html.fromHtml(notification));
            }else {
                binding.atvOrderInfoText.setText("• Siparişiniz hakkında detaylı bilgi e-posta adresinize gönderilmiştir. \n • Siparişiniz kargoya teslim edildiğinde takip numarası e-posta olarak size iletilecektir. Kargo takibinizi \"HESABIM\" sayfasından yapabilirsiniz.");
            }
        }else {
            binding.atvOrderInfoText.setText("• Siparişiniz hakkında detaylı bilgi e-posta adresinize gönderilmiştir. \n • Siparişiniz kargoya teslim edildiğinde takip numarası e-posta olarak size iletilecektir. Kargo takibinizi \"HESABIM\" sayfasından yapabilirsiniz.");
        }
    }


}
