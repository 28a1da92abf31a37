/*
 * Maps an inflated fragment_tabbed_scanning tree onto the thirteen typed fields of its parent by
 * giving each view ID a fixed slot in the array that mapBindings returns. The private constructor
 * casts slots 1 to 13 into the parent constructor, then retags the root and marks the binding
 * dirty. Nothing is bound, so executeBindings only clears mDirtyFlags, which each method here
 * accesses under this object's lock.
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
 * Maps fragment_tabbed_scanning into the fields of FragmentTabbedScanningBinding.
 */
public class FragmentTabbedScanningBindingImpl extends FragmentTabbedScanningBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings[] indices cast in the constructor; for
        // example, a view with R.id.buttonBarcode5 lands in slot 6 and becomes buttonBarcode5.
        sViewsWithIds.put(R.id.buttonBarcode0, 1);
        sViewsWithIds.put(R.id.buttonBarcode1, 2);
        sViewsWithIds.put(R.id.buttonBarcode2, 3);
        sViewsWithIds.put(R.id.buttonBarcode3, 4);
        sViewsWithIds.put(R.id.buttonBarcode4, 5);
        sViewsWithIds.put(R.id.buttonBarcode5, 6);
        sViewsWithIds.put(R.id.buttonBarcode6, 7);
        sViewsWithIds.put(R.id.buttonBarcode7, 8);
        sViewsWithIds.put(R.id.buttonBarcode8, 9);
        sViewsWithIds.put(R.id.buttonBarcode9, 10);
        sViewsWithIds.put(R.id.buttonBarcodeBack, 11);
        sViewsWithIds.put(R.id.buttonBarcodeSearch, 12);
        // Slot 13 is the last, which is why mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.textViewBarcodeField, 13);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentTabbedScanningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the 13 IDs above. An ID absent from the tree leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTabbedScanningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Removes the root's layout tag so setRootTag can tie the root to this instance for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0, the only flag defined.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole rebind, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
