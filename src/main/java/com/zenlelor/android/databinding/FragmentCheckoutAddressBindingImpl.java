/*
 * Builds the checkout address binding by walking the inflated view tree once, collecting views by
 * id into an array and handing them to the parent constructor. sViewsWithIds gives each id a slot
 * from 1 to 28, and slot 0 holds the top LinearLayout, so the array has 29 entries. The layout
 * declares no variables or observable fields, so binding is reduced to one dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentCheckoutAddressBindingImpl extends FragmentCheckoutAddressBinding {

    /**
     * No included layouts are bound, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its slot in the bindings array; the array size passed to mapBindings
     * and the indices read in the private constructor both depend on this table, so adding a view
     * means changing all three.
     */
    @Nullable private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvNewAddNewAddress, 1);
        sViewsWithIds.put(R.id.tvNoDeliveryAddress, 2);
        sViewsWithIds.put(R.id.llFirstDeliveryAddressItem, 3);
        sViewsWithIds.put(R.id.rbAdress, 4);
        sViewsWithIds.put(R.id.tvAddressTitle, 5);
        sViewsWithIds.put(R.id.tvEdit, 6);
        sViewsWithIds.put(R.id.tvAddressDetail, 7);
        sViewsWithIds.put(R.id.tvRegion, 8);
        sViewsWithIds.put(R.id.tvNameAndPhone, 9);
        sViewsWithIds.put(R.id.tvDelete, 10);
        sViewsWithIds.put(R.id.rlOtherDeliveryAddresses, 11);
        sViewsWithIds.put(R.id.rvDeliveryAddress, 12);
        sViewsWithIds.put(R.id.chkSameAddress, 13);
        sViewsWithIds.put(R.id.llBillingAddressContainer, 14);
        sViewsWithIds.put(R.id.tvNewAddNewAddress2, 15);
        sViewsWithIds.put(R.id.tvNoBillingAddress, 16);
        sViewsWithIds.put(R.id.llFirstBillingAddressItem, 17);
        sViewsWithIds.put(R.id.rbBillingAdress, 18);
        sViewsWithIds.put(R.id.tvBillingAddressTitle, 19);
        sViewsWithIds.put(R.id.tvBillingEdit, 20);
        sViewsWithIds.put(R.id.tvBillingAddressDetail, 21);
        sViewsWithIds.put(R.id.tvBillingRegion, 22);
        sViewsWithIds.put(R.id.tvBillingNameAndPhone, 23);
        sViewsWithIds.put(R.id.tvBillingDelete, 24);
        sViewsWithIds.put(R.id.rlOtherBillingAddresses, 25);
        sViewsWithIds.put(R.id.rvBillingAddress, 26);
        sViewsWithIds.put(R.id.rvCargoCompanies, 27);
        sViewsWithIds.put(R.id.btnGoToPaymentPage, 28);
    }
    /**
     * The top view of the layout sits in slot 0; the parent class has no field for it, so it is
     * kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCheckoutAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is 28 id slots plus slot 0. For example, R.id.rbAdress is put at 4, so its view lands
        // in bindings[4] and becomes the sixth view argument, rbAdress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentCheckoutAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing observable is tracked. The arguments follow the parent's
        // parameter order, not slot order: btnGoToPaymentPage is first but comes from slot 28.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[28]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[4]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[18]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[21]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[19]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[24]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[20]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[23]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[22]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the top view carried for mapBindings; setRootTag then stores this binding
        // on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this instance's lock, so a rebind
        // request from another thread cannot interleave with executeBindings clearing it.
        synchronized(this) {
                // A single bit is enough because no variables exist to need flags of their own.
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
     * No variables are declared, so nothing is stored and the result is true for any id and value.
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
     * Every bit starts set, and the constructor's invalidateAll then narrows the value to 0x1;
     * either way a pending bind is reported until executeBindings sets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
