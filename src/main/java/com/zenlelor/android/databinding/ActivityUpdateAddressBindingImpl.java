/*
 * Binds the update-address layout's LinearLayout root, nineteen id-bearing views and an included
 * toolbar to the typed fields of its superclass. The static tables tell mapBindings which slot
 * each view fills: slot 0 is the root, slot 1 the toolbar binding, slots 2 to 20 the views. Once
 * the slots are handed over, the only observed field is the toolbar, so dirty flags and
 * executeBindings exist only to pass invalidation and pending work on to it. The constructor ends
 * with invalidateAll, so a fresh binding always starts with pending work.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class ActivityUpdateAddressBindingImpl extends ActivityUpdateAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the array size: the root, the toolbar and nineteen views; adding a view with an id
        // needs a new slot here, in sViewsWithIds and in the constructor call.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The toolbarbase layout included under the root (index 0) is bound into slot 1 as a
        // ToolbarbaseBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {com.zenlelor.android.R.layout.toolbarbase});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot; for example R.id.spCity maps to 8, so bindings[8]
        // becomes spCity.
        sViewsWithIds.put(R.id.llUpdateAddressBody, 2);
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
        sViewsWithIds.put(R.id.aetAddress, 13);
        sViewsWithIds.put(R.id.rgPersonalCorporate, 14);
        sViewsWithIds.put(R.id.llCorporate, 15);
        sViewsWithIds.put(R.id.aetCompanyName, 16);
        sViewsWithIds.put(R.id.aetIdentityOrTaxNo, 17);
        sViewsWithIds.put(R.id.aetTaxtOffice, 18);
        sViewsWithIds.put(R.id.llSaveStateBody, 19);
        sViewsWithIds.put(R.id.apbSave, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdateAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to be filled before this(...) can run, so mapBindings is called as an
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order: for example bindings[8]
        // is passed as spCity and then bindings[7] as spCountry, matching the alphabetical
        // parameter list.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[13]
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
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[14]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[8]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[7]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[9]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[10]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[11]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            );
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then lets the root view lead back to
        // this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full invalidation; the toolbar binding is invalidated
                // too, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        toolbarNewAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then the toolbar is asked, so pending work
        // in either makes this return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarNewAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variable id, but the call always reports success.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarNewAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; other local ids are not handled and give false,
                // which requests no rebind.
                return onChangeToolbarNewAddress((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarNewAddress(com.zenlelor.android.databinding.ToolbarbaseBinding ToolbarNewAddress, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets flag 0x1 and returns true to ask for a rebind; any other field
            // id is ignored.
            case 0: {
                synchronized(this) {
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
            // The flags are zeroed without being read because no expression of this class depends
            // on them.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the toolbar so that its views are brought up to date in the
        // same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarNewAddress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarNewAddress
        flag 1 (0x2L): null
    flag mapping end*/
}
