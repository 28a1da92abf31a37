/*
 * Shows a tabbed product-category screen: on view creation it fetches the menu categories and
 * turns each into a tab, and selecting a tab fetches that category's CMS module and fills a
 * two-column grid of banners. Two lists are shared state: tab positions index into menuModels, and
 * items is the same list object the adapter renders, so each response changes it in place and then
 * notifies the adapter. Tapping a banner comes back through onItemClick, which resolves the
 * banner's link and opens a product list. Every request carries a token built at view creation,
 * and with no token a request stops with an error toast.
 */
package com.zenlelor.android.scenes.products;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentProductsBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.LinkModelCreator;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.helper.SortHelper;
import com.zenlelor.android.interfaces.ItemStatsOnClick;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.utils.FragmentSettings;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.AnalyticMenuType;
import com.zenlelor.android.utils.enums.FragmentType;
import com.zenlelor.android.utils.enums.ToastType;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsFragment extends BaseFragment implements ItemStatsOnClick {

    private FragmentProductsBinding binding;
    /**
     * Stays empty until a context is available in onCreateViewFinished; both request methods
     * refuse to call the server while it is empty.
     */
    private String token = "";
    private ProductsRecyclerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<HomePageItem> items;
    /**
     * Index i matches the tab at position i because tabs are added in this list's sorted order.
     */
    private List<MenuModel> menuModels;
    private List<MenuModel> subMenus;
    /**
     * Web name of the selected tab, used as the prefix of click analytics labels.
     */
    private String mainCategory;
    /**
     * Most recent CMS request; responses from any other call are dropped.
     */
    private Call<BaseResponse<HomePageResponseModel>> cmsCall;

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container, false);
        if(getContext() != null) {
            token = TokenGenerator.tokenCreate(getContext());
        }

        items = new ArrayList<>();
        Bundle bundle = this.getArguments();
        // Missing arguments count as false.
        boolean isFavoriteMode = bundle != null ? bundle.getBoolean("isProductDetailMode") : false;
        // In product-detail mode the main activity is relaunched on this fragment type with that
        // setting, and setup here still continues.
        if(isFavoriteMode){
            FragmentSettings settings = new FragmentSettings();
            settings.setProductDetailMode(true);
            NavigationHelper.getInstance().startMainActivityWithFragmentCode(getContext(), FragmentType.FRAGMENT_PRODUCTS, settings);
        }

        // Retrofit delivers the menu callback later on the main thread, so the tab listener
        // attached next is in place before any tab is added.
        getTabCategories();
        initListeners();
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        // Set onClick Listener to navigate back to the previous fragment
        binding.ivBack.setOnClickListener(v -> getParent().onBackPressed());

        binding.tlSlidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as an index into menuModels.
                int index = tab.getPosition();
                String cmsId = "";
                MenuModel menuModel = menuModels.get(index);
                // Each parameter with key "10850" starts a CMS request with its value as the id;
                // if several match, each fires and only the last one's response is applied,
                // through the cmsCall check.
                for(KVObject object : menuModel.getLinkModel().getParamList()){
                    if(object.getK().equals("10850")){
                        cmsId = (String) object.getV();
                        getCmsModule(cmsId);
                    }
                }

                // The menu order is sent to analytics as a double.
                NotificationHelper.getInstance().addAttributeLastVisitedMainCategory(menuModel.getWebName());
                AnalyticsHelper.getInstance().categoryViewEvent(menuModel.getMenuID(),(double)menuModel.getMenuOrder());
                mainCategory = menuModel.getWebName();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //get main categories
    private void getTabCategories() {
        if(token.isEmpty()) {
            showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
            return;
        }

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        // This single "Id" parameter selects which menu the server returns.
        KVObject kvObject = new KVObject();
        kvObject.setK("Id");
        kvObject.setV("E389E56F-2AA2-41C9-AD96-237BF2FBD818");

        List<KVObject> parameters = new ArrayList<>();
        parameters.add(kvObject);
        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getCommonFactory().getMenu(requestModel).enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MenuModel>>> call, Response<BaseResponse<List<MenuModel>>> response) {
                // Status 1 counts as success; any other status leaves the tab bar empty with no
                // message.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    menuModels = response.body().getResponse();
                    // Sorted before tabs are created so that tab positions match list indices.
                    menuModels = sortCategoriesByOrder(menuModels);

                    for(MenuModel menuModel : menuModels) {
                        // Html.fromHtml strips markup from the web name for the label. The first
                        // tab added to an empty TabLayout becomes selected, which fires
                        // onTabSelected and loads the first category's banners.
                        binding.tlSlidingTabs.addTab(binding.tlSlidingTabs.newTab().setText(Html.fromHtml(menuModel.getWebName()).toString()));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {
                // A network failure only shows a toast; no tabs are added.
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    //get cms Module data by cmsID
    private void getCmsModule(String cmsId) {
        if(token.isEmpty()) {
            showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
            return;
        }

        // Hidden again at the end of both callbacks.
        showLoadingIndicator();
        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);

        List<KVObject> parameters = new ArrayList<>();
        KVObject kvObject = new KVObject();
        // The key is lower-case "id" here, unlike the "Id" of the menu request.
        kvObject.setK("id");
        kvObject.setV(cmsId);
        parameters.add(kvObject);

        requestModel.setParameters(parameters);

        // Stored so the callback can tell whether it belongs to the newest request.
        cmsCall = RestControllerFactory.getInstance().getCommonFactory().getCmsModule(requestModel);
        cmsCall.enqueue(new Callback<BaseResponse<HomePageResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<HomePageResponseModel>> call, Response<BaseResponse<HomePageResponseModel>> response) {
                // Fast tab switches can leave older calls in flight; their responses are ignored
                // so they cannot overwrite the grid of the tab now shown.
                if (call != cmsCall) {
                    return;
                }
                // Success needs an HTTP success, status 1, a response and a banner list; anything
                // else empties the grid.
                if (response.isSuccessful() && response.body().getStatus() == 1 && response.body().getResponse() != null && response.body().getResponse().getBannerList() != null) {
                    items.clear();
                    List<HomePageItem> homePageItemList = response.body().getResponse().getBannerList();
                    if(homePageItemList != null && homePageItemList.size() > 0)
                        items.addAll(homePageItemList);
                    // Sorted in place, so the adapter's shared list shows the new order.
                    SortHelper.getInstance().sortCategoriesByOrder(items);
                    // The first successful response of a view creates the adapter and a two-column
                    // vertical grid; later responses only notify it.
                    if (adapter == null) {
                        adapter = new ProductsRecyclerAdapter(getContext(), items, ProductsFragment.this);
                        binding.rvProducts.setAdapter(adapter);
                        binding.rvProducts.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL,false));
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Clearing here keeps the previous tab's banners from staying under the newly
                    // selected tab.
                    items.clear();
                    if(adapter != null)
                        adapter.notifyDataSetChanged();
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<HomePageResponseModel>> call, Throwable t) {
                showToast("Hata ile karşılaşıldı.");
                hideLoadingIndicator();

            }
        });
    }

    /**
     * Sorts in place, ascending by menu order, and returns the same list; Collections.sort is
     * stable, so equal orders keep the server's order. Example: orders 3, 1, 2 become 1, 2, 3.
     */
    private List<MenuModel> sortCategoriesByOrder(List<MenuModel> items) {
        Collections.sort(items, (lhs, rhs) -> {
            // -1 - less than, 1 - greater than, 0 - equal; ascending by menu order
            if (lhs.getMenuOrder() > rhs.getMenuOrder()) {
                return 1;
            } else if (lhs.getMenuOrder() < rhs.getMenuOrder()) {
                return -1;
            }
            return 0;
        });
        return items;
    }

    @Override
    public void onStart() {
        super.onStart();

        ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(1, true);
    }

    @Subscribe
    @Override
    public void onEvent(Object event) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter dropped, the next view's first CMS response creates a new one and
        // attaches it to the new RecyclerView.
        adapter = null;
    }


    @Override
    public void onItemClick(List<KVObject> paramList, String categoryName, int position) {
        if(paramList != null) {
            LinkModel linkModel = null;
            // The first parameter keyed "Links" wins; its value arrives as a Gson LinkedTreeMap
            // and is converted to a LinkModel.
            for (KVObject object : paramList) {
                if (object.getK().equals("Links")) {
                    linkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap) object.getV());
                    break;
                }
            }

            if (linkModel != null) {
                NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), linkModel, false);
                // The adapter sends 1-based positions, so the first banner reports 1; the label
                // joins main category and banner category with a hyphen.
                if (mainCategory != null && categoryName != null && position > 0) {
                    AnalyticsHelper.getInstance().clickStats(AnalyticMenuType.PRODUCTS.getType(), mainCategory + "-" + categoryName, position);
                }
            }else {
                // Without a link, the product list opens with no link model and the flag set to
                // true.
                NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), null, true);
            }
        }
    }
}
