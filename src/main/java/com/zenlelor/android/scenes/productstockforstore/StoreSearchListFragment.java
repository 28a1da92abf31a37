/*
 * Shows the store search results in a vertical RecyclerView. The host activity saves the results
 * to the client preferences and posts EVENT_STORE_SEARCH, and onEvent then rebuilds the adapter
 * from those saved results. onAttach takes the host activity as the SendStorePosition listener,
 * and onCreateViewFinished inflates the binding and creates the row click handler. Both must have
 * run before an event arrives, because onEvent uses the binding and hands the handler to each new
 * adapter. A tapped row's position is forwarded to the host through sendPosition.
 */
package com.zenlelor.android.scenes.productstockforstore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.ProductStoreForStockModel;
import com.zenlelor.android.databinding.FragmentStoreSearchListBinding;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StoreSearchListFragment extends BaseFragment {

    private static final String TAG = StoreSearchListFragment.class.getSimpleName();
    /**
     * Created in initListeners and passed to every adapter this fragment builds. It forwards the
     * tapped position to the host listener.
     */
    ItemOnClick itemOnClick;
    SendStorePosition listener;
    FragmentStoreSearchListBinding binding;
    private ProductStockForStoreRecyclerAdapter adapter;
    private List<ProductStoreForStockModel> productStoreForStockModel;

    public StoreSearchListFragment() {

    }

    public static StoreSearchListFragment newInstance() {

        return new StoreSearchListFragment();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateViewFinished(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_search_list, container, false);
        initListeners();
        return binding.getRoot();
    }

    /**
     * The host activity must implement this interface, or onAttach throws.
     */
    public interface SendStorePosition {
        void sendPosition(int position);
    }

    @Override
    protected void initListeners() {
        itemOnClick = (view, position) -> {
            listener.sendPosition(position);
        };
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // Results are read from the client preferences, where the activity saves them before
        // posting. Every matching event sets a fresh adapter and layout manager; the divider is added once.
        if(event.equals("EVENT_STORE_SEARCH")) {
            productStoreForStockModel = getClientPreferencesFile().getProductStoreForStoreModel();
            if(productStoreForStockModel != null) {
                adapter = new ProductStockForStoreRecyclerAdapter(getContext(), productStoreForStockModel, itemOnClick);
                binding.rvStoreSearchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                if (binding.rvStoreSearchList.getItemDecorationCount() == 0) {
                    binding.rvStoreSearchList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                }
                binding.rvStoreSearchList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            listener = (SendStorePosition) getActivity();
        } catch (ClassCastException exception) {
            // A host activity that does not implement SendStorePosition fails here with a
            // ClassCastException that has a generic message.
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

}
