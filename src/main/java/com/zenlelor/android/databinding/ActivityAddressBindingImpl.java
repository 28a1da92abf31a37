/*
 * Concrete binding for R.layout.activity_address: mapBindings fills a 21-slot array from the
 * inflated tree, and those slots are passed to the parent constructor. Slot 0 is the root
 * RelativeLayout, slot 1 the included toolbarbase binding, and slots 2 to 20 the views listed in
 * sViewsWithIds. The only state is one dirty-flag word. executeBindings sets no view properties
 * here, so each pass just clears the flags and lets the toolbar binding run its own pending work.
 * Invalidation, pending checks and the lifecycle owner are forwarded to the toolbar so the two
 * behave as one.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

public class ActivityAddressBindingImpl extends ActivityAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 21 must equal the count passed to mapBindings; the include entry says the
        // toolbarbase layout found under root index 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot of the bindings array; for example R.id.aptDeliveryAddressTitle
        // lands in slot 7, which the private constructor passes as the first ApTextView argument.
        sViewsWithIds.put(R.id.llAddressNotFound, 2);
        sViewsWithIds.put(R.id.llDeliveryAddress, 3);
        sViewsWithIds.put(R.id.rlDeliveryAddress, 4);
        sViewsWithIds.put(R.id.rlDeliveryAllTexts, 5);
        sViewsWithIds.put(R.id.deliveryTopTextContainer, 6);
        sViewsWithIds.put(R.id.aptDeliveryAddressTitle, 7);
        sViewsWithIds.put(R.id.aptDeliveryEditAddress, 8);
        sViewsWithIds.put(R.id.atvDeliveryAddress, 9);
        sViewsWithIds.put(R.id.atvDeliveryCityInfo, 10);
        sViewsWithIds.put(R.id.llPersonInfo, 11);
        sViewsWithIds.put(R.id.atvDeliveryPersonName, 12);
        sViewsWithIds.put(R.id.atvDeliveryAddressPhone, 13);
        sViewsWithIds.put(R.id.aptDeliveryDeleteAddress, 14);
        sViewsWithIds.put(R.id.llOtherDeliveryAddressBody, 15);
        sViewsWithIds.put(R.id.rlOtherDeliveryAddresses, 16);
        sViewsWithIds.put(R.id.atvOtherDeliveryAddressTitle, 17);
        sViewsWithIds.put(R.id.ivOtherDeliveryAddressIcon, 18);
        sViewsWithIds.put(R.id.rvAddress, 19);
        sViewsWithIds.put(R.id.atvAddAddress, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once, using view tags, the id table and the
        // include table to fill the array before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, a single observed slot that onFieldChange handles as id
        // 0 for the toolbar; each cast throws ClassCastException if the view at that slot has
        // another type.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[14]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[20]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[13]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[12]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag drops the marker mapBindings matched on; setRootTag then stores
        // this binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass performs a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit just above the toolbar flag and stands for a full rebind; the
                // assignment replaces, rather than adds to, any earlier flags.
                mDirtyFlags = 0x2L;
        }
        toolbarAddress.invalidateAll();
        // requestRebind schedules executeBindings instead of running it now, so several
        // invalidations in a row end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding's flags are non-zero or the toolbar binding has
        // its own; the lock covers only the flag read.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same owner, so anything it observes follows the same lifecycle
        // as this binding.
        toolbarAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the toolbar, is known; any other id leaves the flags untouched and returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarAddress((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarAddress(com.zenlelor.android.databinding.ToolbarbaseBinding ToolbarAddress, int fieldId) {
        // Only a change of all properties (BR._all) sets flag 0x1 and returns true; a
        // single-property change of the toolbar returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change raised during
            // executeBindingsOn sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarAddress);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored, and every id reports success.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): toolbarAddress
        flag mapping end*/
}
