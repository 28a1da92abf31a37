/*
 * Exposes the views of fragment_order_refund_result, including a nested ToolbarbaseBinding for an
 * included toolbar. It also offers static inflate and bind overloads that fill in the default
 * component and delegate to ViewDataBinding with this layout's id. The protected constructor
 * registers the toolbar binding as contained in this one. That lets
 * FragmentOrderRefundResultBindingImpl forward invalidation, lifecycle owner and execution to it.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Callers reach the views and the toolbar binding through the public final fields once inflate or
 * bind has returned.
 */
public abstract class FragmentOrderRefundResultBinding extends ViewDataBinding {
    @NonNull
    public final ApButton btnBottomGo4;
    @NonNull
    public final FrameLayout flPage4;
    /**
     * This field is a binding, not a view, and it wraps the included toolbar layout.
     */
    @NonNull
    public final ToolbarbaseBinding orderRefundResultToolbar;
    @NonNull
    public final ApTextView tvCargoName;
    @NonNull
    public final ApTextView tvTrackCode;

    /**
     * The subclass passes 1 for _localFieldCount, because the toolbar binding is observed as local
     * field 0.
     */
    protected FragmentOrderRefundResultBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ApButton btnBottomGo4, FrameLayout flPage4,
            ToolbarbaseBinding orderRefundResultToolbar, ApTextView tvCargoName,
            ApTextView tvTrackCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottomGo4 = btnBottomGo4;
        this.flPage4 = flPage4;
        this.orderRefundResultToolbar = orderRefundResultToolbar;
        // Links the toolbar binding to this one, so the two are rebound together. It runs right
        // after assignment, before the remaining fields are set.
        setContainedBinding(this.orderRefundResultToolbar);
        this.tvCargoName = tvCargoName;
        this.tvTrackCode = tvTrackCode;
    }

    @NonNull
    public static FragmentOrderRefundResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and reuses the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRefundResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_refund_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderRefundResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRefundResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the root view gets no parent layout parameters until the caller
        // attaches it.
        return ViewDataBinding.<FragmentOrderRefundResultBinding>inflateInternal(inflater, R.layout.fragment_order_refund_result, null, false, component);
    }

    /**
     * Binds to a tree already inflated from fragment_order_refund_result.
     */
    public static FragmentOrderRefundResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderRefundResultBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds because the binding created for this layout id is a
        // FragmentOrderRefundResultBinding subclass.
        return (FragmentOrderRefundResultBinding)bind(component, view, R.layout.fragment_order_refund_result);
    }
}
