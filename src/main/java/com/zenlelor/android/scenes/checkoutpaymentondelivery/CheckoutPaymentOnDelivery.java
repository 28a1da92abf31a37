/*
 * Runs a cash-on-delivery checkout screen. It loads the basket to fill the price breakdown,
 * verifies the buyer's mobile number with an SMS code, and places the order. Each server call goes
 * through the basket factory with a RequestModel that carries a freshly generated token and, where
 * needed, one key–value parameter. The phone mask listener stores the unformatted digits in phone,
 * and sendVerificationCode reads them. A successful verifyCode sets isCodeTrue, and each checkbox
 * click flips isChecked. The pay button is enabled only while both flags are true, and every call
 * shows the loading indicator before it is enqueued and hides it in both callbacks.
 */
package com.zenlelor.android.scenes.checkoutpaymentondelivery;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.DiscountView;
import com.zenlelor.android.data.model.CampaignModel;
import com.zenlelor.android.data.model.CreateOrderOnDeliveryResponseModel;
import com.zenlelor.android.data.model.SmsResultModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentCheckoutPaymentOnDeliveryBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.scenes.agreement.AgreementActivity;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.ordersucces.OrderSuccessActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.PaymentState;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that handles the checkbox, the send, resend and verify controls, and the pay button.
 * All of them are routed through the single onClick below by view id.
 */
public class CheckoutPaymentOnDelivery extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateViewFinished and used by every other method, so initListeners and all
     * callbacks depend on that inflation having already run.
     */
    FragmentCheckoutPaymentOnDeliveryBinding binding;

    private String basketTotal         = "";
    /**
     * Unformatted phone digits from the input mask. It is null while the mask is not completely
     * filled.
     */
    private String phone;

    /**
     * Flipped on every click of cbApproval rather than read from the checkbox. Together with
     * isCodeTrue it decides whether the pay button is enabled.
     */
    private Boolean isChecked = false;
    /**
     * Becomes true only after the server accepts the SMS code, and is reset to false each time the
     * view is created.
     */
    private Boolean isCodeTrue;

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {

        // attachToParent is false, so the inflated root is only returned to the caller at the end
        // of this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_payment_on_delivery, container, false);

        // The basket request is asynchronous; the price views are filled later, in its callback.
        getBasket();
        setAgreementLinks();

        // The screen always starts unverified, with the pay button disabled and shown in the tacao
        // colour. Only verifyCode or a checkbox click can enable it.
        isCodeTrue = false;
        binding.btnPay.setEnabled(false);
        binding.btnPay.setBackgroundColor(getResources().getColor(R.color.tacao));
        AnalyticsHelper.getInstance().viewPaymentOnAddress();

        return binding.getRoot();
    }

    @Override
    protected int getViewId() {
        // Returns 0 because this fragment inflates its layout itself through data binding in
        // onCreateViewFinished.
        return 0;
    }

    @Override
    protected void initListeners() {
        // Tapping the page background hides the soft keyboard.
        binding.llPageContainer.setOnClickListener(this::hideKeyboard);
        binding.btnSendVerificationCode.setOnClickListener(this);
        binding.btnVerify.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
        binding.tvVerificationCodeIsNotSended.setOnClickListener(this);

        // The bracketed groups hold 3, 3, 2 and 2 characters, which is 10 in total and matches the
        // length check in onClick. The leading 0, the spaces and the parentheses are display
        // constants and are left out of the extracted value.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "0 ([---]) [---] [--] [--]",
                true,
                binding.etPhoneNo,
                null,
                (maskFilled, extractedValue, formattedValue) -> {
                    // Keep the unformatted number only once the mask is complete
                    if (maskFilled) {
                        phone = extractedValue;
                    } else {
                        // Clearing phone on any incomplete input means a number that was once
                        // filled and then edited can no longer be sent.
                        phone = null;
                    }
                }
        );
        binding.etPhoneNo.addTextChangedListener(listener);
        // The same mask listener is also attached for focus changes, so it receives both text and
        // focus events from the phone field.
        binding.etPhoneNo.setOnFocusChangeListener(listener);
        binding.cbApproval.setOnClickListener(this);
    }

    /**
     * Fetches the basket and fills the price section only when the status is 1 and the product
     * list is non-empty. In every other case the views keep the values they were inflated with.
     */
    private void getBasket() {

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));

        showLoadingIndicator();
        RestControllerFactory.getInstance().getBasketFactory()
                             .getBasket(requestModel)
                             .enqueue(new Callback<BaseResponse<BasketModel>>() {
                                 @Override
                                 public void onResponse(Call<BaseResponse<BasketModel>> call,
                                                        Response<BaseResponse<BasketModel>> response) {

                                             if (response.isSuccessful() &&
                                                 response.body().getStatus() == 1 &&
                                                 response.body().getResponse() != null &&
                                                 response.body().getResponse().getProductModelList() != null &&
                                                 response.body().getResponse().getProductModelList().size() > 0) {

                                                 BasketModel basketModel    = response.body().getResponse();
                                                 setBasketPrices(basketModel);
                                             }
                                         // Hidden after any response, whether or not the prices
                                         // were applied.
                                         hideLoadingIndicator();
                                 }

                                 @Override
                                 public void onFailure(Call<BaseResponse<BasketModel>> call,
                                                       Throwable t) {
                                         hideLoadingIndicator();
                                 }
                             });
    }

    /**
     * Writes every price line from one basket, appending " TL" to each. Rows for discount, money
     * points and campaigns are shown or hidden depending on their values.
     */
    private void setBasketPrices(BasketModel basketModel) {

        basketTotal = basketModel.getTotalAmount();
        binding.tvSubTotal.setText(basketModel.getSubtotal() + " TL");

        // The late charge is always displayed as a fixed 0.00 TL.
        binding.tvLateCharge.setText("0.00 TL");
        // The shipping tax is parsed as a Double and formatted with two decimals; for example
        // "12.5" becomes "12.50 TL". The on-delivery tax on the next line is shown as returned.
        binding.tvCargo.setText(String.format("%.2f", Double.valueOf(basketModel.getCargoModel().getCargoShippingTax())) + " TL");
        binding.tvOnDeliveryCost.setText(basketModel.getCargoModel().getCargoOnDeliveryTax() + " TL");

        // The decision uses the numeric discount value, while the displayed text uses the string
        // form. A value of 0 hides the row and clears its text.
        if (basketModel.getDiscountTotalValue() > 0) {
            binding.rlDiscount.setVisibility(View.VISIBLE);
            binding.tvDiscount.setText("- " + basketModel.getDiscountTotal() + " TL");
        } else {
            binding.rlDiscount.setVisibility(View.GONE);
            binding.tvDiscount.setText("");
        }

        // Any non-zero money point value shows the row. String.format follows the default locale,
        // which may produce a comma, so the replace forces a dot; for example 3.5 gives "3,50" and
        // then "-3.50 TL".
        if (basketModel.getMoneyPoint() != 0.0) {
            binding.rlMoneyPoint.setVisibility(View.VISIBLE);
            binding.tvMoneyPointDiscount.setText("-" + String.format("%.2f", basketModel.getMoneyPoint()).replace(",", ".") + " TL");
        } else {
            binding.rlMoneyPoint.setVisibility(View.GONE);
        }

        // Views are removed before adding, so calling this again rebuilds the list instead of
        // duplicating it. Each campaign gets one green DiscountView with its name and a negated
        // amount.
        if (basketModel.getCampaigns().size() > 0) {

            binding.llCampaignsContainer.setVisibility(View.VISIBLE);
            binding.llCampaignsContainer.removeAllViews();

            for (CampaignModel campaignModel: basketModel.getCampaigns()) {
                binding.llCampaignsContainer.addView(
                        new DiscountView(getContext(), R.layout.item_discount_green,  campaignModel.getCampaignName(), "-" + campaignModel.getDiscountAmount() + " TL")
                );
            }
        } else {
            binding.llCampaignsContainer.removeAllViews();
            binding.llCampaignsContainer.setVisibility(View.GONE);
            // The coupon code row is hidden only in this empty-campaign branch; the branch above
            // does not change its visibility.
            binding.rlCouponCode.setVisibility(View.GONE);
        }

        // The same total is shown in two places on the screen.
        binding.tvTotal.setText(basketModel.getTotalAmount() + " TL");
        binding.tvTotalPrice.setText(basketModel.getTotalAmount() + " TL");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnPay:
                // The pay button checks the real checkbox state here, independently of the
                // isChecked flag that controls whether the button is enabled.
                if (binding.cbApproval.isChecked()) {
                    binding.svSmsSuccess.setVisibility(View.GONE);
                    binding.svAgreementError.setVisibility(View.GONE);

                    pay();
                } else {
                    binding.svAgreementError.setMessageText("Lütfen sözleşmeyi onaylayınız");
                    binding.svAgreementError.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btnSendVerificationCode:
                // phone is null or empty while the mask is not fully filled.
                if (phone == null || phone.isEmpty()) {
                    binding.svTimeIsUp.setMessageText("Lütfen telefon numarası giriniz");
                    binding.svTimeIsUp.setVisibility(View.VISIBLE);
                } else if (phone.length() != 10) {
                    binding.svTimeIsUp.setMessageText("Lütfen geçerli bir telefon numarası giriniz");
                    binding.svTimeIsUp.setVisibility(View.VISIBLE);
                } else {

                    // Earlier messages and the SMS info text are cleared before the code request
                    // goes out.
                    binding.svTimeIsUp.setMessageText("");
                    binding.svTimeIsUp.setVisibility(View.GONE);
                    binding.atvSmsInfo.setVisibility(View.GONE);
                    sendVerificationCode();
                    hideKeyboard(v);
                }
                break;

            case R.id.btnVerify:
                verifyCode();
                break;

            case R.id.cbApproval:
                // The condition reads isChecked before it is flipped. For example, with isCodeTrue
                // true and isChecked false, a click enables the button and sets isChecked to true,
                // and the next click disables it and sets isChecked back to false.
                if (!isChecked && isCodeTrue) {
                    binding.btnPay.setEnabled(true);
                    binding.btnPay.setBackgroundColor(getResources().getColor(R.color.international_orange));
                } else {
                    binding.btnPay.setEnabled(false);
                    binding.btnPay.setBackgroundColor(getResources().getColor(R.color.tacao));
                }
                isChecked = !isChecked;
                break;

            case R.id.tvVerificationCodeIsNotSended:
                // Resend returns the screen to the send-code section, hides the time-up and
                // failure messages, and stops any running countdown. It then requests a new code
                // for the current value of phone without checking it again.
                binding.llSendSmsCode.setVisibility(View.VISIBLE);
                binding.svTimeIsUp.setVisibility(View.GONE);
                binding.llSmsVerify.setVisibility(View.GONE);
                binding.svVerifyFail.setVisibility(View.GONE);
                binding.etSmsCodeViewWithCountDownTimer.cancelTimer();

                sendVerificationCode();
                break;
        }
    }

    /**
     * Sends phone under the key "mp". On success it switches to the code entry section and starts
     * a 120-second countdown. When the countdown ends, the screen returns to the send section with
     * a time-up message, so the user must request a new code.
     */
    private void sendVerificationCode() {

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));

        List<KVObject> kvObjectList = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("mp");
        kvObject.setV(phone);

        kvObjectList.add(kvObject);
        requestModel.setParameters(kvObjectList);

        showLoadingIndicator();
        RestControllerFactory.getInstance().getBasketFactory()
                             .sendOnDeliveryConfirmationSms(requestModel)
                             .enqueue(new Callback<BaseResponse<SmsResultModel>>() {
                                 @Override
                                 public void onResponse(Call<BaseResponse<SmsResultModel>> call,
                                                        Response<BaseResponse<SmsResultModel>> response) {

                                             // The body is checked for null before its status is
                                             // read, and on status 1 the nested response is read
                                             // directly.
                                             if (response.isSuccessful() &&
                                                 response.body() != null &&
                                                 response.body().getStatus() == 1 &&
                                                 response.body().getResponse().isSmsSended()) {

                                                 binding.atvSmsInfo.setVisibility(View.GONE);
                                                 binding.svTimeIsUp.setVisibility(View.GONE);
                                                 binding.llSendSmsCode.setVisibility(View.GONE);
                                                 binding.llSmsVerify.setVisibility(View.VISIBLE);
                                                 // The message shows the formatted text from the
                                                 // phone field, not the extracted digits in phone.
                                                 binding.tvSmsVerificationMessage.setText("SMS Kodu " + binding.etPhoneNo.getText().toString() + " No’lu telefon numaranıza başarıyla gönderildi. Lütfen size gelen kodu aşağıdaki kutucuğa 120 saniye içinde girerek onaylayınız.");
                                                 binding.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("120 sn.");
                                                 binding.etSmsCodeViewWithCountDownTimer.startTimer();
                                                 // Registered on each successful send, so a resend
                                                 // replaces the previous finish handler.
                                                 binding.etSmsCodeViewWithCountDownTimer.setOnTimeFinishedListener(() -> {
                                                     binding.llSendSmsCode.setVisibility(View.VISIBLE);
                                                     binding.llSmsVerify.setVisibility(View.GONE);
                                                     binding.svTimeIsUp.setVisibility(View.VISIBLE);
                                                     binding.svTimeIsUp.setMessageText("SÜRE DOLDU! SMS ile gönderilen kodu  girmeniz için verilen süre doldu. Tekrar cep numaranızı girerek Doğrulama Kodu isteyiniz.");

                                                 });

                                             }else if (response.body() != null && response.body().getErrorMessage() != null && !response.body().getErrorMessage().isEmpty()) {
                                                 // Any non-empty server error message is shown in the
                                                 // same svTimeIsUp banner used for time-up and phone
                                                 // validation. Other failed responses fall back to a
                                                 // toast.
                                                 binding.svTimeIsUp.setMessageText(response.body().getErrorMessage());
                                                 binding.svTimeIsUp.setVisibility(View.VISIBLE);
                                             }else {
                                                 showToast("Sms Gönderilemedi.");
                                             }
                                         hideLoadingIndicator();
                                 }

                                 @Override
                                 public void onFailure(Call<BaseResponse<SmsResultModel>> call,
                                                       Throwable t) {
                                         hideLoadingIndicator();
                                 }
                             });
    }

    /**
     * Sends the trimmed code under the key "cc". The server's isSmsSended flag is read here as the
     * result of the code check. Status 0 shows the server's error text with the wrong-code style,
     * and a successful reply with the flag false applies only the wrong-code style.
     */
    private void verifyCode() {

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));

        List<KVObject> kvObjectList = new ArrayList<>();
        KVObject kvObject = new KVObject();
        kvObject.setK("cc");
        kvObject.setV(binding.etSmsCodeViewWithCountDownTimer.getEditText().getText().toString().trim());

        kvObjectList.add(kvObject);
        requestModel.setParameters(kvObjectList);

        showLoadingIndicator();
        RestControllerFactory.getInstance().getBasketFactory()
                             .checkCustomerConfirmationSmsCode(requestModel)
                             .enqueue(new Callback<BaseResponse<SmsResultModel>>() {
                                 @Override
                                 public void onResponse(Call<BaseResponse<SmsResultModel>> call,
                                                        Response<BaseResponse<SmsResultModel>> response) {

                                             if (response.isSuccessful() &&
                                                 response.body() != null &&
                                                 response.body().getStatus() == 1 &&
                                                 response.body().getResponse().isSmsSended()) {

                                                 // After a successful check the whole verification
                                                 // block is hidden, so the code cannot be entered
                                                 // again on this screen.
                                                 binding.llSmsVerificationContainer.setVisibility(View.GONE);
                                                 binding.svSmsSuccess.setVisibility(View.VISIBLE);
                                                 binding.svSmsSuccess.setMessageText("Girdiğiniz SMS Şifresi Başarıyla Doğrulanmıştır.");
                                                 binding.llInformation.setVisibility(View.GONE);
                                                 isCodeTrue = true;
                                                 // The pay button now follows the isChecked flag
                                                 // alone: orange and enabled if the agreement was
                                                 // already ticked, otherwise tacao and disabled.
                                                 binding.btnPay.setEnabled(isChecked);
                                                 binding.btnPay.setBackgroundColor(getResources().getColor(isChecked ? R.color.international_orange : R.color.tacao));
                                             }else if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                                                 binding.svVerifyFail.setVisibility(View.VISIBLE);
                                                 binding.etSmsCodeViewWithCountDownTimer.setWrongSmsCodeStyle();
                                                 binding.svVerifyFail.setMessageText(response.body().getErrorMessage());
                                             }else if (response.isSuccessful() && response.body() != null && !response.body().getResponse().isSmsSended()) {
                                                 binding.etSmsCodeViewWithCountDownTimer.setWrongSmsCodeStyle();
                                             }
                                         hideLoadingIndicator();
                                 }

                                 @Override
                                 public void onFailure(Call<BaseResponse<SmsResultModel>> call,
                                                       Throwable t) {
                                         hideLoadingIndicator();
                                 }
                             });
    }

    /**
     * Creates the order with only the token as its parameter. On status 1 it opens the order
     * success screen with the on-delivery payment type and the order number as a string. Status 0
     * shows the server error as a toast, and a network failure shows a generic failure toast.
     */
    private void pay() {

        showLoadingIndicator();

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(getActivity()));

        RestControllerFactory.getInstance().getBasketFactory()
                             .createOrderOnDelivery(requestModel)
                             .enqueue(new Callback<BaseResponse<CreateOrderOnDeliveryResponseModel>>() {
                                 @Override
                                 public void onResponse(Call<BaseResponse<CreateOrderOnDeliveryResponseModel>> call,
                                                        Response<BaseResponse<CreateOrderOnDeliveryResponseModel>> response) {
                                     if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 1) {
                                         OrderSuccessActivity.start(getParent(), PaymentState.PAYMENT_ON_DELIVERY.getType(), String.valueOf(response.body().getResponse().getOrderNo()), null, null, null, false);
                                     }else if (response.body() != null && response.body().getStatus() == 0) {
                                         showToast(response.body().getErrorMessage());
                                     }
                                     hideLoadingIndicator();
                                 }

                                 @Override
                                 public void onFailure(Call<BaseResponse<CreateOrderOnDeliveryResponseModel>> call,
                                                       Throwable t) {

                                     hideLoadingIndicator();
                                     showToast("İşlem Başarısız");
                                 }
                             });
    }

    /**
     * Builds the approval sentence from a template. The two agreement titles become clickable
     * links that open AgreementActivity with the keys "preInformation" and "saleAgreement".
     */
    private void setAgreementLinks() {
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Cancels the TextView's own pending input events, so its regular click or
                // long-press handling does not run after the link has been tapped.
                widget.cancelPendingInputEvents();
                AgreementActivity.start(getContext(), "preInformation");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The default span styling is kept, and the underline is set explicitly so the
                // title reads as a link.
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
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


        SpannableString spannableString0 = new SpannableString("Ön Bilgilendirme Koşulları");
        // Each span covers the whole title string, so any tap on the title opens its agreement.
        spannableString0 .setSpan(clickableSpan0, 0, spannableString0 .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableString1 = new SpannableString("Mesafeli Satış Sözleşmesi");
        spannableString1 .setSpan(clickableSpan1, 0, spannableString1 .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // expandTemplate puts the first spanned title in place of ^1 and the second in place of
        // ^2, and the result keeps their clickable spans.
        CharSequence tv_text_static = TextUtils.expandTemplate("^1’nı ve ^2’ni okudum ve onaylıyorum.",
                                                               spannableString0 ,
                                                               spannableString1);
        binding.tvApproval.setText(tv_text_static);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans, and
        // the links would do nothing.
        binding.tvApproval.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
