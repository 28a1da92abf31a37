/*
 * Concrete binding for the credit-card checkout payment layout. Its static table gives each view
 * id a slot number, ViewDataBinding.mapBindings walks the root view and fills a 36-slot array from
 * that table, and the private constructor casts each slot into the matching field of the parent
 * class. No variables or observed fields are declared, so the dirty-flag methods only track
 * whether a rebind is pending and executeBindings writes nothing to the views. mDirtyFlags is
 * shared by those methods under the instance lock.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.attributes.MasterPassWebView;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

public class FragmentCheckoutPaymentWithCreditCardBindingImpl extends FragmentCheckoutPaymentWithCreditCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 35, with slot 0 held for the root, which is why mapBindings is asked
        // for 36. For example, R.id.btnPay is put at 35, so the constructor reads (Button)
        // bindings[35] for btnPay. A number changed here must be changed in the constructor as
        // well, or a view lands in the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvPaywithCreditCard, 1);
        sViewsWithIds.put(R.id.viewContainer, 2);
        sViewsWithIds.put(R.id.llPageContainer, 3);
        sViewsWithIds.put(R.id.llEnterCreditCard, 4);
        sViewsWithIds.put(R.id.atvInstallmentOptions, 5);
        sViewsWithIds.put(R.id.etMasterPassCardNumber, 6);
        sViewsWithIds.put(R.id.etCardNumber, 7);
        sViewsWithIds.put(R.id.spMonth, 8);
        sViewsWithIds.put(R.id.spYear, 9);
        sViewsWithIds.put(R.id.etCvv, 10);
        sViewsWithIds.put(R.id.llSelectMasterPassCard, 11);
        sViewsWithIds.put(R.id.atvInstallmentOptions2, 12);
        sViewsWithIds.put(R.id.rvMasterPassCreditCards, 13);
        sViewsWithIds.put(R.id.tvPayWithNewCard, 14);
        sViewsWithIds.put(R.id.llInstallmentOptions, 15);
        sViewsWithIds.put(R.id.rvInstallment, 16);
        sViewsWithIds.put(R.id.llErrors, 17);
        sViewsWithIds.put(R.id.tvSubTotal, 18);
        sViewsWithIds.put(R.id.tvLateCharge, 19);
        sViewsWithIds.put(R.id.tvCargo, 20);
        sViewsWithIds.put(R.id.llDiscountContainer, 21);
        sViewsWithIds.put(R.id.rlDiscount, 22);
        sViewsWithIds.put(R.id.tvDiscount, 23);
        sViewsWithIds.put(R.id.tvTotal, 24);
        sViewsWithIds.put(R.id.llMasterPassSaveCheck, 25);
        sViewsWithIds.put(R.id.chkSaveCardToMasterPass, 26);
        sViewsWithIds.put(R.id.llSaveCardToMasterpass, 27);
        sViewsWithIds.put(R.id.etSavedCardName, 28);
        sViewsWithIds.put(R.id.atvMasterpassInfo, 29);
        sViewsWithIds.put(R.id.llWebView, 30);
        sViewsWithIds.put(R.id.masterPassWebView, 31);
        sViewsWithIds.put(R.id.cbApproval, 32);
        sViewsWithIds.put(R.id.tvApproval, 33);
        sViewsWithIds.put(R.id.tvOrderTotal, 34);
        sViewsWithIds.put(R.id.btnPay, 35);
    }

    /**
     * Root LinearLayout taken from slot 0; the id table has no entry for it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentCheckoutPaymentWithCreditCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves the views first, then the private constructor distributes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentCheckoutPaymentWithCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the
        // indexes jump around; the 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0, (ApTextView) bindings[5], (ApTextView) bindings[12], (ApTextView) bindings[29], (Button) bindings[35], (ApCheckBox) bindings[32], (ApCheckBox) bindings[26], (ApEditText) bindings[7], (ApEditText) bindings[10], (MasterPassEditText) bindings[6], (ApEditText) bindings[28], (LinearLayout) bindings[21], (LinearLayout) bindings[4], (LinearLayout) bindings[17], (LinearLayout) bindings[15], (LinearLayout) bindings[25], (LinearLayout) bindings[3], (LinearLayout) bindings[27], (LinearLayout) bindings[11], (FrameLayout) bindings[30], (MasterPassWebView) bindings[31], (NestedScrollView) bindings[1], (RelativeLayout) bindings[22], (RecyclerView) bindings[16], (RecyclerView) bindings[13], (ApSpinner) bindings[8], (ApSpinner) bindings[9], (ApTextView) bindings[33], (ApTextView) bindings[20], (ApTextView) bindings[23], (ApTextView) bindings[19], (ApTextView) bindings[34], (ApTextView) bindings[14], (ApTextView) bindings[18], (ApTextView) bindings[24], (LinearLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root so it can be found
        // from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock, then requests the rebind outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, including the initial -1. The lock pairs with the
     * writes in invalidateAll and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0. After that, hasPendingBindings returns false until invalidateAll
     * runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
