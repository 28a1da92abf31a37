/*
 * Binds the main activity's layout into a four-slot array. Slot 0 is the coordinator root, slot 1
 * the included toolbar binding, slot 2 the frame container and slot 3 the bottom navigation view.
 * The constructor maps the inflated tree, hands the typed views to the parent and marks everything
 * dirty. The toolbar binding is the only observed field, and its changes set a dirty bit.
 * executeBindings clears the bits and runs the toolbar's pending bindings, so no view of this
 * layout is written directly.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all; the root at slot 0 includes the toolbarbase layout, whose binding
        // object fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings uses these id-to-slot pairs to put flContainer at 2 and bottomNavigation at
        // 3.
        sViewsWithIds.put(R.id.flContainer, 2);
        sViewsWithIds.put(R.id.bottomNavigation, 3);
    }
    // flag 0 (0x1L): mainToolbar changed
    // flag 1 (0x2L): invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the filled array the private
        // constructor reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the toolbar binding being field 0.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (it.sephiroth.android.library.bottomnavigation.BottomNavigation) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            );
        // The root's tag is cleared after mapping, then setRootTag attaches this binding to the
        // root view.
        this.CoordinatorLayout01.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit and requests a rebind, so the first executeBindings
        // runs without any outside trigger.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending toolbar-changed bit because
                // invalidate-all covers it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately or its views
        // would not rebind.
        mainToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true even before the constructor's invalidateAll, because the flags start as
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar; any other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding MainToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the toolbar-changed bit and returns true to report a change; any
            // other id changes nothing.
            case 0: {
                synchronized(this) {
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
            // Flags are cleared before the toolbar binds, so a change raised meanwhile sets a
            // fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mainToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

}
