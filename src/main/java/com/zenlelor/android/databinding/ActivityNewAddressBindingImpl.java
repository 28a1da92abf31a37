/*
 * Binds the new-address form into a twenty-one-slot array. The root llNewAddressBody is at slot 0
 * and the included toolbar binding at slot 1. Slots 2 to 20 hold the id-mapped inputs, spinners,
 * groups and save button. The constructor hands each slot to the parent in its alphabetical
 * parameter order, then marks everything dirty. Only the toolbar binding is observed: a change to
 * its field 0 sets a dirty bit, and executeBindings clears the flags and runs the toolbar's
 * pending bindings without writing to any form view.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class ActivityNewAddressBindingImpl extends ActivityNewAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-one slots: root, toolbar and nineteen views by id; the count must match the one
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the views' layout order; for example, the container at 2 comes
        // before the fields at 3 to 6.
        sViewsWithIds.put(R.id.llNewAddressBodyInScroll, 2);
        sViewsWithIds.put(R.id.aetAddressTitle, 3);
        sViewsWithIds.put(R.id.aetFirstName, 4);
        sViewsWithIds.put(R.id.aetLastName, 5);
        sViewsWithIds.put(R.id.aetPhoneNo, 6);
        sViewsWithIds.put(R.id.spCountry, 7);
        sViewsWithIds.put(R.id.spCity, 8);
        sViewsWithIds.put(R.id.spDistrict, 9);
        sViewsWithIds.put(R.id.spQuarter, 10);
        sViewsWithIds.put(R.id.spStreet, 11);
        sViewsWithIds.put(R.id.aetPostalCode, 12);
        // aetAddress maps to 13, so the parent's first view argument is bindings[13], not slot 2.
        sViewsWithIds.put(R.id.aetAddress, 13);
        sViewsWithIds.put(R.id.rgPersonalCorporate, 14);
        sViewsWithIds.put(R.id.llCorporate, 15);
        sViewsWithIds.put(R.id.aetCompanyName, 16);
        sViewsWithIds.put(R.id.aetIdentityOrTaxNo, 17);
        sViewsWithIds.put(R.id.aetTaxtOffice, 18);
        sViewsWithIds.put(R.id.llSaveStateBody, 19);
        // apbSave takes slot 20, the highest index the array allows.
        sViewsWithIds.put(R.id.apbSave, 20);
    }
    // flag 0 (0x1L): toolbarNewAddress changed
    // flag 1 (0x2L): invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityNewAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the twenty-one-element array read below by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityNewAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order: aetAddress from slot 13, aetAddressTitle from
        // 3 and aetCompanyName from 16. The root comes from slot 0 as llNewAddressBody, and the
        // toolbar comes last from slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[3]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[16]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[4]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[17]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[5]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[6]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[12]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[18]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioGroup) bindings[14]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[8]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[7]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[9]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[10]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[11]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            );
        // The root already has a public field, so no extra root field is kept; its tag is cleared
        // after mapping.
        this.llNewAddressBody.setTag(null);
        // Attaches this binding to the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Sets the invalidate-all bit and requests a rebind, so the first pass binds the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces a pending toolbar-changed bit, which invalidate-all covers.
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding has separate flags and must be invalidated on its own.
        toolbarNewAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings, because the flags start as all ones and
            // invalidateAll leaves bit 1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work counts as pending for the whole form.
        if (toolbarNewAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner through so the toolbar observes with the same lifecycle.
        toolbarNewAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the toolbar binding, the single observed field given to super; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarNewAddress((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarNewAddress(com.zenlelor.android.databinding.ToolbarbaseBinding ToolbarNewAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 ORs in bit 0, keeping any invalidate-all bit; other ids
                        // return false with the flags untouched.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the toolbar binds, so a change raised during that call sets
            // a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings; no view of this form is written here.
        executeBindingsOn(toolbarNewAddress);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

}
