/*
 * Declares typed references to one fragment layout's views (a spinner, a list, a linear container
 * and four text views) and the static entry points that produce them. The inflate overloads
 * inflate that layout and return its binding, while bind wraps a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, and those do the work through ViewDataBinding. Fields are final and set
 * once, so a subclass must supply every view when it is constructed.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

public abstract class FragmentMyOrdersBinding extends ViewDataBinding {
    @NonNull
    public final ApTextView atvCancelledOrders;
    @NonNull
    public final ApTextView atvOrderInfo;
    @NonNull
    public final ApTextView atvOrderListContinue;
    @NonNull
    public final LinearLayout llOrderInfoContainer;
    @NonNull
    public final RecyclerView rvOrders;
    @NonNull
    public final ApSpinner spOrderOptions;
    @NonNull
    public final ApTextView txtOrderDate;
    /**
     * Receives the views in name order after a subclass has mapped the tree; each should be
     * non-null to keep the NonNull contract of the fields.
     */
    protected FragmentMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApTextView atvCancelledOrders, ApTextView atvOrderInfo, ApTextView atvOrderListContinue
        , LinearLayout llOrderInfoContainer, RecyclerView rvOrders, ApSpinner spOrderOptions
        , ApTextView txtOrderDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.atvCancelledOrders = atvCancelledOrders;
        this.atvOrderInfo = atvOrderInfo;
        this.atvOrderListContinue = atvOrderListContinue;
        this.llOrderInfoContainer = llOrderInfoContainer;
        this.rvOrders = rvOrders;
        this.spOrderOptions = spOrderOptions;
        this.txtOrderDate = txtOrderDate;
    }
    /**
     * attachToRoot follows LayoutInflater: when it is true the inflated tree is added to root, and
     * root may be null.
     */
    @NonNull
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyOrdersBinding>inflateInternal(inflater, R.layout.fragment_my_orders, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyOrdersBinding>inflateInternal(inflater, R.layout.fragment_my_orders, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static FragmentMyOrdersBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
        // The resolved binding is cast to this type, so the view should come from the orders
        // layout.
        return (FragmentMyOrdersBinding)bind(component, view, R.layout.fragment_my_orders);
    }
}
