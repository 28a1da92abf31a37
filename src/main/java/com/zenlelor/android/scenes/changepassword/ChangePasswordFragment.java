/*
 * Lets the user set a new password, either from inside the app or from a reset deep link, after
 * checking the two entered fields. The fragment arguments read at view creation choose the mode.
 * The deep-link flag switches the shared toolbar to a separate password bar and sends the request
 * through the update repository with the id and scrty values. Otherwise the change repository gets
 * the password alone. The button listener validates the input and shows any error as a StateView
 * in llStateMessage; only valid input reaches changePassword, whose listener writes the server's
 * message into that same container.
 */
package com.zenlelor.android.scenes.changepassword;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.repository.ChangePasswordRepository;
import com.zenlelor.android.data.repository.UpdatePasswordRepository;
import com.zenlelor.android.databinding.FragmentChangePasswordBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.enums.State;

import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordFragment extends BaseFragment {

    private static final String TAG = "ChangePasswordFragment";

    /**
     * Inflated in onCreateViewFinished; the listeners and the repository callback all reach the
     * views through it.
     */
    private FragmentChangePasswordBinding binding;

    /**
     * Filled from the fragment arguments; with no arguments it stays false and the id fields stay
     * null, which selects the in-app change path.
     */
    private boolean isFromDeepLink = false;
    private String id = null, scrty = null;

    @Override
    protected int getViewId() {
        // Returns 0; the layout is inflated through data binding in onCreateViewFinished.
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        // The flag is read under the key "isFromDeeplink" (keys are case-sensitive); a missing key
        // gives false for the flag and null for the strings.
        if(getArguments() != null){
            isFromDeepLink = getArguments().getBoolean("isFromDeeplink");
            id = getArguments().getString("id");
            scrty = getArguments().getString("scrty");
        }
        // Applied here and again in onResume, because onPause puts the default toolbar rows back.
        setToolbar(isFromDeepLink);
        initListeners();
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        // Checks run in order: both fields empty, then equality, then length; each failure
        // replaces the message row and hides the loading indicator shown at the start of the
        // click. After trimming, "" and "" gives the empty error; "abc" and "abd" gives the
        // mismatch error, as does one empty field; "abc" twice fails the length check; "abcdef"
        // twice passes.
        binding.btnChangePassword.setOnClickListener(view -> {
            showLoadingIndicator();
            hideKeyboard(view);
            String password = binding.aetPassword.getText().toString().trim();
            String passwordRepeat = binding.aetPasswordRepeat.getText().toString().trim();
            // Clearing first leaves at most one message for this click, including the one the
            // repository callback adds later.
            binding.llStateMessage.removeAllViews();
            if (password.isEmpty() && passwordRepeat.isEmpty()){
                binding.llStateMessage.removeAllViews();
                binding.llStateMessage.addView(new StateView(getContext(), State.ERROR, getString(R.string.password_field_not_be_empty)));
                binding.llStateMessage.setVisibility(View.VISIBLE);
                hideLoadingIndicator();
            }else if (password.equals(passwordRepeat)){
                // Accepts 6 to 10 characters inclusive, counted after trimming.
                if (password.length() >= 6 && password.length() <= 10){
                    binding.llStateMessage.removeAllViews();
                    binding.llStateMessage.setVisibility(View.GONE);
                    // The loading indicator stays shown here; the repository listener hides it.
                    changePassword(getContext());
                }else {
                    binding.llStateMessage.removeAllViews();
                    binding.llStateMessage.addView(new StateView(getContext(), State.ERROR, getString(R.string.password_have_to_min_10_char)));
                    binding.llStateMessage.setVisibility(View.VISIBLE);
                    hideLoadingIndicator();
                }
            }else {
                binding.llStateMessage.removeAllViews();
                binding.llStateMessage.addView(new StateView(getContext(), State.ERROR, getString(R.string.passwords_dont_match)));
                binding.llStateMessage.setVisibility(View.VISIBLE);
                hideLoadingIndicator();
            }
        });
        // Both close controls select bottom navigation index 3 on the host; the cast requires the
        // host activity to be MainActivity.
        binding.tvCloseText.setOnClickListener(view -> {
            if(getActivity() !=null){
                ((MainActivity)getActivity()).getBinding().bottomNavigation.setSelectedIndex(3,true);
            }
        });
        getParent().getToolbarForFragment().ivCloseButton.setOnClickListener(view -> {
            if(getActivity() !=null){
                ((MainActivity)getActivity()).getBinding().bottomNavigation.setSelectedIndex(3,true);
            }
        });
        getParent().getToolbarForFragment().ivBack.setOnClickListener(view -> {
            if(getActivity() != null){
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbar(isFromDeepLink);
    }

    @Override
    public void onPause() {
        // Shows the background and info bar rows again and hides the password bar, undoing the
        // deep-link layout so the next screen gets the default toolbar.
        super.onPause();
        getParent().getToolbarForFragment().rlToolBarBackground.setVisibility(View.VISIBLE);
        getParent().getToolbarForFragment().rlInfoBar.setVisibility(View.VISIBLE);
        getParent().getToolbarForFragment().rlPasswordToolbar.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the field, and callers pass the field. In-app mode keeps the default
     * toolbar and styles its info bar and title; deep-link mode hides those rows and shows the
     * password bar with its title and close icon.
     */
    private void setToolbar(boolean isFromDeepLink){
        if (!isFromDeepLink){
            ToolbarbaseBinding toolbarbaseBinding = getParent().getToolbarForFragment();
            toolbarbaseBinding.rlInfoBar.setVisibility(View.VISIBLE);
            toolbarbaseBinding.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
            toolbarbaseBinding.atvPageTitle.setText(getString(R.string.change_password));
            toolbarbaseBinding.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        }else {
            getParent().getToolbarForFragment().rlToolBarBackground.setVisibility(View.GONE);
            getParent().getToolbarForFragment().rlInfoBar.setVisibility(View.GONE);
            getParent().getToolbarForFragment().rlPasswordToolbar.setVisibility(View.VISIBLE);
            getParent().getToolbarForFragment().tvPasswordTitle.setText(R.string.change_password);
            getParent().getToolbarForFragment().tvPasswordTitle.setVisibility(View.VISIBLE);
            getParent().getToolbarForFragment().ivCloseButton.setImageResource(R.drawable.ikn_kapat);
            getParent().getToolbarForFragment().ivCloseButton.setVisibility(View.VISIBLE);

        }
    }

    private void changePassword(Context context){
        // Reads the first field again instead of taking the value from the click; that value
        // already equals the repeat field because the click checked it.
        String password = null;
        if (binding.aetPassword.getText() != null){
            password = binding.aetPassword.getText().toString().trim();
        }
        // A null context skips the request entirely.
        if (password != null && context != null){
            showLoadingIndicator();
            ChangePasswordListener listener = new ChangePasswordListener() {
                @Override
                public void onSuccess(boolean isError, String message) {
                    hideLoadingIndicator();
                    if (message != null){
                        if (!isError){
                            binding.llStateMessage.addView(new StateView(getContext(), State.SUCCESS, message));
                            binding.llStateMessage.setVisibility(View.VISIBLE);
                        }else {
                            binding.llStateMessage.addView(new StateView(getContext(), State.ERROR, message));
                            binding.llStateMessage.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    showToast("Hata ile karşılaşıldı.");
                }
            };
            // A reset deep link sends its id and security code with the new password (checked
            // equal to its repeat); the in-app change sends the password alone.
            if (isFromDeepLink) {
                UpdatePasswordRepository.getInstance().updatePassword(context, id, scrty, password, password, listener);
            } else {
                ChangePasswordRepository.getInstance().changePassword(context, password, listener);
            }
        }
    }
}
