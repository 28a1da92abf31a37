/*
 * Builds the click-and-collect binding by collecting the layout's views into a 13-slot array: ids
 * take slots 1 to 12, and the top view takes slot 0 and becomes llPageContainer. With no variables
 * or observable fields, binding state is one dirty flag. invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentCheckoutClickAndCollectBindingImpl extends FragmentCheckoutClickAndCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id's slot must agree with the array size below and with the indices read in the private
     * constructor.
     */
    @Nullable private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvClickAndCollectInfo, 1);
        sViewsWithIds.put(R.id.spCities, 2);
        sViewsWithIds.put(R.id.spStores, 3);
        sViewsWithIds.put(R.id.tvSelectedStoreTitle, 4);
        sViewsWithIds.put(R.id.llSelectedStoreDetail, 5);
        sViewsWithIds.put(R.id.tvSelectedStoreDetail, 6);
        sViewsWithIds.put(R.id.etName, 7);
        sViewsWithIds.put(R.id.etSurname, 8);
        sViewsWithIds.put(R.id.etPhone, 9);
        sViewsWithIds.put(R.id.svValidationErrors, 10);
        sViewsWithIds.put(R.id.llGoToPaymentPage, 11);
        sViewsWithIds.put(R.id.btnGoToPaymentPage, 12);
    }

    public FragmentCheckoutClickAndCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is 12 id slots plus slot 0. For example, R.id.etPhone maps to 9, so bindings[9]
        // becomes the third view argument, etPhone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCheckoutClickAndCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order; btnGoToPaymentPage is first but is read
        // from slot 12.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[7]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[9]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[2]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[3]
            , (com.zenlelor.android.customviews.StateView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            );
        // The top view is reached through llPageContainer because slot 0 went to that parent
        // field, so no separate field is kept for it.
        this.llPageContainer.setTag(null);
        setRootTag(root);
        // Ensures executeBindings runs once on the first rebind.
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

    /**
     * Nothing is stored, since the layout declares no variables; any id gives true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only bit 0x1 until
     * the first bind clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
