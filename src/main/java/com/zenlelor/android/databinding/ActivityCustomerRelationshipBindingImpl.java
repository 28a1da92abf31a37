/*
 * Builds the customer relationship binding from a root view and keeps its toolbar in step.
 * mapBindings returns three slots: the root at 0, the toolbar binding at 1 and the RecyclerView at
 * 2. mDirtyFlags, guarded by the object's lock, uses 0x1 for a toolbar change and 0x2 for a full
 * refresh. executeBindings clears both and then runs the toolbar's pass.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

/**
 * Maps activity_customer_relationship into the fields of ActivityCustomerRelationshipBinding and drives its included layouts along with this binding.
 */
public class ActivityCustomerRelationshipBindingImpl extends ActivityCustomerRelationshipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots. The include entry says the root (index 0) holds one toolbarbase include,
        // stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id; slot 1 is filled through the include table
        // instead.
        sViewsWithIds.put(R.id.rvCustomerRelationshipItemContainer, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityCustomerRelationshipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerRelationshipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, id 0, which is the toolbar binding.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        customerRelationsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (customerRelationsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        customerRelationsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomerRelationsToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    /**
     * Returns true only for BR._all, after ORing flag in. For example, flags 0x2 with flag 0x1
     * become 0x3.
     */
    private boolean onChangeIncluded(int fieldId, long flag) {
        // Only BR._all from an included binding marks it dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomerRelationsToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding CustomerRelationsToolbar, int fieldId, long flag) {
        return onChangeIncluded(fieldId, flag);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(customerRelationsToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): customerRelationsToolbar
            flag 1 (0x2L): null
        flag mapping end*/
}
