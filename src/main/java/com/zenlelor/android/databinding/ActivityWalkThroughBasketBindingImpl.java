/*
 * Binds the basket walk-through layout's RelativeLayout root and five id-bearing views to the
 * typed fields of its superclass. With no included layouts and no observed fields, the dirty flag
 * has only a single bit, set by invalidateAll and cleared by executeBindings. No bound expression
 * reads it, so a binding pass changes no view. The view array has six slots: the root in 0 and the
 * views in 1 to 5.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class ActivityWalkThroughBasketBindingImpl extends ActivityWalkThroughBasketBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts the include table is null, and mapBindings fills slots only
        // from sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps an id to a slot, for example R.id.atvClose to 5, which is passed first as
        // atvClose.
        sViewsWithIds.put(R.id.ivMenu, 1);
        sViewsWithIds.put(R.id.ivOk, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
        sViewsWithIds.put(R.id.ivContinue, 4);
        sViewsWithIds.put(R.id.atvClose, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWalkThroughBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five views; the array is filled before this(...) delegates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWalkThroughBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange never has a field to
        // handle.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            );
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's mapping tag is cleared and setRootTag links the root view to this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; setting it makes hasPendingBindings true until the next
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is always returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, since no expression or included binding needs updating.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
