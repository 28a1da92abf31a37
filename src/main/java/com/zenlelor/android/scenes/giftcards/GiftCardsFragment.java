/*
 * Loads the customer's gift cards from the remote user service and shows them in a vertical list,
 * or an info text when the list is empty. onCreateViewFinished inflates the binding, styles the
 * parent's shared toolbar, wires listeners and then starts the fetch. getGiftCard sends a request
 * holding only a generated token and, in its async callback, decides between the list and the info
 * text and builds the adapter.
 */
package com.zenlelor.android.scenes.giftcards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.BaseModel;
import com.zenlelor.android.data.model.GiftCardModel;
import com.zenlelor.android.data.model.base.BaseResponse;
import com.zenlelor.android.data.model.request.RequestModel;
import com.zenlelor.android.data.remote.RestControllerFactory;
import com.zenlelor.android.databinding.FragmentGiftCardsBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.interfaces.ItemOnClick;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;
import com.zenlelor.android.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCardsFragment extends BaseFragment {

    private FragmentGiftCardsBinding binding;
    /**
     * Assigned in initListeners before the fetch starts, then passed to the adapter built in the
     * response callback.
     */
    private ItemOnClick onClickListener;

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_cards, container, false);

        initToolbar();
        // initListeners runs before getGiftCard so onClickListener is already set when the
        // callback creates the adapter.
        initListeners();
        getGiftCard();

        return binding.getRoot();
    }

    @Override
    protected int getViewId() {
        return 0;
    }

    @Subscribe
    @Override
    public void onEvent(Object o) {

    }

    private void initToolbar() {
        ToolbarbaseBinding toolbarForFragment = getParent().getToolbarForFragment();
        toolbarForFragment.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarForFragment.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        toolbarForFragment.atvPageTitle.setText("İndirim Çekleri");
        toolbarForFragment.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * BaseModel.toRemoteParams supplies the base request, to which only the token is added; the
     * loading indicator shown here is hidden in both callback paths.
     */
    private void getGiftCard() {
        showLoadingIndicator();
        BaseModel baseModel = new BaseModel();
        RequestModel requestModel = baseModel.toRemoteParams();
        requestModel.setToken(TokenGenerator.tokenCreate(getContext()));

        RestControllerFactory.getInstance().getUserFactory().getCustomerGiftCards(requestModel).enqueue(new Callback<BaseResponse<List<GiftCardModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GiftCardModel>>> call, Response<BaseResponse<List<GiftCardModel>>> response) {
                hideLoadingIndicator();
                // Requires HTTP 2xx and a body status of 1; any other reply only shows a toast and
                // leaves the list and info text as they were.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    // An empty list shows the info text and hides the RecyclerView; a non-empty
                    // one does the reverse and installs a new adapter over the returned list.
                    if (response.body().getResponse().size() != 0) {
                        binding.atvGiftCardsInfo.setVisibility(View.GONE);
                        binding.rvGiftCards.setVisibility(View.VISIBLE);

                        GiftCardRecyclerAdapter giftCardRecyclerAdapter = new GiftCardRecyclerAdapter(getContext(), response.body().getResponse(), Utils.getDefaultCurrencyText(), onClickListener);
                        binding.rvGiftCards.setAdapter(giftCardRecyclerAdapter);
                        // The adapter and vertical LinearLayoutManager are both set before the
                        // next layout pass, so the rows appear once this callback returns.
                        binding.rvGiftCards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        binding.atvGiftCardsInfo.setVisibility(View.VISIBLE);
                        binding.rvGiftCards.setVisibility(View.GONE);
                    }
                } else {
                    showToast("Başarısız");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GiftCardModel>>> call, Throwable t) {
                // A failed call only hides the indicator; no message appears and the views keep
                // their layout-defined visibility.
                hideLoadingIndicator();
            }
        });
    }

    @Override
    protected void initListeners() {
        onClickListener = (view, position) -> {

        };
        // The back arrow lives in the parent's toolbar; the getActivity() check covers a click
        // arriving after the fragment has been detached.
        getParent().getToolbarForFragment().ivBack.setOnClickListener(view -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }
}
