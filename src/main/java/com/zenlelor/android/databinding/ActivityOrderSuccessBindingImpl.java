/*
 * Concrete binding for the order-success layout, whose layout declares no variables or binding
 * expressions. A static initializer builds two lookup tables: one maps the two includes to their
 * slots, and the other maps each remaining view id to a slot in a 50-entry array. mapBindings
 * walks the view tree to fill that array, and the constructor casts each slot into the matching
 * superclass field. State is a single dirty-flag long guarded by synchronized(this): bits 0 and 1
 * record changes in the included bindings, and bit 2 is set by invalidateAll. executeBindings only
 * clears the flags and runs the two included bindings.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

/**
 * Adds the slot-mapping tables and the dirty-flag bookkeeping to the abstract holder.
 */
public class ActivityOrderSuccessBindingImpl extends ActivityOrderSuccessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 50 equals the slot count passed to mapBindings; slots run from 0 to 49.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(50);
        // Slot 0, the root, contains the toolbarbase include, whose binding is placed in slot 2
        // and later cast to ToolbarbaseBinding as orderSummaryToolbar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {2},
            new int[] {R.layout.toolbarbase});
        // Slot 1, the ConstraintLayout, contains the register-card include, which goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"view_masterpass_register_card"},
            new int[] {3},
            new int[] {R.layout.view_masterpass_register_card});
        // Views found by their resource id take slots 4 to 49, with no index repeated. For
        // example, R.id.aetEmail maps to 15, and the constructor casts bindings[15] to ApEditText
        // as its first argument. Slots 0 to 3 are filled by the root and the include handling
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feedbackButtonOrderSuccess, 4);
        sViewsWithIds.put(R.id.imageViewOrderSuccess, 5);
        sViewsWithIds.put(R.id.textViewOrderSuccess, 6);
        sViewsWithIds.put(R.id.separatorOrderSuccess, 7);
        sViewsWithIds.put(R.id.llOrderNoContainer, 8);
        sViewsWithIds.put(R.id.aptOrderNumber, 9);
        sViewsWithIds.put(R.id.aptOrderDate, 10);
        sViewsWithIds.put(R.id.secondSeparatorOrderSuccess, 11);
        sViewsWithIds.put(R.id.atvOrderInfoText, 12);
        sViewsWithIds.put(R.id.thirdSeparatorOrderSuccess, 13);
        sViewsWithIds.put(R.id.llGuestRegister, 14);
        sViewsWithIds.put(R.id.aetEmail, 15);
        sViewsWithIds.put(R.id.flMailInfo, 16);
        sViewsWithIds.put(R.id.btnSave, 17);
        sViewsWithIds.put(R.id.llOrderSummaryOrderSuccess, 18);
        sViewsWithIds.put(R.id.aptSubTotal, 19);
        sViewsWithIds.put(R.id.aptDelayInterest, 20);
        sViewsWithIds.put(R.id.aptShipping, 21);
        sViewsWithIds.put(R.id.llCargoPaymentPrice, 22);
        sViewsWithIds.put(R.id.aptCargoPaymentPrice, 23);
        sViewsWithIds.put(R.id.llDiscountContainer, 24);
        sViewsWithIds.put(R.id.aptTotal, 25);
        sViewsWithIds.put(R.id.fourthSeparatorOrderSuccess, 26);
        sViewsWithIds.put(R.id.llDeliveryAddressOrderSuccess, 27);
        sViewsWithIds.put(R.id.atvDeliveryNameInfo, 28);
        sViewsWithIds.put(R.id.aptDeliveryReceiver, 29);
        sViewsWithIds.put(R.id.aptDeliveryAddress, 30);
        sViewsWithIds.put(R.id.aptDeliveryEmail, 31);
        sViewsWithIds.put(R.id.aptDeliveryPhone, 32);
        sViewsWithIds.put(R.id.fifthSeparatorOrderSuccess, 33);
        sViewsWithIds.put(R.id.llBillingAddressOrderSuccess, 34);
        sViewsWithIds.put(R.id.atvBillName, 35);
        sViewsWithIds.put(R.id.aptBillReceiver, 36);
        sViewsWithIds.put(R.id.aptBillAddress, 37);
        sViewsWithIds.put(R.id.aptBillEmail, 38);
        sViewsWithIds.put(R.id.aptBillPhone, 39);
        sViewsWithIds.put(R.id.sixthSeparatorOrderSuccess, 40);
        sViewsWithIds.put(R.id.llDeliveryTypeOrderSuccess, 41);
        sViewsWithIds.put(R.id.aptCargoFirm, 42);
        sViewsWithIds.put(R.id.seventhSeparatorOrderSuccess, 43);
        sViewsWithIds.put(R.id.llPaymentTypeOrderSuccess, 44);
        sViewsWithIds.put(R.id.aptPaymentType, 45);
        sViewsWithIds.put(R.id.eighthSeparatorOrderSuccess, 46);
        sViewsWithIds.put(R.id.llOrderedItemsOrderSuccess, 47);
        sViewsWithIds.put(R.id.rvOrderedProducts, 48);
        sViewsWithIds.put(R.id.btnBackToHome, 49);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings traverses root once and returns an Object[] of 50 entries indexed by the slots
     * above, which the private constructor then consumes.
     */
    public ActivityOrderSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of local fields, matching onFieldChange cases 0 and 1. Arguments follow
     * the superclass parameter order, not slot order; for example, aptBillAddress is the second
     * argument but comes from slot 37.
     */
    private ActivityOrderSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[15]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[37]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[38]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[39]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[36]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[42]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[23]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[20]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[30]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[31]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[32]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[29]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[45]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[21]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[19]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[25]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[35]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[28]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[12]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[49]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[17]
            , (android.view.View) bindings[46]
            , (com.zenlelor.android.customcomponents.ApVerticalButton) bindings[4]
            , (android.view.View) bindings[33]
            , (android.widget.FrameLayout) bindings[16]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[2]
            , (com.zenlelor.android.databinding.ViewMasterpassRegisterCardBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[40]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (android.view.View) bindings[13]
            );
        // Slot 0 is the root CoordinatorLayout; it is kept privately because the superclass
        // exposes no field for it.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings located them by their view
        // tags; those tags are cleared once the views are resolved.
        this.mboundView0.setTag(null);
        this.orderSuccessContainerCL.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup for the same view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty so that the first rebind runs once the view is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of OR-ing into them, leaving only bit
                // 2 set; the children are invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        orderSummaryToolbar.invalidateAll();
        registerCardLayout.invalidateAll();
        // Only schedules executeBindings; the views are not updated synchronously here.
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own flags are non-zero or either included binding has
     * pending work; the lock is held only while the flags are read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orderSummaryToolbar.hasPendingBindings()) {
            return true;
        }
        if (registerCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The layout declares no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is discarded, and true is returned for any id.
        return true;
    }

    /**
     * Forwards the owner to both included bindings so that they observe the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        orderSummaryToolbar.setLifecycleOwner(lifecycleOwner);
        registerCardLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the toolbar and 1 is the register card; any other id returns false, which
     * schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderSummaryToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
            case 1 :
                return onChangeRegisterCardLayout((com.zenlelor.android.databinding.ViewMasterpassRegisterCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification from the toolbar sets bit 0 and returns true to request a
     * rebind; any other field id is ignored.
     */
    private boolean onChangeOrderSummaryToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding OrderSummaryToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the toolbar, setting bit 1 for the register card.
     */
    private boolean onChangeRegisterCardLayout(com.zenlelor.android.databinding.ViewMasterpassRegisterCardBinding RegisterCardLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared under the lock before the children run, so a change that arrives
     * during execution sets a fresh bit and is rebound later instead of being lost. Because the
     * layout has no expressions of its own, running the two included bindings is the only work
     * done here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(orderSummaryToolbar);
        executeBindingsOn(registerCardLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderSummaryToolbar
        flag 1 (0x2L): registerCardLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
