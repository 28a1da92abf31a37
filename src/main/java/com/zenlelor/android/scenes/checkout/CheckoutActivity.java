/*
 * Runs the checkout screen. It opens either the basket step or the delivery-type step, depending
 * on whether it was launched from login, and highlights the active step in a three-tab header.
 * Fragments announce themselves by posting plain string events. onEvent turns each one into a tab
 * update, banner handling, scrolling, a basket count call or finishing the activity. A CMS request
 * loads campaign banners into the toolbar; setFirstBanner shows the first one, and a runnable
 * posted on a Handler cycles through the rest, keeping the tappable link in campaignTextLinkModel.
 */
package com.zenlelor.android.scenes.checkout;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityCheckoutBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.LinkModelCreator;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.SortHelper;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.basket.BasketFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity which takes care of Checkout flow.
 */

public class CheckoutActivity extends BaseActivity implements View.OnClickListener {

    // region Variables
    private static final String TAG = "CheckoutActivity";

    /**
     * Public and mutable; onEvent resets it to 0 before finishing on CLICK_CONTINUE_SHOPPING.
     */
    public int toAddressOrStore = 0;

    private ActivityCheckoutBinding binding;
    /**
     * Static, so the step last set by updateTab is shared by all instances of this activity and
     * outlives any one of them.
     */
    private static CheckoutStep currentStep = CheckoutStep.Basket;
    /**
     * Link for the banner now shown; it is null when that banner has no Links parameter, and then
     * a tap does nothing.
     */
    private LinkModel campaignTextLinkModel;

    /**
     * Created with the activity on the main thread, so the runnable it posts runs there and may
     * update views.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private List<HomePageItem> banners;
    private String gender;
    /**
     * Index of the next banner to show; the runnable wraps it to 0 before use if it is past the
     * end of the list.
     */
    private int counter = 0;
    boolean isChangableBanner = true;


    // endregion

    // region Lifecycle
    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        // A login redirect resumes at the delivery-type step; any other launch starts at the
        // basket.
        boolean isFromLogin = getIntent().getBooleanExtra("isFromLogin",false);
        gender = getIntent().getStringExtra("gender");
        if (isFromLogin){
            NavigationHelper.getInstance().startDelivertTypeFragment(getSupportFragmentManager());
        }else {
            BasketFragment.start(getSupportFragmentManager());
        }
        // The request runs asynchronously; the rotation does not start here but when the basket
        // fragment reports that it was created.
        getCampaignTextBanners();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into this instance picks the starting step the same way as onCreateFinished,
        // but the banners are not fetched again.
        if (intent.getBooleanExtra("isFromLogin", false)){
            NavigationHelper.getInstance().startDelivertTypeFragment(getSupportFragmentManager());
        }else {
            BasketFragment.start(getSupportFragmentManager());
        }
    }
    // endregion

    // region Overrides
    @Override
    protected void initListeners() {
        // Cycles the campaign banner text every ten seconds
        runnable = new Runnable() {
            @Override
            public void run() {
                if(banners != null && banners.size() > 0){
                    // Guards against an index past the end, for example after banners is replaced
                    // by a shorter list.
                    counter = counter > banners.size() - 1 ? 0 : counter;
                    // Cleared first so a banner without a Links parameter does not keep the
                    // previous banner's link.
                    campaignTextLinkModel = null;
                    for (KVObject object : banners.get(counter).getParams()) {
                        if(object.getK().equalsIgnoreCase("ButtonHtml")){
                            // Fades the new text in from transparent to opaque over one second.
                            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                            animator.setDuration(1000);
                            animator.addUpdateListener(animation -> binding.checkoutToolbar.atvBannerCampaignText.setAlpha((Float) animation.getAnimatedValue()));
                            animator.start();
                            binding.checkoutToolbar.atvBannerCampaignText.setText((String) object.getV());
                        }else if (object.getK().equalsIgnoreCase("Links")){
                            campaignTextLinkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap)object.getV());
                        }
                    }
                    // With three banners and counter 1, this tick shows banner 1 and sets counter
                    // to 2; the next shows banner 2 and resets it to 0.
                    if (counter < banners.size() - 1){
                        counter ++;
                    }else{
                        counter = 0;
                    }
                    // The runnable reposts itself, so the loop continues until its callbacks are
                    // removed or the banner list is empty.
                    postCampaignTextRunnable();
                }
            }
        };
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Hides the base toolbar row and shows the info bar that holds the campaign text.
        binding.checkoutToolbar.toolbarbase.setVisibility(View.GONE);
        binding.checkoutToolbar.rlInfoBar.setVisibility(View.VISIBLE);
        // A tap navigates only when the banner shown has a Links parameter.
        binding.checkoutToolbar.atvBannerCampaignText.setOnClickListener(v -> {
            if(campaignTextLinkModel != null){
                NavigationHelper.getInstance().startProductListFragmentFromBanner(getSupportFragmentManager(),campaignTextLinkModel,false);
            }
        });
        binding.checkoutToolbar.ivBack.setOnClickListener(view -> onBackPressed());

        return binding.checkoutToolbar;
    }

    @Subscribe
    public void onEvent(Object event) {
        if(event != null){
            // Events are matched by string equality; the first chain sets the step, and the later
            // ifs are separate checks on the same event.
            if(event.equals("BASKET_FRAGMENT_IS_CREATED_EVENT")){
                updateTab(CheckoutStep.Basket);
                // The first banner shows at once, and counter 1 makes the first tick, ten seconds
                // later, move to the second banner; removing pending callbacks before posting
                // keeps a single rotation loop.
                setFirstBanner();
                counter = 1 ;
                handler.removeCallbacks(runnable);
                postCampaignTextRunnable();
            }else if(event.equals("ADDRESS_FRAGMENT_IS_CREATED_EVENT")){
                updateTab(CheckoutStep.Address);
                // Stops the rotation and pins the first banner while the address step is shown.
                handler.removeCallbacks(runnable);
                setFirstBanner();
            }else if(event.equals("PAYMENT_FRAGMENT_IS_CREATED_EVENT")){
                // Leaves the banner rotation as the previous step left it.
                updateTab(CheckoutStep.Checkout);
            }

            if(event.equals("EVENT_SCROOL_TO_TOP")) {
                binding.nsvCheckout.scrollTo(0,0);
            }

            if (event.equals("EVENT_BASKET_ITEM_COUNT_UPDATE"))
                getBasketItemCounts();

            // Also posted by onBackPressed when the basket is the visible step.
            if (event.equals("CLICK_CONTINUE_SHOPPING")){
                toAddressOrStore = 0;
                finish();
            }

        }
    }

    // endregion

    // region Private Methods
    private void updateTab(CheckoutStep step) {
        // Exactly one step is highlighted: its title turns orange and its active marker shows,
        // while the other two are black with their markers hidden.
        currentStep = step;
        switch (step) {
            case Basket:
                binding.basketTitleTextView.setTextColor(getResources().getColor(R.color.international_orange));
                binding.basketActiveTextView.setVisibility(View.VISIBLE);
                binding.addressTitleTextView.setTextColor(getResources().getColor(R.color.black));
                binding.addressActiveTextView.setVisibility(View.GONE);
                binding.paymentTitleTextView.setTextColor(getResources().getColor(R.color.black));
                binding.paymentActiveTextView.setVisibility(View.GONE);
                break;
            case Address:
                binding.basketTitleTextView.setTextColor(getResources().getColor(R.color.black));
                binding.basketActiveTextView.setVisibility(View.GONE);
                binding.addressTitleTextView.setTextColor(getResources().getColor(R.color.international_orange));
                binding.addressActiveTextView.setVisibility(View.VISIBLE);
                binding.paymentTitleTextView.setTextColor(getResources().getColor(R.color.black));
                binding.paymentActiveTextView.setVisibility(View.GONE);
                break;
            case Checkout:
                binding.basketTitleTextView.setTextColor(getResources().getColor(R.color.black));
                binding.basketActiveTextView.setVisibility(View.GONE);
                binding.addressTitleTextView.setTextColor(getResources().getColor(R.color.black));
                binding.addressActiveTextView.setVisibility(View.GONE);
                binding.paymentTitleTextView.setTextColor(getResources().getColor(R.color.international_orange));
                binding.paymentActiveTextView.setVisibility(View.VISIBLE);
                break;
        }
    }
    // endregion

    // region Nested Classes
    enum CheckoutStep {
        Basket, Address, Checkout
    }
    // endregion

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments are looked up by tag; one that is present but not visible falls through to the
        // next case.
        Fragment deliveryFragment = getFragmentByTag("deliveryFragment");
        Fragment basketFragment = getFragmentByTag("basketFragment");
        if (deliveryFragment != null && deliveryFragment.isVisible()){
            BasketFragment.start(getSupportFragmentManager());
        }else if (basketFragment != null && basketFragment.isVisible()){
            // Posting the event instead of calling finish directly lets onEvent reset
            // toAddressOrStore before finishing.
            EventBus.getDefault().post("CLICK_CONTINUE_SHOPPING");
        }else {
            super.onBackPressed();
        }
    }

    private Fragment getFragmentByTag(String tag){
        return getSupportFragmentManager().findFragmentByTag(tag);
    }


    private void getCampaignTextBanners(){
        RequestModel model = new RequestModel();
        // The request carries a generated token and a single id parameter that selects the CMS
        // module.
        model.setToken(TokenGenerator.tokenCreate(this));

        List<KVObject> parameters = new ArrayList<>();

        KVObject idObject = new KVObject();
        idObject.setK("id");
        idObject.setV("248CBA52-435D-4B12-AAA7-24FCF76D1793");
        parameters.add(idObject);

        model.setParameters(parameters);

        Call<BaseResponse<HomePageResponseModel>> request = RestControllerFactory.getInstance().getCommonFactory().getCmsModule(model);

        request.enqueue(new Callback<BaseResponse<HomePageResponseModel>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<HomePageResponseModel>> call, @NonNull Response<BaseResponse<HomePageResponseModel>> response) {
                // Only a successful HTTP response whose body status is 1 loads banners; any other
                // response, and onFailure, leaves banners unchanged.
                if(response.isSuccessful() && response.body().getStatus() == 1){
                    // Banners are ordered by SortHelper before use, so index 0 is the first banner
                    // in that order.
                    banners = SortHelper.getInstance().sortCategoriesByOrder(response.body().getResponse().getBannerList());
                    binding.checkoutToolbar.atvBannerCampaignText.setVisibility(View.VISIBLE);
                    setFirstBanner();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<HomePageResponseModel>> call, @NonNull Throwable throwable) {

            }
        });
    }

    private void postCampaignTextRunnable(){
        // The delay is in milliseconds: 10000 gives the ten-second interval.
        handler.postDelayed(runnable,10000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the self-reposting runnable from touching the binding
        // after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void setFirstBanner(){
        // With no banners the text is cleared to empty and the current link model is kept;
        // otherwise the last ButtonHtml and Links values of banner 0 are used. The text is set
        // without the fade that the runnable applies.
        String bannerValue = "";
        if(banners != null && banners.size() > 0){
            campaignTextLinkModel = null;
            for (KVObject object : banners.get(0).getParams()) {
                if(object.getK().equalsIgnoreCase("ButtonHtml")){
                    bannerValue = (String) object.getV();
                }else if (object.getK().equalsIgnoreCase("Links")){
                    campaignTextLinkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap)object.getV());
                }
            }
        }
        binding.checkoutToolbar.atvBannerCampaignText.setText(bannerValue);
    }

}
