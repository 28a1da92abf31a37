/*
 * Shows the customer's favorite products in a list, loads them from the user service when the view
 * is created, and lets the user hide out-of-stock items, sort, select, add to cart and remove
 * favorites. Two lists are kept: favoriteProductAllModels holds what the server returned, and
 * favoriteProductModels holds what the list adapter shows. Filters and sorts rebuild or reorder
 * the shown list and then notify the adapter. Single-item actions finish in their own callbacks.
 * Bulk actions send one request per item and count them; each callback posts an event, and onEvent
 * tallies these until every response is in, then refreshes the list and shows one summary toast.
 */
package com.zenlelor.android.scenes.favoriteproducts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.AddMarkRequest;
import com.zenlelor.android.data.model.FavoriteProductModel;
import com.zenlelor.android.data.model.MarksRequest;
import com.zenlelor.android.data.model.ProductAddRequest;
import com.zenlelor.android.data.model.RemoveMarkRequest;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentFavoriteProductsBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.helper.NavigationHelper;
import com.zenlelor.android.helper.SortHelper;
import com.zenlelor.android.interfaces.FavoriteItemListener;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.enums.FavoriteRequestType;
import com.zenlelor.android.utils.enums.SortType;
import com.zenlelor.android.utils.enums.ToastType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseFragment, which supplies the loading indicator, the toast helpers, the parent
 * toolbar and the onCreateViewFinished hook this class overrides.
 */
public class FavoriteProductsFragment extends BaseFragment {

    private FragmentFavoriteProductsBinding binding;
    /**
     * The list the adapter displays; the fragment changes this same instance in place and then
     * calls notifyDataSetChanged, so it must never be reassigned after the adapter is built.
     */
    private List<FavoriteProductModel> favoriteProductModels;
    /**
     * The full list from the last successful load, in server order; it stays null until that load
     * succeeds, and removals are mirrored into it so filter and sort rebuilds do not bring deleted
     * items back.
     */
    private List<FavoriteProductModel> favoriteProductAllModels;
    /**
     * Rebuilt from scratch each time the in-stock checkbox is checked; it only feeds the shown
     * list.
     */
    private List<FavoriteProductModel> favoriteProductInStockModels;
    private FavoriteListRecyclerAdapter favoriteListRecyclerAdapter;
    private FavoriteItemListener favoriteListener;
    /**
     * The listeners switch on these label texts, so any change to an entry here must be matched in
     * the switch cases.
     */
    private List<String> quickSelection;
    private List<String> sortSelection;
    private FavoriteRequestType requestType;
    /**
     * Batch counters shared by the bulk actions and onEvent; all four go back to zero once every
     * response of a batch has arrived.
     */
    private int requestCount = 0;
    private int responseCount = 0;
    private int successfulResponseCount = 0;
    private int failedResponseCount = 0;
    /**
     * Toast template whose %d placeholder onEvent replaces with the number of successful requests.
     */
    private String message = "";

    /**
     * Returns 0; this screen's layout is inflated through data binding in onCreateViewFinished.
     */
    @Override
    protected int getViewId() {
        return 0;
    }

    public FavoriteRequestType getRequestType() {
        return requestType;
    }

    /**
     * Stores the batch action and picks its toast template. It is called before every bulk action
     * because onEvent overwrites message with the filled-in text, and the next batch needs a fresh
     * %d template.
     */
    public void setRequestType(FavoriteRequestType requestType) {
        this.requestType = requestType;
        switch (requestType) {
            case ADD_TO_BASKET:
                message = "%d ürün başarıyla sepete eklendi";
                break;
            case REMOVE_FROM_FAV:
                message = "%d ürün favoriden çıkarıldı";
                break;
            case REMOVE_NO_STOCKS:
                message = "Stoğu olmayan %d ürün favorilerden çıkarıldı";
                break;
        }
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initListeners and initToolbar run, because both reach
        // views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_products, container, false);

        // Created empty so that the filter and sort handlers can clear and refill it before any
        // data has arrived; the adapter later wraps this same instance.
        favoriteProductModels = new ArrayList<>();

        // Runs before the load is started, so favoriteListener is already set when the response
        // callback builds the adapter with it.
        initListeners();
        initToolbar();

        // The first entry works as a heading: the spinner reports position 0 as selected when it
        // is set up, and its case in the listener does nothing.
        quickSelection = new ArrayList<>();
        quickSelection.add("Hızlı Seçim");
        quickSelection.add("Hepsini Seç");
        quickSelection.add("Seçimleri Kaldır");
        quickSelection.add("Hepsini Sepete Ekle");
        quickSelection.add("Seçili Olanları Sepete Ekle");
        quickSelection.add("Stoğu Tükenenleri Favorilerimden Çıkar");
        quickSelection.add("Seçili Olanları Favorilerimden Çıkar");
        quickSelection.add("Hepsini Favorilerimden Çıkar");
        ArrayAdapter<String> quickSelectionAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, quickSelection);
        binding.apsQuickSelection.setAdapter(quickSelectionAdapter);

        // The first entry restores the loaded order. It is also reported on setup, possibly before
        // the load finishes, which is why that case guards against a null full list.
        sortSelection = new ArrayList<>();
        sortSelection.add("Ekleme Tarihi");
        sortSelection.add("Fiyat(Artan)");
        sortSelection.add("Fiyat(Azalan)");
        sortSelection.add("Stok(Artan)");
        sortSelection.add("Stok(Azalan)");
        ArrayAdapter<String> sortListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, sortSelection);
        binding.apsFavoriteSort.setAdapter(sortListAdapter);

        // Started last; the result arrives asynchronously and fills the list and the adapter.
        getFavoriteProducts();

        return binding.getRoot();
    }

    /**
     * Loads the favorites with a fixed mark id and a fresh token. On success it fills both lists
     * and attaches a new adapter. It shows the empty-state text only when a body arrives with a
     * null payload, and it hides the loading indicator in every response path.
     */
    private void getFavoriteProducts() {
        showLoadingIndicator();
        MarksRequest marksRequest = new MarksRequest();
        marksRequest.setMarkID("363C076D-40AF-4D2E-95B6-01AE2684456C");
        RequestModel model = marksRequest.toRemoteParams();
        model.setToken(TokenGenerator.tokenCreate(getContext()));
        RestControllerFactory.getInstance().getUserFactory().getCustomerMarks(model).enqueue(new Callback<BaseResponse<List<FavoriteProductModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<FavoriteProductModel>>> call, Response<BaseResponse<List<FavoriteProductModel>>> response) {
                // A status of 1 in the body is what the code treats as success, here and in every
                // other callback.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    binding.llFavoriteBody.setVisibility(View.VISIBLE);
                    // The shown list is refilled from the server list rather than using it
                    // directly, so filtering can clear and refill the shown list while the full
                    // list stays intact.
                    favoriteProductAllModels = response.body().getResponse();
                    favoriteProductModels.clear();
                    favoriteProductModels.addAll(favoriteProductAllModels);
                    // A new adapter is made on each successful load; it shares
                    // favoriteProductModels and receives favoriteListener for row actions.
                    favoriteListRecyclerAdapter = new FavoriteListRecyclerAdapter(getContext(), favoriteProductModels, favoriteListener);
                    binding.rvFavoriteList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    binding.rvFavoriteList.setAdapter(favoriteListRecyclerAdapter);
                }
                else {
                    // Other failures, such as a missing body or a network error, leave the current
                    // layout untouched.
                    if (response.body() != null && response.body().getResponse() == null) {
                        binding.llFavoriteBody.setVisibility(View.GONE);
                        binding.atvFavoriteProductsInfo.setVisibility(View.VISIBLE);
                    }
                }
                hideLoadingIndicator();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<FavoriteProductModel>>> call, Throwable t) {
                hideLoadingIndicator();
            }
        });
    }

    @Override
    protected void initListeners() {
        favoriteListener = new FavoriteItemListener() {
            @Override
            public void onBasketAdd(int position, FavoriteProductModel favoriteProductModel) {
                showLoadingIndicator();
                ProductAddRequest productAddRequest = new ProductAddRequest();
                productAddRequest.setSizeID(favoriteProductModel.getProductBodyID());
                productAddRequest.setQuantity("1");
                RequestModel model = productAddRequest.toRemoteParams();
                model.setToken(TokenGenerator.tokenCreate(getContext()));
                RestControllerFactory.getInstance().getProductFactory().addToCart(model).enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            showToastOnUpperSide("Sepete Ürün Eklendi", ToastType.SUCCESS);
                            NavigationHelper.getInstance().startCheckoutActivity(getContext(), false, null);
                        } else
                            showToast("Ürünü sepete eklerken bir hata ile karşılaşıldı");
                        hideLoadingIndicator();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        showToast("Ürünü sepete eklerken bir hata ile karşılaşıldı");
                        hideLoadingIndicator();
                    }
                });
            }

            @Override
            public void onFavoriteDelete(int position, FavoriteProductModel favoriteProductModel) {
                // Removes this favorite's mark on the server and, only on success, drops the item
                // locally. It switches to the empty layout when nothing is left to show.
                RemoveMarkRequest removeMarkRequest = new RemoveMarkRequest();
                removeMarkRequest.setMarkID(favoriteProductModel.getMarkID());
                RequestModel model = removeMarkRequest.toRemoteParams();
                model.setToken(TokenGenerator.tokenCreate(getContext()));
                showLoadingIndicator();
                RestControllerFactory.getInstance().getUserFactory().removeCustomerMarks(model).enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            // The item is removed by index from the shown list but by object from
                            // the full list, because indexes differ when the stock filter is on.
                            // For example, with a full list of [A, B(stock 0), C] and the filter
                            // on, the shown list is [A, C]; deleting C at position 1 removes
                            // shown[1] and removes C itself from the full list.
                            favoriteProductModels.remove(position);
                            favoriteProductAllModels.remove(favoriteProductModel);
                            binding.rvFavoriteList.getAdapter().notifyDataSetChanged();
                            if (favoriteProductModels.size() == 0)
                                setEmptyLayout();
                            else {
                                binding.llFavoriteBody.setVisibility(View.VISIBLE);
                                binding.atvFavoriteProductsInfo.setVisibility(View.GONE);
                            }
                        }
                        hideLoadingIndicator();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        hideLoadingIndicator();
                    }
                });
            }

            @Override
            public void onReminderComingStock(int position, FavoriteProductModel favoriteProductModel) {
                AddMarkRequest addMarkRequest = new AddMarkRequest();
                addMarkRequest.setMarkID("0EBD9148-645E-4EB0-98EB-996E6230CF50");
                addMarkRequest.setProductVariantID(favoriteProductModel.getProductID());
                addMarkRequest.setProductBodyID(favoriteProductModel.getProductBodyID());
                RequestModel model = addMarkRequest.toRemoteParams();
                model.setToken(TokenGenerator.tokenCreate(getContext()));
                showLoadingIndicator();
                RestControllerFactory.getInstance().getUserFactory().addCustomerMarks(model).enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        // Hidden before either toast, so every response path clears the indicator.
                        hideLoadingIndicator();
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            showToastOnUpperSide(response.body().getDisplayMessage(), ToastType.SUCCESS);
                            EventBus.getDefault().post("CLICKED_STOCK_REMINDER");
                        } else
                            showToastOnUpperSide(response.body() != null ? response.body().getDisplayMessage() : response.message(), ToastType.ERROR);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        hideLoadingIndicator();
                    }
                });
            }

            @Override
            public void onRowClick(int position) {
                FavoriteProductModel favoriteProductModel = favoriteProductModels.get(position);
                NavigationHelper.getInstance().startProductDetailActivity(getContext(), favoriteProductModel.getProductID());
            }
        };

        // Checking keeps only items with stock above 0 from the full list; unchecking restores the
        // full list. Both rebuild from favoriteProductAllModels in server order, so a price or
        // stock sort chosen earlier is not carried over. Example: with a full list of [A(3), B(0),
        // C(5)], checking shows [A, C] and unchecking shows [A, B, C].
        binding.apcHideNotStock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                favoriteProductInStockModels = new ArrayList<>();
                for (int i = 0; i < favoriteProductAllModels.size(); i++) {
                    if (favoriteProductAllModels.get(i).getProductStockNumber() > 0) {
                        favoriteProductInStockModels.add(favoriteProductAllModels.get(i));
                    }
                }
                favoriteProductModels.clear();
                favoriteProductModels.addAll(favoriteProductInStockModels);
                favoriteListRecyclerAdapter.notifyDataSetChanged();
            } else {
                favoriteProductModels.clear();
                favoriteProductModels.addAll(favoriteProductAllModels);
                favoriteListRecyclerAdapter.notifyDataSetChanged();
            }
        });

        binding.apsQuickSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                switch (quickSelection.get(position)) {
                    case "Hızlı Seçim":
                        break;
                    case "Hepsini Seç":
                        // Selection flags live on the model objects, which both lists share. Only
                        // the shown items are flagged, so items hidden by the stock filter keep
                        // their earlier state.
                        for (FavoriteProductModel model : favoriteProductModels) {
                            model.setSelected(true);
                        }
                        binding.rvFavoriteList.getAdapter().notifyDataSetChanged();
                        break;
                    case "Seçimleri Kaldır":
                        for (FavoriteProductModel model : favoriteProductModels) {
                            model.setSelected(false);
                        }
                        binding.rvFavoriteList.getAdapter().notifyDataSetChanged();
                        break;
                    case "Hepsini Sepete Ekle":
                        // The request type is set before the batch starts, so onEvent shows the
                        // matching toast template when the batch completes.
                        setRequestType(FavoriteRequestType.ADD_TO_BASKET);
                        addProductToBasket(false);
                        break;
                    case "Seçili Olanları Sepete Ekle":
                        setRequestType(FavoriteRequestType.ADD_TO_BASKET);
                        addProductToBasket(true);
                        break;
                    case "Stoğu Tükenenleri Favorilerimden Çıkar":
                        setRequestType(FavoriteRequestType.REMOVE_NO_STOCKS);
                        removeNoStocks();
                        break;
                    case "Seçili Olanları Favorilerimden Çıkar":
                        setRequestType(FavoriteRequestType.REMOVE_FROM_FAV);
                        removeFromFav(true);
                        break;
                    case "Hepsini Favorilerimden Çıkar":
                        setRequestType(FavoriteRequestType.REMOVE_FROM_FAV);
                        removeFromFav(false);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.apsFavoriteSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The indicator is shown and hidden within this one synchronous call.
                showLoadingIndicator();
                switch (sortSelection.get(position)) {
                    case "Ekleme Tarihi":
                        // Restores the loaded order, keeping the in-stock filter if it is on.
                        if (favoriteProductAllModels != null) {
                            favoriteProductModels.clear();
                            for (FavoriteProductModel item : favoriteProductAllModels) {
                                if (!binding.apcHideNotStock.isChecked() || item.getProductStockNumber() > 0)
                                    favoriteProductModels.add(item);
                            }
                        }
                        break;
                    case "Fiyat(Artan)":
                        // The price and stock cases pass only the shown list to SortHelper and
                        // keep the same list instance, so the adapter displays whatever order is
                        // left there; the full list keeps server order.
                        SortHelper.getInstance().sortFavoriteProductsByPrice(favoriteProductModels, SortType.SORT_ASC);
                        break;
                    case "Fiyat(Azalan)":
                        SortHelper.getInstance().sortFavoriteProductsByPrice(favoriteProductModels, SortType.SORT_DESC);
                        break;
                    case "Stok(Artan)":
                        SortHelper.getInstance().sortFavoriteProductsByStock(favoriteProductModels, SortType.SORT_ASC);
                        break;
                    case "Stok(Azalan)":
                        SortHelper.getInstance().sortFavoriteProductsByStock(favoriteProductModels, SortType.SORT_DESC);
                        break;
                }
                // The adapter is null until the first successful load, and the spinner reports its
                // first selection before that can happen.
                if (binding.rvFavoriteList.getAdapter() != null)
                    binding.rvFavoriteList.getAdapter().notifyDataSetChanged();
                hideLoadingIndicator();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The toolbar's back arrow forwards to the host activity's back handling; the null check
        // covers the fragment being detached.
        getParent().getToolbarForFragment().ivBack.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }


    /**
     * Counts EVENT_RESPONSE posts from bulk-action callbacks until their number equals
     * requestCount. The loops enqueue every request before returning, and the Retrofit callbacks
     * and the EventBus delivery run afterwards, so requestCount already holds its final value when
     * the comparison is made. Example: 3 selected items, of which 2 succeed and 1 fails, give
     * requestCount 3; on the third post, responseCount reaches 3 and the toast shows the template
     * with %d replaced by 2.
     */
    @Override
    @Subscribe
    public void onEvent(Object result) {
        if (result.equals("EVENT_RESPONSE")) {
            responseCount++;
            if (responseCount == requestCount) {
                // Removals were already applied in the individual callbacks, so a single refresh
                // here covers the whole batch.
                binding.rvFavoriteList.getAdapter().notifyDataSetChanged();
                if (favoriteProductModels.size() == 0)
                    setEmptyLayout();

                hideLoadingIndicator();
                // Uses plain text replacement on the template, so message holds the final text
                // until setRequestType sets a new template.
                message = message.replace("%d", String.valueOf(successfulResponseCount));
                showToast(message);
                // The reset lets the next batch count from zero; without it, later batches would
                // never reach equality.
                responseCount = 0;
                requestCount = 0;
                successfulResponseCount = 0;
                failedResponseCount = 0;
            }
        } else if (result.equals("CLICKED_STOCK_REMINDER")) {
        }
    }

    private void initToolbar() {
        // Uses the toolbar supplied by the parent and shows its info bar with a page title, in
        // black and white.
        ToolbarbaseBinding toolbarbaseBinding = getParent().getToolbarForFragment();
        toolbarbaseBinding.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarbaseBinding.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        toolbarbaseBinding.atvPageTitle.setText("FAVORİLERİM");
        toolbarbaseBinding.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Sends one add-to-cart request with quantity 1 for each shown item, or only for selected ones
     * when the flag is true. Items hidden by the stock filter are skipped, and favorites are left
     * unchanged.
     */
    private void addProductToBasket(boolean selectedFavoriteOnly){

        showLoadingIndicator();
        for (FavoriteProductModel favoriteProductModel : favoriteProductModels) {
            if (selectedFavoriteOnly && !favoriteProductModel.isSelected()) {
                continue;
            }
            // Counted before the request is enqueued, so every callback's post has a matching
            // count in onEvent.
            requestCount++;
            ProductAddRequest productAddRequest = new ProductAddRequest();
            productAddRequest.setSizeID(favoriteProductModel.getProductBodyID());
            productAddRequest.setQuantity("1");
            RequestModel model = productAddRequest.toRemoteParams();
            model.setToken(TokenGenerator.tokenCreate(getContext()));
            RestControllerFactory.getInstance().getProductFactory().addToCart(model).enqueue(new Callback<BaseResponse<Object>>() {
                @Override
                public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        successfulResponseCount++;
                    } else {
                        failedResponseCount++;
                    }
                    EventBus.getDefault().post("EVENT_RESPONSE");
                }

                @Override
                public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                    failedResponseCount++;
                    EventBus.getDefault().post("EVENT_RESPONSE");
                }
            });
        }
        // No request was sent, so no response will hide the indicator
        if (requestCount == 0)
            hideLoadingIndicator();
    }

    /**
     * Sends one remove-mark request for each shown item, or only for selected ones. Successful
     * callbacks remove the item from both lists by object. This happens after the loop has
     * returned, so the list being iterated is not changed during the loop.
     */
    private void removeFromFav(boolean selectedFavoriteOnly) {
        showLoadingIndicator();
        for (FavoriteProductModel favoriteProductModel : favoriteProductModels) {
            if (selectedFavoriteOnly && !favoriteProductModel.isSelected()) {
                continue;
            }
            requestCount++;
            RemoveMarkRequest removeMarkRequest = new RemoveMarkRequest();
            removeMarkRequest.setMarkID(favoriteProductModel.getMarkID());
            RequestModel model = removeMarkRequest.toRemoteParams();
            model.setToken(TokenGenerator.tokenCreate(getContext()));
            RestControllerFactory.getInstance().getUserFactory().removeCustomerMarks(model).enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        successfulResponseCount++;
                        favoriteProductModels.remove(favoriteProductModel);
                        favoriteProductAllModels.remove(favoriteProductModel);
                    } else {
                        failedResponseCount++;
                    }
                    EventBus.getDefault().post("EVENT_RESPONSE");
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    failedResponseCount++;
                    EventBus.getDefault().post("EVENT_RESPONSE");
                }
            });
        }
        // No request was sent, so no response will hide the indicator
        if (requestCount == 0)
            hideLoadingIndicator();
    }

    /**
     * Sends a remove-mark request for each shown item whose stock is exactly 0. It shows no
     * loading indicator of its own, although onEvent hides one when the batch ends. If no shown
     * item matches, which is always the case while the stock filter is on, no request is sent and
     * no toast appears.
     */
    private void removeNoStocks() {
        for (FavoriteProductModel favoriteProductModel : favoriteProductModels) {
            if (favoriteProductModel.getProductStockNumber() == 0) {
                requestCount++;
                RemoveMarkRequest removeMarkRequest = new RemoveMarkRequest();
                removeMarkRequest.setMarkID(favoriteProductModel.getMarkID());
                RequestModel model = removeMarkRequest.toRemoteParams();
                model.setToken(TokenGenerator.tokenCreate(getContext()));
                RestControllerFactory.getInstance().getUserFactory().removeCustomerMarks(model).enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        if (response.isSuccessful() && response.body().getStatus() == 1) {
                            successfulResponseCount++;
                            // Removed by object from both lists, the same way removeFromFav does
                            // it; the single adapter refresh happens in onEvent.
                            favoriteProductModels.remove(favoriteProductModel);
                            favoriteProductAllModels.remove(favoriteProductModel);
                        } else {
                            failedResponseCount++;
                        }
                        EventBus.getDefault().post("EVENT_RESPONSE");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        failedResponseCount++;
                        EventBus.getDefault().post("EVENT_RESPONSE");
                    }
                });
            }
        }
    }

    /**
     * Hides the list body and shows the info text. Used when the last shown item goes away,
     * whether through a single delete or through a batch ending in onEvent.
     */
    private void setEmptyLayout() {
        binding.llFavoriteBody.setVisibility(View.GONE);
        binding.atvFavoriteProductsInfo.setVisibility(View.VISIBLE);
    }
}
