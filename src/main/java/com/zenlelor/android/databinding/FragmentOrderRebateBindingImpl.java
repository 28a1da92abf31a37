/*
 * Concrete rebate binding. A static table gives each view id a slot, and the public constructor
 * fills a 12-slot array from the view tree. The private constructor then hands those slots to the
 * parent's fields. The layout declares no variables or expressions, so the dirty flag is the only
 * state. Construction and invalidateAll raise it, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentOrderRebateBindingImpl extends FragmentOrderRebateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so the ids take slots 1 to 11. For example, R.id.btnBottomGo1
        // maps to 11, and the constructor casts bindings[11] to ApButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flPage1, 1);
        sViewsWithIds.put(R.id.llOrderTrack, 2);
        sViewsWithIds.put(R.id.tvOrderNumber, 3);
        sViewsWithIds.put(R.id.tvOrderDate, 4);
        sViewsWithIds.put(R.id.llReturnOrderItems, 5);
        sViewsWithIds.put(R.id.rvOrderReturn, 6);
        sViewsWithIds.put(R.id.tvTotalOrderReturn, 7);
        sViewsWithIds.put(R.id.cbApprovalOrderReturn, 8);
        sViewsWithIds.put(R.id.tvRefundPolicy, 9);
        sViewsWithIds.put(R.id.tvOrderBack1, 10);
        sViewsWithIds.put(R.id.btnBottomGo1, 11);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout boundRoot;

    public FragmentOrderRebateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root plus the eleven ids above. sIncludes is null because
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOrderRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast must match the view type
        // the layout declares for that id.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApButton) bindings[11]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            );
        this.boundRoot = (android.widget.FrameLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, because the layout has no expressions to write into its
            // views.
            mDirtyFlags = 0;
        }
    }
}
