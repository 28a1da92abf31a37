/*
 * Maps the pay-on-delivery layout to the binding's fields. A static table gives each view id a
 * slot from 1 to 40. The constructor calls mapBindings to walk the root's tree into a 41-element
 * array, with slot 0 holding the root, and casts each slot into the matching parameter of the base
 * constructor. No variables or observed fields are declared, so a binding pass only clears the
 * dirty flag. That flag is read and written inside synchronized(this) blocks, so a rebind request
 * and a pass never interleave their access to it.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class FragmentCheckoutPaymentOnDeliveryBindingImpl extends FragmentCheckoutPaymentOnDeliveryBinding  {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slots in the array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left out of the table because it is kept for the root. For example,
        // R.id.btnPay maps to 40, so bindings[40] is cast to ApButton and passed as btnPay.
        sViewsWithIds.put(R.id.llPageContainer, 1);
        sViewsWithIds.put(R.id.svSmsSuccess, 2);
        sViewsWithIds.put(R.id.tvSubTotal, 3);
        sViewsWithIds.put(R.id.tvCargo, 4);
        sViewsWithIds.put(R.id.tvOnDeliveryCost, 5);
        sViewsWithIds.put(R.id.tvLateCharge, 6);
        sViewsWithIds.put(R.id.rlMoneyPoint, 7);
        sViewsWithIds.put(R.id.tvMoneyPointInfo, 8);
        sViewsWithIds.put(R.id.tvMoneyPointDiscountText, 9);
        sViewsWithIds.put(R.id.tvMoneyPointDiscount, 10);
        sViewsWithIds.put(R.id.rlDiscountCheck, 11);
        sViewsWithIds.put(R.id.tvDiscountCheckInfo, 12);
        sViewsWithIds.put(R.id.tvDiscountCheckText, 13);
        sViewsWithIds.put(R.id.tvDiscountCheckDiscount, 14);
        sViewsWithIds.put(R.id.llCampaignsContainer, 15);
        sViewsWithIds.put(R.id.rlCouponCode, 16);
        sViewsWithIds.put(R.id.tvCouponInfo, 17);
        sViewsWithIds.put(R.id.tvCouponDiscountText, 18);
        sViewsWithIds.put(R.id.tvCouponCodeDiscount, 19);
        sViewsWithIds.put(R.id.rlDiscount, 20);
        sViewsWithIds.put(R.id.tvDiscount, 21);
        sViewsWithIds.put(R.id.tvTotal, 22);
        sViewsWithIds.put(R.id.llSmsVerificationContainer, 23);
        sViewsWithIds.put(R.id.atvSmsInfo, 24);
        sViewsWithIds.put(R.id.llSendSmsCode, 25);
        sViewsWithIds.put(R.id.svTimeIsUp, 26);
        sViewsWithIds.put(R.id.etPhoneNo, 27);
        sViewsWithIds.put(R.id.btnSendVerificationCode, 28);
        sViewsWithIds.put(R.id.llSmsVerify, 29);
        sViewsWithIds.put(R.id.tvSmsVerificationMessage, 30);
        sViewsWithIds.put(R.id.svVerifyFail, 31);
        sViewsWithIds.put(R.id.etSmsCodeViewWithCountDownTimer, 32);
        sViewsWithIds.put(R.id.btnVerify, 33);
        sViewsWithIds.put(R.id.tvVerificationCodeIsNotSended, 34);
        sViewsWithIds.put(R.id.llInformation, 35);
        sViewsWithIds.put(R.id.tvTotalPrice, 36);
        sViewsWithIds.put(R.id.svAgreementError, 37);
        sViewsWithIds.put(R.id.cbApproval, 38);
        sViewsWithIds.put(R.id.tvApproval, 39);
        sViewsWithIds.put(R.id.btnPay, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 41 is the 40 table entries plus the root slot; adding an id to the table without raising
     * this count would leave its slot outside the array.
     */
    public FragmentCheckoutPaymentOnDeliveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is only valid for the root it was mapped from, which is why both
     * constructors take the same root.
     */
    private FragmentCheckoutPaymentOnDeliveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields matches onFieldChange below, which never reports a change.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[24]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[40]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[28]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[33]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[38]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[27]
            , (com.zenlelor.android.customcomponents.ApEditTextWithCountDownTimer) bindings[32]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.zenlelor.android.customviews.StateView) bindings[37]
            , (com.zenlelor.android.customviews.StateView) bindings[2]
            , (com.zenlelor.android.customviews.StateView) bindings[26]
            , (com.zenlelor.android.customviews.StateView) bindings[31]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[39]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[19]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[18]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[17]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[21]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[14]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[12]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[13]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[10]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[30]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[22]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[36]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[34]
            );
        // A ClassCastException is thrown here if the layout's root element stops being a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the root has been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same root can find it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass always sees complete views.
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag in use; setting it and calling requestRebind schedules a pass that
     * executeBindings later clears.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the time the flag is set until executeBindings resets it to 0.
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

    /**
     * No variables are declared, so every id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * No values are bound to views, so the pass only resets the flag, which makes
     * hasPendingBindings return false.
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
