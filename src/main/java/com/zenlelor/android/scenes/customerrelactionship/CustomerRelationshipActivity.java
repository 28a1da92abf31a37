/*
 * Loads a list of menu entries from the server and shows them in a vertical list, with a toast
 * naming any entry the user taps. onCreateFinished binds the layout, then initListeners creates
 * the tap handler before getMenuItems sends the request, so the handler already exists when the
 * response callback builds the adapter. The response stores its model in aboutSliderModel, and the
 * tap handler indexes into that model's banner list, the same list the adapter shows.
 */
package com.zenlelor.android.scenes.customerrelactionship;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.BannerModel;
import com.zenlelor.android.data.model.SliderModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityCustomerRelationshipBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerRelationshipActivity extends BaseActivity {

    /**
     * getToolBarBinding dereferences this binding, so it only works once onCreateFinished has
     * assigned it.
     */
    ActivityCustomerRelationshipBinding binding;

    /**
     * Assigned only by a successful response, and not replaced until another one arrives.
     */
    SliderModel aboutSliderModel;
    CustomerRelationshipRecyclerAdapter adapter;

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_relationship);
        initListeners();
        getMenuItems();
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Hides the toolbarbase view inside the included toolbar and restyles its info bar, then
        // returns the included binding itself.
        binding.customerRelationsToolbar.toolbarbase.setVisibility(View.GONE);
        binding.customerRelationsToolbar.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        binding.customerRelationsToolbar.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        binding.customerRelationsToolbar.atvPageTitle.setText("Northwind Hakkında");

        return binding.customerRelationsToolbar;
    }

    /**
     * The parameter type is Object, so any event type posted on EventBus is delivered here.
     */
    @Subscribe
    public void onEvent(Object object) {

    }


    /**
     * Shows the loading indicator, then sends an asynchronous request whose callback fills the
     * list.
     */
    private void getMenuItems() {
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));

        List<KVObject> paramList = new ArrayList<>();

        // The request carries a single key-value parameter, key "mcid" with value "3".
        KVObject moduleId = new KVObject();
        moduleId.setK("mcid");
        moduleId.setV("3");
        paramList.add(moduleId);

        requestModel.setParameters(paramList);

        Call<BaseResponse<SliderModel>> baseListModelCall = RestControllerFactory.getInstance().getCommonFactory().getModuleContent(requestModel);
        // enqueue returns at once, and the result arrives later in onResponse or onFailure.
        baseListModelCall.enqueue(new Callback<BaseResponse<SliderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<SliderModel>> call, Response<BaseResponse<SliderModel>> response) {
                // Only an HTTP success whose body reports status 1 builds the list. Any other
                // result leaves the screen unchanged apart from hiding the indicator.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    aboutSliderModel = response.body().getResponse();
                    List<BannerModel> menuItems = aboutSliderModel.getBannerList();

                    adapter = new CustomerRelationshipRecyclerAdapter(CustomerRelationshipActivity.this, menuItems, onClickListener);
                    binding.rvCustomerRelationshipItemContainer.setAdapter(adapter);
                    binding.rvCustomerRelationshipItemContainer.setLayoutManager(new LinearLayoutManager(CustomerRelationshipActivity.this, RecyclerView.VERTICAL, false));
                }
                // Runs on both the success and the non-success path, so the indicator never stays
                // visible after a response.
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<SliderModel>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    ItemOnClick onClickListener;

    @Override
    protected void initListeners() {
        // The position indexes aboutSliderModel's banner list, which is the list the adapter
        // displays, so row n names banner n.
        onClickListener = (view, position) -> showToast(aboutSliderModel.getBannerList().get(position).getName());
    }
}
