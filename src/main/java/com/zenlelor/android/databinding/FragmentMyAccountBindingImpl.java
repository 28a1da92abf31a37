/*
 * Connects the my account layout's views to the fields declared by FragmentMyAccountBinding and
 * binds no data. mapBindings walks the inflated tree and puts each view listed in sViewsWithIds
 * into a 21-slot array, with the NestedScrollView root at slot 0. The private constructor then
 * hands those slots to the superclass in its parameter order. mDirtyFlags is the only mutable
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under the instance lock.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each ID gets a unique index from 1 to 20, with slot 0 left for the root; for example the
        // view with ID acbDefactoEmployee is stored in bindings[18].
        sViewsWithIds.put(R.id.llPageContainer, 1);
        sViewsWithIds.put(R.id.aetName, 2);
        sViewsWithIds.put(R.id.llErrorName, 3);
        sViewsWithIds.put(R.id.aetSurname, 4);
        sViewsWithIds.put(R.id.llErrorSurname, 5);
        sViewsWithIds.put(R.id.aetMail, 6);
        sViewsWithIds.put(R.id.aetPhone, 7);
        sViewsWithIds.put(R.id.llErrorPhone, 8);
        sViewsWithIds.put(R.id.aetDay, 9);
        sViewsWithIds.put(R.id.aetMonth, 10);
        sViewsWithIds.put(R.id.aetYear, 11);
        sViewsWithIds.put(R.id.arbFemale, 12);
        sViewsWithIds.put(R.id.arbMale, 13);
        sViewsWithIds.put(R.id.spLanguage, 14);
        sViewsWithIds.put(R.id.aetIbanNo, 15);
        sViewsWithIds.put(R.id.aetIdentityNo, 16);
        sViewsWithIds.put(R.id.llErrorIdentityNo, 17);
        sViewsWithIds.put(R.id.acbDefactoEmployee, 18);
        sViewsWithIds.put(R.id.llStateBody, 19);
        sViewsWithIds.put(R.id.apBtnUpdateAccount, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the 20 mapped IDs, and it must grow whenever an ID is added to
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index and parameter order are independent. The superclass lists acbDefactoEmployee
        // first, so the first argument is bindings[18], the slot the table gives that ID. A cast
        // that doesn't match the layout's view class throws a ClassCastException here.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[18]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[9]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[15]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[16]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[6]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[10]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[2]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[7]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[4]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[11]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[20]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[12]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[14]
            );
        // The root is a NestedScrollView. Its tag is cleared, and setRootTag then records this
        // binding on the root view for later lookups.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 is enough for hasPendingBindings to report true until the
                // scheduled pass clears it.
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
        // The layout declares no variables, so nothing is stored for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags only; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
