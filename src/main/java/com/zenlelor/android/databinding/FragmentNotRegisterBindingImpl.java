/*
 * Maps the not-registered layout into a 7-slot array: the root goes in slot 0 and the six ids in
 * slots 1 to 6. Each slot is cast and handed to the superclass constructor. Unlike layouts whose
 * root is kept privately, the root here becomes the public llPageContainer field, so its tag is
 * cleared through that field. Pending work is one dirty word under this object's lock, and
 * executeBindings only clears it.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentNotRegisterBindingImpl extends FragmentNotRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots match the casts below; for example, btnGuestLogin is slot 6 and is passed second
        // because the superclass parameters come in name order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aetMail, 1);
        sViewsWithIds.put(R.id.llErrorContainer, 2);
        sViewsWithIds.put(R.id.chknNwsletterKvkk, 3);
        sViewsWithIds.put(R.id.tvKvkk, 4);
        sViewsWithIds.put(R.id.chknNwsletterEmail, 5);
        sViewsWithIds.put(R.id.btnGuestLogin, 6);
    }

    public FragmentNotRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0], the root, is passed as llPageContainer, and every cast must match the real view
     * type or construction throws ClassCastException.
     */
    private FragmentNotRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[1]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[6]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[5]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root tag once mapping is done; setRootTag then stores the binding on that
        // same root view.
        this.llPageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single bit marks the whole layout dirty, and requestRebind schedules the pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Non-zero flags mean executeBindings has not run since the last invalidation.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so no observable is watched and this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so resetting the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
