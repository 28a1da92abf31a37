/*
 * Shows one HTML document in a web view, chosen by a page code passed in the launching intent.
 * start writes the code into the intent, and onCreateFinished inflates the layout, reads the code
 * back, builds a request carrying a token and hands the code to setPageCode. setPageCode picks one
 * of three remote calls, each run asynchronously. When a response succeeds and its body status is
 * 1, the callback sets the toolbar title and loads the returned string as UTF-8 HTML. Any other
 * outcome, including a network failure or an unrecognised code, leaves the title and web view as
 * the layout set them.
 */
package com.zenlelor.android.scenes.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityAgreementBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementActivity extends BaseActivity {

    private ActivityAgreementBinding binding;

    private String pageTitle = "";
    private String code = "";
    private RequestModel requestModel;

    /**
     * Launch helper. It stores the page code under the key "code", which is the key readExtras
     * reads back, so the two keys must stay identical.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        // setPageCode's callbacks write into this binding's views, so it has to be assigned before
        // any request is sent.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement);
        readExtras();

        // The shared request carries only a token. The preInformation and saleAgreement cases send
        // it unchanged.
        requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));
        // The switch in setPageCode works on a String, so the code must be non-null. A launch
        // without the "code" extra throws NullPointerException here.
        setPageCode(code);
        initListeners();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Hides the base toolbar part and restyles the info bar for a dark screen, with a black
        // bar, a white back arrow and a white title. It then returns the included toolbar binding.
        binding.agreementToolbar.toolbarbase.setVisibility(View.GONE);
        binding.agreementToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.agreementToolbar.ivBack.setImageResource(R.drawable.arrow_left_icon_white);
        binding.agreementToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        return binding.agreementToolbar;
    }

    private void readExtras() {
        code = getIntent().getStringExtra("code");
    }

    @Subscribe
    public void onEvent(Object object) {

    }

    /**
     * Each recognised code maps to one endpoint and one title string. A code that matches no case
     * sends no request and leaves the page empty.
     */
    private void setPageCode(String pageCode) {
        switch (pageCode) {
            case "preInformation":

                RestControllerFactory.getInstance().getUserFactory().getPreInformationString(requestModel).enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                        // Title and content are updated together, and only when HTTP succeeded and
                        // the service's status field equals 1. Any other status changes nothing on
                        // screen.
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            binding.agreementToolbar.atvPageTitle.setText(R.string.pre_information_title);
                            // With a null base URL, the returned string is rendered directly as
                            // HTML with no page origin.
                            binding.webView.loadDataWithBaseURL(null, response.body().getResponse(), "text/html", "UTF-8", null);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

                    }
                });

                break;
            case "saleAgreement":

                RestControllerFactory.getInstance().getUserFactory().getSaleContractString(requestModel).enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            binding.agreementToolbar.atvPageTitle.setText(R.string.sale_agreement_title);
                            binding.webView.loadDataWithBaseURL(null, response.body().getResponse(), "text/html", "UTF-8", null);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

                    }
                });

                break;

            case "masterpassInformation":

                // This case builds its own request rather than using the field. It carries the
                // same kind of token plus one parameter keyed "Id" with a fixed value.
                RequestModel requestModel = new RequestModel();
                requestModel.setToken(TokenGenerator.tokenCreate(AgreementActivity.this));
                KVObject kvObject = new KVObject();
                kvObject.setK("Id");
                kvObject.setV("A6D35B91-7EE2-434B-92CE-4358D57C2787");
                List<KVObject> kvObjectList = new ArrayList<>();
                kvObjectList.add(kvObject);
                requestModel.setParameters(kvObjectList);

                // Sent through the common factory instead of the user factory, but the same
                // success rule applies to the title and content.
                RestControllerFactory.getInstance().getCommonFactory().getStaticContent(requestModel).enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {

                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            binding.agreementToolbar.atvPageTitle.setText(R.string.masterpass_use_policy);
                            binding.webView.loadDataWithBaseURL(null, response.body().getResponse(), "text/html", "UTF-8", null);
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {

                    }
                });

                break;

        }
    }
}
