/*
 * Concrete refund-result binding. It maps one included toolbar and four ids into a 6-slot array,
 * then passes them to the parent constructor. It watches the toolbar binding as its only local
 * field. mDirtyFlags uses two bits: 0x1 for a toolbar change and 0x2 for a full invalidation.
 * Invalidation, pending checks, lifecycle owner and executeBindings each also act on the toolbar
 * binding, so the two stay in step.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

public class FragmentOrderRefundResultBindingImpl extends FragmentOrderRefundResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the mapping array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root at index 0 contains one include of the toolbarbase layout, and its binding
        // lands in slot 1, which the constructor casts to ToolbarbaseBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {com.zenlelor.android.R.layout.toolbarbase});
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 2 because slot 0 is the root and slot 1 is the toolbar. For
        // example, R.id.btnBottomGo4 maps to 5.
        sViewsWithIds.put(R.id.flPage4, 2);
        sViewsWithIds.put(R.id.tvTrackCode, 3);
        sViewsWithIds.put(R.id.tvCargoName, 4);
        sViewsWithIds.put(R.id.btnBottomGo4, 5);
    }
    /**
     * Starts with every bit set, so a rebind counts as pending until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout boundRoot;

    public FragmentOrderRefundResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the toolbar binding and four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOrderRefundResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the toolbar binding, which onFieldChange handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApButton) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            );
        // The root here is a LinearLayout, unlike the FrameLayout roots of the other order
        // screens.
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Bit 0x1 is kept for toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar binding too, so a full refresh reaches the included layout.
        orderRefundResultToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, even when this binding's own flag is 0.
        if (orderRefundResultToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar binding uses the same lifecycle.
        orderRefundResultToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is watched. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderRefundResultToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderRefundResultToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding OrderRefundResultToolbar, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks this binding dirty. Other field ids leave the flags untouched and
            // return false.
            case BR._all: {
                synchronized(this) {
                        // ORs in 0x1 to keep other bits. For example, 0x2 after invalidateAll
                        // becomes 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets both bits before running the toolbar's bindings.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings here, because this binding has no expressions of its
        // own.
        executeBindingsOn(orderRefundResultToolbar);
    }
}
