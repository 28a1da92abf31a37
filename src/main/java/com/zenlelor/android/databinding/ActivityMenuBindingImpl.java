/*
 * Binds the side menu layout into an eleven-slot array. The root RelativeLayout is at slot 0 and
 * the included toolbar binding at slot 1. Slots 2 to 10 hold the id-mapped views. After mapping,
 * the constructor hands these slots to the parent in field order, keeps the root and marks
 * everything dirty. The toolbar binding is the only observed field, and executeBindings only
 * clears the flags and runs the toolbar's pending bindings.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class ActivityMenuBindingImpl extends ActivityMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: root, toolbar and nine views by id; the size must match the count passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow each id's entry here; for example, R.id.atvContact maps to 9, so the
        // parent's atvContact argument is bindings[9].
        sViewsWithIds.put(R.id.btnRegisterLogin, 2);
        sViewsWithIds.put(R.id.atvLogin, 3);
        sViewsWithIds.put(R.id.llOrders, 4);
        sViewsWithIds.put(R.id.rvCategory, 5);
        sViewsWithIds.put(R.id.rvDynamicLeftMenu, 6);
        sViewsWithIds.put(R.id.atvStore, 7);
        sViewsWithIds.put(R.id.atvCustomerRelations, 8);
        sViewsWithIds.put(R.id.atvContact, 9);
        // flSocialMedia takes the last slot, 10, the highest index the eleven-slot array allows.
        sViewsWithIds.put(R.id.flSocialMedia, 10);
    }
    // flag 0 (0x1L): menuToolbar changed
    // flag 1 (0x2L): invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the eleven-element array read by slot below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot indexes jump: 9, 8,
        // 3, 7, 2, 10, 4, 1, 5, 6.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and requests a rebind, so the toolbar is bound on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any set bits with the invalidate-all bit; a pending toolbar change is
                // covered by it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated separately because its flags live in its own binding.
        menuToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because the flags begin as all ones, before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding report pending too.
        if (menuToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar binding so both observe together.
        menuToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar, matching the single observed field given to super.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding MenuToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks the toolbar-changed bit for field id 0 only; other ids return
                        // false and leave the flags as they are.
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
            // Cleared before the child runs, so a change that arrives during the toolbar's binding
            // sets a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(menuToolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

}
