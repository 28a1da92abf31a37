/*
 * Builds the information content binding and keeps its included toolbar binding in step with it.
 * mapBindings fills a five-slot array in which slot 2 holds a ToolbarbaseBinding created for the
 * include; the other slots hold the root and the id-carrying views. The toolbar is watched as
 * local field 0 and owns dirty bit 0x1, while 0x2 stands for the whole binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the toolbar.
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
 * Maps activity_information_content into the fields of ActivityInformationContentBinding and drives its included layouts along with this binding.
 */
public class ActivityInformationContentBindingImpl extends ActivityInformationContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Include entry for the view in slot 0, the root. Its toolbarbase include is placed in
        // slot 2 and inflated from R.layout.toolbarbase.
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {2},
            new int[] {R.layout.toolbarbase});
        // Slot 2 has no id entry because the include already claims it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.atvSinglePage, 1);
        sViewsWithIds.put(R.id.nsSinglePage, 3);
        sViewsWithIds.put(R.id.rvInformationContent, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityInformationContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the text view, the toolbar, the plain view and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityInformationContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, watched as field 0.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[1]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-binding bit. The toolbar is invalidated directly below
                // rather than through its 0x1 bit.
                mDirtyFlags = 0x2L;
        }
        informationContentToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts as pending here too.
        if (informationContentToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding is given the same lifecycle owner as this one.
        informationContentToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists; any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                // 0x1 is the toolbar's bit in mDirtyFlags.
                return onChangeInformationContentToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeIncluded(int fieldId, long flag) {
        // Only BR._all from an included binding marks it dirty.
        if (fieldId == BR._all) {
            // Example: with flags at 0x2, a BR._all change leaves 0x3. Any other field id returns
            // false and leaves the flags alone.
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInformationContentToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding InformationContentToolbar, int fieldId, long flag) {
        return onChangeIncluded(fieldId, flag);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, after this binding's own flags are cleared.
        executeBindingsOn(informationContentToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is kept; every id is reported as accepted.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): informationContentToolbar
            flag 1 (0x2L): null
        flag mapping end*/
}
