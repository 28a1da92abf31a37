/*
 * Exposes the four views of fragment_order_refund_cargo_track and the static ways to inflate that
 * layout or bind to an existing tree. Calls without a component substitute DataBindingUtil's
 * default component. The overloads that take one delegate to ViewDataBinding with this layout's
 * id. The protected constructor receives the views from FragmentOrderRefundCargoTrackBindingImpl
 * and stores each one once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Public final fields marked non-null give callers direct, typed access to the cargo-track views.
 */
public abstract class FragmentOrderRefundCargoTrackBinding extends ViewDataBinding {
    @NonNull
    public final ApButton btnBottomGo2;
    @NonNull
    public final FrameLayout flPage2;
    @NonNull
    public final RecyclerView rvReturnOrderCheck;
    @NonNull
    public final ApTextView tvOrderBack2;

    /**
     * Arguments arrive in field declaration order. The subclass passes 0 for _localFieldCount
     * because it observes nothing.
     */
    protected FragmentOrderRefundCargoTrackBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ApButton btnBottomGo2, FrameLayout flPage2,
            RecyclerView rvReturnOrderCheck, ApTextView tvOrderBack2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottomGo2 = btnBottomGo2;
        this.flPage2 = flPage2;
        this.rvReturnOrderCheck = rvReturnOrderCheck;
        this.tvOrderBack2 = tvOrderBack2;
    }

    @NonNull
    public static FragmentOrderRefundCargoTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so both three-argument and four-argument forms end in
        // the same inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRefundCargoTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, root becomes the parent of the inflated tree. Otherwise root
        // only provides layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_refund_cargo_track, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderRefundCargoTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRefundCargoTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the top view has no layout parameters until the caller adds it to a
        // container.
        return ViewDataBinding.<FragmentOrderRefundCargoTrackBinding>inflateInternal(inflater, R.layout.fragment_order_refund_cargo_track, null, false, component);
    }

    /**
     * Use this when the layout was inflated elsewhere and only the typed view references are
     * needed.
     */
    public static FragmentOrderRefundCargoTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderRefundCargoTrackBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result comes from the binding created for fragment_order_refund_cargo_track, which
        // makes the cast valid.
        return (FragmentOrderRefundCargoTrackBinding)bind(component, view, R.layout.fragment_order_refund_cargo_track);
    }
}
