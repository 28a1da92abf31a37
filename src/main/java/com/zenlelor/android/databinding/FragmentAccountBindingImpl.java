/*
 * Fills the FragmentAccountBinding fields from an already inflated fragment_account tree and
 * tracks whether a rebind is pending. The static table gives each of the eleven view ids a slot,
 * and mapBindings walks the tree from the root into a 12-slot array. The private constructor casts
 * slots 1 to 11 to ApTextView in the order the superclass constructor expects. With no variables
 * or observed fields, the dirty bit is the only state, and executeBindings only clears it.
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
 * Maps fragment_account into the fields of FragmentAccountBinding.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the superclass parameter order; slot 0 is kept for the root, which is why
        // mapBindings is given 12 for 11 ids.
        sViewsWithIds.put(R.id.atvAddress, 1);
        sViewsWithIds.put(R.id.atvChangePassword, 2);
        sViewsWithIds.put(R.id.atvFavoriteProucts, 3);
        sViewsWithIds.put(R.id.atvGiftCards, 4);
        sViewsWithIds.put(R.id.atvLogout, 5);
        sViewsWithIds.put(R.id.atvMoneyScoreInfo, 6);
        sViewsWithIds.put(R.id.atvMyAccount, 7);
        sViewsWithIds.put(R.id.atvMyNotification, 8);
        sViewsWithIds.put(R.id.atvNewsletter, 9);
        sViewsWithIds.put(R.id.atvOrders, 10);
        sViewsWithIds.put(R.id.atvRegisteredCards, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // After mapping, the root's layout tag is cleared and setRootTag links this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is scheduled and executeBindings runs once.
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
            // Any set bit counts as pending; with only bit 0 used, this is true from invalidateAll
            // until executeBindings runs.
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
