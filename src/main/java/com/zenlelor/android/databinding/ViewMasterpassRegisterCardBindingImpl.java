/*
 * Concrete binding for the card registration layout. mapBindings walks the view tree once and
 * fills a nineteen-slot array, with the root at slot 0 and eighteen id-mapped views in slots 1 to
 * 18. The private constructor casts each mapped slot into its field and keeps the root privately.
 * A single dirty flag drives the rebind cycle: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, so no view is written during binding.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class ViewMasterpassRegisterCardBindingImpl extends ViewMasterpassRegisterCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the count passed to mapBindings, so adding a
        // view means giving it a new slot and raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 1);
        sViewsWithIds.put(R.id.atvCardRegisterTitle, 2);
        sViewsWithIds.put(R.id.llCardRegisterSuccess, 3);
        sViewsWithIds.put(R.id.svRegisterSuccess, 4);
        sViewsWithIds.put(R.id.atvSuccessInformationText, 5);
        sViewsWithIds.put(R.id.btnShowRegisteredCards, 6);
        sViewsWithIds.put(R.id.llCreditCardRegister, 7);
        sViewsWithIds.put(R.id.svError, 8);
        sViewsWithIds.put(R.id.aetCardName, 9);
        sViewsWithIds.put(R.id.btnSaveCard, 10);
        sViewsWithIds.put(R.id.atvCancel, 11);
        sViewsWithIds.put(R.id.llCreditCardInput, 12);
        sViewsWithIds.put(R.id.atvOtpTitle, 13);
        sViewsWithIds.put(R.id.atvOtpInformation, 14);
        sViewsWithIds.put(R.id.svTimeIsUp, 15);
        sViewsWithIds.put(R.id.etSmsCodeViewWithCountDownTimer, 16);
        sViewsWithIds.put(R.id.btnVerify, 17);
        sViewsWithIds.put(R.id.tvVerificationCodeIsNotSended, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewMasterpassRegisterCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is one past the largest slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewMasterpassRegisterCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's field-name order, not slot order. For
        // example, aetCardName is slot 9 yet comes first, and btnVerify, in slot 17, comes ninth.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[11]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[14]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[13]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[10]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[6]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[17]
            , (com.zenlelor.android.customcomponents.ApMasterPassEditTextWithCountDownTimer) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zenlelor.android.customviews.StateView) bindings[8]
            , (com.zenlelor.android.customviews.StateView) bindings[4]
            , (com.zenlelor.android.customviews.StateView) bindings[15]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[18]
            );
        // The root in slot 0 has no field in the abstract binding, so it is kept here, and its
        // layout tag is cleared after mapBindings has read it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, so hasPendingBindings reports true until executeBindings clears
                // the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, when the flag starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, as this binding has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the zero local field count means no observed field can
        // report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll takes, and sets no view.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
