/*
 * Drives a search screen. On creation it loads saved query history into a list, focuses the search
 * box and forces the soft keyboard open. Typing more than two characters fetches autocomplete
 * suggestions, which reach the search view through a cursor adapter. Submitting a query, tapping a
 * history row or tapping a suggestion runs a product search: a successful one opens the product
 * list fragment, and an unsuccessful one shows a not-found panel with menu categories and
 * recommendations. The barcode button requests camera permission, and once it is granted a scan
 * starts whose result is resolved into a product detail page. The token and history list are set
 * during view creation and read by later callbacks, while the suggestion list is only set once an
 * autocomplete reply arrives.
 */
package com.zenlelor.android.scenes.search;

import android.Manifest;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.databinding.DataBindingUtil;

import com.zenlelor.android.R;
import com.zenlelor.android.customviews.CategoryView;
import com.zenlelor.android.customviews.SuggestedProductPagerView;
import com.zenlelor.android.data.model.LinkModel;
import com.zenlelor.android.data.model.MenuModel;
import com.zenlelor.android.data.model.RecommendedProductModel;
import com.zenlelor.android.data.model.personalization.PersonalizationRecoProduct;
import com.zenlelor.android.data.model.request.KVObject;
import com.zenlelor.android.data.model.search.BaseSearchModel;
import com.zenlelor.android.data.model.search.ProductSuggestion;
import com.zenlelor.android.data.repository.SearchRepository;
import com.zenlelor.android.databinding.FragmentSearchBinding;
import com.zenlelor.android.helper.AnalyticsHelper;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.PersonalizationHelper;
import com.zenlelor.android.helper.ProductHistoryHelper;
import com.zenlelor.android.helper.SearchHelper;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.interfaces.RecommendationListener;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.barcodereader.BarcodeActivity;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.scenes.basket.RecommendedProductRecyclerAdapter;
import com.zenlelor.android.scenes.main.MainActivity;
import com.zenlelor.android.scenes.productlist.ProductListFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.PageType;
import com.zenlelor.android.utils.enums.ServiceResponse;
import com.zenlelor.android.utils.enums.ToastType;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class SearchFragment extends BaseFragment {

    private static final String TAG = "SearchFragment";
    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult only reacts to
     * this value.
     */
    public static final int REQUEST_CODE = 22;

    /**
     * Replaced with a new instance on every request, so it always holds the repository of the most
     * recent call.
     */
    private SearchRepository searchRepository;
    boolean isPermission;
    boolean isSearchSuccess;
    private SimpleCursorAdapter suggestionAdapter;
    /**
     * Last autocomplete reply; position i matches cursor row i built by updateSuggestions, which
     * getSuggestionProductLabel depends on.
     */
    private List<ProductSuggestion> suggestionList;

    private FragmentSearchBinding binding;

    /**
     * Created from the context during view creation and passed to every repository call;
     * getCategories skips its request when it is null.
     */
    private String token;
    /**
     * The adapter displays this same list instance, so each in-place change is followed by
     * notifyDataSetChanged.
     */
    private List<String> historyList;
    private SearchHistoryAdapter adapter;
    private RecommendedProductRecyclerAdapter recommendationAdapter;
    private List<RecommendedProductModel> recommendations;
    private ItemOnClick onClickListener;
    private List<MenuModel> menuModels;

    public static SearchFragment getInstance() {
        return new SearchFragment();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned to the caller rather than added to
        // the container here.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_search,container,false);

        // The token is created before the listeners are installed, since any of them can start a
        // request that needs it.
        token = TokenGenerator.tokenCreate(getContext());
        recommendations = new ArrayList<>();

        // Posts a plain string event on the default EventBus, where subscribers receive it as a
        // String.
        EventBus.getDefault().post("SHOW_BOTTOM_MENU");

        // initSearchView runs first because it installs suggestionAdapter, into which
        // updateSuggestions later swaps cursors.
        initSearchView();
        initListeners();
        setHistory();

        hideInfoBar();

        // Makes the search box focusable and focused so the keyboard forced open below types into
        // it.
        binding.svSearch.setFocusable(true);
        binding.svSearch.setFocusableInTouchMode(true);
        binding.svSearch.requestFocus();

        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which onPause
                // and the touch listeners do.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }

        return binding.getRoot();
    }

    @Override
    protected void initListeners() {
        // Recommendation click handler: records the product id in the last-visited list and opens
        // its detail page.
        onClickListener = (view, position) -> {
            String productId = recommendations.get(position).getId();
            ProductHistoryHelper.getInstance().addToHistory(String.valueOf(productId), getClientPreferencesFile().getLastVisitedProducts());
            NavigationHelper.getInstance().startProductDetailActivity(getContext(), productId);
        };

        // Each touch listener returns false so the touch still reaches the view after the keyboard
        // is hidden.
        binding.llPageContainer.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(view);
            return false;
        });

        binding.lvSearchHistory.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(view);
            return false;
        });

        binding.rlNotFound.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard(view);
            return false;
        });

        // Re-runs the tapped saved query, then passes it to SearchHelper.addToHistory with the
        // list the adapter shows and refreshes the rows.
        binding.lvSearchHistory.setOnItemClickListener((parent, view, position, id) -> {
            search(historyList.get(position));
            SearchHelper.getInstance().addToHistory(historyList.get(position), historyList);
            adapter.notifyDataSetChanged();
        });

        // Clears the shared list in place, saves the empty list to preferences and hides the
        // history header and list, matching what setHistory shows for an empty history.
        binding.tvAllClear.setOnClickListener(view -> {
            historyList.clear();
            getClientPreferencesFile().setSearchHistory(historyList);
            adapter.notifyDataSetChanged();
            binding.rlHistoryBar.setVisibility(View.GONE);
            binding.lvSearchHistory.setVisibility(View.GONE);
        });

        binding.svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // History is updated before the search starts; returning false keeps SearchView's
                // default submit handling.
                SearchHelper.getInstance().addToHistory(query, historyList);
                adapter.notifyDataSetChanged();
                search(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only text of three or more characters requests suggestions: "ab" sends nothing
                // and "abc" calls autoCompleteRequest. Shorter text leaves the previous
                // suggestions in the adapter.
                if (newText.length() > 2) {
                    autoCompleteRequest(newText);
                }
                return false;
            }
        });

        binding.svSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {

                // The product id comes from the cursor's intent-data column, while the label is
                // read from suggestionList at the same position; both follow the row order built
                // by updateSuggestions.
                String productID = getSuggestedProductID(position);
                ProductHistoryHelper.getInstance().addToHistory(String.valueOf(productID), getClientPreferencesFile().getLastVisitedProducts());

                if (getFragmentManager() != null) {
                    // Runs a search by the suggestion's name rather than opening the product
                    // directly.
                    search(getSuggestionProductLabel(position));
                }
                // Returning false keeps SearchView's default suggestion click handling.
                return false;
            }
        });

        binding.llSearchWithBarcode.setOnClickListener(view -> {
            // Only requests the permission; the scan itself starts from onRequestPermissionsResult
            // once camera access is granted.
            checkRunTimePermission();
            hideKeyboard(view);
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Casts the host to MainActivity and marks bottom navigation index 2 as selected each time
        // the screen starts.
        MainActivity activity = (MainActivity) getActivity();
        activity.getBinding().bottomNavigation.setSelectedIndex(2,true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard that onCreateViewFinished forced open.
        hideKeyboard(binding.svSearch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 65516 is the request code the barcode scan is started with
        if(requestCode != 65516 && requestCode != IntentIntegrator.REQUEST_CODE){
            // Other request codes go to the superclass; the barcode codes are handled only here.
            super.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode){
            case 65516:
                // parseActivityResult wraps the scan result in an IntentResult whose contents are
                // null when nothing was read, for example when the scan is cancelled.
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
                if (result.getContents() != null) {
                    getBarcodeResultAndOpenProductDetail(result.getContents());
                }else {
                    Timber.tag(TAG).e("Barcode is null");
                }
                break;
       }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE:
                // An empty grantResults array counts as a denial, as does any result other than
                // PERMISSION_GRANTED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                    scanBarcode();
                } else {
                    isPermission = false;

                    // On denial, a dialog explains why the camera permission is needed; its OK
                    // button only dismisses it.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("Uyarı");
                    alertDialog.setMessage(getString(R.string.camera_permission_for_barcode));
                    alertDialog.setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> {

                    });
                    alertDialog.show();
                }
        }
    }

    /**
     * Shows the loading indicator, sends the query with the token and maps the reply's status
     * through ServiceResponse. Both callbacks hide the indicator first.
     */
    private void search(final String query) {
        showLoadingIndicator();

        searchRepository = new SearchRepository();

        searchRepository.searchProduct(token, query, new ResponseListener<BaseSearchModel>() {
            @Override
            public void onSuccess(BaseSearchModel data) {
                hideLoadingIndicator();

                // A null reply, or a status with no ServiceResponse mapping, is handled as an
                // error and shown as a toast.
                if(data != null && ServiceResponse.Companion.fromInt(data.getStatus()) != null){
                    switch (ServiceResponse.Companion.fromInt(data.getStatus())){
                        case SUCCESSFUL:
                            binding.rlNotFound.setVisibility(View.GONE);

                            if (getFragmentManager() != null) {
                                // The result page receives the request model, the response and the
                                // original query.
                                ProductListFragment.start(getFragmentManager(), data.getRequestModel(), data.getResponse(), query, null, false);
                            }

                            String url = data.getResponse().getUrl();
                            // Logs a catalog view with the response URL, the query and the
                            // returned products.
                            AnalyticsHelper.getInstance().catalogViewEvent(url, query, data.getResponse().getProductList());

                            break;
                        case UNSUCCESSFUL:

                            // Not-found layout: shows the quoted query, hides the history, then
                            // loads categories and recommendations into the panel.
                            binding.rlNotFound.setVisibility(View.VISIBLE);
                            binding.lvSearchHistory.setVisibility(View.GONE);
                            binding.atvSearchQuery.setText(("\"" + query + "\""));
                            binding.atvSearchInfo.setText(getString(R.string.can_not_find_any_result));

                            binding.rlHistoryBar.setVisibility(View.GONE);

                            getCategories();
                            getRecommendedProducts();
                            break;
                        // EMPTY and USED are only logged, so the screen stays as it was apart from
                        // the hidden loading indicator.
                        case EMPTY:
                            Timber.tag(TAG).d("searchProduct Empty case");
                            break;
                        case USED:
                            Timber.tag(TAG).d("searchProduct Used case");
                            break;
                        default:
                            showToastOnUpperSide(getString(R.string.an_error_has_occurred),ToastType.ERROR);
                            Timber.tag(TAG).e("searchProduct response error");
                            break;
                    }
                }else {
                    showToastOnUpperSide(getString(R.string.an_error_has_occurred),ToastType.ERROR);
                    Timber.tag(TAG).e("searchProduct response is null");
                }
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
                showToast("Hata ile karşılaşıldı.");
            }
        });
    }

    /**
     * Resolves a scanned code into link params through the repository; a null or empty code
     * returns before any request or loading indicator.
     */
    private void getBarcodeResultAndOpenProductDetail(String barcode){
        if (barcode == null || barcode.isEmpty()) {
            return;
        }

        showLoadingIndicator();

        searchRepository = new SearchRepository();
        searchRepository.getQrBarcodeResult(token, barcode, new ResponseListener<LinkModel>() {
            @Override
            public void onSuccess(LinkModel data) {
                hideLoadingIndicator();

                if (data != null && data.getParamList() != null){

                    for (KVObject obj : data.getParamList()) {
                        // Each param value is compared as a string: any value other than "0" is
                        // opened as a product id, while "0" shows a dialog whose positive button
                        // restarts the scan.
                        if (!obj.getV().toString().equals("0")){
                            String productId = obj.getV().toString();
                            NavigationHelper.getInstance().startProductDetailActivity(getContext(), productId);
                        } else {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                            alertDialog.setTitle(R.string.aradiginiz_urun_yok);
                            alertDialog.setMessage(R.string.yeniden_denemek_istermisin);
                            alertDialog.setNegativeButton(R.string.kapat_button, null);
                            alertDialog.setPositiveButton(R.string.try_again_button, (dialogInterface, i) -> {
                                scanBarcode();
                            });
                            alertDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                hideLoadingIndicator();
                showToast(getString(R.string.wrong_barcode));
                Timber.tag(TAG).e("getQrBarcodeResult onFailure");
            }
        });
    }

    /**
     * Fills the category area with one CategoryView per menu entry; with a null token no request
     * is made.
     */
    private void getCategories(){
        if (token != null) {

            searchRepository = new SearchRepository();
            searchRepository.getMenu(token, new ResponseListener<List<MenuModel>>() {
                @Override
                public void onSuccess(List<MenuModel> data) {

                    if (data != null) {

                        // Cleared first so repeated not-found searches don't stack categories.
                        binding.flCategories.removeAllViews();

                        for (int i = 0; i < data.size(); i++) {
                            CategoryView categoryView = new CategoryView(getFragmentManager(),getParent(), data.get(i));
                            binding.flCategories.addView(categoryView);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    Timber.tag(TAG).e("getMenu onFailure");
                }
            });

        } else {
            Timber.tag(TAG).d("token is null");
        }
    }

    /**
     * On success the reply is pushed into the cursor before suggestionList is replaced; failures
     * are only logged, leaving the old suggestions in place.
     */
    private void autoCompleteRequest(final String query){

        searchRepository = new SearchRepository();
        searchRepository.autoComplete(token, query, new ResponseListener<List<ProductSuggestion>>() {
            @Override
            public void onSuccess(List<ProductSuggestion> data) {
                if (data != null) {
                    updateSuggestions(data);
                    suggestionList = data;
                }
            }

            @Override
            public void onFailure() {
                Timber.tag(TAG).e("autoCompleteRequest error");
            }
        });
    }

    private void setHistory() {

        // Preferences may return null, so an empty list is used instead and later adds and clears
        // work on a real list.
        historyList = getClientPreferencesFile().getSearchHistory();

        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        // The history header and list are shown only when at least one query is stored.
        int visibility = historyList.size() > 0 ? View.VISIBLE : View.GONE;

        binding.rlHistoryBar.setVisibility(visibility);
        binding.lvSearchHistory.setVisibility(visibility);

        adapter = new SearchHistoryAdapter(getContext(), historyList);
        binding.lvSearchHistory.setAdapter(adapter);
    }

    /**
     * Starts the scanner for this fragment with all code types, the custom capture activity, no
     * beep, locked orientation and the request code that onActivityResult checks for.
     */
    private void scanBarcode() {
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setPrompt("");
        integrator.setBeepEnabled(false);
        integrator.setCaptureActivity(BarcodeActivity.class);
        integrator.setRequestCode(65516);
        integrator.setBarcodeImageEnabled(true);
        integrator.setOrientationLocked(true);
        integrator.initiateScan();
    }

    /**
     * Builds a MatrixCursor with the _ID, text and intent-data columns that SearchView suggestion
     * rows use. Row i holds i as its id, then the suggestion's name and variant id, so the second
     * suggestion becomes the row "1", its name, its id.
     */
    private void updateSuggestions(List<ProductSuggestion> suggestions) {

        final String[] columns = {BaseColumns._ID,SearchManager.SUGGEST_COLUMN_TEXT_1,SearchManager.SUGGEST_COLUMN_INTENT_DATA};
        MatrixCursor cursor = new MatrixCursor(columns);

        for (int i = 0; i < suggestions.size(); i++) {

            String productName = suggestions.get(i).getSuggestionName();
            String productID = String.valueOf(suggestions.get(i).getVariantID());

            String[] tmp = {Integer.toString(i),productName,productID};
            cursor.addRow(tmp);

        }

        // swapCursor puts the new rows into the SearchView's suggestion list.
        suggestionAdapter.swapCursor(cursor);
    }

    private String getSuggestedProductID(int position){
        // Reads the row at the clicked position from the adapter installed in initSearchView.
        Cursor item = (Cursor) binding.svSearch.getSuggestionsAdapter().getItem(position);
        return item.getString(item.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
    }

    private String getSuggestionProductLabel(int position){
        return suggestionList.get(position).getSuggestionName();
    }

    private void initSearchView() {
        // The adapter starts with no cursor and maps only the text column onto
        // atvSuggestedProductName; rows arrive later through updateSuggestions.
        suggestionAdapter = new SimpleCursorAdapter(getActivity(), R.layout.item_product_suggestion, null, new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[]{R.id.atvSuggestedProductName}, 0);
        binding.svSearch.setSuggestionsAdapter(suggestionAdapter);
    }

    private void checkRunTimePermission() {
        String[] permissionArrays = new String[]{Manifest.permission.CAMERA};

        // requestPermissions is only called on API 23 and above, where runtime permissions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionArrays, REQUEST_CODE);
        }
    }

    private void hideInfoBar(){
        // Hides the info bar in the parent's toolbar.
        getParent().getToolbarForFragment().rlInfoBar.setVisibility(View.GONE);
    }

    private void getRecommendedProducts() {
        // Requests search-page recommendations. On success the pager area is shown and its
        // contents are replaced with one new pager view; on failure the area is hidden.
        PersonalizationHelper.getInstance().getRecos(PageType.PAGE_SEARCH, new RecommendationListener() {
            @Override
            public void onRecommendationSuccess(List<PersonalizationRecoProduct> data) {
                binding.llRecommendedProductPagerView.setVisibility(View.VISIBLE);
                binding.llRecommendedProductPagerView.removeAllViews();

                binding.llRecommendedProductPagerView.addView(new SuggestedProductPagerView(getContext(),getString(R.string.suggestion_title), data));
            }

            @Override
            public void onRecommendationFailed() {
                binding.llRecommendedProductPagerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    @Subscribe
    public void onEvent(Object object) {

    }
}
