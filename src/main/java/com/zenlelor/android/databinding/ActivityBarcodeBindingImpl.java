/*
 * Turns an inflated R.layout.activity_barcode tree into its binding through a 4-slot array: the
 * root ConstraintLayout at 0, the toolbar_barcode include at 1, the tab layout at 2 and the view
 * pager at 3. Its only state is a dirty-flag word. Having nothing of its own to bind, each pass
 * clears that word and runs the toolbar binding's pending work. Invalidation, the lifecycle owner
 * and pending checks are passed down to that toolbar.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

public class ActivityBarcodeBindingImpl extends ActivityBarcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots, matching mapBindings below; the toolbar_barcode include under root index 0
        // goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_barcode"},
            new int[] {1},
            new int[] {R.layout.toolbar_barcode});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 feed the tab layout and view pager constructor arguments, in that order.
        sViewsWithIds.put(R.id.tlSlidingTabsBarcode, 2);
        sViewsWithIds.put(R.id.viewPagerContainer, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBarcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar, the only id onFieldChange knows.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.zenlelor.android.databinding.ToolbarBarcodeBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the root's mapping tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags with the full-rebind bit 0x2L before invalidating the toolbar
                // and scheduling one pass.
                mDirtyFlags = 0x2L;
        }
        toolbarBarcode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding alone is enough to report true.
        if (toolbarBarcode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBarcode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBarcode((com.zenlelor.android.databinding.ToolbarBarcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBarcode(com.zenlelor.android.databinding.ToolbarBarcodeBinding ToolbarBarcode, int fieldId) {
        // Only BR._all sets flag 0x1; finer-grained changes return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar executes, so changes arriving meanwhile mark the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBarcode);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and every id reports success.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): toolbarBarcode
        flag mapping end*/
}
