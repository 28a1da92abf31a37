/*
 * Shows the checkout's payment options as a single-choice list and, on the credit-card row, runs a
 * MasterPass flow that links a saved card and checks the user with an SMS code. Binding sets each
 * row's radio state from selectedPosition. A row click stores the new position, rebinds every row
 * and reports the choice through SetOnPaymentClick. The link, resend and validate calls are
 * asynchronous MasterPass service calls: each one shows the activity's loading indicator first,
 * and every callback posts its UI changes back with runOnUiThread. A successful validation opens
 * the credit-card payment fragment.
 */
package com.zenlelor.android.scenes.checkoutpaymenttypelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.interfaces.LinkCardToClientListener;
import cardtek.masterpass.interfaces.ResendOtpListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.ResendOtpResult;
import cardtek.masterpass.results.ValidateTransactionResult;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApMasterPassEditTextWithCountDownTimer;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.checkout.PaymentType;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.enums.ToastType;

import java.util.List;

/**
 * Reads rows straight from the list reference given to the constructor, so getItemCount and
 * binding follow whatever that list holds.
 */
public class PaymentTypeRecyclerAdapter extends RecyclerView.Adapter<PaymentTypeRecyclerAdapter.ViewHolder> {

    private List<PaymentType> paymentTypes;
    private SetOnPaymentClick onPaymentClick;
    /**
     * Serves as the Context for inflation and resources, and also supplies the loading indicator,
     * toasts, runOnUiThread, the input service and the fragment manager.
     */
    BaseActivity context;
    /**
     * Only the value 1 lets the credit-card row show the MasterPass panel; any other value keeps
     * it hidden.
     */
    private int masterPassState;
    /**
     * Passed unchanged to linkCardToClient together with phone; phone is also sent to resendOtp
     * and validateTransaction.
     */
    private String masterPassToken;
    private String phone;
    /**
     * Starts at -1, which matches no adapter position, so no radio button is checked until the
     * first row click.
     */
    private int selectedPosition = -1;

    public PaymentTypeRecyclerAdapter(BaseActivity context, List<PaymentType> paymentTypes, int masterPassState, String phone, String masterPassToken, SetOnPaymentClick onPaymentClick) {
        this.context = context;
        this.paymentTypes = paymentTypes;
        this.onPaymentClick = onPaymentClick;
        this.masterPassState = masterPassState;
        this.masterPassToken = masterPassToken;
        this.phone = phone;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment_type, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every rebind attaches new click listeners to the holder, and each listener captures this
     * position and holder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentType type = paymentTypes.get(position);
        holder.tvPaymentType.setLanguageKey(type.getN());

        // Rows are recycled, so both branches are needed; without the else, a reused holder would
        // keep the checked state of an earlier row.
        if (selectedPosition == position) {
            holder.rbPaymentType.setChecked(true);
        } else {
            holder.rbPaymentType.setChecked(false);
        }

        // The panel shows only when the type name is "CreditCard", a user is stored in the client
        // preferences, the MasterPass setting is active and masterPassState is 1. Every other case
        // sets it to GONE, again so that recycled rows don't keep it.
        if ("CreditCard".equals(type.getName())) {
            if (DefactoApplication.getClientPreferencesFile().getUser() != null &&
                    DefactoApplication.getClientPreferencesFile().getSettings().isMasterPassPaymentActive()
                    && masterPassState == 1) {
                holder.llPayWithMasterPass.setVisibility(View.VISIBLE);
            } else {
                holder.llPayWithMasterPass.setVisibility(View.GONE);
            }
        } else {
            holder.llPayWithMasterPass.setVisibility(View.GONE);
        }

        ImageLoaderHelper.getInstance().loadImageToView(context, type.getLu(), holder.ivTypeImage);

        // A click stores the position and rebinds all rows so that one radio stays checked. For
        // example, if row 0 was selected and row 2 is tapped, selectedPosition becomes 2, and the
        // rebind unchecks row 0 and checks row 2. The listener then gets the view, the position
        // and a method string.
        holder.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            notifyDataSetChanged();
            // This payment type id stands for online payment
            if (type.getId().equals("63263e64-55fd-4bf7-8a38-657692365f3a")){
                onPaymentClick.onClick(view, position, "Online");
            } else {
                // Every id other than the one above is reported as "Nakit".
                onPaymentClick.onClick(view, position, "Nakit");
            }
        });

        // validateUser reuses svTimeIsUp as its error view, so validation errors and the time-up
        // notice share one StateView.
        holder.btnVerify.setOnClickListener(view -> validateUser(holder.etSmsCodeViewWithCountDownTimer, holder.svTimeIsUp, holder));

        // Tapping the saved-card link asks the service to link the card with the token and phone.
        // Only onVerifyUser is handled as a result; it opens the verification panel and starts the
        // countdown.
        holder.tvPayWithMySavedCard.setOnClickListener(view -> {
            context.runOnUiThread(() -> context.showLoadingIndicator());
            MasterPassServiceManager.getInstance().getMasterPassServices().linkCardToClient(masterPassToken, phone, new LinkCardToClientListener() {
                @Override
                public void onVerifyUser(ServiceResult result) {
                    context.runOnUiThread(() -> {
                        // Codes 5008 and 5007 select the phone-verification title and text. Code
                        // 5001 selects the bank texts and also relabels the verify button and the
                        // resend link. With any other code the texts stay as they were, but the
                        // panel still opens and the timer still starts.
                        if (result.getResponseCode().equalsIgnoreCase("5008")
                                || result.getResponseCode().equalsIgnoreCase("5007")) {
                            holder.atvTitle.setText("Telefon Doğrulama");
                            holder.atvInformationText.setText("Sistemimizde kayıtlı telefon numaranıza gönderilen SMS Doğrulama kodunu lütfen 180 sn içinde girerek onaylayınız.");
                        } else if (result.getResponseCode().equalsIgnoreCase("5001")){
                            holder.atvTitle.setText("Banka SMS Doğrulama");
                            holder.atvInformationText.setText("Kredi kartınız ile ilgili bankaya kayıtlı telefon numaranıza bankanız tarafından gönderilen SMS Doğrulama kodunu lütfen 180 sn içinde girerek onaylayınız");
                            holder.btnVerify.setText("BANKA DOĞRULAMA KODUNU ONAYLA");
                            holder.tvSendVerificationCodeAgain.setText(context.getResources().getString(R.string.send_code_again_bank));
                        }

                        // The saved-card link is disabled and greyed here, and no code in this
                        // adapter enables it again, including a rebind.
                        holder.tvPayWithMySavedCard.setEnabled(false);
                        holder.tvPayWithMySavedCard.setTextColor(context.getResources().getColor(R.color.stack));

                        // The label is reset to 180 s before the timer starts. When the time runs
                        // out, the code field and the verify button are hidden, the time-up
                        // StateView is shown and the resend text changes. Only a successful resend
                        // undoes these changes.
                        holder.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
                        holder.etSmsCodeViewWithCountDownTimer.startTimer();
                        holder.etSmsCodeViewWithCountDownTimer.setOnTimeFinishedListener(() -> {
                            holder.etSmsCodeViewWithCountDownTimer.setVisibility(View.GONE);
                            holder.svTimeIsUp.setVisibility(View.VISIBLE);
                            holder.svTimeIsUp.setMessageText("SÜRE DOLDU! SMS ile gönderilen kodu girmeniz için süre doldu. Tekrar doğrulama kodu isteyiniz");
                            holder.btnVerify.setVisibility(View.GONE);
                            holder.tvSendVerificationCodeAgain.setText(context.getResources().getString(R.string.send_code_again_time_finished));
                        });
                        holder.llMasterPassVerification.setVisibility(View.VISIBLE);
                        // The loading indicator is hidden only after the panel has been made
                        // visible.
                        context.hideLoadingIndicator();
                    });

                }

                // On a service or internal error, the only effects are a toast with the
                // description and hiding the loader. The panel stays hidden and the saved-card
                // link stays enabled, so the user can tap again.
                @Override
                public void onServiceError(ServiceError e) {
                    context.runOnUiThread(() -> {
                        context.showToast(e.getResponseDesc());
                        context.hideLoadingIndicator();
                    });
                }

                @Override
                public void onInternalError(InternalError e) {
                    context.runOnUiThread(() -> {
                        context.showToast(e.getErrorDesc());
                        context.hideLoadingIndicator();
                    });
                }
            });
        });

        // Asks for a new code for the same phone. On success, this undoes everything the timer's
        // expiry handler hid.
        holder.tvSendVerificationCodeAgain.setOnClickListener(view -> {
            context.runOnUiThread(() -> {
                context.showLoadingIndicator();
                MasterPassServiceManager.getInstance().getMasterPassServices().resendOtp(phone, new ResendOtpListener() {
                    @Override
                    public void onSuccess(ResendOtpResult result) {
                        context.runOnUiThread(() -> {
                            holder.etSmsCodeViewWithCountDownTimer.setVisibility(View.VISIBLE);
                            holder.svTimeIsUp.setVisibility(View.GONE);
                            holder.btnVerify.setVisibility(View.VISIBLE);
                            // Restores the normal field background, which replaces the error
                            // drawable that validateUser sets after a rejected code.
                            holder.etSmsCodeViewWithCountDownTimer.getEditText().setBackground(context.getResources().getDrawable(R.drawable.defacto_edit_text));
                            holder.tvSendVerificationCodeAgain.setText(context.getResources().getString(R.string.send_code_again));
                            holder.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
                            // The running countdown is cancelled before a new one starts from 180
                            // s.
                            holder.etSmsCodeViewWithCountDownTimer.cancelTimer();
                            holder.etSmsCodeViewWithCountDownTimer.startTimer();
                            // Registers the same expiry handler as the link path, so a later
                            // timeout hides the field again.
                            holder.etSmsCodeViewWithCountDownTimer.setOnTimeFinishedListener(() -> {
                                holder.etSmsCodeViewWithCountDownTimer.setVisibility(View.GONE);
                                holder.svTimeIsUp.setVisibility(View.VISIBLE);
                                holder.svTimeIsUp.setMessageText("SÜRE DOLDU! SMS ile gönderilen kodu girmeniz için süre doldu. Tekrar doğrulama kodu isteyiniz");
                                holder.btnVerify.setVisibility(View.GONE);
                                holder.tvSendVerificationCodeAgain.setText(context.getResources().getString(R.string.send_code_again_time_finished));
                            });
                            holder.llMasterPassVerification.setVisibility(View.VISIBLE);
                            context.hideLoadingIndicator();
                        });

                    }

                    // On a resend failure, a toast shows and the loader hides; the panel keeps its
                    // current state, including the time-up view if it was shown.
                    @Override
                    public void onServiceError(ServiceError e) {
                        context.runOnUiThread(() -> {
                            context.showToast(e.getResponseDesc());
                            context.hideLoadingIndicator();
                        });
                    }

                    @Override
                    public void onInternalError(InternalError e) {
                        context.runOnUiThread(() -> {
                            context.showToast(e.getErrorDesc());
                            context.hideLoadingIndicator();
                        });
                    }
                });
            });
        });
    }

    @Override
    public int getItemCount() {
        return paymentTypes.size();
    }

    /**
     * Looks up each child view once per inflated row, so that binding can reuse the references
     * when the row is recycled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ApRadioButton rbPaymentType;
        ImageView ivTypeImage;
        ApMasterPassEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer;
        LinearLayout llPayWithMasterPass, llMasterPassVerification;
        ApTextView tvPayWithMySavedCard, tvPaymentType;
        StateView svTimeIsUp;
        ApTextView tvSendVerificationCodeAgain;
        ApButton btnVerify;
        ApTextView tvPayWithNewCard, atvInformationText, atvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rbPaymentType = itemView.findViewById(R.id.rbPaymentType);
            ivTypeImage = itemView.findViewById(R.id.ivTypeImage);
            etSmsCodeViewWithCountDownTimer = itemView.findViewById(R.id.etSmsCodeViewWithCountDownTimer);
            llPayWithMasterPass = itemView.findViewById(R.id.llPayWithMasterPass);
            llMasterPassVerification = itemView.findViewById(R.id.llMasterPassVerification);
            tvPayWithMySavedCard = itemView.findViewById(R.id.tvPayWithMySavedCard);
            tvPaymentType = itemView.findViewById(R.id.tvPaymentType);
            svTimeIsUp = itemView.findViewById(R.id.svTimeIsUp);
            tvSendVerificationCodeAgain = itemView.findViewById(R.id.tvSendVerificationCodeAgain);
            btnVerify = itemView.findViewById(R.id.btnVerify);
            tvPayWithNewCard = itemView.findViewById(R.id.tvPayWithNewCard);
            atvInformationText = itemView.findViewById(R.id.atvInformationText);
            atvTitle = itemView.findViewById(R.id.atvTitle);
        }
    }

    /**
     * Receives the clicked view, its adapter position and either "Online" or "Nakit" from the row
     * click handler.
     */
    interface SetOnPaymentClick {
        void onClick(View v, int pos, String paymentMethod);
    }

    /**
     * Sends the field's edit-text component, not a string, to validateTransaction along with
     * phone. The holder is passed so that a further verification step can update the same row's
     * texts and timer.
     */
    private void validateUser(ApMasterPassEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer, StateView svVerifyError, ViewHolder holder) {
        context.showLoadingIndicator();

        MasterPassServiceManager.getInstance().getMasterPassServices().validateTransaction(etSmsCodeViewWithCountDownTimer.getEditText(), phone, new ValidateTransactionListener() {
            @Override
            public void onSuccess(ValidateTransactionResult result) {
                // On success, the loader and the error view are hidden, the keyboard is closed
                // through the field's window token, and the normal background is restored before
                // the credit-card payment fragment opens with 0.
                context.runOnUiThread(() -> {
                    context.hideLoadingIndicator();
                    svVerifyError.setVisibility(View.GONE);

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSmsCodeViewWithCountDownTimer.getWindowToken(), 0);
                    etSmsCodeViewWithCountDownTimer.getEditText().setBackground(context.getResources().getDrawable(R.drawable.defacto_edit_text));
                    NavigationHelper.getInstance().startCheckoutPaymentWithCreditCardFragment(context.getSupportFragmentManager(), 0);
                });
            }

            @Override
            public void onVerifyUser(ServiceResult result) {
                context.runOnUiThread(() -> {
                    etSmsCodeViewWithCountDownTimer.getEditText().clear();
                    holder.etSmsCodeViewWithCountDownTimer.setCountDownTimerText("180 sn.");
                    holder.etSmsCodeViewWithCountDownTimer.cancelTimer();
                    holder.etSmsCodeViewWithCountDownTimer.startTimer();
                    if (result.getResponseCode().equalsIgnoreCase("5008")
                            || result.getResponseCode().equalsIgnoreCase("5007")) {
                        holder.atvTitle.setText("Telefon Doğrulama");
                        holder.atvInformationText.setText("Sistemimizde kayıtlı telefon numaranıza gönderilen SMS Doğrulama kodunu lütfen 180 sn içinde girerek onaylayınız.");
                    } else if (result.getResponseCode().equalsIgnoreCase("5001")) {
                        holder.atvTitle.setText("Banka SMS Doğrulama");
                        holder.atvInformationText.setText("Kredi kartınız ile ilgili bankaya kayıtlı telefon numaranıza bankanız tarafından gönderilen SMS Doğrulama kodunu lütfen 180 sn içinde girerek onaylayınız");
                        holder.btnVerify.setText("BANKA DOĞRULAMA KODUNU ONAYLA");
                        holder.tvSendVerificationCodeAgain.setText(context.getResources().getString(R.string.send_code_again_bank));
                    }

                    context.hideLoadingIndicator();
                });
            }

            @Override
            public void onServiceError(ServiceError e) {
                context.runOnUiThread(() -> {
                    // Code 1409 shows a fixed invalid-code message and the error background on the
                    // field. Any other service code shows the service's own description in the
                    // same StateView and leaves the background unchanged.
                    if (e.getResponseCode().equalsIgnoreCase("1409")) {
                        svVerifyError.setMessageText("Girdiğiniz SMS kodu geçerli değildir! Lütfen tekrar deneyiniz.");
                        svVerifyError.setVisibility(View.VISIBLE);
                        etSmsCodeViewWithCountDownTimer.getEditText().setBackground(context.getResources().getDrawable(R.drawable.defacto_edit_text_error));
                    } else {
                        svVerifyError.setVisibility(View.VISIBLE);
                        svVerifyError.setMessageText(e.getResponseDesc());
                    }
                    context.hideLoadingIndicator();
                });
            }

            @Override
            public void onInternalError(InternalError e) {
                context.runOnUiThread(() -> {
                    context.hideLoadingIndicator();
                    // Internal codes E007 and E008 get the same treatment as service code 1409.
                    // Other internal errors skip the StateView and show an ERROR toast on the
                    // upper side.
                    if (e.getErrorCode().equalsIgnoreCase("E007") || e.getErrorCode().equalsIgnoreCase("E008")) {
                        svVerifyError.setMessageText("Girdiğiniz SMS kodu geçerli değildir! Lütfen tekrar deneyiniz.");
                        svVerifyError.setVisibility(View.VISIBLE);
                        etSmsCodeViewWithCountDownTimer.getEditText().setBackground(context.getResources().getDrawable(R.drawable.defacto_edit_text_error));
                    } else {
                        context.showToastOnUpperSide(e.getErrorDesc(), ToastType.ERROR);
                    }
                });
            }
        });
    }

}
