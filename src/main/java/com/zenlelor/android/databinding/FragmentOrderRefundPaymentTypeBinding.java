/*
 * Gives typed access to the nine views of fragment_order_refund_payment_type: two ApRadioButtons,
 * two ApEditText fields, a container, a back label, a button and two plain Views. Static inflate
 * and bind overloads fill in DataBindingUtil's default component and delegate to ViewDataBinding
 * with this layout's id. FragmentOrderRefundPaymentTypeBindingImpl supplies the views to the
 * protected constructor, and each field is assigned there exactly once.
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
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Instances come only from inflate or bind, since the class is abstract.
 */
public abstract class FragmentOrderRefundPaymentTypeBinding extends ViewDataBinding {
    @NonNull
    public final ApButton btnBottomGo3;
    @NonNull
    public final ApRadioButton cbMoneyBonus;
    @NonNull
    public final ApRadioButton cbMoneyTransfer;
    @NonNull
    public final ApEditText etOrderRebateIban;
    @NonNull
    public final ApEditText etOrderRebateName;
    @NonNull
    public final FrameLayout flPage3;
    @NonNull
    public final ApTextView tvOrderBack3;
    /**
     * view53 and view67 are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View view53;
    @NonNull
    public final View view67;

    /**
     * Parameter order follows the field declarations. For example, etOrderRebateIban comes before
     * etOrderRebateName although the name field has the lower slot.
     */
    protected FragmentOrderRefundPaymentTypeBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ApButton btnBottomGo3, ApRadioButton cbMoneyBonus,
            ApRadioButton cbMoneyTransfer, ApEditText etOrderRebateIban,
            ApEditText etOrderRebateName, FrameLayout flPage3, ApTextView tvOrderBack3, View view53,
            View view67) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottomGo3 = btnBottomGo3;
        this.cbMoneyBonus = cbMoneyBonus;
        this.cbMoneyTransfer = cbMoneyTransfer;
        this.etOrderRebateIban = etOrderRebateIban;
        this.etOrderRebateName = etOrderRebateName;
        this.flPage3 = flPage3;
        this.tvOrderBack3 = tvOrderBack3;
        this.view53 = view53;
        this.view67 = view67;
    }

    @NonNull
    public static FragmentOrderRefundPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and reuses the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRefundPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only shapes the top view's layout parameters, and the
        // caller must add the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_refund_payment_type, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderRefundPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderRefundPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent at all, so the top view carries no parent layout parameters.
        return ViewDataBinding.<FragmentOrderRefundPaymentTypeBinding>inflateInternal(inflater, R.layout.fragment_order_refund_payment_type, null, false, component);
    }

    /**
     * Attaches to views already inflated from this layout rather than inflating new ones.
     */
    public static FragmentOrderRefundPaymentTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderRefundPaymentTypeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid because the binding created for this layout id extends
        // FragmentOrderRefundPaymentTypeBinding.
        return (FragmentOrderRefundPaymentTypeBinding)bind(component, view, R.layout.fragment_order_refund_payment_type);
    }
}
