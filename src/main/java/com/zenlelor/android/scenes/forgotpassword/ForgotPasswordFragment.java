/*
 * Shows a form for requesting a password reset by email and sends the request to the remote user
 * service. onCreateViewFinished inflates the binding, then initToolbar styles the parent's shared
 * toolbar and initListeners wires the close, send, touch and text-change handlers. Send checks the
 * email, hides the keyboard and calls sendResetRequest, which enqueues an async call; success
 * swaps the form for a success container, otherwise an error view appears above the field. Editing
 * the field clears its error styling again.
 */
package com.zenlelor.android.scenes.forgotpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.PasswordResetRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentForgotPasswordBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.State;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Set in onCreateViewFinished; every listener and the network callback read their views
     * through it, so they rely on inflation having happened first.
     */
    private FragmentForgotPasswordBinding binding;

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the root view is returned to the caller instead of being
        // added to container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);

        // initToolbar calls getParent(), so the fragment must already be attached to its host when
        // the view is created.
        initToolbar();
        initListeners();

        return binding.getRoot();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Subscribe
    @Override
    public void onEvent(Object o) {

    }

    @Override
    protected void initListeners() {
        binding.atvClose.setOnClickListener(view -> {
            NavigationHelper.getInstance().startMemberShipActivity(getContext());
        });
        binding.btnSend.setOnClickListener(view -> {
            String email = binding.aetMail.getText().toString();
            // Invalid input never reaches the network: it shows the message and switches the field
            // to the red error background and hint colour, which afterTextChanged reverts on the
            // next edit.
            if (Utils.isValidEmail(email)) {
                hideKeyboard(view);
                sendResetRequest(email);
            } else {
                showForgotPasswordError("Lütfen geçerli bir mail adresi giriniz.");
                binding.aetMail.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                binding.aetMail.setHintTextColor(getResources().getColor(R.color.cherry_red));
            }
        });
        // Returning false leaves the touch unconsumed, so tapping the page hides the keyboard
        // while child views still receive the event.
        binding.llPageContainer.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(view);
            return false;
        });
        binding.aetMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any edit, even clearing the field, restores the normal hint colour and border and
            // hides the error area, so an error stays only until the user types again.
            @Override
            public void afterTextChanged(Editable editable) {
                binding.aetMail.setHintTextColor(getResources().getColor(R.color.stack));
                binding.aetMail.setBackground(getResources().getDrawable(R.drawable.item_border));
                binding.llForgotPasswordError.setVisibility(View.GONE);
            }
        });
    }

    private void initToolbar(){
        ToolbarbaseBinding toolbarForFragmentBinding = getParent().getToolbarForFragment();
        toolbarForFragmentBinding.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarForFragmentBinding.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.concrete));
        toolbarForFragmentBinding.atvPageTitle.setText("ŞİFREMİ UNUTTUM");
        toolbarForFragmentBinding.atvPageTitle.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * Builds the request model from a PasswordResetRequest carrying the email and attaches a
     * freshly generated token; Retrofit runs the callback later, so the loading indicator shown
     * first is hidden in both callback branches.
     */
    private void sendResetRequest(String email) {
        showLoadingIndicator();
        PasswordResetRequest passwordResetRequest = new PasswordResetRequest();
        passwordResetRequest.setEmail(email);
        RequestModel requestModel = passwordResetRequest.toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getUserFactory().forgotPassword(requestModel).enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                hideLoadingIndicator();
                // Success needs both an HTTP 2xx and a body status of 1; a 2xx with any other
                // status, or a non-2xx reply, takes the else branch and shows the not-registered
                // message.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    binding.llForgotPassword.setVisibility(View.GONE);
                    binding.llSuccessContainer.setVisibility(View.VISIBLE);
                } else {
                    showForgotPasswordError("Girmiş olduğunuz email sistemimizde kayıtlı değildir.");
                    binding.aetMail.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error_padding_16dp));
                    binding.aetMail.setHintTextColor(getResources().getColor(R.color.cherry_red));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // On a transport or conversion failure only a toast appears and the form keeps its
                // state, so the user can send again.
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
            }
        });
    }

    /**
     * removeAllViews first so a repeated error replaces the previous StateView instead of stacking
     * a second one; the 4dp bottom margin is converted to pixels with Utils.dpToPx.
     */
    private void showForgotPasswordError(String errorMessage) {
        binding.llForgotPasswordError.removeAllViews();
        StateView stateView = new StateView(getContext(), State.ERROR, errorMessage);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, Utils.dpToPx(getContext(), 4));
        stateView.setLayoutParams(params);
        binding.llForgotPasswordError.addView(stateView);
        binding.llForgotPasswordError.setVisibility(View.VISIBLE);
    }
}
