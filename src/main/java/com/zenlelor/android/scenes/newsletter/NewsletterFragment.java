/*
 * Shows the user's email and SMS newsletter choices as two checkboxes and sends changes to the
 * server. When the view is created it sets up the shared toolbar, then fetches the account to tick
 * the boxes, then wires the update and back buttons. Both network calls are enqueued
 * asynchronously: each shows the loading indicator first and hides it in every callback. The
 * update button reads the checkboxes, stores them in NotificationHelper and posts them, and the
 * result appears as a StateView inside llStateBody. The binding must be inflated before getAccount
 * and initListeners run, since both touch its views.
 */
package com.zenlelor.android.scenes.newsletter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.StateView;
import com.zenlelor.android.data.model.AccountModel;
import com.zenlelor.android.data.model.AccountRequest;
import com.zenlelor.android.data.model.UpdateNewsletterRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentNewsletterBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.State;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsletterFragment extends BaseFragment {
    /**
     * Used by start both as the fragment tag and as the back-stack entry name.
     */
    private static String TAG = NewsletterFragment.class.getSimpleName();

    private FragmentNewsletterBinding binding;
    private AccountModel accountModel;
    /**
     * Snapshots of the checkbox states, taken on each update click and copied into the request.
     */
    private boolean isEmailSubscribe;
    private boolean isSmsSubscribe;

    public static NewsletterFragment instance() {
        return new NewsletterFragment();
    }

    /**
     * Replaces whatever sits in flContainer with a new instance and adds it to the back stack, so
     * back returns to the previous screen.
     */
    public static void start(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flContainer, instance(), TAG).addToBackStack(TAG);
        transaction.commit();
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned to the caller, which attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newsletter, container, false);
        initToolbar();
        getAccount();
        initListeners();
        return binding.getRoot();
    }

    private void getAccount() {
        showLoadingIndicator();
        // Parameters come from an empty AccountRequest and are then given a token created for the
        // current context.
        RequestModel requestModel = new AccountRequest().toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getUserFactory().account(requestModel).enqueue(new Callback<BaseResponse<AccountModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<AccountModel>> call, Response<BaseResponse<AccountModel>> response) {
                hideLoadingIndicator();
                // Only an HTTP success whose body status is 1 updates the checkboxes. Any other
                // response that still has a body shows its display message as a toast. Otherwise
                // nothing is shown.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    accountModel = response.body().getResponse();
                    // isEmailNews is a boxed Boolean, so a null value is treated as not
                    // subscribed.
                    if (accountModel.isEmailNews() != null && accountModel.isEmailNews()){
                        binding.acbEmailSubscribe.setChecked(true);
                    }else {
                        binding.acbEmailSubscribe.setChecked(false);
                    }
                    if (accountModel.isRequestSms()) {
                        binding.acbSmsSubscribe.setChecked(true);
                    }else {
                        binding.acbSmsSubscribe.setChecked(false);
                    }
                } else if (response.body() != null) {
                    showToast(response.body().getDisplayMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AccountModel>> call, Throwable t) {
                // On network failure the checkboxes keep their layout defaults.
                hideLoadingIndicator();
            }
        });
    }


    private void initToolbar() {
        ToolbarbaseBinding toolbarParent = getParent().getToolbarForFragment();
        toolbarParent.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarParent.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        toolbarParent.atvPageTitle.setText("Haber Bülteni");
        toolbarParent.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initListeners() {
        binding.apBtnUpdate.setOnClickListener(v -> {
            // Clears the previous result view so each update shows exactly one StateView.
            binding.llStateBody.removeAllViews();
            isSmsSubscribe = binding.acbSmsSubscribe.isChecked();
            isEmailSubscribe = binding.acbEmailSubscribe.isChecked();

            // Local opt-ins are written before the request is sent, so they change even if the
            // server call fails.
            NotificationHelper.getInstance().setSMSOptin(binding.acbSmsSubscribe.isChecked());
            NotificationHelper.getInstance().setEmailOptin(binding.acbEmailSubscribe.isChecked());
            UpdateNewsletterRequest updateNewsletterRequest = new UpdateNewsletterRequest();
            // Email maps to the subscriber field and SMS to sendSms.
            updateNewsletterRequest.setSubscriber(isEmailSubscribe);
            updateNewsletterRequest.setSendSms(isSmsSubscribe);
            getUpdateAccount(updateNewsletterRequest);
        });

        // Delegates to the activity's back handling, which pops the entry added in start.
        getParent().getToolbarForFragment().ivBack.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    private void getUpdateAccount(UpdateNewsletterRequest updateNewsletterRequest) {
        showLoadingIndicator();
        RequestModel requestModel = updateNewsletterRequest.toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getUserFactory().updateNewsletter(requestModel).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideLoadingIndicator();
                // Unlike getAccount, only the HTTP success flag is checked here; the body's status
                // field is ignored when choosing SUCCESS.
                if (response.isSuccessful()) {
                    binding.llStateBody.addView(new StateView(getContext(), State.SUCCESS, response.body().getDisplayMessage()));
                    binding.llStateBody.setVisibility(View.VISIBLE);
                } else {
                    // Unsuccessful responses carry no parsed body
                    String message = response.body() != null ? response.body().getDisplayMessage() : null;
                    binding.llStateBody.addView(new StateView(getContext(), State.ERROR, message));
                    binding.llStateBody.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On network failure no StateView is added, and llStateBody stays empty after
                // being cleared by the click.
                hideLoadingIndicator();
            }
        });
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    /**
     * No events are handled; the method is an empty subscriber.
     */
    @Override
    @Subscribe
    public void onEvent(Object o) {
    }

}
