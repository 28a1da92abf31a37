/*
 * Lists the user's orders for a period picked in a spinner, one page of `take` orders at a time,
 * and toggles between all orders and cancelled orders. initOrderOptions fills the spinner. A
 * selection runs getOrders, which fetches the first page and builds a new recycler adapter. The
 * continue link runs getOrdersContinue, which asks for the next page using the current list size
 * as offset and appends the result. getOrderListTextStatus writes the bold summary line.
 * selectedOption, isCancelledMode, orderList and adapter are shared across these calls, so
 * getOrdersContinue depends on getOrders having filled orderList and created the adapter first.
 */
package com.zenlelor.android.scenes.orders;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlelor.android.R;
import com.zenlelor.android.data.model.OrderSortOption;
import com.zenlelor.android.data.model.order.OrderModel;
import com.zenlelor.android.data.repository.OrderRepository;
import com.zenlelor.android.databinding.FragmentMyOrdersBinding;
import com.zenlelor.android.databinding.ToolbarbaseBinding;
import com.zenlelor.android.interfaces.ResponseListener;
import com.zenlelor.android.scenes.base.BaseFragment;
import com.zenlelor.android.utils.TokenGenerator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrdersFragment extends BaseFragment {
    private FragmentMyOrdersBinding binding;
    private static final String TAG = "OrdersFragment";

    private OrderSortOption selectedOption;
    private List<OrderModel> orderList;
    private List<OrderSortOption> optionList;
    private OrderRepository repository;
    private String token;
    private OrderRecyclerAdapter adapter;
    private boolean isCancelledMode = false;
    /**
     * Page size sent as a string with every request; with "3", each fetch asks for three orders.
     */
    private String take = "3";
    /**
     * Bold HTML fragments for the period name and the order count, used in the summary text.
     */
    private String day, count;

    public static OrdersFragment getInstance() {
        return new OrdersFragment();
    }

    public static void start(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flContainer, getInstance(), TAG).addToBackStack(TAG);
        transaction.commit();
    }

    @Override
    protected View onCreateViewFinished(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_orders, container, false);

        initOrderOptions();
        initToolbar();

        // Both fetch methods skip the request when the token is null, so no orders load without a
        // context.
        if (getContext() != null) {
            token = TokenGenerator.tokenCreate(getContext());
        }

        initListeners();
        return binding.getRoot();
    }

    @Override
    protected void initListeners() {

        binding.atvOrderListContinue.setOnClickListener(v -> {
            // Uses the current period and mode, so it continues the list that is currently on
            // screen.
            getOrdersContinue(selectedOption, isCancelledMode);
        });

        binding.atvCancelledOrders.setOnClickListener(v -> {
            // The assignment flips the mode and then branches on its new value. True means
            // cancelled orders are now shown, so the button offers to go back to all orders.
            if (isCancelledMode = !isCancelledMode) {

                binding.atvCancelledOrders.setText(R.string.my_all_orders);
                binding.atvOrderListContinue.setText(getString(R.string.order_cancel_continue_to_show));
            } else {

                binding.atvCancelledOrders.setText(R.string.cancaled_orders);
                binding.atvOrderListContinue.setText(getString(R.string.order_continue_to_show));
            }
            // Switching mode restarts from the first page rather than appending.
            getOrders(selectedOption, isCancelledMode);
        });

        binding.spOrderOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes optionList directly, which works because the spinner
                // adapter was built from that same list in the same order.
                selectedOption = optionList.get(position);
                getOrders(selectedOption, isCancelledMode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The back listener is attached only when the parent and its toolbar exist.
        if (getParent() != null && getParent().getToolbarForFragment() != null) {
            getParent().getToolbarForFragment().ivBack.setOnClickListener(v -> {
                if (getActivity() != null && getContext() != null) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    private void initToolbar() {
        ToolbarbaseBinding toolbarParent = getParent().getToolbarForFragment();
        toolbarParent.toolbarbase.setVisibility(View.VISIBLE);
        toolbarParent.rlInfoBar.setVisibility(View.VISIBLE);
        toolbarParent.rlInfoBar.setBackgroundColor(getResources().getColor(R.color.black));
        toolbarParent.atvPageTitle.setTextColor(getResources().getColor(R.color.white));
        toolbarParent.atvPageTitle.setText(R.string.my_orders_title);
        toolbarParent.ivBack.setImageResource(R.drawable.arrow_left_icon_white);
    }

    private void getOrders(OrderSortOption orderSortOption, boolean isCancelled) {
        showLoadingIndicator();
        // A new repository is created for every request.
        repository = new OrderRepository();
        if (token != null && orderSortOption.getValue() != null) {
            // The empty offset asks for the first page.
            repository.getOrderList(token, orderSortOption.getValue(), "", take, isCancelled, new ResponseListener<List<OrderModel>>() {
                @Override
                public void onSuccess(List<OrderModel> orderModels) {
                    hideLoadingIndicator();
                    if (orderModels != null) {
                        orderList = orderModels;
                        day = "<b>" + selectedOption.getOptionName() + "</b>";
                        count = "<b>" + orderList.size() + "</b>";

                        // A non-empty page shows the continue link and a fresh adapter. An empty
                        // result hides both the list and the link and shows the no-orders wording.
                        if (orderList.size() > 0) {
                            binding.atvOrderListContinue.setVisibility(View.VISIBLE);
                            getOrderListTextStatus(true, isCancelledMode);
                            setRecyclerView();

                        } else {
                            binding.atvOrderListContinue.setVisibility(View.GONE);
                            getOrderListTextStatus(false, isCancelledMode);
                            binding.rvOrders.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                    binding.atvOrderListContinue.setVisibility(View.GONE);
                    binding.rvOrders.setVisibility(View.GONE);
                    // On failure the summary is cleared and the list and link are hidden.
                    binding.atvOrderInfo.setText("");
                }
            });
        }
    }

    private void getOrdersContinue(OrderSortOption optionName, boolean isCancelled) {
        showLoadingIndicator();
        repository = new OrderRepository();
        if (token != null && optionName.getValue() != null) {
            // The offset is the number of orders already loaded. After a first page of 3 it sends
            // "3" with take "3" to get orders four to six. After appending, the next offset is
            // "6".
            repository.getOrderList(token, optionName.getValue(), String.valueOf(orderList.size()), take, isCancelled, new ResponseListener<List<OrderModel>>() {
                @Override
                public void onSuccess(List<OrderModel> orderModels) {
                    hideLoadingIndicator();
                    if (orderModels != null) {
                        if (orderModels.size() > 0) {
                            binding.atvOrderListContinue.setVisibility(View.VISIBLE);
                            // New orders are added to the same list object the adapter holds, so
                            // notifyDataSetChanged is enough to show them without a new adapter.
                            orderList.addAll(orderModels);

                            getOrderListTextStatus(true, isCancelledMode);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty next page means there are no more orders, so the link is
                            // hidden. The summary still uses the has-orders wording because the
                            // count is unchanged.
                            getOrderListTextStatus(true, isCancelledMode);
                            binding.atvOrderListContinue.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    hideLoadingIndicator();
                }
            });
        }
    }

    /**
     * Rebuilds day and count from the current state before choosing one of four sentences.
     * isThereOrders picks between a count sentence and a no-orders sentence, and the second flag
     * picks the cancelled wording. With six orders loaded, count becomes "<b>6</b>", and
     * Html.fromHtml renders it in bold.
     */
    private void getOrderListTextStatus(boolean isThereOrders, boolean isAComparisonCancelled) {
        day = "<b>" + selectedOption.getOptionName() + "</b>";
        count = "<b>" + orderList.size() + "</b>";
        if (isThereOrders) {
            if (!isAComparisonCancelled) {
                String htmlString = day + " içinde verilen " + count + " adet sipariş gösteriliyor";
                binding.atvOrderInfo.setText(Html.fromHtml(htmlString));
            } else {
                String htmlString = day + " içinde iptal olan " + count + " adet sipariş gösteriliyor";
                binding.atvOrderInfo.setText(Html.fromHtml(htmlString));
            }
        } else {
            if (!isAComparisonCancelled) {
                String htmlString = day + " içerisinde siparişiniz bulunmamaktadır.";
                binding.atvOrderInfo.setText(Html.fromHtml(htmlString));
            } else {
                String htmlString = day + " içerisinde iptal olan siparişiniz bulunmamaktadır.";
                binding.atvOrderInfo.setText(Html.fromHtml(htmlString));
            }
        }
    }

    private void initOrderOptions() {
        // The spinner order is last 30 days ("30d"), last 3 months ("3m"), then single years. Each
        // value is sent to the server as the period filter.
        optionList = new ArrayList<>();
        OrderSortOption option1 = new OrderSortOption();
        option1.setOptionName(getString(R.string.last_30_days));
        option1.setValue("30d");
        optionList.add(option1);

        OrderSortOption option2 = new OrderSortOption();
        option2.setOptionName(getString(R.string.last_3_months));
        option2.setValue("3m");
        optionList.add(option2);

        // Current year and the ten years before it
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The inclusive bound gives 11 years, from the current year Y down to Y-10, so the spinner
        // holds 13 entries in total.
        for (int i = 0; i<=10; i++){
            OrderSortOption optionYearList = new OrderSortOption();
            optionYearList.setValue(String.valueOf(year));
            optionYearList.setOptionName(String.valueOf(year));
            optionList.add(optionYearList);
            year--;
        }
        // This local spinner adapter is separate from the adapter field, which holds the
        // recycler's adapter.
        OrderOptionsSpinnerAdapter adapter = new OrderOptionsSpinnerAdapter(getContext(), optionList);
        binding.spOrderOptions.setAdapter(adapter);
    }

    private void setRecyclerView() {
        binding.rvOrders.setVisibility(View.VISIBLE);
        // The adapter wraps orderList itself, which later appends in getOrdersContinue rely on.
        adapter = new OrderRecyclerAdapter(getContext(), orderList, getFragmentManager(),null);
        binding.rvOrders.setAdapter(adapter);
        binding.rvOrders.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected int getViewId() {
        return 0;
    }

}
