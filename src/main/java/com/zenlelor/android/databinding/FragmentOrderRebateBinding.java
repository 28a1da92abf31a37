/*
 * Holds typed references to the eleven views of the fragment_order_rebate layout, and provides
 * static entry points that either inflate that layout or attach to a view tree that is already
 * inflated. Each overload without a component argument passes DataBindingUtil's default component
 * to its counterpart. That counterpart then calls the ViewDataBinding helpers with
 * R.layout.fragment_order_rebate. FragmentOrderRebateBindingImpl finds the views and passes them
 * to the protected constructor, so each field is set once and then stays fixed.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Being abstract, instances come only from inflate or bind, which return the concrete binding
 * registered for this layout.
 */
public abstract class FragmentOrderRebateBinding extends ViewDataBinding {
    @NonNull
    public final ApButton btnBottomGo1;
    @NonNull
    public final ApCheckBox cbApprovalOrderReturn;
    @NonNull
    public final FrameLayout flPage1;
    @NonNull
    public final LinearLayout llOrderTrack;
    @NonNull
    public final LinearLayout llReturnOrderItems;
    @NonNull
    public final RecyclerView rvOrderReturn;
    @NonNull
    public final ApTextView tvOrderBack1;
    @NonNull
    public final AppCompatTextView tvOrderDate;
    @NonNull
    public final AppCompatTextView tvOrderNumber;
    @NonNull
    public final AppCompatTextView tvRefundPolicy;
    @NonNull
    public final ApTextView tvTotalOrderReturn;

    /**
     * _localFieldCount is how many observable fields the concrete binding watches (0 for this
     * layout). The view arguments follow the order of the field declarations, not the slot order
     * used when mapping views.
     */
    protected FragmentOrderRebateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ApButton btnBottomGo1, ApCheckBox cbApprovalOrderReturn, FrameLayout flPage1, LinearLayout llOrderTrack,
            LinearLayout llReturnOrderItems, RecyclerView rvOrderReturn, ApTextView tvOrderBack1,
            AppCompatTextView tvOrderDate, AppCompatTextView tvOrderNumber, AppCompatTextView tvRefundPolicy,
            ApTextView tvTotalOrderReturn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottomGo1 = btnBottomGo1;
        this.cbApprovalOrderReturn = cbApprovalOrderReturn;
        this.flPage1 = flPage1;
        this.llOrderTrack = llOrderTrack;
        this.llReturnOrderItems = llReturnOrderItems;
        this.rvOrderReturn = rvOrderReturn;
        this.tvOrderBack1 = tvOrderBack1;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderNumber = tvOrderNumber;
        this.tvRefundPolicy = tvRefundPolicy;
        this.tvTotalOrderReturn = tvTotalOrderReturn;
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With false, root only supplies
     * layout parameters for the top view, and the caller adds it later.
     */
    @NonNull
    public static FragmentOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and creates its binding in one call.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_rebate, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderRebateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRebateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false leave the top view detached, with no parent layout
        // parameters, until the caller places it.
        return ViewDataBinding.<FragmentOrderRebateBinding>inflateInternal(inflater, R.layout.fragment_order_rebate, null, false, component);
    }

    /**
     * Wraps views already inflated from fragment_order_rebate instead of inflating a new tree.
     */
    public static FragmentOrderRebateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderRebateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the binding created for this layout id is a
        // FragmentOrderRebateBinding subclass.
        return (FragmentOrderRebateBinding)bind(component, view, R.layout.fragment_order_rebate);
    }
}
