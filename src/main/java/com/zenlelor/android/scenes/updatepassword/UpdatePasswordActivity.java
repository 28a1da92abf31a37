/*
 * Sets a new password for the account identified by an id and security code that arrive as intent
 * extras, after checking the two typed copies. onCreateFinished inflates the layout, reads the
 * extras into fields and fills the toolbar. The click handler in initListeners runs its checks in
 * a fixed order: both fields non-empty, then equal, then 6 to 10 characters. Only if all three
 * pass does it call updatePassword. That method sends the request through UpdatePasswordRepository
 * and, on a reported success, shows the confirmation panel, clears the stored user, logs out of
 * Facebook and posts two EventBus events.
 */
package com.zenlelor.android.scenes.updatepassword;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.repository.UpdatePasswordRepository;
import com.zenlelor.android.databinding.ActivityUpdatePasswordBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.changepassword.ChangePasswordListener;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.State;
import com.zenlelor.android.utils.enums.ToastType;
import com.facebook.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdatePasswordActivity extends BaseActivity {
    private static final String TAG = "UpdatePasswordActivity";
    /**
     * Set in onCreateFinished; every listener and UI helper below reads views through it, so
     * initListeners depends on that method having run first.
     */
    ActivityUpdatePasswordBinding binding;
    /**
     * Read from the "id" extra and stays null if the extra is absent; it is forwarded to the
     * repository unchanged.
     */
    private String id;
    /**
     * Read from the extra keyed "scrty"; like id, it is passed through to the repository without
     * any check.
     */
    private String securityCode;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password);
        if(getIntent() != null){
            id = getIntent().getStringExtra("id");
            securityCode = getIntent().getStringExtra("scrty");
        }
        setToolbar();
    }
    @Override
    protected void initListeners() {
        // Example trace: "abc123"/"abc123" passes all three checks, "abc123"/"abc124" shows the
        // mismatch message, and "abcdefghijk" twice (11 characters) fails the length branch. Every
        // failing branch hides the loading indicator again, because only the request path hides it
        // later in its callback.
        binding.btnChangePassword.setOnClickListener(view -> {
            showLoadingIndicator();
            hideKeyboard(view);
            // Trimming makes "  abc123 " count as "abc123" (6 characters), and input made only of
            // spaces becomes empty and lands in the empty-field branch.
            String password = binding.aetPassword.getText().toString().trim();
            String passwordRepeat = binding.aetPasswordRepeat.getText().toString().trim();
            // Clears any StateView left by an earlier attempt, so at most one error message is
            // shown at a time.
            binding.llStateMessage.removeAllViews();
            if(!password.isEmpty() && !passwordRepeat.isEmpty()){
                if(password.equals(passwordRepeat)){
                    // Both bounds are inclusive: lengths 6 and 10 are accepted, while 5 and 11 are
                    // rejected.
                    if(password.length() >= 6 && password.length() <= 10){
                        binding.llStateMessage.removeAllViews();
                        binding.llStateMessage.setVisibility(View.GONE);
                        updatePassword(this, password, passwordRepeat, id, securityCode);
                    } else {
                        binding.llStateMessage.removeAllViews();
                        binding.llStateMessage.addView(new StateView(this, State.ERROR,getString(R.string.password_have_to_min_10_char)));
                        binding.llStateMessage.setVisibility(View.VISIBLE);
                        hideLoadingIndicator();
                    }
                } else {
                    binding.llStateMessage.removeAllViews();
                    binding.llStateMessage.addView(new StateView(this, State.ERROR,getString(R.string.passwords_dont_match)));
                    binding.llStateMessage.setVisibility(View.VISIBLE);
                    hideLoadingIndicator();
                }
            } else {
                binding.llStateMessage.removeAllViews();
                binding.llStateMessage.addView(new StateView(this, State.ERROR,getString(R.string.password_field_not_be_empty)));
                binding.llStateMessage.setVisibility(View.VISIBLE);
                hideLoadingIndicator();
            }
        });
        // The toolbar's close icon opens the home fragment and finishes this screen.
        binding.updatePasswordToolbar.ivRightImage.setOnClickListener(v -> {
            NavigationHelper.getInstance().startMainActivityWithFragmentCode(this, FragmentType.FRAGMENT_HOMEPAGE,null);
            finish();
        });
        // The close button opens the account fragment through the same helper but does not call
        // finish.
        binding.btnClosePassword.setOnClickListener(view -> NavigationHelper.getInstance().startMainActivityWithFragmentCode(this, FragmentType.FRAGMENT_ACCOUNT,null));
    }

    /**
     * Hides the logo and left icon and shows the right icon as a close button with the page title.
     */
    private void setToolbar(){
        binding.updatePasswordToolbar.ivDefactoLogo.setVisibility(View.GONE);
        binding.updatePasswordToolbar.ivLeftImage.setVisibility(View.GONE);
        binding.updatePasswordToolbar.ivRightImage.setVisibility(View.VISIBLE);
        binding.updatePasswordToolbar.ivRightImage.setImageResource(R.drawable.ikn_kapat);
        binding.updatePasswordToolbar.tvMainText.setVisibility(View.VISIBLE);
        binding.updatePasswordToolbar.tvMainText.setText(getString(R.string.change_my_password));
    }
    private void updatePassword(Context context, String password, String passwordRepeat,String id ,String securityCode){
        showLoadingIndicator();
        UpdatePasswordRepository.getInstance().updatePassword(context, id,securityCode,password,passwordRepeat, new ChangePasswordListener() {
            @Override
            public void onSuccess(boolean isError, String message) {
                hideLoadingIndicator();
                if(!isError){
                    setMessageUI(true);
                    // After a successful change the local session is dropped: the stored user is
                    // cleared and the Facebook login is signed out before the events are posted.
                    getClientPreferencesFile().setUser(null);
                    LoginManager.getInstance().logOut();
                    // Events are plain strings, so subscribers must match these exact texts.
                    EventBus.getDefault().post("EVENT_BASKET_ITEM_COUNT_UPDATE");
                    EventBus.getDefault().post("EVENT_UPDATE_LOGOUT");
                } else {
                    setMessageUI(false);
                    showToastOnUpperSide(message, ToastType.ERROR);
                }
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
                setMessageUI(false);
                showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
            }
        });
    }
    /**
     * true swaps the form for the confirmation panel and hides the toolbar close icon; false
     * restores the form and the icon.
     */
    private void setMessageUI(boolean isSucces){
        if(isSucces){
            binding.llChangePasswordBody.setVisibility(View.GONE);
            binding.llUpdatePasswordMessage.setVisibility(View.VISIBLE);
            binding.updatePasswordToolbar.ivRightImage.setVisibility(View.GONE);
        } else {
            binding.llChangePasswordBody.setVisibility(View.VISIBLE);
            binding.llUpdatePasswordMessage.setVisibility(View.GONE);
            binding.updatePasswordToolbar.ivRightImage.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        return null;
    }
    @Subscribe
    public void onEvent(Object event) {
    }

}
