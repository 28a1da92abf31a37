/*
 * Builds the side menu screen. It shows a category list, taken from the cached menu or fetched
 * from the server, and a second list of dynamic entries stored in preferences. It also has buttons
 * for store, contact, customer relations, orders, and login or account. initListeners creates the
 * click handlers and hands them to both adapters, so they must exist before either adapter is
 * built. A category with child menus is stored in preferences and opens a sub-category or landing
 * screen by its link type. A category without children runs a product search, and the result opens
 * the main activity on the product list.
 */
package com.zenlelor.android.scenes.menu;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.SocialMediaView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuCacheModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.ActivityMenuBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.landing.LandingActivity;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.AnalyticMenuType;
import com.zenlelor.android.utils.enums.FilterType;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends BaseActivity {

    private static final String TAG = "MenuActivity";
    /**
     * Category rows, filled from the cache or the getMenu response and read by index in
     * onClickListener.
     */
    private List<MenuModel> menuModels;
    /**
     * Stays null when preferences hold no contact menu, and then the dynamic list gets no adapter.
     */
    private List<MenuModel> dynamicMenuModel;
    private ItemOnClick onClickListener;
    private ItemOnClick onClickListenerDynamicMenuItem;
    private ActivityMenuBinding binding;
    /**
     * Set once in onCreateFinished from whether a user is stored; nothing in this screen updates
     * it later.
     */
    private PageState pageState;

    @Override
    protected void initListeners() {
        // position is the adapter index of CategoryRecyclerAdapter, which is built on menuModels,
        // so it indexes the same list.
        onClickListener = (view, position) -> {
            MenuModel menuModel = menuModels.get(position);
            List<KVObject> objsCategoryIds = menuModel.getLinkModel().getParamList();
            String categoryName = menuModel.getName();
            String menuId = menuModel.getMenuID();
            // getItems receives the menu order, not the row index, and later reports it to
            // analytics.
            int position1 = menuModel.getMenuOrder();
            LinkModel linkModel = menuModel.getLinkModel();
            if (menuModel.getChildMenu() != null && menuModel.getChildMenu().size() > 0) {
                // Stored before navigating; onCreateFinished checks for it and starts the
                // sub-category screen again when this activity is created.
                getClientPreferencesFile().setLastMenuModel(menuModel);
                // Other link types start no screen, but the menu model is still stored and the
                // analytics calls below still run.
                switch (linkModel.getLinkType()) {
                    // sub category
                    case 10802:
                        NavigationHelper.getInstance().startSubCategoryActivity(this, categoryName);
                        break;
                    // landing page
                    case 10921:
                        openLandingActivity(linkModel);
                        break;
                }
                NotificationHelper.getInstance().addAttributeLastVisitedMainCategory(categoryName);
                double menuOrder = menuModel.getMenuOrder();
                AnalyticsHelper.getInstance().categoryViewEvent(menuId, menuOrder);
            } else {
                getItems(objsCategoryIds, categoryName, position1);
            }
        };
        // Opens the information page, passing it the clicked entry's child menus and name.
        onClickListenerDynamicMenuItem = (view, position) -> {
            MenuModel menuModel = dynamicMenuModel.get(position);
            NavigationHelper.getInstance().startSubInformationPageActivity(this, menuModel.getChildMenu(), menuModel.getName());
        };
        binding.atvStore.setOnClickListener(view -> {
            NavigationHelper.getInstance().startStoreActivity(this);
        });
        binding.btnRegisterLogin.setOnClickListener(view -> {
            // Uses the pageState set in onCreateFinished rather than checking the stored user
            // again, as the orders row does.
            if (getPageState() == PageState.GUEST) {
                MainActivity.startWithFragmentCode(this, FragmentType.FRAGMENT_LOGIN, null);
            } else {
                MainActivity.startWithFragmentCode(this, FragmentType.FRAGMENT_ACCOUNT, null);
            }
        });

        binding.atvContact.setOnClickListener(view -> {
            NavigationHelper.getInstance().startContactActivity(this);
        });

        binding.atvCustomerRelations.setOnClickListener(view -> {
            NavigationHelper.getInstance().startCustomerRelationshipActivity(this);
        });

        binding.llOrders.setOnClickListener(view -> {
            if (getClientPreferencesFile().getUser() != null) {
                MainActivity.startWithFragmentCode(this, FragmentType.FRAGMENT_ORDERS, null);
            } else {
                MainActivity.startWithFragmentCode(this, FragmentType.FRAGMENT_LOGIN, null);
            }
        });
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        // OR keeps the view's existing paint flags and only adds underlining.
        binding.atvLogin.setPaintFlags(binding.atvLogin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Must run before any adapter is set, because the adapters take onClickListener and
        // onClickListenerDynamicMenuItem as they are at that moment and would get null otherwise.
        initListeners();

        // A stored last menu model makes this screen start that sub-category screen again right
        // away.
        if (getClientPreferencesFile().getLastMenuModel() != null) {
            MenuModel lastMenuModel = getClientPreferencesFile().getLastMenuModel();
            String categoryName = lastMenuModel.getName();
            NavigationHelper.getInstance().startSubCategoryActivity(this, categoryName);
        }

        if (checkIfUserLoggedIn()) {
            binding.atvLogin.setText(getString(R.string.menu_account));
            setPageState(PageState.USER);
        } else {
            setPageState(PageState.GUEST);
        }

        // Without a cached menu the list is fetched and its adapter is set in the response
        // callback; with a cache no request is made.
        if (getClientPreferencesFile().getMenuCacheModel() == null) {
            getMenu();
        } else {
            menuModels = getClientPreferencesFile().getMenuCacheModel().getMenuModelList();
            setMenuAdapter();
        }

        getDynamicLeftMenu();
        binding.flSocialMedia.addView(new SocialMediaView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getBasketItemCounts runs on every resume, not only when the activity is created.
        getBasketItemCounts();
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Shows the close icon and hides the info bar each time the toolbar binding is requested.
        binding.menuToolbar.ivClose.setVisibility(View.VISIBLE);
        binding.menuToolbar.rlInfoBar.setVisibility(View.GONE);
        return binding.menuToolbar;
    }

    @Subscribe
    public void onEvent(Object event) {

    }

    private boolean checkIfUserLoggedIn() {
        if (getClientPreferencesFile().getUser() != null) {
            return true;
        } else {
            return false;
        }
    }

    public PageState getPageState() {
        return pageState;
    }

    public void setPageState(PageState pageState) {
        this.pageState = pageState;
    }


    /**
     * Fetches the menu with a fresh token. On a success status the list is shown and also saved as
     * the menu cache, which later creations of this screen read instead of calling the server.
     */
    private void getMenu() {
        showLoadingIndicator();
        RequestModel request = new RequestModel();
        request.setToken(TokenGenerator.tokenCreate(this));
        RestControllerFactory.getInstance().getCommonFactory().getMenu(request).enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MenuModel>>> call, Response<BaseResponse<List<MenuModel>>> response) {
                hideLoadingIndicator();

                // An unsuccessful HTTP response or an empty body only hides the loading indicator;
                // a non-success status in the body is logged.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                        menuModels = response.body().getResponse();
                        MenuCacheModel menuCacheModel = new MenuCacheModel();
                        menuCacheModel.setMenuModelList(response.body().getResponse());
                        getClientPreferencesFile().setMenuCacheModel(menuCacheModel);
                        setMenuAdapter();
                    } else Timber.tag(TAG).e("getMenu response is null");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {
                Timber.tag(TAG).e(t);
                hideLoadingIndicator();
            }
        });
    }

    private void getDynamicLeftMenu() {
        if (getClientPreferencesFile().getContactMenu() != null) {
            dynamicMenuModel = getClientPreferencesFile().getContactMenu().getMenuModelList();
        }

        if (dynamicMenuModel != null) {
            setDynamicLeftMenuAdapter();
        }
    }

    private void setMenuAdapter() {
        CategoryRecyclerAdapter categoryRecyclerAdapter = new CategoryRecyclerAdapter(this, menuModels, onClickListener);
        binding.rvCategory.setAdapter(categoryRecyclerAdapter);
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void setDynamicLeftMenuAdapter() {
        DynamicLeftMenuRecyclerAdapter dynamicLeftMenuRecyclerAdapter = new DynamicLeftMenuRecyclerAdapter(
                this, dynamicMenuModel, onClickListenerDynamicMenuItem);
        binding.rvDynamicLeftMenu.setAdapter(dynamicLeftMenuRecyclerAdapter);
        binding.rvDynamicLeftMenu.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void getItems(List<KVObject> objsCategoryIds, String categoryName, int position) {
        showLoadingIndicator();
        // Copied before the sort and paging keys are appended, so mainCategoriesList holds only
        // the category's own parameters while the request carries all of them.
        List<KVObject> mainCategoriesList = new ArrayList<>();
        mainCategoriesList.addAll(objsCategoryIds);
        KVObject key1 = new KVObject();
        key1.setK("SortOrder");
        key1.setV(FilterType.SORT_ORDER.getType());
        KVObject pageIndexKey = new KVObject();
        pageIndexKey.setK("PageIndex");
        pageIndexKey.setV(FilterType.PAGE_INDEX.getType());
        KVObject pageSizeKey = new KVObject();
        pageSizeKey.setK("PageSize");
        pageSizeKey.setV(FilterType.PAGE_SIZE.getType());
        objsCategoryIds.add(key1);
        objsCategoryIds.add(pageIndexKey);
        objsCategoryIds.add(pageSizeKey);
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(TokenGenerator.tokenCreate(this));
        requestModel.setParameters(objsCategoryIds);
        RestControllerFactory.getInstance().getSearchFactory().searchProduct(requestModel)
                .enqueue(new Callback<BaseResponse<SearchResponseModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<SearchResponseModel>> call, Response<BaseResponse<SearchResponseModel>> response) {
                        hideLoadingIndicator();
                        if (response.isSuccessful() && response.body() != null) {
                            // A non-success status still opens the product list fragment, but
                            // through NavigationHelper and with no search data.
                            if (response.body().getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                                MainActivity.startWithFragmentCode(MenuActivity.this, FragmentType.FRAGMENT_PRODUCTLIST, requestModel, response.body().getResponse(), mainCategoriesList);
                                // position + 1 turns the menu order into the reported click index,
                                // so menu order 2 is reported as 3.
                                AnalyticsHelper.getInstance().clickStats(AnalyticMenuType.HAMBURGER.getType(), categoryName, position + 1);
                                AnalyticsHelper.getInstance().catalogViewEvent(response.body().getResponse().getUrl(), null, null);
                            } else NavigationHelper.getInstance().startMainActivityWithFragmentCode(MenuActivity.this, FragmentType.FRAGMENT_PRODUCTLIST, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<SearchResponseModel>> call, Throwable t) {
                        Timber.tag(TAG).e(t);
                        hideLoadingIndicator();
                        // Only network failures show a toast; a non-2xx response or an empty body
                        // above does nothing beyond hiding the loader.
                        showToast("Hata ile karşılaşıldı.");
                    }
                });
    }

    /**
     * Finds parameters whose key is the landing link type and starts LandingActivity with the
     * value as text. A null list starts nothing, and each matching entry starts its own activity.
     */
    private void openLandingActivity(LinkModel linkModel) {
        List<KVObject> objectList = linkModel.getParamList();
        if (objectList != null) {
            for (KVObject object : objectList) {
                // the landing page key is the landing link type
                if (object.getK().equals(String.valueOf(10921))) {
                    String grouping = object.getV().toString();
                    LandingActivity.Companion.start(this, grouping);
                }
            }
        }
    }

    /**
     * Whether a user was stored when the screen was created; it decides between login and account
     * for the register/login button.
     */
    private enum PageState {
        USER, GUEST
    }
}
