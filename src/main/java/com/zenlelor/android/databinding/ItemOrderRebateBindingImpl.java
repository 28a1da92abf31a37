/*
 * Concrete binding for item_order_rebate. The constructor maps the inflated tree once into a
 * seventeen-slot array: the root plus sixteen id-tagged views. It passes the sixteen views to the
 * parent constructor, keeps the ConstraintLayout root in a private field and marks the binding
 * dirty. There are no variables or observed fields, so the dirty bit set by invalidateAll is the
 * only state. executeBindings clears that bit without touching any view.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class ItemOrderRebateBindingImpl extends ItemOrderRebateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots are numbered in layout order starting at 1, but the parent constructor expects
        // the views alphabetically. That is why the casts below jump around; for example,
        // spRefundCount is slot 16 but the fourth view argument.
        sViewsWithIds.put(R.id.apCheckBox, 1);
        sViewsWithIds.put(R.id.ivItemOrderReturn, 2);
        sViewsWithIds.put(R.id.tvTitleItemOrderReturn, 3);
        sViewsWithIds.put(R.id.tvSizeItemOrderReturn2, 4);
        sViewsWithIds.put(R.id.tvSizeItemOrderReturn, 5);
        sViewsWithIds.put(R.id.tvColorItemOrderReturn2, 6);
        sViewsWithIds.put(R.id.tvColorItemOrderReturn, 7);
        sViewsWithIds.put(R.id.tvCountItemOrderReturn, 8);
        sViewsWithIds.put(R.id.tvPriceItemOrderReturn, 9);
        sViewsWithIds.put(R.id.tvRefundCode, 10);
        sViewsWithIds.put(R.id.tvDeleteText, 11);
        sViewsWithIds.put(R.id.refundTypeContainer, 12);
        sViewsWithIds.put(R.id.tvReturnCause, 13);
        sViewsWithIds.put(R.id.tvReturnCount, 14);
        sViewsWithIds.put(R.id.spRefundType, 15);
        sViewsWithIds.put(R.id.spRefundCount, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOrderRebateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers slot 0 for the root plus the sixteen ids, up to the highest slot
        // used, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemOrderRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[16]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[15]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[11]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[13]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[14]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root so the static
        // bind path can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single dirty bit; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so no change notification
        // can ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags to 0 makes hasPendingBindings return false. No view is written,
            // because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
