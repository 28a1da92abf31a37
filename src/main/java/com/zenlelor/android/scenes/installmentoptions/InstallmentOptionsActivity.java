/*
 * Shows the card installment plans for a basket subtotal, one view per bank. onCreateFinished
 * binds the layout, prints the subtotal passed in the launching Intent, and starts one network
 * request. The response is walked twice. The first pass collects each distinct bank ID with its
 * logo URL in bankMap. The second pass gathers that bank's rows into InstallmentTableModel lists
 * and adds one BankImageView per bank to the container. The loading indicator wraps the request
 * and is hidden on every callback path.
 */
package com.zenlelor.android.scenes.installmentoptions;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.BankImageView;
import com.zenlelor.android.data.model.InstallmentModel;
import com.zenlelor.android.data.model.InstallmentTableModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityInstallmentOptionsBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen whose content comes entirely from the installment-table response; the only user action
 * handled here is the back button.
 */
public class InstallmentOptionsActivity extends BaseActivity {

    //region Object

    ActivityInstallmentOptionsBinding binding;
    /**
     * Bank ID to logo URL. Keying by ID collapses repeated rows for the same bank into one entry,
     * so each bank gets exactly one view.
     */
    Map<String,String> bankMap;
    List<InstallmentTableModel> installments;
    Map<String,List<InstallmentTableModel>> installmentMap;
    //endregion

    //region CreateWork
    @Override
    protected void onCreateFinished(Bundle bundle) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_installment_options);
        installments = new ArrayList<>();
        installmentMap = new HashMap<>();
        bankMap = new HashMap<>();

        // Whatever text the caller put under "subTotal" is shown as-is with " TL" appended; a
        // missing extra is null and string concatenation renders it as "null TL".
        String extra = getIntent().getStringExtra("subTotal");
        binding.atvSubTotal.setText(extra+" TL");
        getInstallmentTable();
        initListeners();
    }
    //endregion

    //region Override Methods
    @Subscribe
    public void onEvent(Object event) {
    }

    @Override
    protected void initListeners() {
        binding.aptInstallmentBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Hides the standard toolbar row and restyles the info bar black with a white back arrow
        // and title before handing the binding to the base class.
        binding.installmentToolbar.toolbarbase.setVisibility(View.GONE);
        binding.installmentToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        binding.installmentToolbar.rlInfoBar.setBackgroundResource(R.color.black);
        binding.installmentToolbar.rlToolBarBackground.setBackgroundColor(getResources().getColor(R.color.black));
        binding.installmentToolbar.ivBack.setImageResource(R.drawable.arrow_left_icon_white);
        binding.installmentToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.installmentToolbar.atvPageTitle.setText("TAKSİT SEÇENEKLERİ");
        return binding.installmentToolbar;
    }
    //endregion

    //region Network
    private void getInstallmentTable() {
        // Shown before the async call; both onResponse and onFailure hide it, so every outcome
        // clears it.
        showLoadingIndicator();

        RequestModel model = new RequestModel();
        model.setToken(TokenGenerator.tokenCreate(this));

        RestControllerFactory.getInstance().getBasketFactory()
                .getInstallmentTable(model).enqueue(new Callback<BaseResponse<List<InstallmentModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<InstallmentModel>>> call, final Response<BaseResponse<List<InstallmentModel>>> response) {
                // Only status 1 builds views. Any other status or HTTP error just hides the
                // indicator with no message, leaving the container unchanged.
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    for (InstallmentModel installmentListItem : response.body().getResponse()) {
                        bankMap.put(installmentListItem.getBankID(),installmentListItem.getLogoUrl());
                    }

                    // Clears earlier bank views so the container reflects only this response.
                    binding.llBankContainer.removeAllViews();
                    // Views are added in HashMap iteration order, not in the order the server sent
                    // the banks.
                    for (Map.Entry<String, String> bankEntry : bankMap.entrySet()) {
                        List<InstallmentTableModel> bankInstallments = new ArrayList<>();
                        for (InstallmentModel installment : response.body().getResponse()) {
                            // Matching is case-insensitive while bankMap keys are exact. IDs
                            // differing only in case form separate entries, and each of those
                            // entries collects the rows of both.
                            if(installment.getBankID().equalsIgnoreCase(bankEntry.getKey())){
                                InstallmentTableModel installmentTableModel = new InstallmentTableModel();
                                installmentTableModel.setInstallmentCount(installment.getInstallmentCount());
                                installmentTableModel.setMonthlyAmount(installment.getMonthlyAmount());
                                installmentTableModel.setTotalAmount(installment.getTotalAmount());

                                bankInstallments.add(installmentTableModel);

                            }
                        }
                        // Each view receives its logo URL, bank ID and that bank's rows of
                        // installment count, monthly amount and total amount.
                        BankImageView bankImageView = new BankImageView(InstallmentOptionsActivity.this,bankEntry.getValue(),bankEntry.getKey(),bankInstallments);
                        binding.llBankContainer.addView(bankImageView);
                    }
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<InstallmentModel>>> call, Throwable t) {
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }
    //endregion

}
