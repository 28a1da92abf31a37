/*
 * Shows a product grid filled by a paged search request, and reacts to sort, filter and layout
 * choices that arrive through an event bus. The static start methods put a search result, request
 * model, query, categories or a banner link into the fragment arguments. onCreateViewFinished
 * reads those arguments, seeds productModelArrayList and the adapter, and, when a link model was
 * passed, builds the parameters and runs search. search sends the shared requestModel, whose
 * SortOrder, PageIndex and filter keys are edited in place by the event and paging code, and then
 * merges the result into the single list the adapter shows. Header clicks only collapse the app
 * bar and set a flag; the app bar offset listener opens the filter, span or sort screen once the
 * bar is fully collapsed.
 */
package com.zenlelor.android.scenes.productlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.CategoryView;
import com.zenlelor.android.data.model.FilterModel;
import com.zenlelor.android.data.model.FilterOption;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.ProductModel;
import com.zenlelor.android.data.model.SortOption;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.homepage.HomePageBanner;
import com.zenlelor.android.data.model.homepage.HomePageItem;
import com.zenlelor.android.data.model.homepage.HomePageResponseModel;
import com.zenlelor.android.data.model.produclist.CatalogLinkModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.data.repository.ProductListRepository;
import com.zenlelor.android.databinding.FragmentProductListBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.ImageLoaderHelper;
import com.zenlelor.android.helper.LinkModelCreator;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.NotificationHelper;
import com.zenlelor.android.interfaces.ImageLoaderListener;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.scenes.productdetail.ProductDetailActivity;
import com.zenlelor.android.utils.FragmentSettings;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.ToastType;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListFragment extends BaseFragment {
    /**
     * Request sent by every search call. onEvent and onBottomReached edit its parameter list in
     * place, so it must be non-null before they run; onCreateViewFinished creates an empty one
     * when no argument supplies it.
     */
    private RequestModel requestModel;
    private FragmentProductListBinding binding;
    private List<String> buttonColorList;
    private List<String> buttonTextColorList;
    /**
     * List shown by gridAdapter. After the adapter is built it is only cleared and appended in
     * place, and the adapter is then notified; it is never reassigned.
     */
    private ArrayList<ProductModel> productModelArrayList;
    private ProductListRecyclerAdapter gridAdapter;
    private ProductListRecyclerAdapter batchAdapter;
    private List<MenuModel> menuModels;
    private List<FilterModel> filters;
    /**
     * Empty until onCreateViewFinished creates it from the context. getCategories and
     * getCatalogBanner return early while it is empty, and getProducts sets it on the request only
     * when it is non-empty.
     */
    private String token = "";
    private List<SortOption> options;
    private GridLayoutManager gridLayout;
    private boolean isThreeSpan = false;
    /**
     * Page last requested. Every sort or filter change resets it to 1, and onBottomReached raises
     * it by one before writing it into PageIndex.
     */
    private int pageNumber = 1;
    /**
     * True from the moment search enqueues a call until that call's callback runs. The scroll
     * listener checks it, so no bottom-reached load starts while any search is in flight.
     */
    private boolean isPageLoading = false;
    /**
     * Link opened when the list banner is tapped. setProductListBanner sets it from the matched
     * banner's Links parameter, or leaves it null so a tap does nothing.
     */
    private LinkModel bannerLinkModel = null;
    private static final String TAG = "ProductListFragment";
    /**
     * Parameters the request started with: those of the requestModel argument plus those added by
     * getProducts. A filter event rebuilds the request from this list, and the filter screen
     * receives it. Its KVObjects are the same instances the request holds, so later page and sort
     * edits made through the request also show up here.
     */
    private List<KVObject> baseParams;
    private String query = "";
    private SortOption selectedOption = null;
    /**
     * Parameters of the linkModel argument. Each filter event reapplies them, except those whose
     * key also appears in the filter result.
     */
    private ArrayList<KVObject> campaignParameters = new ArrayList<>();
    /**
     * Button definitions parsed from a catalog banner's MobileLinksArray. Its size decides how
     * many of the six banner buttons setCatalogBannerButtons styles.
     */
    private List<CatalogLinkModel> catalogLinkModelList = new ArrayList<>();
    private List<String> buttonNameList;
    /**
     * Filled by setCatalogBannerButtons in button order. The btnBanner click handlers index into
     * it with ButtonIndex values, and a button is only made visible after this list holds its
     * entry.
     */
    private List<LinkModel> linkModelList;
    private LinkModel linkModel;
    private ProductListRepository repository;
    private String catalogImageLink, catalogGifLink, catalogDescription, catalogVideoLink, shopDataBound, categoryDataBound;
    private Object catalogLinkModelObject;
    private String catalogBannerId;
    private LinkModel catalogLinkModel;
    private SearchResponseModel searchResponseModel;
    /**
     * A header click sets one of these three flags, and the app bar offset listener consumes it at
     * full collapse. Per collapse it checks filter first, then grid, then sort, and handles only
     * the first flag that is set.
     */
    private boolean isFilterClicked = false;
    private boolean isSortClicked = false;
    private boolean isGridClicked = false;
    /**
     * Code of the layout in use: 19996 for one column, 19997 for two, 19998 for three and 19995
     * for the mixed layout. These are the same codes onEvent accepts as layout choices, and the
     * value is passed to the span selection screen.
     */
    private int currentSpan;

    public static ProductListFragment instance() {
        return new ProductListFragment();
    }

    /**
     * Replaces whatever is in flContainer with a new list fragment and adds it to the back stack
     * under TAG. The search result is stored under the key "response". categories is cast to
     * ArrayList, so passing any other List type throws ClassCastException.
     */
    public static void start(FragmentManager manager, RequestModel requestModel, SearchResponseModel response, String query, List<KVObject> categories, boolean isEmpty) {
        Fragment fragment = instance();
        Bundle args = new Bundle();
        args.putParcelable("response", response);
        args.putParcelable("requestModel", requestModel);
        args.putString("query", query);
        args.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) categories);
        args.putBoolean("isEmpty", isEmpty);
        fragment.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.flContainer, fragment, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    /**
     * Runs the same transaction as start, but passes only a link model. onCreateViewFinished then
     * builds the request from that link's parameters and loads the first page itself.
     */
    public static void startFragmentFromBanner(FragmentManager manager, LinkModel linkModel, boolean isEmpty) {
        Fragment fragment = instance();
        Bundle args = new Bundle();
        args.putParcelable("linkModel", linkModel);
        args.putBoolean("isEmpty", isEmpty);
        fragment.setArguments(args);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.flContainer, fragment, TAG);
        transaction.addToBackStack(TAG);
        transaction.commit();
    }

    @Override
    protected void initListeners() {
        // Tapping the list banner opens a new list for the banner's own link, pushed on the back
        // stack with isEmpty false.
        binding.ivListBanner.setOnClickListener(view -> {
            if (bannerLinkModel != null) {
                NavigationHelper.getInstance().startProductListFragmentFromBanner(getFragmentManager(), bannerLinkModel, false);
            }
        });

        // Selects the first bottom navigation tab. The cast requires the host activity to be a
        // MainActivity.
        binding.apBtnGoToHome.setOnClickListener(v -> {
            ((MainActivity) getActivity()).getBinding().bottomNavigation.setSelectedIndex(0, true);
        });

        // Jumps to the first item with no smooth scroll.
        binding.ivUp.setOnClickListener(v -> {
            binding.rvProducts.scrollToPosition(0);
        });

        binding.rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only on a downward scroll (dy > 0), when the list can't
                // scroll further down and no search is running, so scrolling up at the end never
                // triggers paging.
                if (dy > 0 && !isPageLoading && !binding.rvProducts.canScrollVertically(1))
                    onBottomReached();
            }
        });

        // Header clicks don't open their screens directly. They collapse the app bar and set a
        // flag, and setCollapsingScrollListener opens the screen once the collapse ends, so the
        // rectangle it measures reflects the collapsed header.
        binding.rlSpanBody.setOnClickListener(v -> {
            updateUI(StatusUI.HIDE_APP_BAR);
            isGridClicked = true;
        });

        binding.atvSort.setOnClickListener(v -> {
            isSortClicked = true;
            updateUI(StatusUI.HIDE_APP_BAR);
        });

        binding.llFilter.setOnClickListener(v -> {
            isFilterClicked = true;
            updateUI(StatusUI.HIDE_APP_BAR);
        });

        // Opens the catalog video only after getCatalogBanner has stored a VideoLink.
        binding.ivPlayButton.setOnClickListener(v -> {
            if (getContext() != null && catalogVideoLink != null)
                NavigationHelper.getInstance().startProductListVideoActivity(getContext(), catalogVideoLink);
        });

        // Each banner button opens the link model at its ButtonIndex position in linkModelList.
        binding.btnBanner1.setOnClickListener(v -> {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(
                    getFragmentManager(), linkModelList.get(ButtonIndex.BUTTON1.getValue()), false);
        });

        binding.btnBanner2.setOnClickListener(v -> {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(
                    getFragmentManager(), linkModelList.get(ButtonIndex.BUTTON2.getValue()), false);
        });

        binding.btnBanner3.setOnClickListener(v -> {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(
                    getFragmentManager(), linkModelList.get(ButtonIndex.BUTTON3.getValue()), false);
        });

        binding.btnBanner4.setOnClickListener(v -> {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(
                    getFragmentManager(), linkModelList.get(ButtonIndex.BUTTON4.getValue()), false);
        });

        binding.btnBanner5.setOnClickListener(v -> {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(
                    getFragmentManager(), linkModelList.get(ButtonIndex.BUTTON5.getValue()), false);
        });

        binding.btnBanner6.setOnClickListener(v -> {
            NavigationHelper.getInstance().startProductListFragmentFromBanner(
                    getFragmentManager(), linkModelList.get(ButtonIndex.BUTTON6.getValue()), false);
        });
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before anything below runs, because getCategories,
        // setListBannerPhoneWidth, the listeners and showEmptyProduct all use its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false);
        // The token has to be set before getCategories, which shows an error toast and makes no
        // request when the token is empty.
        if (getContext() != null)
            token = TokenGenerator.tokenCreate(getContext());
        // gridLayout must exist before the adapter branch below, which installs it for the mixed
        // layout.
        initGridLayout();
        getCategories();
        // Created before the request parameters are copied into it here and before getProducts
        // appends to it.
        baseParams = new ArrayList<>();
        setListBannerPhoneWidth();
        hideKeyboard(binding.rlPageContainer);
        if (getArguments() != null && getArguments().getParcelable("requestModel") != null)
            requestModel = getArguments().getParcelable("requestModel");
        searchResponseModel = getArguments().getParcelable("searchResponse");
        // When a searchResponse argument is present, a subcategory view event is logged with its
        // id and name.
        if (getArguments() != null && getArguments().getParcelable("searchResponse") != null) {
            searchResponseModel = getArguments().getParcelable("searchResponse");
            AnalyticsHelper.getInstance().subCategoryViewEvent(searchResponseModel.getSubCategoryID(), searchResponseModel.getSubCategoryName());
        }

        // The isEmpty argument decides whether the info view or the list shows first; each later
        // search result calls showEmptyProduct again.
        showEmptyProduct(getArguments().getBoolean("isEmpty"));

        linkModel = getArguments().getParcelable("linkModel");
        // Cleared before refilling, because this field outlives the view; without the clear, a
        // recreated view would add the link parameters a second time.
        campaignParameters.clear();
        if (linkModel != null)
            campaignParameters.addAll(linkModel.getParamList());

        if (campaignParameters != null) {
            // Logs one campaign view event per parameter, with key and value joined without a
            // separator; for example, key fx_c1 with value 12 gives fx_c112.
            for (KVObject param : campaignParameters)
                AnalyticsHelper.getInstance().campaignViewEvent(param.getK() + param.getV());
        }
        // With no request model argument an empty one is created. Otherwise its starting
        // parameters become baseParams, the set a filter event rebuilds from.
        if (requestModel == null) {
            requestModel = new RequestModel();
        } else {
            if (requestModel.getParameters() != null)
                baseParams.addAll(requestModel.getParameters());
        }
        // Called before the options and product list are set up; it reads the categories argument
        // directly.
        setProductListBanner(linkModel);
        options = new ArrayList<>();
        filters = new ArrayList<>();
        productModelArrayList = new ArrayList<>();
        // A preloaded result under "response" supplies the first page, the sort options and the
        // filters, so no request is made for it here, and the selected filter count shows at once.
        SearchResponseModel searchResponseModel = getArguments().getParcelable("response");
        query = getArguments().getString("query");
        if (searchResponseModel != null) {
            options = searchResponseModel.getOrderList();
            filters = searchResponseModel.getFilterList();
            productModelArrayList = (ArrayList<ProductModel>) searchResponseModel.getProductList();
            selectedFilterConition(filters);

            AnalyticsHelper.getInstance().searchListEvent(productModelArrayList);
        }
        FragmentSettings settings = new FragmentSettings();
        settings.setProductDetailMode(true);

        // Opens product detail for the tapped position. It passes the value of the product link's
        // bs parameter as a String, or "false" when the link or the parameter is missing; if
        // several bs parameters exist, the last one wins.
        ItemOnClick onClick = (view, position) -> {
            ProductModel model = productModelArrayList.get(position);
            LinkModel linkModel = model.getLinkModel();
            String boutique = "false";

            if (linkModel != null) {
                List<KVObject> params = model.getLinkModel().getParamList();
                if (params != null) {
                    for (KVObject param : params) {
                        if (param.getK().equals("bs")) {
                            boutique = (String) param.getV();
                        }
                    }
                }
            }
            ProductDetailActivity.Companion.start(getContext(), productModelArrayList.get(position)
                    .getProductVariantId(), boutique);
        };
        // The stored list type picks the layout. Values 1 to 4 give a plain grid of that many
        // columns. -1 gives a new adapter with list type 2 and two columns. Any other value uses
        // the mixed layout of gridLayout.
        gridAdapter = new ProductListRecyclerAdapter(getContext(), productModelArrayList, onClick, getClientPreferences().getListType());

        if (getClientPreferences().getListType() > 0 && getClientPreferences().getListType() < 5) {
            gridAdapter.setBatchMode(false);
            binding.rvProducts.setAdapter(gridAdapter);
            setSpan(getClientPreferences().getListType());
        } else if (getClientPreferences().getListType() == -1) {
            gridAdapter.setBatchMode(false);
            // A second adapter with list type 2 is built and attached, and the grid is then set to
            // two columns.
            gridAdapter = new ProductListRecyclerAdapter(getContext(), productModelArrayList, onClick, 2);
            binding.rvProducts.setAdapter(gridAdapter);
            setSpan(2);
        } else {
            gridAdapter.setBatchMode(true);
            binding.rvProducts.setAdapter(gridAdapter);
            binding.ivSpan.setImageResource(R.drawable.ikn_karma_urun_liste_2);
            binding.rvProducts.setLayoutManager(gridLayout);
            // The mixed layout sets currentSpan directly, because setSpan never installs a layout
            // manager for span 5; gridLayout is installed on the line above instead.
            currentSpan = 19995;
        }
        // Listeners are attached only after the adapter is in place, because the scroll listener
        // leads to onBottomReached and search, which notify the adapter.
        initListeners();
        // Only a banner link triggers a load here; a search result argument is shown exactly as it
        // was passed.
        if (linkModel != null) {
            getProducts(linkModel);
        }
        setCollapsingScrollListener();
        return binding.getRoot();
    }

    @Subscribe
    @Override
    public void onEvent(Object object) {
        // Handles three kinds of event. A SortOption reruns the search from page 1 with the new
        // order. A Map carries filter choices that rebuild the parameter list. One of the codes
        // 19995 to 19998 switches the layout. Any other object is ignored.
        if (object != null) {
            if (object instanceof SortOption) {
                binding.rvProducts.stopScroll();
                selectedOption = (SortOption) object;
                // The chosen option is applied only when its key is among the current result's
                // options; otherwise the list and request stay as they are.
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getKey().equals(selectedOption.getKey())) {
                        productModelArrayList.clear();
                        // Rewrites the SortOrder parameter (key matched case-insensitively) and
                        // PageIndex in place. If the request has no SortOrder parameter, the new
                        // order is not added.
                        for (int j = 0; j < requestModel.getParameters().size(); j++) {
                            if (requestModel.getParameters().get(j).getK().equalsIgnoreCase("SortOrder")) {
                                requestModel.getParameters().get(j).setV(selectedOption.getValue());
                            } else if (requestModel.getParameters().get(j).getK().equals("PageIndex")) {
                                requestModel.getParameters().get(j).setV("1");
                            }
                        }
                        pageNumber = 1;
                        // The list was cleared above, so the new first page replaces the old
                        // items, and isRefresh true scrolls back to the top when the result
                        // arrives.
                        search(true, false, false);
                        return;
                    }
                }
            } else if (object instanceof Map) {
                binding.rvProducts.stopScroll();
                // The map is cast to LinkedHashMap and must hold the chosen filters under the key
                // "filterObjects".
                LinkedHashMap<String, Object> linkedHashMap = (LinkedHashMap<String, Object>) object;
                List<KVObject> filterObjects = (List<KVObject>) linkedHashMap.get("filterObjects");
                // The request's own parameter list is cleared and refilled from baseParams, so
                // filter keys chosen earlier are dropped before the new choices go in.
                List<KVObject> parameterList = requestModel.getParameters();
                parameterList.clear();
                parameterList.addAll(baseParams);
                Iterator<KVObject> iterator = parameterList.iterator();
                // Removes the listed fx_ keys from the base set, so that only the filter result
                // supplies them.
                while (iterator.hasNext()) {
                    KVObject kvObject = iterator.next();
                    if (kvObject.getK().equals("fx_c1")
                            || kvObject.getK().equals("fx_c2")
                            || kvObject.getK().equals("fx_c3")
                            || kvObject.getK().equals("fx_c")
                            || kvObject.getK().equals("fx_r")
                            || kvObject.getK().equals("fx_s")) {
                        iterator.remove();
                    }
                }
                // Campaign parameters whose key also appears in the filter result are dropped from
                // the copy, so the filter value wins. For example, campaign fx_s=1 and filter
                // fx_s=2 leave only fx_s=2.
                ArrayList<KVObject> cParamsCopy = new ArrayList<>();
                cParamsCopy.addAll(campaignParameters);
                for (KVObject obj : filterObjects) {
                    String key = obj.getK();
                    Iterator<KVObject> i = cParamsCopy.iterator();
                    while (i.hasNext()) {
                        if (i.next().getK().equals(key)) {
                            i.remove();
                        }
                    }
                }
                // Each remaining campaign key removes any base parameter with the same name before
                // being appended, so that key ends up once, from the campaign side.
                for (KVObject obj : cParamsCopy) {
                    String key = obj.getK();
                    Iterator<KVObject> i = parameterList.iterator();
                    while (i.hasNext()) {
                        if (i.next().getK().equals(key)) {
                            i.remove();
                        }
                    }
                }
                // Final order is base parameters, then campaign parameters, then filter choices.
                parameterList.addAll(cParamsCopy);
                parameterList.addAll(filterObjects);
                // Only the first PageIndex found (case-insensitive) is reset to 1. That KVObject
                // is the same instance held in baseParams.
                for (KVObject obj : parameterList) {
                    if (obj.getK().equalsIgnoreCase("PageIndex")) {
                        obj.setV("1");
                        break;
                    }
                }
                requestModel.setParameters(parameterList);
                pageNumber = 1;
                // isFromFilter true makes the callback clear the list before adding the result.
                search(true, true, false);
            } else {
                // Each branch reattaches the adapter before changing the layout manager. Three and
                // two columns use image type 22/, and one column uses 33/.
                if (object.equals(19998)) {
                    binding.rvProducts.setAdapter(gridAdapter);
                    setSpan(3);
                    gridAdapter.setColumnCount(3);
                    gridAdapter.setBatchMode(false);
                    gridAdapter.setImageType("22/");
                    isThreeSpan = true;
                }
                if (object.equals(19997)) {
                    binding.rvProducts.setAdapter(gridAdapter);
                    gridAdapter.setColumnCount(2);
                    setSpan(2);
                    gridAdapter.setBatchMode(false);
                    gridAdapter.setImageType("22/");
                    isThreeSpan = false;
                }
                if (object.equals(19996)) {
                    binding.rvProducts.setAdapter(gridAdapter);
                    gridAdapter.setColumnCount(1);
                    setSpan(1);
                    gridAdapter.setBatchMode(false);
                    gridAdapter.setImageType("33/");
                    isThreeSpan = false;
                }
                if (object.equals(19995)) {
                    gridAdapter.setBatchMode(true);
                    binding.rvProducts.setAdapter(gridAdapter);
                    binding.rvProducts.setLayoutManager(gridLayout);
                    binding.ivSpan.setImageResource(R.drawable.ikn_karma_urun_liste_2);
                    // setSpan(5) only updates the icon and currentSpan; the layout manager is the
                    // gridLayout set just above.
                    setSpan(5);
                    isThreeSpan = false;
                }
            }
        }
    }

    /**
     * Switches between the info view and the product list and styles the host toolbar to match. It
     * returns without changing anything when the activity is not a BaseActivity or has no toolbar.
     */
    private void showEmptyProduct(boolean isEmpty) {
        if (!(getActivity() instanceof BaseActivity) || ((BaseActivity) getActivity()).getToolbarForFragment() == null) {
            Log.e(TAG, "showEmptyProduct: Activity or toolbar is null");
            return;
        }

        // The empty state hides the list, page container and banner, and turns the toolbar info
        // bar into a back bar. The other branch restores visibility only, not the toolbar colours
        // or title.
        if (isEmpty) {
            binding.nsvInfoContainer.setVisibility(View.VISIBLE);
            binding.rlPageContainer.setVisibility(View.GONE);
            binding.clBannerContainer.setVisibility(View.GONE);
            binding.rvProducts.setVisibility(View.GONE);

            ((BaseActivity) getActivity()).getToolbarForFragment().rlInfoBar.setVisibility(View.VISIBLE);

            ((BaseActivity) getActivity()).getToolbarForFragment().rlInfoBar.setBackgroundColor(getResources()
                    .getColor(R.color.concrete));

            ((BaseActivity) getActivity()).getToolbarForFragment().ivBack.setImageDrawable(
                    getResources().getDrawable(R.drawable.arrow_left_icon_black));
            ((BaseActivity) getActivity()).getToolbarForFragment().atvPageTitle.setTextColor(
                    getResources().getColor(R.color.charcoal));
            ((BaseActivity) getActivity()).getToolbarForFragment().atvPageTitle.setAllCaps(false);
            ((BaseActivity) getActivity()).getToolbarForFragment().atvPageTitle.setText(getString(R.string.back));
        } else {
            binding.nsvInfoContainer.setVisibility(View.GONE);
            binding.rlPageContainer.setVisibility(View.VISIBLE);
            binding.clBannerContainer.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).getToolbarForFragment().rlInfoBar.setVisibility(View.GONE);
            binding.rvProducts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the span icon and the currentSpan code for spans 1, 2, 3 and 5. For any span below 5 it
     * also installs a plain vertical grid with that many columns. Span 1 also switches the image
     * type to 33/. Span 5 leaves the layout manager alone, so callers install gridLayout
     * themselves.
     */
    public void setSpan(int span) {
        switch (span) {
            case 1:
                binding.ivSpan.setImageResource(R.drawable.ikn_tek_urun_liste);
                currentSpan = 19996;
                gridAdapter.setImageType("33/");
                break;
            case 2:
                binding.ivSpan.setImageResource(R.drawable.ikn_ikili_urun_liste);
                currentSpan = 19997;
                break;
            case 3:
                binding.ivSpan.setImageResource(R.drawable.ikn_uc_urun_liste);
                currentSpan = 19998;
                break;
            case 5:
                binding.ivSpan.setImageResource(R.drawable.ikn_karma_urun_liste_2);
                currentSpan = 19995;
                break;
        }
        if (span < 5) {
            binding.rvProducts.setLayoutManager(new GridLayoutManager(getContext(), span, GridLayoutManager.VERTICAL, false));
            // getAdapter() is not null-checked here; every caller attaches the adapter before
            // calling setSpan.
            binding.rvProducts.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sends requestModel as it stands and merges the result into the list. isRefresh scrolls to
     * the top, isFromFilter clears the list before adding, and isOnBottomReached shows the small
     * progress bar and blocks touches on the window instead of the full loading indicator.
     */
    private void search(boolean isRefresh, boolean isFromFilter, boolean isOnBottomReached) {
        if (isOnBottomReached) {
            binding.pbLoad.setVisibility(View.VISIBLE);
            getParent().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            showLoadingIndicator();
        }
        // Set before the call is enqueued, so the scroll listener can't start another page load
        // while this one runs.
        isPageLoading = true;
        RestControllerFactory.getInstance().getSearchFactory().searchProduct(requestModel).enqueue(new Callback<BaseResponse<SearchResponseModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<SearchResponseModel>> call, Response<BaseResponse<SearchResponseModel>> response) {
                // The flag and indicators are reset before the body is checked, so an error
                // response also re-enables paging and touches.
                isPageLoading = false;
                if (isOnBottomReached) {
                    binding.pbLoad.setVisibility(View.GONE);
                    getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else {
                    hideLoadingIndicator();
                }
                if (response.isSuccessful() && response.body() != null) {
                    // Only a SUCCESSFUL status updates filters, sort options and products. Any
                    // other status, an unsuccessful HTTP response or a missing body switches to
                    // the empty view.
                    if (response.body().getStatus() == ServiceResponse.SUCCESSFUL.getType()) {
                        if (isFromFilter) {
                            productModelArrayList.clear();
                        }
                        filters = response.body().getResponse().getFilterList();
                        selectedFilterConition(filters);
                        options = response.body().getResponse().getOrderList();
                        // Products are appended, so a new page follows the existing items. The
                        // sort path clears the list itself before calling search.
                        productModelArrayList.addAll(response.body().getResponse().getProductList());
                        AnalyticsHelper.getInstance().catalogViewEvent(response.body().getResponse().getUrl(), null, null);
                        AnalyticsHelper.getInstance().productListEvent(response.body().getResponse(), false);
                        NotificationHelper.getInstance().addLastVisitedCategoryUrl(response.body().getResponse().getUrl());
                        if (binding.rvProducts.getAdapter() != null) {
                            binding.rvProducts.getAdapter().notifyDataSetChanged();
                        }
                        if (isRefresh) {
                            binding.rvProducts.scrollToPosition(0);
                        }
                        showEmptyProduct(false);
                    } else {
                        showEmptyProduct(true);
                    }
                } else {
                    showEmptyProduct(true);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SearchResponseModel>> call, Throwable t) {
                isPageLoading = false;
                if (isOnBottomReached) {
                    binding.pbLoad.setVisibility(View.GONE);
                    getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                } else {
                    hideLoadingIndicator();
                }
            }
        });
    }

    /**
     * Counts selected options across all filters and shows the total in the filter badge. For
     * example, two selected options in one filter and one in another give 3. A count of zero
     * clears the badge and restores the plain filter style.
     */
    private void selectedFilterConition(List<FilterModel> filterModels) {
        int filterCount = 0;

        for (FilterModel filterModel : filterModels) {
            for (FilterOption filterOption : filterModel.getOptionList()) {
                if (filterOption.isSelected()) {
                    filterCount++;
                }
            }
        }

        if (filterCount > 0) {
            binding.atvSelectedFilterCount.setText(String.valueOf(filterCount));
            openFilterCount();
        } else {
            binding.atvSelectedFilterCount.setText("");
            closeFilterCount();
        }

    }

    /**
     * Called from a downward scroll callback in which the list can't scroll further down and no
     * request is in flight. Each call moves pageNumber forward by one, so the first call requests
     * PageIndex "2".
     */
    private void onBottomReached() {
        this.pageNumber++;
        // The scroll-to-top button appears once the first extra page is requested.
        if (binding.ivUp.getVisibility() == View.GONE) {
            binding.ivUp.setVisibility(View.VISIBLE);
        }
        // Each PageIndex parameter gets the new page number. Removing and re-adding it at index i
        // keeps it in the same position.
        for (int i = 0; i < requestModel.getParameters().size(); i++) {
            if (requestModel.getParameters().get(i).getK().equals("PageIndex")) {
                KVObject kvObject = requestModel.getParameters().get(i);
                kvObject.setV(String.valueOf(pageNumber));
                requestModel.getParameters().remove(i);
                requestModel.getParameters().add(i, kvObject);
            }
        }
        // Appends the page without scrolling and uses the full loading indicator, since
        // isOnBottomReached is passed as false.
        search(false, false, false);
    }

    /**
     * Builds the first-page request from a banner link. SortOrder 0 is added only when the link
     * has no SortOrder of its own, then PageIndex 1 and PageSize 60, then the link's parameters.
     * For example, a link holding only fx_c1 gives SortOrder=0, PageIndex=1, PageSize=60, fx_c1.
     * The same list is appended to baseParams, so filter events start from it.
     */
    private void getProducts(LinkModel linkModel) {
        // Starts at -1 so that any SortOrder parameter makes it non-negative; only the sign is
        // used.
        int sortOrderCount = -1;
        if (linkModel.getParamList().size() > 0)
            for (int j = 0; j < linkModel.getParamList().size(); j++) {
                if (linkModel.getParamList().get(j).getK().equals("SortOrder"))
                    sortOrderCount += 1;
            }

        KVObject s = new KVObject();
        if (sortOrderCount < 0) {
            s.setK("SortOrder");
            s.setV("0");
        }
        KVObject p = new KVObject();
        p.setK("PageIndex");
        p.setV("1");
        KVObject ps = new KVObject();
        ps.setK("PageSize");
        ps.setV("60");
        List<KVObject> parameterList = new ArrayList<>();
        if (sortOrderCount < 0)
            parameterList.add(s);
        parameterList.add(p);
        parameterList.add(ps);
        parameterList.addAll(linkModel.getParamList());
        baseParams.addAll(parameterList);
        requestModel.setParameters(parameterList);
        if (!token.isEmpty())
            requestModel.setToken(token);
        search(false, false, false);
    }

    /**
     * Chooses the list banner image. With a link model, it shows the first configured banner whose
     * MenuId or ShopById value equals any link parameter value, ignoring case. With only a
     * categories argument, it recurses with a link built from them. Otherwise it shows the default
     * banner, if there is one.
     */
    private void setProductListBanner(LinkModel linkModel) {
        // Without a configured banner list, the image is hidden and everything else is skipped,
        // the default banner included.
        if (getClientPreferencesFile().getBannerList() != null) {
            binding.ivListBanner.setVisibility(View.VISIBLE);
        } else {
            binding.ivListBanner.setVisibility(View.GONE);
            return;
        }
        String def = "";
        HomePageItem defaultBanners = getClientPreferencesFile().getDefaultProductListBanner();
        if (defaultBanners != null && defaultBanners.getBannerList() != null) {
            // Only the first image of the default banner item is used.
            def = getClientPreferencesFile().getDefaultProductListBanner().getBannerList().get(0).getImageUrl();
        }

        boolean bannerFound = false;

        List<HomePageItem> banner = getClientPreferencesFile().getBannerList().getBannerList();

        List<KVObject> categories;
        categories = getArguments().getParcelableArrayList("categories");

        // Reset before scanning, so a click does nothing unless the shown banner has a Links
        // parameter.
        bannerLinkModel = null;

        if (linkModel != null) {
            for (HomePageItem item : banner) {
                // Both values stay empty strings when the item has no MenuId or ShopById
                // parameter.
                String merkez = "", magaza = "";
                LinkModel itemLinkModel = null;

                for (KVObject object : item.getParams()) {
                    if (object.getK().equalsIgnoreCase("MenuId")) {
                        merkez = (String) object.getV();
                    } else if (object.getK().equalsIgnoreCase("ShopById")) {
                        magaza = (String) object.getV();
                    } else if (object.getK().equalsIgnoreCase("Links"))
                        itemLinkModel = LinkModelCreator.getInstance().getLinkModel((LinkedTreeMap<String, Object>) object.getV());
                }
                for (KVObject object : linkModel.getParamList()) {
                    // The cast assumes every link parameter value is a String.
                    String value = (String) object.getV();
                    if (value.equalsIgnoreCase(merkez) || value.equalsIgnoreCase(magaza)) {
                        // Only the item's first image is loaded, behind a fixed CDN prefix.
                        String url = item.getBannerList().get(0).getImageUrl();
                        Picasso.get().load("http://cdn.store.example/" + url).into(binding.ivListBanner);
                        bannerLinkModel = itemLinkModel;
                        bannerFound = true;
                        break;
                    }
                }
                if (bannerFound) {
                    break;
                }
            }
            // With no match the banner is hidden; this branch does not fall back to the default
            // banner.
            if (!bannerFound) {
                binding.ivListBanner.setVisibility(View.GONE);
            }
        } else if (categories != null && categories.size() != 0) {
            // The categories are wrapped in a temporary link model so the recursive call takes the
            // matching branch; the linkModel field is not changed.
            LinkModel category = new LinkModel();
            category.setParamList(categories);
            setProductListBanner(category);
        } else {
            if (def == null || def.isEmpty()) {
                binding.ivListBanner.setVisibility(View.GONE);
            } else {
                binding.ivListBanner.setVisibility(View.VISIBLE);
                Picasso.get().load("http://cdn.store.example/" + def).into(binding.ivListBanner);
            }
        }
    }

    /**
     * Sizes the list banner to the full screen width, with a height of 24% of it. For example,
     * 1080 px wide gives 1080 × 0.24 = 259.2, truncated to 259 px high.
     */
    private void setListBannerPhoneWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        int screenWidth = displaymetrics.widthPixels;

        binding.ivListBanner.getLayoutParams().width = screenWidth;
        binding.ivListBanner.getLayoutParams().height = (int) (screenWidth * 0.24f);

    }

    /**
     * Requests the menu for a fixed Id and fills flCategories with one CategoryView per returned
     * menu. An empty token shows an error toast and makes no request.
     */
    private void getCategories() {
        if (token.isEmpty()) {
            showToastOnUpperSide(getString(R.string.an_error_has_occurred), ToastType.ERROR);
            return;
        }

        RequestModel requestModel = new RequestModel();
        requestModel.setToken(token);
        KVObject idKV = new KVObject();
        idKV.setK("Id");
        idKV.setV("51307248-FC5F-40CC-AE9D-7EBAABCE084A");
        List<KVObject> parameters = new ArrayList<>();
        parameters.add(idKV);
        requestModel.setParameters(parameters);

        RestControllerFactory.getInstance().getCommonFactory().getMenu(requestModel).enqueue(new Callback<BaseResponse<List<MenuModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MenuModel>>> call, Response<BaseResponse<List<MenuModel>>> response) {
                // Status 1 counts as success. The container is emptied first, so a repeated load
                // adds no duplicates, and no views are built once the fragment has lost its
                // context.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    menuModels = response.body().getResponse();
                    binding.flCategories.removeAllViews();
                    if (getContext() != null)
                        for (int i = 0; i < menuModels.size(); i++) {
                            CategoryView categoryView = new CategoryView(getFragmentManager(), getParent(), menuModels.get(i));
                            binding.flCategories.addView(categoryView);
                        }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MenuModel>>> call, Throwable t) {

            }
        });
    }

    /**
     * Names the six catalog banner buttons; ButtonIndex gives each one's position in the parallel
     * lists.
     */
    enum Buttons {
        BUTTON1, BUTTON2, BUTTON3, BUTTON4, BUTTON5, BUTTON6
    }

    enum StatusUI {
        SHOW_CATALOG_BANNER_IMAGE,
        HIDE_CATALOG_BANNER_IMAGE,
        SHOW_BANNER_IMAGE,
        SHOW_PLAY_BUTTON,
        HIDE_PLAY_BUTTON,
        CATALOG_BUTTON_STYLE,
        SHOW_APP_BAR,
        HIDE_APP_BAR,
        SHOW_BUTTON_CONTAINER,
        HIDE_BUTTON_CONTAINER
    }

    /**
     * Maps each state to one view change. HIDE_APP_BAR collapses the app bar, which lets the
     * offset listener open a pending filter, span or sort screen.
     */
    private void updateUI(StatusUI status) {
        switch (status) {
            case SHOW_CATALOG_BANNER_IMAGE -> {
                binding.ivBanner.setVisibility(View.VISIBLE);
                binding.ivPlayButton.setVisibility(View.VISIBLE);
            }
            case HIDE_CATALOG_BANNER_IMAGE -> {
                binding.ivBanner.setVisibility(View.GONE);
                binding.ivPlayButton.setVisibility(View.GONE);
            }
            case SHOW_PLAY_BUTTON -> binding.ivPlayButton.setVisibility(View.VISIBLE);
            case HIDE_PLAY_BUTTON -> binding.ivPlayButton.setVisibility(View.GONE);
            case SHOW_BANNER_IMAGE -> binding.ivBanner.setVisibility(View.VISIBLE);
            case HIDE_APP_BAR -> binding.appBarListLayout.setExpanded(false);
            case SHOW_APP_BAR -> binding.appBarListLayout.setExpanded(true);
            case SHOW_BUTTON_CONTAINER -> binding.clButtonContainer.setVisibility(View.VISIBLE);
            case HIDE_BUTTON_CONTAINER -> binding.clButtonContainer.setVisibility(View.GONE);
        }
    }

    private void openFilterCount() {
        // Returns early when the fragment is not added, because getResources throws
        // IllegalStateException on a detached fragment.
        if (!isAdded()) return;
        binding.atvSelectedFilterCount.setVisibility(View.VISIBLE);
        binding.llFilter.setBackground(getResources().getDrawable(R.drawable.spinner_white_background_not_arrow));
        binding.ivFilterIcon.setVisibility(View.VISIBLE);
        binding.llFilterTextWithIcon.setGravity(Gravity.CENTER | Gravity.RIGHT);
    }

    private void closeFilterCount() {
        // Same detached check as openFilterCount, then the badge and icon are hidden and the label
        // centred again.
        if (!isAdded()) return;
        binding.atvSelectedFilterCount.setVisibility(View.GONE);
        binding.llFilter.setBackground(getResources().getDrawable(R.drawable.spinner_white_background));
        binding.ivFilterIcon.setVisibility(View.GONE);
        binding.llFilterTextWithIcon.setGravity(Gravity.CENTER);
    }

    private void initGridLayout() {
        // Six spans let one row hold either two items of 3 spans each or one item of 6 spans.
        gridLayout = new GridLayoutManager(getContext(), 6, RecyclerView.VERTICAL, false);
        // Mixed layout: in every group of five, four half-width items followed by one full-width item
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position within its group of five picks the size. For example, position 9
                // gives 9 % 5 = 4, a full-width item, and position 10 starts a new group. Each
                // lookup also sets the adapter's column count and image type as a side effect, so
                // those follow the position measured last. The default case is reached only for
                // negative positions.
                switch (position % 5) {
                    case 0, 1:
                        gridAdapter.setColumnCount(2);
                        gridAdapter.setImageType("22/");
                        return 3;
                    case 2:
                        gridAdapter.setColumnCount(2);
                        gridAdapter.setImageType("22/");
                        return 3;
                    case 3:
                        gridAdapter.setColumnCount(2);
                        gridAdapter.setImageType("22/");
                        return 3;
                    case 4:
                        gridAdapter.setColumnCount(1);
                        gridAdapter.setImageType("33/");
                        return 6;
                    default:
                        gridAdapter.setColumnCount(2);
                        gridAdapter.setImageType("33/");
                        return 6;
                }
            }
        });
    }

    /**
     * Fetches catalog banners and copies their parameters into the catalog fields, then lets
     * showCatalogBanner decide whether to apply them. When several banners set the same key, the
     * last one wins, and the image link is the last non-null image URL.
     */
    private void getCatalogBanner() {
        if (token.isEmpty()) {
            return;
        }
        repository = new ProductListRepository();
        repository.getCatalogBanner(token, new ResponseListener<HomePageResponseModel>() {
            @Override
            public void onSuccess(HomePageResponseModel data) {
                if (data != null && data.getBannerList() != null) {
                    for (HomePageItem catalogBanner : data.getBannerList()) {
                        if (catalogBanner.getParams() != null) {
                            for (KVObject kvObject : catalogBanner.getParams()) {
                                if (kvObject.getK() != null) {
                                    if (kvObject.getK().equals("GifLink") && kvObject.getV() != null) {
                                        catalogGifLink = kvObject.getV().toString();
                                    }
                                    if (kvObject.getK().equals("Description") && kvObject.getV() != null) {
                                        catalogDescription = kvObject.getV().toString();
                                    }
                                    if (kvObject.getK().equals("Links") && kvObject.getV() != null) {
                                        Gson gson = new Gson();
                                        // Links is parsed with Gson from the toString() of its
                                        // value.
                                        catalogLinkModel = gson.fromJson(kvObject.getV().toString(), LinkModel.class);
                                    }
                                    if (kvObject.getK().equals("VideoLink") && kvObject.getV() != null) {
                                        catalogVideoLink = kvObject.getV().toString();
                                    }
                                    if (kvObject.getK().equals("CategoryDataBound") && kvObject.getV() != null) {
                                        categoryDataBound = kvObject.getV().toString();
                                    }
                                    if (kvObject.getK().equals("ShopByDataBound") && kvObject.getV() != null) {
                                        shopDataBound = kvObject.getV().toString();
                                    }
                                    if (kvObject.getK().equals("MobileLinksArray") && kvObject.getV() != null) {
                                        GsonBuilder builder = new GsonBuilder();
                                        builder.setLenient();
                                        Gson gson = builder.create();
                                        // The value is written back to JSON and parsed with a
                                        // TypeToken into a list of CatalogLinkModel; lenient mode
                                        // lets Gson accept loosely formed JSON.
                                        Type modelListType = new TypeToken<ArrayList<CatalogLinkModel>>() {
                                        }.getType();
                                        Object object = kvObject.getV();
                                        catalogLinkModelList = gson.fromJson(gson.toJson(object), modelListType);
                                    }
                                }
                            }
                        }
                        if (catalogBanner.getBannerList() != null) {
                            for (HomePageBanner item : catalogBanner.getBannerList()) {
                                if (item.getImageUrl() != null) {
                                    catalogImageLink = item.getImageUrl();
                                }
                            }
                        }
                    }
                    showCatalogBanner();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Flattens each DataBound value into a dash-joined string by stripping quotes and brackets and
     * turning commas into dashes. For example, ["12","34"] becomes 12-34. The catalog banner and
     * buttons are applied when the current link's fx_c1 or fx_sb2 value equals that string.
     */
    private void showCatalogBanner() {
        String categoryUrl = null;
        String shopUrl = null;

        if (categoryDataBound != null) {
            categoryUrl = categoryDataBound.replace("\"", "");
            categoryUrl = categoryUrl.replace("[", "");
            categoryUrl = categoryUrl.replace("]", "");
            categoryUrl = categoryUrl.replace(",", "-");
        }
        if (shopDataBound != null) {
            shopUrl = shopDataBound.replace("\"", "");
            shopUrl = shopUrl.replace("[", "");
            shopUrl = shopUrl.replace("]", "");
            shopUrl = shopUrl.replace(",", "-");
        }

        List<KVObject> categories = new ArrayList<>();
        if (linkModel != null)
            categories = linkModel.getParamList();

        // Each matching parameter runs checkBannerImage and setCatalogBannerButtons again, so two
        // matches apply the banner twice.
        if (categories != null) {
            for (KVObject object : categories) {
                switch (object.getK()) {
                    case "fx_c1":
                        if (object.getV().toString().equals(categoryUrl)) {
                            checkBannerImage();
                            setCatalogBannerButtons();
                        }
                        break;
                    case "fx_sb2":
                        if (object.getV().toString().equals(shopUrl)) {
                            checkBannerImage();
                            setCatalogBannerButtons();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Picks one banner source, in priority order video, then GIF, then still image, and hides the
     * banner when none is set. A video link containing neither http: nor https: gets https:
     * prepended, so a link starting with // gains the https scheme.
     */
    private void checkBannerImage() {
        if (catalogVideoLink != null && !catalogVideoLink.isEmpty()) {
            if (!catalogVideoLink.contains("http:") && !catalogVideoLink.contains("https:")) {
                catalogVideoLink = String.format(Locale.getDefault(), "%s%s", "https:", catalogVideoLink);
            }
            setVideoThumbnailToBanner(catalogVideoLink);
        } else if (catalogGifLink != null && !catalogGifLink.isEmpty()) {
            setGifToBanner(catalogGifLink);
        } else if (catalogImageLink != null && !catalogImageLink.isEmpty()) {
            setImageToBanner(catalogImageLink);
        } else {
            updateUI(StatusUI.HIDE_CATALOG_BANNER_IMAGE);
        }
    }

    /**
     * Loads the video link into the banner image view, and shows the play button only once that
     * load succeeds; a failed load hides both banner and play button.
     */
    private void setVideoThumbnailToBanner(String videoLink) {
        updateUI(StatusUI.SHOW_BANNER_IMAGE);
        ImageLoaderHelper.getInstance().loadImage(binding.ivBanner, videoLink, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                updateUI(StatusUI.SHOW_PLAY_BUTTON);
            }

            @Override
            public void onFailure() {
                updateUI(StatusUI.HIDE_CATALOG_BANNER_IMAGE);
            }

        });
    }

    /**
     * GIF and still-image banners never show the play button, and a failed load hides the banner.
     */
    private void setGifToBanner(String gifLink) {
        updateUI(StatusUI.SHOW_BANNER_IMAGE);
        ImageLoaderHelper.getInstance().loadGif(binding.ivBanner, gifLink, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                updateUI(StatusUI.HIDE_PLAY_BUTTON);
            }

            @Override
            public void onFailure() {
                updateUI(StatusUI.HIDE_CATALOG_BANNER_IMAGE);
            }
        });
    }

    /**
     * Same flow as setGifToBanner, with the still-image loader.
     */
    private void setImageToBanner(String imageLink) {
        updateUI(StatusUI.SHOW_BANNER_IMAGE);
        ImageLoaderHelper.getInstance().loadImage(binding.ivBanner, imageLink, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                updateUI(StatusUI.HIDE_PLAY_BUTTON);
            }

            @Override
            public void onFailure() {
                updateUI(StatusUI.HIDE_CATALOG_BANNER_IMAGE);
            }
        });
    }

    /**
     * Rebuilds the parallel name, colour, text colour and link lists from catalogLinkModelList,
     * then styles one button per entry for one to six entries. Vertical padding is added only when
     * there is at least one entry.
     */
    private void setCatalogBannerButtons() {
        int paddingValue = 0;
        if (getContext() != null) {
            final float scale = getContext().getResources().getDisplayMetrics().density;
            // 16 dp converted to pixels; for example, density 2.0 gives 32 px. Without a context
            // the padding stays 0.
            int pixels = (int) (16 * scale);
            paddingValue = pixels;
        }

        int catalogSize = 0;
        if (catalogLinkModelList != null && catalogLinkModelList.size() > 0) {
            binding.clButtonContainer.setPadding(0, paddingValue, 0, paddingValue);
            catalogSize = catalogLinkModelList.size();
        } else {
            binding.clButtonContainer.setPadding(0, 0, 0, 0);
        }

        linkModelList = new ArrayList<>();
        buttonNameList = new ArrayList<>();
        buttonColorList = new ArrayList<>();
        buttonTextColorList = new ArrayList<>();
        int catalogSizeCopy = catalogSize;
        for (int i = 0; i < catalogSize; i++) {

            String buttonName = catalogLinkModelList.get(i).getButtonName();
            buttonNameList.add(buttonName);
            String buttonColor = catalogLinkModelList.get(i).getButtonColor();
            buttonColorList.add(buttonColor);
            String buttonTextColor = catalogLinkModelList.get(i).getButtonTextColor();
            buttonTextColorList.add(buttonTextColor);
            // The link type is cast to int before the LinkModel is built from it.
            int linkType = (int) catalogLinkModelList.get(i).getLinkType();
            boolean isTokenNeeded = catalogLinkModelList.get(i).isTokenNeeded();
            List<KVObject> params = catalogLinkModelList.get(i).getParams();
            LinkModel linkModel = new LinkModel(linkType, isTokenNeeded, params);
            linkModelList.add(linkModel);
        }

        // Buttons are styled in order from BUTTON1, so entry i always goes to button i + 1.
        switch (catalogSizeCopy) {
            case 1:
                setButtonIndex(Buttons.BUTTON1, ButtonIndex.BUTTON1.getValue());
                break;
            case 2:
                setButtonIndex(Buttons.BUTTON1, ButtonIndex.BUTTON1.getValue());
                setButtonIndex(Buttons.BUTTON2, ButtonIndex.BUTTON2.getValue());
                break;
            case 3:
                setButtonIndex(Buttons.BUTTON1, ButtonIndex.BUTTON1.getValue());
                setButtonIndex(Buttons.BUTTON2, ButtonIndex.BUTTON2.getValue());
                setButtonIndex(Buttons.BUTTON3, ButtonIndex.BUTTON3.getValue());
                break;
            case 4:
                setButtonIndex(Buttons.BUTTON1, ButtonIndex.BUTTON1.getValue());
                setButtonIndex(Buttons.BUTTON2, ButtonIndex.BUTTON2.getValue());
                setButtonIndex(Buttons.BUTTON3, ButtonIndex.BUTTON3.getValue());
                setButtonIndex(Buttons.BUTTON4, ButtonIndex.BUTTON4.getValue());
                break;
            case 5:
                setButtonIndex(Buttons.BUTTON1, ButtonIndex.BUTTON1.getValue());
                setButtonIndex(Buttons.BUTTON2, ButtonIndex.BUTTON2.getValue());
                setButtonIndex(Buttons.BUTTON3, ButtonIndex.BUTTON3.getValue());
                setButtonIndex(Buttons.BUTTON4, ButtonIndex.BUTTON4.getValue());
                setButtonIndex(Buttons.BUTTON5, ButtonIndex.BUTTON5.getValue());
                break;
            case 6:
                setButtonIndex(Buttons.BUTTON1, ButtonIndex.BUTTON1.getValue());
                setButtonIndex(Buttons.BUTTON2, ButtonIndex.BUTTON2.getValue());
                setButtonIndex(Buttons.BUTTON3, ButtonIndex.BUTTON3.getValue());
                setButtonIndex(Buttons.BUTTON4, ButtonIndex.BUTTON4.getValue());
                setButtonIndex(Buttons.BUTTON5, ButtonIndex.BUTTON5.getValue());
                setButtonIndex(Buttons.BUTTON6, ButtonIndex.BUTTON6.getValue());
                break;
        }
    }

    /**
     * Zero-based position of each button's data in linkModelList and in the name and colour lists.
     */
    enum ButtonIndex {
        BUTTON1(0),
        BUTTON2(1),
        BUTTON3(2),
        BUTTON4(3),
        BUTTON5(4),
        BUTTON6(5);

        private final int id;

        ButtonIndex(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }
    }

    private void setButtonIndex(Buttons button, int index) {
        // Reads entry index from the three parallel lists, so index must be below the number of
        // catalog entries.
        setButtonAppearance(button, buttonNameList.get(index), buttonColorList.get(index), buttonTextColorList.get(index));

    }

    private void setButtonAppearance(Buttons button, String buttonName, String buttonColor, String buttonTextColor) {
        switch (button) {
            case BUTTON1:
                setCatalogButtonStyle(binding.btnBanner1, buttonName, buttonColor, buttonTextColor);
                break;
            case BUTTON2:
                setCatalogButtonStyle(binding.btnBanner2, buttonName, buttonColor, buttonTextColor);
                break;
            case BUTTON3:
                setCatalogButtonStyle(binding.btnBanner3, buttonName, buttonColor, buttonTextColor);
                break;
            case BUTTON4:
                setCatalogButtonStyle(binding.btnBanner4, buttonName, buttonColor, buttonTextColor);
                break;
            case BUTTON5:
                setCatalogButtonStyle(binding.btnBanner5, buttonName, buttonColor, buttonTextColor);
                break;
            case BUTTON6:
                setCatalogButtonStyle(binding.btnBanner6, buttonName, buttonColor, buttonTextColor);
                break;
        }
    }

    private void setCatalogButtonStyle(AppCompatButton button, String buttonName, String buttonColor, String buttonTextColor) {
        button.setVisibility(View.VISIBLE);
        button.setText(buttonName);
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for a string it can't parse.
        button.setBackgroundColor(Color.parseColor(buttonColor));
        button.setTextColor(Color.parseColor(buttonTextColor));
    }

    /**
     * Opens the pending filter, span or sort screen when the app bar reaches full collapse. Each
     * screen is placed from the global rectangle of its header control, and its flag is cleared so
     * a later collapse does not reopen it.
     */
    private void setCollapsingScrollListener() {

        binding.appBarListLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

            // Full collapse means the absolute offset equals the total scroll range; for example,
            // offset -300 with a range of 300 gives 0.
            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {

                if (isFilterClicked) {
                    Rect filterRect = new Rect();
                    binding.llFilter.getGlobalVisibleRect(filterRect);

                    NavigationHelper.getInstance().startFilterActivity(getContext(), filterRect.top, filters, baseParams);

                    isFilterClicked = false;
                } else if (isGridClicked) {
                    Rect spanRect = new Rect();
                    binding.rlSpanBody.getGlobalVisibleRect(spanRect);
                    NavigationHelper.getInstance().startSpanSelectionActivity(getContext(), spanRect.left, spanRect.top, spanRect.width(), currentSpan);

                    isGridClicked = false;
                } else if (isSortClicked) {
                    Rect sortRect = new Rect();
                    binding.atvSort.getGlobalVisibleRect(sortRect);

                    // The sort screen opens only when options exist. The first option is removed
                    // when its key matches a fixed label, ignoring case, and this edits the shared
                    // options list itself.
                    if (options.size() > 0) {
                        if (options.get(0).getKey().equalsIgnoreCase("Sıralama Seçiniz"))
                            options.remove(0);

                        NavigationHelper.getInstance().startSortActivity(getContext(), sortRect.top, (ArrayList<SortOption>) options, selectedOption);
                    }

                    isSortClicked = false;
                }
            }
        });
    }
}
