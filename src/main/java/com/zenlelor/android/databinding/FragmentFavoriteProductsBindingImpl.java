/*
 * Maps an inflated fragment_favorite_products tree onto its binding fields: a checkbox, two
 * spinners, an info text, a LinearLayout body and a RecyclerView list. mapBindings puts the root
 * in slot 0 and each view with an id in the slot set by the static table. The private constructor
 * casts slots 1 to 6 to their widget types. Rebinding has nothing to evaluate, so the dirty flags
 * only report and clear pending work.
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
 * Maps fragment_favorite_products into the fields of FragmentFavoriteProductsBinding.
 */
public class FragmentFavoriteProductsBindingImpl extends FragmentFavoriteProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apcHideNotStock, 1);
        sViewsWithIds.put(R.id.apsFavoriteSort, 2);
        sViewsWithIds.put(R.id.apsQuickSelection, 3);
        sViewsWithIds.put(R.id.atvFavoriteProductsInfo, 4);
        sViewsWithIds.put(R.id.llFavoriteBody, 5);
        sViewsWithIds.put(R.id.rvFavoriteList, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentFavoriteProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is one above the top slot 6; adding an id to the table requires raising this
        // size to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view type at that id, or building the binding throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[1]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[2]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's layout tag is cleared and setRootTag links this binding to the root before
        // the first invalidation.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value without storing it, and reports true.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
