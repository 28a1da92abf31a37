/*
 * Lets the user choose between login, registration and guest checkout with a radio group, and
 * shows the chosen flow as a child fragment. Navigation flags come from the fragment arguments.
 * readExtras copies them into fields in onStart and again before each tab switch, so every child
 * fragment gets current values. Bus events scroll the page to the top or switch to registration in
 * Facebook mode. A stored user found on resume sends the screen on to the main activity.
 */
package com.zenlelor.android.scenes.membership;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.basket.BasketModel;
import com.zenlelor.android.databinding.FragmentMembershipBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.guestlogin.GuestLoginFragment;
import com.zenlelor.android.utils.enums.CheckoutState;
import com.zenlelor.android.utils.enums.ReturnFragmentType;

import org.greenrobot.eventbus.Subscribe;

public class MembershipFragment extends BaseFragment {
    private FragmentMembershipBinding binding;

    private boolean isFromBasket;
    private boolean isFromProductDetail;
    private boolean isFacebookLogin = false;
    private String pvi;

    /**
     * Stays -1 until the arguments are read; it is compared with ReturnFragmentType values to
     * decide which tabs are offered.
     */
    private int returnFragment = -1;

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_membership, container, false);

        initListeners();

        binding.rgMember.check(binding.radioLogin.getId());

        if (isFromBasket) {
            if (getClientPreferencesFile() != null) {
                BasketModel basketModel = getClientPreferencesFile().getBasketModel();
                AnalyticsHelper.getInstance().viewCheckoutProcessEvent(basketModel, CheckoutState.LOGIN);
            }
         }

        // In the win-win return flow guest checkout is not offered, so the guest tab is removed.
        if (returnFragment == ReturnFragmentType.WIN_WIN.getType()) {
            disableGuestRadioButton();
        }

        AnalyticsHelper.getInstance().viewLogin();
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        binding.rgMember.setOnCheckedChangeListener((group, checkedId) -> {
            // Arguments are reread here because this listener can fire from onCreateView, before
            // onStart has copied them into the fields.
            readExtras();
            hideKeyboard(group);
            // Clears the views left by the previous tab so that only one child flow shows in the
            // container.
            binding.flMemberContainer.removeAllViews();

            switch (group.getCheckedRadioButtonId()) {
                case R.id.radioLogin:
                    NavigationHelper.getInstance().startLoginFragment(getChildFragmentManager(), isFromBasket, isFromProductDetail, pvi, returnFragment);
                    break;
                case R.id.radioRegister:
                    NavigationHelper.getInstance().startRegisterFragment(getChildFragmentManager(), isFromBasket, isFacebookLogin, isFromProductDetail, pvi, returnFragment);
                    break;
                case R.id.radioGuest:
                    GuestLoginFragment.start(getChildFragmentManager(), isFromBasket, isFromProductDetail, pvi, returnFragment);
                    break;
            }
        });

        binding.rgMember.check(binding.radioLogin.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning from a flow that stored a user: instead of staying on this screen, the
        // user is sent on to the main activity.
        if (getClientPreferencesFile().getUser() != null) {

            NavigationHelper.getInstance().startMainActivityByKillingActivities(getContext());
        }
    }

    @Subscribe
    @Override
    public void onEvent(Object event) {
        if (event.equals("EVENT_SCROOL_TO_TOP")) {
            binding.slPageContainer.smoothScrollTo(0, 0);
        }

        // The flag is set before the register tab is checked, so the change listener passes
        // isFacebookLogin = true to the register fragment; the _END event clears it for later
        // switches.
        if (event.equals("EVENT_FACEBOOK_LOGIN")) {
            isFacebookLogin = true;
            binding.radioRegister.setChecked(true);
        }

        if (event.equals("EVENT_FACEBOOK_LOGIN_END")) {
            isFacebookLogin = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // getView is null once the view is gone, so the keyboard is only hidden while a view
        // exists.
        if (getView() != null) {
            hideKeyboard(getView());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        readExtras();
    }

    private void readExtras() {
        if (getArguments() != null) {
            isFromBasket = getArguments().getBoolean("isFromBasket");
            isFromProductDetail = getArguments().getBoolean("isFromProductDetail");
            pvi = getArguments().getString("pvi");
            returnFragment = getArguments().getInt("returnFragmentType");
        }
    }

    private void disableGuestRadioButton() {
        binding.radioGuest.setVisibility(View.GONE);
    }
}
