/*
 * Builds the concrete change-password binding by mapping eight view ids to slots 1 to 8, letting
 * mapBindings collect 9 slots from the root, and casting each slot into the superclass
 * constructor. Nothing is bound, so the dirty flag only records whether executeBindings has run
 * since the last invalidateAll.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.btnChangePassword goes to slot 5, and the constructor passes
        // bindings[5] as its btnChangePassword argument.
        sViewsWithIds.put(R.id.llChangePasswordBody, 1);
        sViewsWithIds.put(R.id.aetPassword, 2);
        sViewsWithIds.put(R.id.aetPasswordRepeat, 3);
        sViewsWithIds.put(R.id.llStateMessage, 4);
        sViewsWithIds.put(R.id.btnChangePassword, 5);
        sViewsWithIds.put(R.id.llUpdatePasswordMessage, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.tvCloseText, 8);
    }

    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed straight in as llChangePassword. Unlike the basket binding,
        // no private root field is needed.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[2]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[3]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // This runs after super(), so the field is already set. setRootTag then links this binding
        // to root, and invalidateAll schedules the first pass.
        this.llChangePassword.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, matching the zero passed to super, so changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
