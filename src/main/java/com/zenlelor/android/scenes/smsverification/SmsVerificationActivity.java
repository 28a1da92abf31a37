/*
 * Runs the SMS one-time-code step of a MasterPass payment or card registration. On creation it
 * reads the order id and mode flag from the intent, asks the backend for the MasterPass token and
 * phone number, and starts a 180-second code-entry timer. The verify button sends the typed code
 * and stored phone number to the MasterPass SDK. On success it either returns RESULT_OK in
 * card-register mode, or sends the SDK token with the stored MasterPass token and order id to
 * create the order, then opens the success screen. The resend link asks the SDK for a new code and
 * restarts the timer.
 */
package com.zenlelor.android.scenes.smsverification;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.ResendOtpResult;
import cardtek.masterpass.results.ValidateTransactionResult;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.GetMasterPassTokenModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.checkout.CreateOrderMasterPassResponseModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivitySmsVerificationBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.ordersucces.OrderSuccessActivity;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.PaymentState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsVerificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreateFinished; every listener and callback reads it, so they rely on that method
     * having run first.
     */
    private ActivitySmsVerificationBinding binding;
    private String orderId;
    /**
     * Filled only by a successful getMasterPassToken response; it stays null if that request fails
     * or returns no body, and is later put into the order-creation parameter.
     */
    private String masterpassToken;
    /**
     * Comes from the same backend response and is passed to both validateTransaction and
     * resendOtp.
     */
    private String phoneNumber;
    /**
     * Read from the intent with a default of false; after a valid code it chooses between creating
     * the order and simply finishing with RESULT_OK.
     */
    boolean isCardRegisterMode;


    @Override
    protected void initListeners() {
        // All three views share this activity as listener, and onClick tells them apart by view
        // id.
        binding.btnVerify.setOnClickListener(this);
        binding.tvVerificationCodeIsNotSended.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        // The layout must be inflated before anything else here, because every later step works
        // through the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_verification);
        orderId = getIntent().getStringExtra("orderId");
        isCardRegisterMode =getIntent().getBooleanExtra("isCardRegisterMode",false);
        // The token request is asynchronous, so the timer below starts at once without waiting for
        // its answer.
        getMasterPassToken();
        setEditTextCountDownTimer();
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // The toolbar is hidden on this screen, but its binding is still returned to the base
        // class.
        binding.smsVerificationToolbar.toolbarbase.setVisibility(View.GONE);
        return binding.smsVerificationToolbar;
    }

    private void setEditTextCountDownTimer() {
        //Verification Code Count Down Timer start;
        binding.etSmsCodeViewWithCountDownTimer.setCountDownTimerText(180 + " sn.");
        // Cancelling before starting lets a resend restart the countdown from full time instead of
        // running a second timer alongside the first.
        binding.etSmsCodeViewWithCountDownTimer.cancelTimer();
        binding.etSmsCodeViewWithCountDownTimer.startTimer();
        // On expiry the input and verify button are hidden, the time-up message is shown and the
        // link text switches to the expired wording; a successful resend undoes each of these
        // changes.
        binding.etSmsCodeViewWithCountDownTimer.setOnTimeFinishedListener(() -> {
            hideKeyboard(binding.etSmsCodeViewWithCountDownTimer);
            binding.etSmsCodeViewWithCountDownTimer.setVisibility(View.GONE);
            binding.svTimeIsUp.setVisibility(View.VISIBLE);
            binding.svTimeIsUp.setMessageText("SÜRE DOLDU!" + " " + "SMS ile gönderilen kodu girmeniz için süre doldu. Tekrar doğrulama kodu isteyiniz");
            Spanned sp = Html.fromHtml(getString(R.string.send_code_again_time_finished));
            binding.tvVerificationCodeIsNotSended.setText(sp);
            binding.btnVerify.setVisibility(View.GONE);
        });
        //Verification Code Count Down Timer end;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerify:
                verifySmsCode();
                break;
            case R.id.tvCancel:
                // The calling screen receives RESULT_CANCELED and can tell a user cancel apart
                // from the RESULT_OK sent in card-register mode.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tvVerificationCodeIsNotSended:
                resendOtp();
                break;
        }
    }

    private void verifySmsCode() {
        showLoadingIndicator();
        hideKeyboard(binding.etSmsCodeViewWithCountDownTimer);
        // The SDK gets the code view's edit text object along with the phone number loaded
        // earlier, and reports back through the four callbacks below.
        MasterPassServiceManager.getInstance().getMasterPassServices().validateTransaction(binding.etSmsCodeViewWithCountDownTimer.getEditText(), phoneNumber, new ValidateTransactionListener() {
            @Override
            public void onSuccess(ValidateTransactionResult result) {
                // Each SDK callback posts its work with runOnUiThread before it touches any view.
                runOnUiThread(() -> {
                    binding.svTimeIsUp.setVisibility(View.GONE);
                    binding.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    if(!isCardRegisterMode) {
                        // In purchase mode the loading indicator stays visible, because order
                        // creation keeps the screen busy until its own response arrives.
                        createOrderAfterMasterPassPurchase(result.getToken(), orderId);
                    }
                    else{
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onVerifyUser(ServiceResult result) {
                runOnUiThread(() -> {
                    // Response code 5001 resets the field to its normal background and clears the
                    // typed code; the description is shown as a toast for every code.
                    if (result.getResponseCode().equalsIgnoreCase("5001")) {
                        binding.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                        binding.svTimeIsUp.setVisibility(View.GONE);
                        binding.etSmsCodeViewWithCountDownTimer.getEditText().clear();
                    }
                    showToast(result.getResponseDesc());
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onServiceError(ServiceError e) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // Code 1409 shows the invalid-code message inline and gives the field its
                    // error background; any other code is only shown as a toast.
                    if (e.getResponseCode().equalsIgnoreCase("1409")) {
                        binding.svTimeIsUp.setMessageText("Girdiğiniz SMS kodu geçerli değildir! Lütfen tekrar deneyiniz.");
                        binding.svTimeIsUp.setVisibility(View.VISIBLE);
                        binding.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                    } else {
                        showToast(e.getResponseDesc());
                    }
                });
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError e) {
                runOnUiThread(() -> {
                    hideLoadingIndicator();
                    // E007 and E008 get the same inline invalid-code treatment; other internal
                    // error codes only hide the indicator.
                    if (e.getErrorCode().equalsIgnoreCase("E007") || e.getErrorCode().equalsIgnoreCase("E008")) {
                        binding.svTimeIsUp.setMessageText("Girdiğiniz SMS kodu geçerli değildir! Lütfen tekrar deneyiniz.");
                        binding.svTimeIsUp.setVisibility(View.VISIBLE);
                        binding.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                    }
                });
            }
        });

    }

    private void getMasterPassToken() {
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        // Every backend request in this class carries a token that TokenGenerator builds from this
        // context.
        requestModel.setToken(TokenGenerator.tokenCreate(this));

        RestControllerFactory.getInstance().getBasketFactory().getMasterPassToken(requestModel).enqueue(new Callback<BaseResponse<GetMasterPassTokenModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetMasterPassTokenModel>> call, Response<BaseResponse<GetMasterPassTokenModel>> response) {
                // An error response carries no body
                if (response.body() != null && response.body().getResponse() != null) {
                    masterpassToken = response.body().getResponse().getMasterPassToken();
                    phoneNumber = response.body().getResponse().getPhoneNumber();
                }
                // The indicator is hidden whether or not the two fields were filled.
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<GetMasterPassTokenModel>> call, Throwable t) {
                // On a network failure both fields keep their previous values, which are null on
                // the first load.
                hideLoadingIndicator();
            }
        });
    }

    private void createOrderAfterMasterPassPurchase(String token, String orderId) {
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));

        List<KVObject> kv = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("cd");
        // The three values are joined as query-style text, not encoded; for example
        // masterpassToken "A", token "B" and orderId "42" give "mpit=A&mpet=B&oid=42".
        kvObject.setV("mpit=" + masterpassToken + "&mpet=" + token + "&oid=" + orderId);
        kv.add(kvObject);
        requestModel.setParameters(kv);
        RestControllerFactory.getInstance().getBasketFactory().createOrderMasterPass(requestModel).enqueue(new Callback<BaseResponse<CreateOrderMasterPassResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<CreateOrderMasterPassResponseModel>> call, Response<BaseResponse<CreateOrderMasterPassResponseModel>> response) {
                // Only an HTTP success with status 1 opens the success screen, passing the
                // MASTERPASS_CARD_IS_SAVED type and the returned order number, and then closes
                // this screen. Status 0 shows the server's error message, and any other reply only
                // hides the indicator.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                    OrderSuccessActivity.start(SmsVerificationActivity.this, PaymentState.MASTERPASS_CARD_IS_SAVED.getType(), String.valueOf(response.body().getResponse().getOrderNo()), null, null, null,false);
                    finish();
                } else if (response.body() != null && response.body().getStatus() == 0) {
                    showToast(response.body().getErrorMessage());
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<CreateOrderMasterPassResponseModel>> call, Throwable t) {
                // This runs when no usable reply arrived at all, such as a network error.
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
            }
        });
    }

    private void resendOtp() {
        showLoadingIndicator();
        // The resend goes to the same stored phone number used for validation.
        MasterPassServiceManager.getInstance().getMasterPassServices().resendOtp(phoneNumber, new ResendOtpListener() {
            @Override
            public void onSuccess(ResendOtpResult result) {
                runOnUiThread(() -> {
                    // The link text returns to its normal wording, replacing the expired text set
                    // when the timer finished.
                    Spanned sp = Html.fromHtml(getString(R.string.send_code_again));
                    binding.tvVerificationCodeIsNotSended.setText(sp);
                    binding.etSmsCodeViewWithCountDownTimer.getEditText().clear();
                    binding.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_padding_16dp));
                    binding.svTimeIsUp.setVisibility(View.GONE);
                    binding.etSmsCodeViewWithCountDownTimer.setVisibility(View.VISIBLE);
                    binding.btnVerify.setVisibility(View.VISIBLE);
                    // The timer is restarted only after the views are visible again, so a fresh
                    // 180-second window begins with the input already showing.
                    setEditTextCountDownTimer();
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onServiceError(ServiceError e) {
                runOnUiThread(() -> {
                    showToast(e.getResponseDesc());
                    hideLoadingIndicator();
                });
            }

            @Override
            public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                runOnUiThread(() -> {
                    showToast(internalError.getErrorDesc());
                    hideLoadingIndicator();
                });
            }
        });
    }

    @Subscribe
    public void onEvent(Object object) {
    }
}
