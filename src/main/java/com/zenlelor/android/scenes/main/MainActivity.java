/*
 * Hosts the main screen: a bottom navigation bar whose items swap fragments in a container, plus
 * routing of incoming intents and deep links. The static start methods pack a FragmentType and
 * optional models into intent extras, and onNewIntent reads them back under the same keys to pick
 * a fragment. It then handles the intent's URI, or else a deep link stored in client preferences.
 * URLs under one host are first sent to a repository that returns a path, which is prefixed with
 * another base URL. Other URLs are matched against regex patterns from settings to a numeric id
 * that chooses a screen, and unmatched ones become a product list through two chained repository
 * calls. An event bus subscription lets other screens toggle the bottom menu, refresh basket
 * counts or ask to close the app.
 */
package com.zenlelor.android.scenes.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.model.search.SearchResponseModel;
import com.zenlelor.android.data.repository.MainRepository;
import com.zenlelor.android.data.repository.MoneyScoreRepository;
import com.zenlelor.android.databinding.ActivityMainBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.FacebookLoginHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.interfaces.OnBackPressListener;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseActivity;
import com.zenlelor.android.scenes.home.HomeFragment;
import com.zenlelor.android.scenes.orders.OrdersFragment;
import com.zenlelor.android.scenes.productdetail.ProductDetailActivity;
import com.zenlelor.android.utils.FragmentSettings;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.FragmentType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private static final String TAG = "MainActivity";

    /**
     * Holds the URI of the last intent handled by onNewIntent; it is set only there.
     */
    private Uri data;
    /**
     * Working copy of the deep link being handled; deepLinkLogic overwrites it step by step, from
     * full URL to relative path, then without the query, then lowercased.
     */
    private String uri;

    /**
     * The NEW_TASK and CLEAR_TASK flags drop any existing task so this activity becomes its only
     * one, and let the call work from a non-activity context.
     */
    public static void start(Context context, FragmentType fragmentType) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        starter.putExtra("fragmentType", fragmentType);
        context.startActivity(starter);
    }

    /**
     * Unlike start, this sets no task flags; the settings extra is added only when non-null.
     */
    public static void startWithFragmentCode(Context context, FragmentType fragmentType,
                                             FragmentSettings fragmentSettings) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("fragmentType", fragmentType);
        if (fragmentSettings != null) {
            starter.putExtra("fragmentSettings", fragmentSettings);
        }
        context.startActivity(starter);
    }

    /**
     * These extras are read back by the FRAGMENT_PRODUCTLIST branch of onNewIntent under the same
     * keys. The cast at the categories step needs an ArrayList at runtime; any other non-null List
     * type throws ClassCastException.
     */
    public static void startWithFragmentCode(Context context, FragmentType fragmentType,
                                             RequestModel requestModel, SearchResponseModel searchResponseModel,
                                             List<KVObject> categories) {

        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("fragmentType", fragmentType);
        starter.putExtra("requestModel", requestModel);
        if (searchResponseModel != null) {
            starter.putExtra("searchResponse", searchResponseModel);
        }
        if (categories != null) {
            starter.putParcelableArrayListExtra("categories", (ArrayList<KVObject>) categories);
        }

        context.startActivity(starter);
    }

    /**
     * The linkModel extra is what the product-list branch falls back to when no requestModel was
     * sent.
     */
    public static void start(Context context, FragmentType fragmentType, FragmentSettings fragmentSettings,
                             LinkModel linkModel) {

        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("fragmentType", fragmentType);
        starter.putExtra("fragmentSettings", fragmentSettings);
        starter.putExtra("linkModel", linkModel);

        context.startActivity(starter);
    }

    @Override
    protected void onCreateFinished(Bundle savedInstanceState) {

        // Binding must be set before initListeners, which attaches the listener to
        // binding.bottomNavigation.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.bottomNavigation.setBackgroundColor(getResources().getColor(R.color.white));
        initListeners();

        NavigationHelper.getInstance().startMainActivityWithFragmentCode(this, FragmentType.FRAGMENT_HOMEPAGE, null);

        // The system calls onNewIntent only for later intents, so the launching intent is passed
        // in by hand, but only when it carries a data URI; an extras-only launch intent is not
        // routed here.
        if (getIntent().getData() != null) {
            onNewIntent(getIntent());
        }
    }


    @Override
    protected void initListeners() {
        binding.bottomNavigation.setOnMenuItemClickListener(
                new BottomNavigation.OnMenuItemSelectionListener() {
                    @Override
                    public void onMenuItemSelect(@IdRes int i, int i1, boolean b) {
                        switch (i) {
                            case R.id.menu_homepage:
                                HomeFragment.start(getSupportFragmentManager());
                                break;

                            case R.id.menu_products:
                                NavigationHelper.getInstance().startProductFragment(getSupportFragmentManager());
                                break;

                            case R.id.menu_account:
                                NavigationHelper.getInstance().startAccountFragment(getSupportFragmentManager());
                                break;

                            case R.id.menu_search:
                                NavigationHelper.getInstance().startSearchFragment(getSupportFragmentManager());
                                break;
                        }

                    }

                    @Override
                    public void onMenuItemReselect(@IdRes int i, int i1, boolean b) {
                        Fragment topFragment = getSupportFragmentManager().findFragmentByTag("homepageFragment");
                        Fragment topFragmentProduct = getSupportFragmentManager().findFragmentByTag("productFragment");
                        Fragment topFragmentAccount = getSupportFragmentManager().findFragmentByTag("accountFragment");
                        Fragment topFragmentSearch = getSupportFragmentManager().findFragmentByTag("searchFragment");

                        switch (i) {
                            case R.id.menu_homepage:
                                if (topFragment == null || !topFragment.isVisible()) {
                                    NavigationHelper.getInstance().startHomePageDirect(getSupportFragmentManager());
                                }
                                break;

                            case R.id.menu_products:
                                if (topFragmentProduct == null || !topFragmentProduct.isVisible()) {
                                    NavigationHelper.getInstance().startProductFragment(getSupportFragmentManager());
                                }
                                break;

                            case R.id.menu_account:
                                if (topFragmentAccount == null || !topFragmentAccount.isVisible()) {
                                    NavigationHelper.getInstance().startAccountFragment(getSupportFragmentManager());
                                }
                                break;

                            case R.id.menu_search:
                                if (topFragmentSearch == null || !topFragmentSearch.isVisible()) {
                                    NavigationHelper.getInstance().startSearchFragment(getSupportFragmentManager());
                                }
                                break;
                        }
                    }
                });
    }

    @Override
    protected ToolbarbaseBinding getToolBarBinding() {
        // Showing the menu icon is a side effect of every request for the toolbar binding.
        binding.mainToolbar.ivMenu.setVisibility(View.VISIBLE);
        return binding.mainToolbar;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        FragmentType fragmentType = (FragmentType) intent.getSerializableExtra("fragmentType");

        if (fragmentType != null) {

            switch (fragmentType) {
                case FRAGMENT_HOMEPAGE:
                    HomeFragment.start(getSupportFragmentManager());
                    break;

                case FRAGMENT_ORDERS:
                    OrdersFragment.start(getSupportFragmentManager());
                    break;

                case FRAGMENT_ACCOUNT:
                    NavigationHelper.getInstance().startAccountFragment(getSupportFragmentManager());
                    break;

                case FRAGMENT_PRODUCTS:
                    NavigationHelper.getInstance().startProductFragment(getSupportFragmentManager());
                    break;

                case FRAGMENT_FORGOT_PASSWORD:
                    NavigationHelper.getInstance().startForgotPasswordFragment(getSupportFragmentManager(), R.id.flContainer);
                    break;

                case FRAGMENT_LOGIN:
                    // A product-detail origin opens membership with the pvi string; any other case
                    // uses the basket variant, with isFromBasket defaulting to false.
                    boolean isFromProductDetail = intent.getBooleanExtra("isFromProductDetail", false);
                    String productViewIndexStr = intent.getStringExtra("pvi");
                    boolean isFromBasket = intent.getBooleanExtra("isFromBasket", false);

                    if (isFromProductDetail) {
                        NavigationHelper.getInstance().startMembershipFragment(getSupportFragmentManager(),
                                isFromProductDetail, productViewIndexStr);
                    } else {
                        NavigationHelper.getInstance().startMembershipFragmentFromBasket(getSupportFragmentManager(),
                                isFromBasket);
                    }

                    break;

                case FRAGMENT_PRODUCTLIST:
                    SearchResponseModel searchResponseModel = intent.getParcelableExtra("searchResponse");
                    RequestModel requestModel = intent.getParcelableExtra("requestModel");
                    ArrayList<KVObject> categoryHierarchy = intent.getParcelableArrayListExtra("categories");
                    LinkModel linkModel = intent.getParcelableExtra("linkModel");


                    // Priority is requestModel (search results and categories), then linkModel
                    // (banner), then an empty list with the last flag set to true.
                    if (requestModel != null) {
                        NavigationHelper.getInstance().startProductListFragment(getSupportFragmentManager(),
                                requestModel, searchResponseModel, "", categoryHierarchy, false);
                    } else {
                        if (linkModel != null) {
                            NavigationHelper.getInstance().startProductListFragmentFromBanner(getSupportFragmentManager(),
                                    linkModel, false);
                        } else {

                            NavigationHelper.getInstance().startProductListFragment(getSupportFragmentManager(),
                                    null, null, "", null, true);
                        }

                    }

                    break;
            }
        }
        // Read up front so the stored link is available for the else branch when the intent has no
        // usable URI.
        String deepLink = getClientPreferences().getDeepLinkUrl();

        data = intent.getData();
        // An intent URI wins over the stored link. Non-hierarchical URIs, such as a mailto: URI,
        // fall through to the stored link.
        if (data != null && data.isHierarchical()) {
            String url = intent.getDataString();

            if (url != null) {
                // URLs with this prefix are resolved by getLongUrl before reaching deepLinkLogic;
                // all others go straight there.
                if (url.startsWith("https://link.retailer.example")) {
                    getLongUrl(url);
                } else {
                    deepLinkLogic(url);
                }
            }

        } else {
            if (deepLink != null && !deepLink.isEmpty()) {
                deepLinkLogic(deepLink);
                // The stored link is cleared right after it is handled, so it is acted on once.
                getClientPreferences().setDeepLinkUrl(null);
            }

        }
    }


    @Subscribe
    public void onEvent(Object object) {
        if (object != null) {
            if (object.equals("EVENT_BASKET_ITEM_COUNT_UPDATE")) {
                getBasketItemCounts();
            }

            if (object.equals("EVENT_UPDATE_LOGOUT")) {
                // Selects the bottom item at index 3; the second argument is passed straight to
                // the library.
                binding.bottomNavigation.setSelectedIndex(3, true);
            }

            if (object.equals("HIDE_BOTTOM_MENU")) {
                binding.bottomNavigation.setVisibility(View.GONE);
            }

            if (object.equals("SHOW_BOTTOM_MENU")) {
                binding.bottomNavigation.setVisibility(View.VISIBLE);
            }
            // Posted by onBackPressed when the back stack is empty. Yes finishes the activity; No
            // only dismisses the dialog.
            if (object.equals("EVENT_CLOSE_APPLICATION")) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getString(R.string.warning));
                alertDialog.setMessage(getString(R.string.are_you_sure_to_close));
                alertDialog.setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
                    finish();
                });
                alertDialog.setNegativeButton(getString(R.string.no), (dialogInterface, i) ->
                        dialogInterface.dismiss());
                alertDialog.show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook callback manager is fed first so login results reach it before any other
        // handling.
        FacebookLoginHelper.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 634 triggers a call on client preferences; other codes get no extra
        // handling.
        if (requestCode == 634) {
            getClientPreferences().IsShowWalkThroughActivities();
        }
    }

    @Override
    public void onBackPressed() {
        // With back-stack entries, a top fragment in flContainer that implements
        // OnBackPressListener decides: true pops the stack, false defers to the default behaviour.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragmentView = getSupportFragmentManager().findFragmentById(R.id.flContainer);

            if (fragmentView instanceof OnBackPressListener) {
                boolean isRemove = ((OnBackPressListener) fragmentView).onBackPressed();
                if (isRemove) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            // With an empty stack, back selects the first tab and asks through the event bus for
            // close confirmation instead of leaving at once.
            binding.bottomNavigation.setSelectedIndex(0, true);
            EventBus.getDefault().post("EVENT_CLOSE_APPLICATION");
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Deep Link Segment
     */

    private void getLongUrl(String uri) {
        Uri uri1 = Uri.parse(uri);
        String shortUrl = uri1.getLastPathSegment();
        if (shortUrl != null) {
            new MoneyScoreRepository().getLongUrlByShortUrl(TokenGenerator.tokenCreate(this), shortUrl, new
                    ResponseListener<String>() {
                        @Override
                        public void onSuccess(String model) {
                            if (model != null) {
                                String longUrl = String.format(Locale.getDefault(), "%s%s",
                                        "https://app.retailer.example/tr/", model);
                                deepLinkLogic(longUrl);
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }


    }

    private void deepLinkLogic(String uri) {
        this.uri = uri;

        // An empty string is skipped entirely. Without settings or patterns, only the analytics
        // event is logged and no screen opens.
        if (!this.uri.isEmpty()) {
            AnalyticsHelper.getInstance().deepLinkEvent(this.uri);

            if (getClientPreferencesFile().getSettings() != null) {

                JsonObject linkMap = getClientPreferencesFile().getSettings().getDeepLinkPatterns();
                if (linkMap != null) {
                    // id and scrty are read from the full URL before it is trimmed; only the 10811
                    // case uses them.
                    String id = getQueryString(this.uri, "id");
                    String scrty = getQueryString(this.uri, "scrty");

                    int trIndex = this.uri.indexOf("tr/");
                    if (trIndex < 0) {
                        return;
                    }
                    String rootDomain = this.uri.substring(0, trIndex + 2);
                    String relativeUrl = this.uri.replace(rootDomain, "");
                    this.uri = relativeUrl;
                    String queryParams = null;
                    // The query is split off, so the example becomes path "/a-p-7" with
                    // queryParams "?x=1"; patterns are matched against the path only.
                    int qGrmIndex = this.uri.indexOf("?");
                    if (qGrmIndex >= 0) {
                        queryParams = this.uri.substring(qGrmIndex, this.uri.length());
                        this.uri = this.uri.replace(queryParams, "");
                    }


                    int deepLinkId = -1;

                    for (Map.Entry<String, JsonElement> entry : linkMap.entrySet()) {
                        String key = entry.getKey();

                        // Keys wrapped in slashes lose them, so "/abc/" becomes the regex "abc".
                        if (key.startsWith("/") && key.endsWith("/")) {
                            key = key.substring(1, key.length() - 1);
                        }

                        // Lowercasing applies to the path only, so patterns must be written for
                        // lowercase text; queryParams keeps its case.
                        this.uri = this.uri.toLowerCase();

                        // matches() needs the whole path to match, not a substring. Entries are
                        // tried in the JSON object's order, and the first match wins.
                        if (Pattern.compile(key).matcher(this.uri).matches()) {
                            deepLinkId = entry.getValue().getAsInt();
                            break;
                        } else {
                            Timber.tag("deepLink").i("not match");
                        }
                    }
                    if (deepLinkId != -1) {
                        switch (deepLinkId) {
                            case 10801:
                                HomeFragment.start(getSupportFragmentManager());
                                break;
                            case 10803:
                                // The product code is the text after the last hyphen: "/a-p-7"
                                // gives "7", and a path without hyphens is passed whole.
                                String[] uriBlocks = this.uri.split("-");
                                String lastBlock = uriBlocks[uriBlocks.length - 1];

                                boolean isRtb = false;
                                if (queryParams != null) {
                                    // Set only when the query contains this exact substring, with
                                    // both parameters in this order.
                                    if (queryParams.contains("utm_source=rtbhouse&utm_medium=retargeting")) {
                                        isRtb = true;
                                    }
                                }

                                ProductDetailActivity.Companion.startFromRTB(this, lastBlock, isRtb);
                                break;
                            case 10811:
                                NavigationHelper.getInstance().startUpdatePasswordActivity(this, id, scrty);
                                break;

                            case 10890:
                                NavigationHelper.getInstance().startCheckoutActivity(this, false,
                                        null);
                                break;
                            // A matched id without a case does nothing and does not fall back to
                            // the product list.
                            default:
                                break;
                        }
                    } else {
                        Timber.tag("deepLink").i("Deep link : " + this.uri);
                        // The unmatched case passes relativeUrl, which still has its query string
                        // and original case, unlike this.uri.
                        redirectToProductList(this, relativeUrl);
                    }
                }

            }

        }


    }

    private void redirectToProductList(Context context, String url) {
        // The relative path is appended to the API base, so "/a-p-7?x=1" becomes
        // ".../apimobile/a-p-7?x=1". The loading indicator is hidden in both callbacks.
        url = "https://app.retailer.example/apimobile" + url;
        showLoadingIndicator();

        MainRepository.getInstance().getLinkModel(context, url,
                new MainLinkModelListener() {
                    @Override
                    public void onSuccess(List<KVObject> paramList) {
                        hideLoadingIndicator();

                        // A null list is only logged, so the user stays on the current screen.
                        if (paramList != null) {
                            getSearchResponse(context, paramList);
                        } else {
                            Timber.tag(TAG).e("paramList is null");
                        }
                    }

                    @Override
                    public void onFailure() {
                        hideLoadingIndicator();
                    }
                });
    }

    private void getSearchResponse(Context context, List<KVObject> paramList) {
        // No loading indicator is shown for this second call. On success the activity is started
        // again with FRAGMENT_PRODUCTLIST extras and no categories, which the product-list branch
        // of onNewIntent reads. Both results must be non-null.
        MainRepository.getInstance().getSearchResponse(context, paramList, new MainSearchListener() {
            @Override
            public void onSuccess(RequestModel model, SearchResponseModel response) {
                if (model != null && response != null) {
                    startWithFragmentCode(MainActivity.this,
                            FragmentType.FRAGMENT_PRODUCTLIST, model, response, null);
                } else {
                    Timber.tag(TAG).e("response model is null");
                }
            }

            @Override
            public void onFailure() {
                Timber.tag(TAG).e("Searh Response model is fail");
            }
        });
    }

    /**
     * Returns null when the parameter is absent and "" when parsing throws, for example on an
     * opaque URI such as "mailto:x", where getQueryParameter throws UnsupportedOperationException.
     */
    public static String getQueryString(String url, String name) {
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (Exception exp) {
            Timber.tag(TAG).e(exp);
            return "";
        }
    }


    /**
     * Deep Link Segment // bitti
     */


    public ActivityMainBinding getBinding() {
        return binding;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the menu listener and clears the last menu model kept in the preferences file.
        binding.bottomNavigation.setOnMenuItemClickListener(null);
        getClientPreferencesFile().setLastMenuModel(null);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
