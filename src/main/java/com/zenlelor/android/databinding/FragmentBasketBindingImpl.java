/*
 * Builds the concrete basket binding. A static table maps each view id of fragment_basket to a
 * slot index, and mapBindings fills an array of 49 slots from the root. The private constructor
 * then casts each slot to its type and hands it to FragmentBasketBinding. Nothing is bound, so the
 * rebind cycle only tracks a dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentBasketBindingImpl extends FragmentBasketBinding  {

    /**
     * No included layouts are registered, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps R.id values to slot indices 1 to 48; slot 0 is the root and has no entry.
        // For example, R.id.aetCouponCode is put at 32, so mapBindings stores that view in
        // bindings[32], and the constructor passes bindings[32] as its aetCouponCode argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llFilledBasket, 1);
        sViewsWithIds.put(R.id.llInstallmentWarning, 2);
        sViewsWithIds.put(R.id.flInstallmentWarning, 3);
        sViewsWithIds.put(R.id.rvBasket, 4);
        sViewsWithIds.put(R.id.clCargoFreeContainer, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.tvCargoFreePercent, 7);
        sViewsWithIds.put(R.id.tvCargoFreeDescription, 8);
        sViewsWithIds.put(R.id.llDiscount, 9);
        sViewsWithIds.put(R.id.flDiscount, 10);
        sViewsWithIds.put(R.id.rgDiscount, 11);
        sViewsWithIds.put(R.id.rbBasketMoneyPoint, 12);
        sViewsWithIds.put(R.id.llBasketMoneyPoint, 13);
        sViewsWithIds.put(R.id.llMoneyPointGuest, 14);
        sViewsWithIds.put(R.id.llMoneyPointUser, 15);
        sViewsWithIds.put(R.id.flInfoBasketMoneyPoint, 16);
        sViewsWithIds.put(R.id.llMoneyPointInfoContainer, 17);
        sViewsWithIds.put(R.id.tvMoneyPointActualBalance, 18);
        sViewsWithIds.put(R.id.aetRewardPointInteger, 19);
        sViewsWithIds.put(R.id.aetRewardPointFractional, 20);
        sViewsWithIds.put(R.id.btnUseRewardPoints, 21);
        sViewsWithIds.put(R.id.rbDiscountCheck, 22);
        sViewsWithIds.put(R.id.llDiscountCheck, 23);
        sViewsWithIds.put(R.id.llDiscountGuest, 24);
        sViewsWithIds.put(R.id.llDiscountUser, 25);
        sViewsWithIds.put(R.id.spGiftCard, 26);
        sViewsWithIds.put(R.id.atvCancelDiscountCheck, 27);
        sViewsWithIds.put(R.id.flInfoDiscountCheck, 28);
        sViewsWithIds.put(R.id.rbCouponCode, 29);
        sViewsWithIds.put(R.id.llCouponCode, 30);
        sViewsWithIds.put(R.id.llCouponCodeSuccess, 31);
        sViewsWithIds.put(R.id.aetCouponCode, 32);
        sViewsWithIds.put(R.id.btnUseCouponCode, 33);
        sViewsWithIds.put(R.id.flInfoCouponCode, 34);
        sViewsWithIds.put(R.id.llOrderSummary, 35);
        sViewsWithIds.put(R.id.tvSubTotal, 36);
        sViewsWithIds.put(R.id.tvCargo, 37);
        sViewsWithIds.put(R.id.llDiscountContainer, 38);
        sViewsWithIds.put(R.id.llDiscountSumContainer, 39);
        sViewsWithIds.put(R.id.tvDiscount, 40);
        sViewsWithIds.put(R.id.tvTotal, 41);
        sViewsWithIds.put(R.id.llEmptyBasket, 42);
        sViewsWithIds.put(R.id.flCategories, 43);
        sViewsWithIds.put(R.id.rvRecommendedProducts, 44);
        sViewsWithIds.put(R.id.llRecommendedProducts, 45);
        sViewsWithIds.put(R.id.llGoToDeliveryTypePage, 46);
        sViewsWithIds.put(R.id.tvContinueToShopping, 47);
        // Each index must be unique and below the 49 passed to mapBindings. Adding a view needs a
        // new index, a larger count and a matching cast in the constructor.
        sViewsWithIds.put(R.id.btnGoToDeliveryTypePage, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * This is the entry point that builds the binding from a root view. mapBindings walks the tree
     * once and returns 49 entries, which the private constructor consumes.
     */
    public FragmentBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed, which matches onFieldChange ignoring every change.
        // Each cast reads the slot listed for that id in sViewsWithIds, in the superclass
        // parameter order. A wrong index throws ClassCastException here, or, if the types happen
        // to match, leaves a field pointing at another view.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[32]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[20]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[19]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[27]
            , (android.widget.Button) bindings[48]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[33]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ProgressBar) bindings[6]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[12]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[29]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[26]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[47]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[40]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[18]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[36]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[41]
            );
        // Slot 0 is the layout root. It has no id entry, so it is kept in this private field
        // instead of being exposed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so looking up the binding for that view later returns this
        // object instead of building another.
        setRootTag(root);
        // This must run last, once every field is set. It marks the binding dirty so the first
        // pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single bit, 0x1, is enough because nothing is bound. The lock keeps this write
        // consistent with hasPendingBindings and executeBindings, which read and clear the flag
        // under the same monitor. requestRebind is called outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the next executeBindings, because invalidateAll sets
     * the flag and only executeBindings resets it.
     */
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
        // Nothing is stored: every variableId and value yields true, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, so no observed field ever schedules a rebind. This matches
     * the zero local fields given to the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag, under the same lock as invalidateAll, since there are no
     * expressions to evaluate. Afterwards, hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
