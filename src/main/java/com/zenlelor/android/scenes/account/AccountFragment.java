/*
 * Account menu screen built on a data-bound layout. It restyles the parent's shared toolbar and
 * sends every menu row's click, plus the toolbar back arrow, through one onClick switch. That
 * switch opens the matching screen through NavigationHelper or a fragment's static start method.
 * Logging out clears the stored user, fit data and guest token, signs out of Facebook, and resets
 * the basket count. It then moves the bottom bar to the first tab and updates the notification and
 * analytics helpers. onStart marks the fourth bottom tab as selected.
 */
package com.zenlelor.android.scenes.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.insider.InsiderUserModel;
import com.zenlelor.android.databinding.FragmentAccountBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.scenes.newsletter.NewsletterFragment;
import com.zenlelor.android.scenes.orders.OrdersFragment;
import com.zenlelor.android.utils.Utils;
import com.facebook.login.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateViewFinished, and every view lookup and listener below reads it, so nothing
     * may touch it before inflation.
     */
    private FragmentAccountBinding binding;

    private static final String TAG = AccountFragment.class.getSimpleName();

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);

        // OR keeps the paint flags already set and only adds underlining to the logout label.
        binding.atvLogout.setPaintFlags(binding.atvLogout.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Both calls run after binding is assigned, because initListeners reads the binding's
        // views.
        initToolbar();
        initListeners();

        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        binding.atvLogout.setOnClickListener(this);
        binding.atvMyAccount.setOnClickListener(this);
        binding.atvMyNotification.setOnClickListener(this);
        binding.atvChangePassword.setOnClickListener(this);
        binding.atvOrders.setOnClickListener(this);
        binding.atvNewsletter.setOnClickListener(this);
        binding.atvMoneyScoreInfo.setOnClickListener(this);
        binding.atvGiftCards.setOnClickListener(this);
        binding.atvFavoriteProucts.setOnClickListener(this);
        binding.atvAddress.setOnClickListener(this);
        binding.atvRegisteredCards.setOnClickListener(this);

        // The back arrow lives in the parent's shared toolbar, so this fragment registers itself
        // there, and the click reaches onClick as ivBack.
        getParent().getToolbarForFragment().ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, and any id without a case does nothing.
        switch (view.getId()) {
            case R.id.atvAddress:
                // Address and registered cards open as activities from a Context, while the other
                // rows push screens through the fragment manager.
                NavigationHelper.getInstance().startAddressActivity(getContext());
                break;
            case R.id.atvChangePassword:
                NavigationHelper.getInstance().startChangePasswordFragment(getFragmentManager(), false, null, null);
                break;
            case R.id.atvFavoriteProucts:
                NavigationHelper.getInstance().startFavoriteProductsFragment(getFragmentManager());
                break;
            case R.id.atvGiftCards:
                NavigationHelper.getInstance().startGiftCardsFragment(getFragmentManager());
                break;
            case R.id.atvLogout:
                logOut();
                break;
            case R.id.atvMoneyScoreInfo:
                NavigationHelper.getInstance().startMoneyScoreInfoFragment(getFragmentManager());
                break;
            case R.id.atvMyAccount:
                NavigationHelper.getInstance().startMyAccountFragment(getFragmentManager());
                break;
            case R.id.atvMyNotification:
                NavigationHelper.getInstance().startNotificationFragment(getFragmentManager());
                break;
            case R.id.atvNewsletter:
                NewsletterFragment.start(getFragmentManager());
                break;
            case R.id.atvOrders:
                OrdersFragment.start(getFragmentManager());
                break;
            case R.id.atvRegisteredCards:
                NavigationHelper.getInstance().startRegisteredCardsActivity(getContext());
                break;
            case R.id.ivBack:
                // Guarded because getActivity returns null once the fragment is detached.
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
        }
    }

    private void initToolbar() {
        getParent().getToolbarForFragment().toolbarbase.setVisibility(View.VISIBLE);
        getParent().getToolbarForFragment().rlInfoBar.setVisibility(View.VISIBLE);
        // The bar turns black, and the title and back icon below turn white to stand out against
        // it.
        getParent().getToolbarForFragment().rlInfoBar.setBackgroundResource(R.color.black);
        getParent().getToolbarForFragment().atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        getParent().getToolbarForFragment().atvPageTitle.setText(getString(R.string.account_infos));
        getParent().getToolbarForFragment().ivBack.setImageResource(R.drawable.arrow_left_icon_white);
    }

    @Override
    protected int getViewId() {
        // Returns 0 rather than a layout id, because the view is built with DataBindingUtil in
        // onCreateViewFinished.
        return 0;
    }

    /**
     * EventBus subscriber with an empty body, so any object delivered here is ignored.
     */
    @Override
    @Subscribe
    public void onEvent(Object o) {

    }

    @Override
    public void onStart() {
        // Selects bottom-navigation index 3, the fourth tab, each time this fragment starts.
        super.onStart();
        ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(3, true);
    }

    private void logOut() {
        // Nulls the saved user, customer fit data and guest token before signing out of the
        // Facebook SDK.
        getClientPreferencesFile().setUser(null);
        getClientPreferencesFile().setCustomerFitDataModel(null);
        getClientPreferences().setGuesToken(null);
        LoginManager.getInstance().logOut();
        // The basket badge shows 0 at once, and the posted string event lets subscribers refresh
        // their counts as well.
        getParent().getToolbarForFragment().atvProductQuantity.setText("0");
        EventBus.getDefault().post("EVENT_BASKET_ITEM_COUNT_UPDATE");

        // update bottom navigation
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);

        //send logout to Notification helper
        InsiderUserModel insiderUserModel = new InsiderUserModel(false, null, null, null);
        // A login flag of false with null details tells the notification helper that no user is
        // signed in.
        NotificationHelper.getInstance().setLogin(insiderUserModel);
        // Runs after the stored user was cleared above, so getCustomerId is read in the logged-out
        // state.
        NotificationHelper.getInstance().addAttributeCustomerId(Utils.getCustomerId());

        // Drops the customer id held by the analytics helper as the last logout step.
        AnalyticsHelper.getInstance().clearCustomerId();

    }

}
