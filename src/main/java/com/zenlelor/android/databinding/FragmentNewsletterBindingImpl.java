/*
 * Fills the newsletter binding's fields from a 5-slot array that mapBindings builds: the root goes
 * in slot 0 and the four ids in slots 1 to 4. The private constructor casts the slots, keeps the
 * root LinearLayout privately and stores this binding on the root. A single dirty word, guarded by
 * this object's lock, records pending work, and executeBindings clears it without touching any
 * view.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentNewsletterBindingImpl extends FragmentNewsletterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // apBtnUpdate takes slot 4 and llStateBody slot 3, yet the constructor passes bindings[4]
        // before bindings[3] because it follows the superclass parameter order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.acbEmailSubscribe, 1);
        sViewsWithIds.put(R.id.acbSmsSubscribe, 2);
        sViewsWithIds.put(R.id.llStateBody, 3);
        sViewsWithIds.put(R.id.apBtnUpdate, 4);
    }
    /**
     * The root LinearLayout from slot 0 is kept here because it has no id entry.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNewsletterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNewsletterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[1]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[2]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag once mapping is done, before the binding is stored on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets one dirty bit and asks for a rebind pass to be scheduled.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observed fields (count 0), nothing can report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which makes hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
