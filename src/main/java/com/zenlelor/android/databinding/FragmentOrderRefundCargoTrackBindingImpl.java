/*
 * Concrete cargo-track binding. It maps four ids to slots 1 to 4, collects those views plus the
 * root into a 5-slot array, and forwards them to the parent constructor. With no variables or
 * expressions, mDirtyFlags only records whether a rebind is pending, and executeBindings just
 * resets it.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentOrderRefundCargoTrackBindingImpl extends FragmentOrderRefundCargoTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. R.id.btnBottomGo2 maps to 4, so bindings[4] becomes btnBottomGo2
        // even though it is the first constructor argument.
        sViewsWithIds.put(R.id.flPage2, 1);
        sViewsWithIds.put(R.id.rvReturnOrderCheck, 2);
        sViewsWithIds.put(R.id.tvOrderBack2, 3);
        sViewsWithIds.put(R.id.btnBottomGo2, 4);
    }
    /**
     * Every bit is set at first, so the binding reads as pending until invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout boundRoot;

    public FragmentOrderRefundCargoTrackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 5 is the root plus four mapped ids. No layouts are included, so sIncludes
        // stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOrderRefundCargoTrackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApButton) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            );
        this.boundRoot = (android.widget.FrameLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one executeBindings pass follows
        // construction.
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
            // Any non-zero flag means a rebind has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and answers true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag. There are no expressions, so the views are left as inflated.
            mDirtyFlags = 0;
        }
    }
}
