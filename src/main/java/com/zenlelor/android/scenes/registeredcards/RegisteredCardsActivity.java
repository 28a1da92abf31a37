/*
 * Lists the user's cards stored with MasterPass, or shows an empty-state message when there are
 * none. After the layout is bound, setInfoText bolds part of a notice and checkMasterPass runs. It
 * shows the loading indicator, fetches a MasterPass token and phone number from the backend, and
 * configures MasterPassServiceManager with the merchant id from the settings. It then asks
 * MasterPass for the cards, and the result switches between the card list, backed by a
 * RegisteredCardRecyclerAdapter, and the info text; each branch, errors included, ends by hiding
 * the indicator.
 */
package com.zenlelor.android.scenes.registeredcards;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.interfaces.GetCardsListener;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.results.GetCardsResult;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.GetMasterPassTokenModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityRegisteredCardsBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.MasterPassServiceManager;
import com.zenlelor.android.utils.TokenGenerator;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisteredCardsActivity extends BaseActivity {

    private static final String TAG = "RegisteredCardsActivity";

    private ActivityRegisteredCardsBinding binding;
    
    @Override
    protected void onCreateFinished(final Bundle savedInstanceState) {
        // setContentView both inflates and attaches the layout, and it must run first because
        // setInfoText and checkMasterPass reach their views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registered_cards);

        setInfoText();
        initListeners();
        checkMasterPass();
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Uses binding directly, so this only works once onCreateFinished has inflated the layout.
        binding.registeredCardsToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        binding.registeredCardsToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.registeredCardsToolbar.atvPageTitle.setText("KAYITLI BANKA/KREDİ KARTLARIM");
        binding.registeredCardsToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.registeredCardsToolbar.ivMenu.setVisibility(View.VISIBLE);
        binding.registeredCardsToolbar.ivBack.setImageResource(R.drawable.arrow_left_icon_white);
        return binding.registeredCardsToolbar;
    }

    private void checkMasterPass() {
        showLoadingIndicator();
        RequestModel model = new RequestModel();
        model.setToken(TokenGenerator.tokenCreate(RegisteredCardsActivity.this));
        RestControllerFactory.getInstance().getBasketFactory().getMasterPassToken(model).enqueue(new Callback<BaseResponse<GetMasterPassTokenModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetMasterPassTokenModel>> call, Response<BaseResponse<GetMasterPassTokenModel>> response) {
                // Status 1 means the backend returned a token. Any other status, or an HTTP error,
                // hides the indicator with no message, while onFailure also shows a toast.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    String masterPassToken = response.body().getResponse().getMasterPassToken();
                    String msisdn = response.body().getResponse().getPhoneNumber();


                    // The config is set with the merchant id and this phone number before
                    // getMasterPassServices is used for getCards.
                    MasterPassServiceManager.
                            getInstance().
                            setConfig(getClientPreferencesFile().getSettings().getMasterPassMerchantId(), msisdn);

                    MasterPassServiceManager.
                            getInstance().
                            getMasterPassServices().
                            getCards(masterPassToken, msisdn, new GetCardsListener() {
                                @Override
                                public void onSuccess(GetCardsResult getCardsResult) {
                                    // A null card list and an empty one both lead to the empty
                                    // state below.
                                    if(getCardsResult.getCards() != null && getCardsResult.getCards().size() > 0) {
                                        // UI changes from the MasterPass listener are posted with
                                        // runOnUiThread so the views change on the main thread,
                                        // whatever thread the callback runs on.
                                        runOnUiThread(() -> {
                                            binding.atvNoCardInfo.setText("Masterpass altyapısında kayıtlı kartlarınız aşağıda listelenmiştir.");
                                            binding.atvInfoText.setVisibility(View.GONE);
                                            binding.rvCards.setVisibility(View.VISIBLE);
                                            // The activity is passed as both Activity and Context,
                                            // and the adapter casts it back to
                                            // RegisteredCardsActivity for the loading indicator.
                                            // The adapter keeps the SDK's card list itself, so
                                            // deletions edit that same list.
                                            RegisteredCardRecyclerAdapter adapterInstance = new RegisteredCardRecyclerAdapter(RegisteredCardsActivity.this, RegisteredCardsActivity.this, getCardsResult.getCards());
                                            binding.rvCards.setAdapter(adapterInstance);
                                            binding.rvCards.setLayoutManager(new LinearLayoutManager(RegisteredCardsActivity.this, LinearLayoutManager.VERTICAL, false));

                                            hideLoadingIndicator();
                                        });
                                    } else {
                                        runOnUiThread(() -> {
                                            binding.atvInfoText.setVisibility(View.VISIBLE);
                                            binding.atvNoCardInfo.setText("Kayıtlı kartınız bulunmamaktadır.");
                                            binding.rvCards.setVisibility(View.GONE);
                                            hideLoadingIndicator();
                                        });
                                    }
                                }

                                @Override
                                public void onServiceError(ServiceError serviceError) {
                                    // Service and internal errors are only logged by name; apart
                                    // from hiding the indicator, the views stay as they were.
                                    Timber.tag(TAG).e("serviceError");
                                    runOnUiThread(() -> {
                                        RegisteredCardsActivity.this.hideLoadingIndicator();
                                    });
                                }

                                @Override
                                public void onInternalError(cardtek.masterpass.response.InternalError internalError) {
                                    Timber.tag(TAG).e("internalError");
                                    runOnUiThread(() -> {
                                        RegisteredCardsActivity.this.hideLoadingIndicator();
                                    });
                                }
                            });
                } else {
                    hideLoadingIndicator();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetMasterPassTokenModel>> call, Throwable t) {
                Timber.tag(TAG).e(t);
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();
            }
        });

    }

    private void setInfoText() {
        // bold range covers the site name in the text below
        int startPos2 = 18;
        // The span is half-open, so characters 18 through 31 are bold, 14 in all; editing the text
        // before or inside that part means recomputing both offsets.
        int endPos2 = 32;

        String text = "Kart bilgileriniz online.example tarafından saklanmamaktadır. Ödeme altyapısı tarafından sağlanmaktadır.";
        Spannable spannable2 = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either end of
        // the span.
        spannable2.setSpan(new StyleSpan(Typeface.BOLD),startPos2, endPos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.atvInfoText.setText(spannable2);
    }

    @Override
    protected void initListeners() {

    }

    @Subscribe
    public void onEvent(final Object event) {

    }

}
