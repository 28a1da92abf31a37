/*
 * Builds a home screen from server-driven modules: one request fetches the module list, a second
 * fetches the menu tree, and only when both succeed does setBannerView turn each module into views
 * by its module name. Two handlers then loop on timers, one rotating campaign texts every 10
 * seconds and one advancing the slider pager every 5 seconds, and onDestroyView stops both loops.
 * Banner clicks either go straight to a product list through a link model or open an expandable
 * list built from the matching menu's children. A separate request fills a horizontal story strip
 * whose clicks are routed by link type.
 */
package com.zenlelor.android.scenes.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.BannerView;
import com.zenlelor.android.customviews.CampaignBanner;
import com.zenlelor.android.customviews.QuadroBannerView;
import com.zenlelor.android.customviews.SliderBannerView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.ModuleRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.homepage.HomePageSliderModel;
import com.zenlelor.android.data.model.homepage.HomePageVideoModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentHomepageBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.LinkModelCreator;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.SortHelper;
import com.zenlelor.android.interfaces.BannerOnClick;
import com.zenlelor.android.interfaces.StoryClickListener;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.landing.LandingActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.CheckRuntimePermission;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;
import com.zenlelor.android.utils.enums.AnalyticMenuType;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Both runnables and bannerOnClick are created in initListeners, which onCreateViewFinished calls
 * right after starting the network requests, so they exist before any callback can use them.
 */
public class HomeFragment extends BaseFragment implements StoryClickListener {

    private static final String TAG = "HomeFragment";
    /**
     * Empty until TokenGenerator fills it; while empty, both fetch methods return at once and the
     * screen stays unloaded.
     */
    private String token = "";

    private FragmentHomepageBinding binding;
    /**
     * The no-arg Handler binds to the looper of the thread that constructs the fragment, so both
     * loops post back to that thread.
     */
    private Handler handler = new Handler();
    private Handler sliderHandler = new Handler();
    private Runnable changeSliderPagerRunnable;
    private Runnable campaignRunnable;
    /**
     * Index of the campaign text the next campaignRunnable run will show; setBannerView sets it to
     * 1 after showing item 0 directly.
     */
    private int counter = 0;
    /**
     * Index of the slider page the next auto-advance will show; onPageSelected also overwrites it
     * when the page changes.
     */
    private int sliderChangeCounter = 0;
    private List<String> categoryTitles;
    private List<HomePageResponseModel> homeCategories;
    private List<MenuModel> menuCategories;
    private List<HomePageItem> campaignTexts;
    private LinkModel campaignTextLinkModel;
    private List<HomePageItem> sliderBanners;
    private SliderStatePagerAdapter pagerAdapter;
    /**
     * Rebuilt on every expandable banner click; maps a submenu label to its children, and its key
     * order gives the group order in the list.
     */
    private LinkedHashMap<String, List<MenuModel>> detailMap;
    private StoryBannerAdapter storyBannerAdapter;
    private BannerOnClick bannerOnClick;
    /**
     * Set by the latest expandable banner click and read by onGroupClick, so group clicks always
     * resolve against the most recently opened menu.
     */
    private MenuModel selectedCategory;
    /**
     * These four fields are scratch values written by setBannerViewItem for one category item,
     * passed to its BannerView, then reset before the next item.
     */
    private String banner = "";
    private String title = "";
    private boolean titleVisible = false;
    private boolean startShopping = false;
    /**
     * fragmentTypes and sliderModelList are passed together to the pager adapter; each slider
     * banner adds one entry to each list.
     */
    private List<SliderStatePagerAdapter.Type> fragmentTypes = new ArrayList<>();
    private List<HomePageSliderModel> sliderModelList = new ArrayList<>();
    private String homeMenuID;

    public HomeFragment() {}

    public static HomeFragment instance() {
        return new HomeFragment();
    }

    /**
     * Swaps a new instance into flContainer under TAG; does nothing when the manager is null.
     */
    public static void start(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContainer, HomeFragment.instance(), TAG);
            transaction.commit();
        }
    }

    @Nullable
    @Override
    protected View onCreateViewFinished(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated before the requests start because every callback writes to this
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_homepage, container, false);
        if (getContext() != null) {
            // The token is created only when a context is present; otherwise it stays empty, and
            // both fetches below return without sending anything.
            token = TokenGenerator.tokenCreate(getContext());
        }
        AnalyticsHelper.getInstance().homeScreenEvent();

        // The story strip and the slider/module requests run in parallel, and each callback
        // updates its own part of the layout.
        getStoryBanner();

        getSliderModule();
        // Runs synchronously after the requests are enqueued, while their callbacks come later on
        // the main thread, so setBannerView always sees a non-null bannerOnClick and both
        // runnables.
        initListeners();

        checkLocationPermission();

        return binding.getRoot();
    }

    private void getSliderModule() {
        if (token.isEmpty()) {
            return;
        }
        // Built and given the token, but never passed to any request below.
        ModuleRequest moduleRequest = new ModuleRequest();
        moduleRequest.setModuleID("1");
        moduleRequest.toRemoteParams().setToken(token);

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);
        // First of two chained calls: the module list arrives here, and the menu request starts
        // only after this one succeeds.
        RestControllerFactory.getInstance().getCommonFactory()
                .getHomePage(requestModel)
                .enqueue(new Callback<BaseResponse<List<HomePageResponseModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<HomePageResponseModel>>> call, Response<BaseResponse<List<HomePageResponseModel>>> response) {
                        hideLoadingIndicator();

                        // A non-2xx reply or a body status other than 1 shows a failure toast and
                        // stops the chain, so neither the menu nor the banners load.
                        if (!response.isSuccessful() || response.body().getStatus() != 1) {
                            showToast("Başarısız");
                            return;
                        }
                        // Cleared before refilling so a repeated load does not stack a second set
                        // of module views.
                        binding.llBannerContainer.removeAllViews();
                        homeCategories = response.body().getResponse();
                        RequestModel requestModel = new RequestModel();
                        requestModel.setToken(token);

                        // Id of the menu whose categories are shown under the banners
                        List<KVObject> params = new ArrayList<>();
                        KVObject kvObject = new KVObject();
                        kvObject.setK("Id");
                        kvObject.setV("838F027A-BB09-4079-BE42-92D5F15217C4");
                        params.add(kvObject);

                        requestModel.setParameters(params);

                        // setBannerView is called only on this reply, so getTitleFromMenu and the
                        // click handler can rely on menuCategories having been set on this path.
                        RestControllerFactory.getInstance().getCommonFactory().getMenu(requestModel)
                                .enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
                                    @Override
                                    public void onResponse(Call<BaseResponse<List<MenuModel>>> call, Response<BaseResponse<List<MenuModel>>> response) {
                                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                                            menuCategories = response.body().getResponse();
                                            setBannerView();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {
                                        Timber.tag(TAG).e(t);
                                    }
                                });

                        // The container is shown as soon as the module list succeeds, even if the
                        // menu request later fails and no banners get built.
                        binding.rlHomepageContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<HomePageResponseModel>>> call, Throwable t) {
                        Timber.tag(TAG).e(t);
                        hideLoadingIndicator();
                        // A DNS failure is taken as no connection and gets its own toast; any
                        // other failure gets a generic error toast.
                        if (t instanceof UnknownHostException) {
                            showToast("İnternet bağlantısı yok");
                        } else {
                            showToast("Hata ile karşılaşıldı.");
                        }
                    }
                });
    }

    /**
     * Walks homeCategories in server order and dispatches on moduleName, so views are added to
     * llBannerContainer in the same order the modules arrive. Entries that are null, have no
     * banner list, or have a null or empty name are skipped, and unknown names fall through the
     * switch with no view added.
     */
    public void setBannerView() {
        for(int i = 0; i < homeCategories.size(); i++){
            if (homeCategories.get(i) != null && homeCategories.get(i).getBannerList() != null) {
                String moduleName = homeCategories.get(i).getModuleName();
                if (moduleName != null && !moduleName.isEmpty())
                    switch (moduleName) {
                        case "MobileAppCampaignTextBanner":
                            if (getContext() != null) {
                                // Only the first sorted text is rendered here; this case reads
                                // campaignTexts.get(0) and needs at least one item.
                                campaignTexts = SortHelper.getInstance().sortCategoriesByOrder(homeCategories.get(i).getBannerList());
                                // ButtonHtml sets the visible HTML and Links sets the link model;
                                // a param whose key matches neither is ignored.
                                for (int j = 0; j < campaignTexts.get(0).getParams().size(); j++) {
                                    if (campaignTexts.get(0).getParams().get(j).getK().equals("ButtonHtml")) {
                                        String Text = (String) campaignTexts.get(0).getParams().get(j).getV();
                                        Utils.setHtmlText(binding.atvCampaignText, Text);
                                    }else if (campaignTexts.get(0).getParams().get(j).getK().equals("Links")) {
                                        campaignTextLinkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap) campaignTexts.get(0).getParams().get(j).getV());
                                    }
                                }

                                // Moving the counter to 1 makes the first timed rotation, 10
                                // seconds later, show the second text, since item 0 is already on
                                // screen.
                                counter++;

                                postCampaignTextRunnable();

                            }
                            break;
                        case "MobileAppSlider":
                            if (getContext() != null) {
                                // Gives the pager the full display width and a height of width ×
                                // 1.24, truncated to int; for example, 1080 px wide gives
                                // (int)1339.2 = 1339 px tall.
                                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics metrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(metrics);
                                int width = metrics.widthPixels;
                                binding.vpBanner.getLayoutParams().width = width;
                                binding.vpBanner.getLayoutParams().height = (int)(width*(1.24f));

                                sliderBanners = SortHelper.getInstance().sortCategoriesByOrder(homeCategories.get(i).getBannerList());
                                // A single slide turns swiping off, so the pager cannot be dragged
                                // when there is nothing to move to.
                                binding.vpBanner.setSwipePagingEnabled(sliderBanners.size() != 1);

                                // Both lists are cleared first so a reload does not keep the
                                // previous slides.
                                fragmentTypes.clear();
                                sliderModelList.clear();
                                // sliderBanners is sorted by order, so each banner's getOrder() -
                                // 1 is the slot it takes in sliderModelList; for example orders 1,
                                // 2, 3 go to slots 0, 1, 2. Banners with null params add nothing.
                                for(HomePageItem banner : sliderBanners) {
                                    if (banner.getParams() != null) {
                                        boolean fragmentVideoSetted = false;
                                        boolean fragmentGifSetted = false;
                                        // A banner with both a VideoSettings and a GifLink param
                                        // adds two entries, one video and one GIF; the image type
                                        // is used only when neither was set.
                                        for (KVObject item : banner.getParams()) {
                                            if (item.getK().equals("VideoSettings") && item.getV() != null) {
                                                setSliderVideoType(banner, item.getV(), banner.getOrder() - 1);
                                                fragmentVideoSetted = true;
                                            }
                                            if (item.getK().equals("GifLink") && item.getV() != null) {
                                                setSliderGifType(banner, item.getV(), banner.getOrder() - 1);
                                                fragmentGifSetted = true;
                                            }
                                        }
                                        if (!fragmentVideoSetted && !fragmentGifSetted) {
                                            setSliderImageType(banner, banner.getOrder() - 1);
                                        }
                                    }
                                }
                                // A new adapter on the child fragment manager is built on every
                                // load; it receives the two parallel lists filled above.
                                pagerAdapter = new SliderStatePagerAdapter(getChildFragmentManager());
                                pagerAdapter.updateItems(fragmentTypes, sliderModelList);

                                binding.vpBanner.setAdapter(pagerAdapter);
                                // Setting the limit to the slide count keeps every page's fragment
                                // alive, so videos and GIFs are not rebuilt when paging back and
                                // forth.
                                binding.vpBanner.setOffscreenPageLimit(sliderModelList.size());
                                // The dot count comes from sliderBanners.size(), not from the
                                // number of slides actually built.
                                binding.vpDots.setCount(sliderBanners.size());
                                // Moves the counter from 0 to 1 so the first auto-advance, 5
                                // seconds later, goes to the second page.
                                sliderChangeCounter++;
                                postSliderChangeRunnable();
                            }

                            break;
                        case "MobileAppCategories":
                            if (getContext() != null) {
                                List<HomePageItem> categories = SortHelper.getInstance().sortCategoriesByOrder(homeCategories.get(i).getBannerList());
                                // Each category item becomes one BannerView; only the first (k ==
                                // 0) gets true as the last constructor flag.
                                for (int k = 0; k < categories.size(); k++) {
                                    if (getContext() != null) {
                                        if (k == 0) {
                                            // setBannerViewItem fills title, banner, titleVisible
                                            // and startShopping for this item; the four lines
                                            // after the view is added reset them so one item's
                                            // header or button cannot carry over to the next.
                                            setBannerViewItem(categories.get(k));
                                            binding.llBannerContainer.addView(new BannerView(getContext(), getFragmentManager(), bannerOnClick, categories.get(k), title, banner, titleVisible, startShopping, true));
                                            banner = "";
                                            title = "";
                                            titleVisible = false;
                                            startShopping = false;
                                        } else {
                                            setBannerViewItem(categories.get(k));
                                            binding.llBannerContainer.addView(new BannerView(getContext(), getFragmentManager(), bannerOnClick, categories.get(k), title, banner, titleVisible, startShopping, false));
                                            banner = "";
                                            title = "";
                                            titleVisible = false;
                                            startShopping = false;
                                        }
                                    } else {
                                        showToast("Context yok");
                                    }

                                }
                            }
                            break;
                        case "MobileAppSlider2":
                            if (getContext() != null) {
                                List<HomePageItem> banners = SortHelper.getInstance().sortCategoriesByOrder(homeCategories.get(i).getBannerList());
                                // Unlike the other cases, these views get the host activity's
                                // support fragment manager rather than this fragment's own.
                                SliderBannerView sliderBannerView = new SliderBannerView(getContext(), banners, getParent().getSupportFragmentManager());
                                binding.llBannerContainer.addView(sliderBannerView);
                            }
                            break;
                        case "MobileAppQuad":
                            if (getContext() != null) {
                                List<HomePageItem> banners = SortHelper.getInstance().sortCategoriesByOrder(homeCategories.get(i).getBannerList());
                                QuadroBannerView quadroBannerView = new QuadroBannerView(getContext(), banners, getParent().getSupportFragmentManager());
                                binding.llBannerContainer.addView(quadroBannerView);
                            }
                            break;
                        case "MobileAppBanner":
                            if (getContext() != null) {
                                // Only the first entry of the unsorted banner list is used for
                                // this module.
                                CampaignBanner campaignBanner = new CampaignBanner(getContext(), homeCategories.get(i).getBannerList().get(0), getFragmentManager());
                                binding.llBannerContainer.addView(campaignBanner);
                            }
                            break;
                    }
            }
        }

    }

    /**
     * Passes the result to the superclass and adds nothing of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scans every param of one category item: a non-null Header turns the title on and uses that
     * text for both title and banner, while a null Header turns the title off and looks up a title
     * by menu id. A non-null ButtonName turns startShopping on and a null one turns it off; an
     * item with neither key leaves the reset defaults in place.
     */
    public void setBannerViewItem(HomePageItem bannerItem) {
        for (int k = 0; k < bannerItem.getParams().size(); k++) {
            if (bannerItem.getParams().get(k).getK().equals("Header")) {
                // A null Header means no header text, so the name is taken from the menu tree
                // through getTitleFromMenu.
                if (bannerItem.getParams().get(k).getV() == null) {
                    titleVisible = false;
                    getTitleFromMenu(bannerItem);
                } else {
                    titleVisible = true;
                    title = (String) bannerItem.getParams().get(k).getV();
                    banner = (String) bannerItem.getParams().get(k).getV();
                }
            }
            if (bannerItem.getParams().get(k).getK().equals("ButtonName")) {
                if (bannerItem.getParams().get(k).getV() == null) {
                    startShopping = false;
                } else {
                    startShopping = true;
                }

            }

        }
    }

    /**
     * Uses the first MenuId param only. If the item has none, homeMenuID keeps the value from an
     * earlier call. Every menu entry is checked without breaking, so if two ids match, the later
     * one's name ends up in title.
     */
    public void getTitleFromMenu(HomePageItem bannerItem) {
        for (int k = 0; k < bannerItem.getParams().size(); k++) {
            if (bannerItem.getParams().get(k).getK().equals("MenuId")) {
                homeMenuID = (String) bannerItem.getParams().get(k).getV();
                // The id is lowercased, and the comparison below ignores case, so menu ids match
                // whatever case they are stored in.
                homeMenuID = homeMenuID.toLowerCase();
                break;
            }
        }

        // menuCategories is only ever set in the menu callback that runs just before
        // setBannerView, so on that path it is already filled here.
        for (int k = 0; k < menuCategories.size(); k++) {
            if (menuCategories.get(k).getMenuID().equalsIgnoreCase(homeMenuID)) {
                title = menuCategories.get(k).getName();
            }
        }
    }

    /**
     * Loads the story strip from the CMS module named by the id below; it returns without a
     * request while the token is empty.
     */
    private void getStoryBanner() {
        if (token.isEmpty()) {
            return;
        }
        // Id of the CMS module holding the story banners
        RequestModel requestFilterModel = new RequestModel();
        requestFilterModel.setToken(token);
        List<KVObject> params = new ArrayList<>();
        KVObject param = new KVObject();
        param.setK("id");
        param.setV("55305D7E-4B80-4397-85CA-CC612F15EB0B");
        params.add(param);
        requestFilterModel.setParameters(params);

        RestControllerFactory.getInstance().getCommonFactory().getCmsModule(requestFilterModel)
                .enqueue(new Callback<BaseResponse<HomePageResponseModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<HomePageResponseModel>> call, Response<BaseResponse<HomePageResponseModel>> response) {
                        // The strip stays hidden unless the reply succeeds with status 1 and
                        // includes a non-null banner list.
                        if(response.isSuccessful() && response.body().getStatus() == 1) {
                            if(response.body().getResponse() != null && response.body().getResponse().getBannerList() != null) {
                                Timber.tag(TAG).d(response.body().getResponse().getModuleName());
                                List<HomePageItem> storyList = response.body().getResponse().getBannerList();
                                binding.rvStoryBanner.setVisibility(View.VISIBLE);

                                // Passing this fragment as the listener sends story taps to
                                // onStoryClicked.
                                storyBannerAdapter = new StoryBannerAdapter(getContext(), storyList, HomeFragment.this);
                                binding.rvStoryBanner.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

                                // Called after the adapter has received storyList; its return
                                // value is ignored.
                                SortHelper.getInstance().sortCategoriesByOrder(storyList);

                                storyBannerAdapter.notifyDataSetChanged();
                                binding.rvStoryBanner.setAdapter(storyBannerAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<HomePageResponseModel>> call, Throwable t) {
                        Timber.tag(TAG).e(t);
                    }
                });
    }

    /**
     * Sets up the pager listener, both timer runnables and the banner click handler; setBannerView
     * and the click paths use each of them.
     */
    @Override
    protected void initListeners() {
        binding.vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the auto-advance index in step with the visible page: after the user
                // swipes to page p, the next tick calls setCurrentItem(p), which leaves the page
                // where it is, and then moves the index to p + 1.
                sliderChangeCounter = position;
                binding.vpDots.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows sliderChangeCounter, then advances it with wrap-around and reposts itself, so the
        // loop runs until its callbacks are removed. With 3 slides the index goes 1, 2, 0, 1, and
        // so on. Needs sliderBanners set, which setBannerView does before the first post.
        changeSliderPagerRunnable = () -> {
            binding.vpBanner.setCurrentItem(sliderChangeCounter);
            if (sliderChangeCounter < sliderBanners.size() - 1) {
                sliderChangeCounter++;
            }
            else {
                sliderChangeCounter = 0;
            }


            postSliderChangeRunnable();
        };

        // Wraps the counter first, then shows the text at that index, then advances and reposts
        // every 10 seconds. With one text the counter goes 1, which wraps to 0, then stays at 0,
        // so the same text fades in again on each tick.
        campaignRunnable = () -> {
            if (counter > campaignTexts.size() - 1) {
                counter = 0;
            }

            for (int k = 0; k < campaignTexts.get(counter).getParams().size(); k++) {
                if (campaignTexts.get(counter).getParams().get(k).getK().equalsIgnoreCase("ButtonHtml")) {

                    // Each shown text fades in from alpha 0 to 1 over 1000 ms; a new animator is
                    // made on every tick.
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(1000);
                    // The update listener writes the current float straight into the text view's
                    // alpha.
                    animator.addUpdateListener(animation1 -> {
                        Float value = (Float) animation1.getAnimatedValue();
                        binding.atvCampaignText.setAlpha(value);
                    });
                    animator.start();

                    String Text = (String) campaignTexts.get(counter).getParams().get(k).getV();

                    Utils.setHtmlText(binding.atvCampaignText, Text);
                } else if (campaignTexts.get(counter).getParams().get(k).getK().equalsIgnoreCase("Links")) {
                    // Each tick replaces the shared link model with the shown text's Links value,
                    // so campaignTextLinkModel follows the visible text.
                    campaignTextLinkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap) campaignTexts.get(counter).getParams().get(k).getV());
                }
            }

            if (counter < campaignTexts.size() - 1) {
                counter++;
            }
            else {
                counter = 0;
            }


            postCampaignTextRunnable();
        };

        // Shared by every BannerView built in setBannerView; its three callbacks cover opening a
        // banner, expanding a group and choosing a subcategory.
        bannerOnClick = new BannerOnClick() {
            @Override
            public void onClicked(HomePageItem homePageItem, ExpandableListView expandableListView,  ImageView imageView, RelativeLayout rlLayout) {
                // Every other BannerView is closed first, so at most one expanded banner stays
                // open after the tap.
                for (int k = 0; k < binding.llBannerContainer.getChildCount(); k++) {
                    if (binding.llBannerContainer.getChildAt(k) instanceof BannerView) {
                        ((BannerView) binding.llBannerContainer.getChildAt(k)).close();
                    }
                }
                String menuID = null;
                LinkModel linkItem = null;
                detailMap = new LinkedHashMap<>();
                // Collects the item's MenuId and Links params, with keys matched ignoring case; if
                // a key repeats, the later value wins.
                for (int k = 0; k < homePageItem.getParams().size(); k++) {
                    if (homePageItem.getParams().get(k).getK().equalsIgnoreCase("MenuId")) {
                        menuID = (String) homePageItem.getParams().get(k).getV();
                    } else if (homePageItem.getParams().get(k).getK().equalsIgnoreCase("Links")) {
                        linkItem = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap) homePageItem.getParams().get(k).getV());
                    }
                }
                // A missing MenuId or an id of "0" means the banner is a plain link: the expanded
                // area is hidden and the product list opens from the link, if one exists. A click
                // stat is recorded only when a main category name exists and order is above 0.
                if (menuID == null || menuID.equalsIgnoreCase("0")) {
                    rlLayout.setVisibility(View.GONE);
                    LinkModel finalLinkItem = linkItem;
                    if (finalLinkItem != null) {
                        NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), finalLinkItem, false);
                        final String mainCategoryName = homePageItem.getMainCategoryName();
                        final int order = homePageItem.getOrder();
                        if (mainCategoryName != null && order > 0) {
                            AnalyticsHelper.getInstance().clickStats(AnalyticMenuType.BANNER.getType(), mainCategoryName, order);
                        }
                    }
                } else {
                    // Any other MenuId swaps the image for the expanded area and builds an
                    // expandable list of the matching menu's submenus.
                    imageView.setVisibility(View.GONE);
                    rlLayout.setVisibility(View.VISIBLE);
                    if (menuCategories != null) {
                        for (MenuModel item : menuCategories) {
                            // Ids are compared ignoring case; if several menus match, each one
                            // rebuilds the adapter, and the last match is what stays shown.
                            if (item.getMenuID().equalsIgnoreCase(menuID)) {
                                selectedCategory = item;
                                for (MenuModel menu : item.getChildMenu()) {
                                    List<MenuModel> menuItems = new ArrayList<>();
                                    menuItems.addAll(menu.getChildMenu());
                                    // A submenu with no name is keyed by its web name; two
                                    // submenus with the same key leave only the later child list
                                    // in the map.
                                    detailMap.put(menu.getName() != null ? menu.getName() : menu.getWebName(), menuItems);
                                }
                                // Group titles come from the map's keys; the LinkedHashMap keeps
                                // them in menu order, so group positions match the childMenu
                                // order.
                                categoryTitles = new ArrayList<>(detailMap.keySet());
                                HomePageSubCategoryExpandableAdapter expandableAdapter = new HomePageSubCategoryExpandableAdapter(getContext(), categoryTitles, detailMap);
                                expandableListView.setAdapter(expandableAdapter);
                            }
                        }
                    }
                }
            }

            @Override
            public void onGroupExpand(BannerRecyclerAdapter bannerRecyclerAdapter, int position) {
                // Refreshes the banner list so it redraws after a group is expanded.
                bannerRecyclerAdapter.notifyDataSetChanged();
            }

            // Finds the child of selectedCategory whose name, or else whose web name, equals the
            // tapped label ignoring case. A link with at least one param opens the product list
            // with flag false; any other child opens it with flag true.
            @Override
            public void onGroupClick(String item, int groupPos) {
                for (MenuModel child : selectedCategory.getChildMenu()) {
                    if(child.getName() != null && child.getName().equalsIgnoreCase(item)){
                        if (child.getLinkModel() != null && child.getLinkModel().getParamList().size() > 0) {
                            String name = selectedCategory.getName();
                            // Only the name-match path records a click stat, labelled as category
                            // name, a hyphen and the item, with the group position as order.
                            AnalyticsHelper.getInstance().clickStats(AnalyticMenuType.BANNER.getType(), name + "-" + item, groupPos);
                            NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), child.getLinkModel(), false);
                        } else {
                            NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), child.getLinkModel(), true);
                        }
                    }else if(child.getWebName() != null && child.getWebName().equalsIgnoreCase(item)){
                        if (child.getLinkModel() != null && child.getLinkModel().getParamList().size() > 0) {
                            NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), child.getLinkModel(), false);
                        } else {
                            NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), child.getLinkModel(), true);
                        }
                    }
                }
            }

        };

    }



    /**
     * One post, 10 seconds out; campaignRunnable reposts itself, and this call starts or continues
     * the loop.
     */
    private void postCampaignTextRunnable() {
        handler.postDelayed(campaignRunnable, 10000);
    }

    /**
     * One post, 5 seconds out; the runnable reposts itself on each run.
     */
    private void postSliderChangeRunnable() {
        sliderHandler.postDelayed(changeSliderPagerRunnable, 5000);
    }

    @Override
    public void onDestroyView() {
        // Callbacks are removed while both fields still point at the posted runnables, since the
        // handlers match by reference and detacthListeners sets the fields to null right after.
        handler.removeCallbacks(campaignRunnable);
        sliderHandler.removeCallbacks(changeSliderPagerRunnable);
        detacthListeners();
        super.onDestroyView();
    }

    /**
     * Assumes the host is a MainActivity and marks the first bottom-navigation tab as selected
     * each time this screen starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts the basket-count event only while the inherited flag is false, then sets it, so
        // later pauses skip it; nothing in this class sets it back to false.
        if (!isLeaveFromHomeFragment) {
            EventBus.getDefault().post("EVENT_BASKET_ITEM_COUNT_UPDATE");
            isLeaveFromHomeFragment = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Opens the walkthrough on every resume while the preference asks for it.
        if (getClientPreferences().IsShowWalkThroughActivities()) {
            NavigationHelper.getInstance().startWalkThroughMenuActivity(getContext());
        }
    }

    /**
     * Removes the pager listener and drops the runnables and click handler so they no longer point
     * at the destroyed view's binding.
     */
    private void detacthListeners() {
        binding.vpBanner.setOnPageChangeListener(null);
        changeSliderPagerRunnable = null;
        campaignRunnable = null;
        bannerOnClick = null;
    }

    /**
     * Turns the story's map into a link model and records a story click stat before routing on the
     * link type. A map that yields no link opens the product list with a null link and flag true,
     * and unknown link types do nothing.
     */
    @Override
    public void onStoryClicked(LinkedTreeMap<Object, Object> storyItem, String storyName, int order) {
        LinkModel linkItem = LinkModelCreator.getInstance().getLinkModel(storyItem);
        if (linkItem != null) {
            AnalyticsHelper.getInstance().clickStats(AnalyticMenuType.STORY.getType(), storyName, order);
            switch (linkItem.getLinkType()) {
                // opens the campaign landing page
                case 10921:
                    if (linkItem.getParamList() != null) {
                        for (KVObject item : linkItem.getParamList()) {
                            // The campaign id is the value of the param whose key is the link
                            // type's own number as text; every matching param starts the landing
                            // screen.
                            if (item.getK().equals(String.valueOf(10921))) {
                                String campaignID = item.getV().toString();
                                if (getContext() != null) {
                                    LandingActivity.Companion.start(getContext(), campaignID);
                                }
                            }
                        }
                    }
                    break;
                // opens the product list
                case 10802:
                    NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), linkItem, false);
                    break;
                default:
                    break;
            }
        } else {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), null, true);
        }
    }

    /**
     * Asks for fine location at most once: only when the preference is still unset, the context is
     * a MainActivity and no walkthrough is due. The preference is set right after the request is
     * made, so this never runs again.
     */
    private void checkLocationPermission() {
        if (!getClientPreferences().isSetRunTimePermission() && getContext() instanceof MainActivity && !getClientPreferences().IsShowWalkThroughActivities()) {
            CheckRuntimePermission.INSTANCE.runPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
            getClientPreferences().setRunTimePermission(true);
        }
    }

    /**
     * Turns the raw VideoSettings value into a video model by writing it to JSON and reading that
     * back with Gson, then inserts it at slot order. List.add(index) needs order between 0 and the
     * list's current size, or it throws IndexOutOfBoundsException. The type list is appended
     * instead, which gives matching positions when orders run 1, 2, 3 without gaps.
     */
    private void setSliderVideoType(HomePageItem bannerItem, Object item, int order) {
        HomePageSliderModel sliderItem = new HomePageSliderModel();
        if (bannerItem != null && bannerItem.getParams() != null) {
            Gson gson = new Gson();
            Type videoModelType = new TypeToken<HomePageVideoModel>(){}.getType();
            HomePageVideoModel videoModel = gson.fromJson(gson.toJson(item), videoModelType);
            sliderItem.setVideoModel(videoModel);
            sliderItem.setOrder(bannerItem.getOrder());
            sliderModelList.add(order, createLinkModel(bannerItem, sliderItem));
            fragmentTypes.add(SliderStatePagerAdapter.Type.VIDEO);
        }
    }

    /**
     * Stores the GIF value's toString() as the slide URL; slot rules are the same as for video
     * slides.
     */
    private void setSliderGifType(HomePageItem bannerItem, Object item, int order) {
        HomePageSliderModel sliderItem = new HomePageSliderModel();
        if (bannerItem != null && bannerItem.getParams() != null) {
            sliderItem.setUrl(item.toString());
            sliderItem.setOrder(bannerItem.getOrder());
            sliderModelList.add(order, createLinkModel(bannerItem, sliderItem));
            fragmentTypes.add(SliderStatePagerAdapter.Type.GIF);
        }
    }

    /**
     * Picks the second image when the item has two or more and the first when it has one: for size
     * 1, Math.min(1, 0) = 0; for size 3, Math.min(1, 2) = 1. Items with no images add nothing.
     */
    private void setSliderImageType(HomePageItem bannerItem, int order) {
        HomePageSliderModel sliderItem = new HomePageSliderModel();
        if (bannerItem != null && bannerItem.getBannerList() != null && !bannerItem.getBannerList().isEmpty()) {
            sliderItem.setUrl(bannerItem.getBannerList().get(Math.min(1, bannerItem.getBannerList().size() - 1)).getImageUrl());
            sliderItem.setOrder(bannerItem.getOrder());
            sliderModelList.add(order, createLinkModel(bannerItem, sliderItem));
            fragmentTypes.add(SliderStatePagerAdapter.Type.IMAGE);
        }
    }

    /**
     * Copies the item's Links param into a LinkModel through a Gson JSON round trip and returns
     * the same slider object it was given. If several Links params exist, the last one wins; with
     * none, the link model is left unset.
     */
    private HomePageSliderModel createLinkModel(HomePageItem mainItem, HomePageSliderModel sliderItem) {
        if (mainItem != null && mainItem.getParams() != null) {
            for(KVObject params : mainItem.getParams()) {
                if (params.getK().equals("Links") && params.getV() != null) {
                    Gson gson = new Gson();
                    Type linkTypeModel = new TypeToken<LinkModel>(){}.getType();
                    LinkModel linkModel = gson.fromJson(gson.toJson(params.getV()), linkTypeModel);
                    sliderItem.setLinkModel(linkModel);
                }
            }
        }
        return sliderItem;
    }

    /**
     * Empty body; nothing in this class calls it.
     */
    private void handleFirstOpen() {
    }

    /**
     * Returns 0 to the base class.
     */
    @Override
    protected int getViewId() {
        return 0;
    }

    /**
     * Registered as an EventBus subscriber that accepts any event type; the body is empty, so
     * events that arrive here are ignored.
     */
    @Override
    @Subscribe
    public void onEvent(Object event) {

    }
}
