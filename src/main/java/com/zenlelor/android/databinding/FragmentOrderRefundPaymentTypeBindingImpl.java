/*
 * Concrete payment-type binding. It assigns nine ids to slots 1 to 9, gathers them with the root
 * into a 10-slot array, and casts each slot into the parent's constructor. The layout has no
 * variables or expressions, so mDirtyFlags only tracks whether a rebind is pending.
 * executeBindings clears it and changes no view.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentOrderRefundPaymentTypeBindingImpl extends FragmentOrderRefundPaymentTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. R.id.etOrderRebateName maps to 6 and R.id.etOrderRebateIban to 7, so
        // the constructor passes bindings[7] before bindings[6] to match field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flPage3, 1);
        sViewsWithIds.put(R.id.cbMoneyBonus, 2);
        sViewsWithIds.put(R.id.view53, 3);
        sViewsWithIds.put(R.id.cbMoneyTransfer, 4);
        sViewsWithIds.put(R.id.view67, 5);
        sViewsWithIds.put(R.id.etOrderRebateName, 6);
        sViewsWithIds.put(R.id.etOrderRebateIban, 7);
        sViewsWithIds.put(R.id.tvOrderBack3, 8);
        sViewsWithIds.put(R.id.btnBottomGo3, 9);
    }
    /**
     * All bits are set initially, so a rebind counts as pending before invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout boundRoot;

    public FragmentOrderRefundPaymentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus nine mapped ids. sIncludes is null because the layout includes
        // nothing.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOrderRefundPaymentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, hence 0. Each cast must agree with the view type declared for
        // that id.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApButton) bindings[9]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[2]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[4]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[7]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.boundRoot = (android.widget.FrameLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Saves this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // Flags the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending rebind whenever any flag bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag. There are no expressions, so nothing else needs to run.
            mDirtyFlags = 0;
        }
    }
}
