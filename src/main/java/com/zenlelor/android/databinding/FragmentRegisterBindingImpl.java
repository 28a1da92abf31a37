/*
 * Fills a FragmentRegisterBinding from an inflated root. The public constructor has mapBindings
 * walk the tree into a thirty-three-slot array, with the root at slot 0 and each of the thirty-two
 * ids at the slot the static table gives it. The private constructor casts slots 1 to 32 and
 * passes them to the parent constructor in that order. The casts cover the custom ApEditText,
 * ApRadioButton, ApTextView, ApButton and ApCheckBox types, plus LinearLayout and TextView. No
 * variables or observables exist, so the dirty flag only tracks one pending pass.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

/**
 * Maps fragment_register into the fields of FragmentRegisterBinding.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    /**
     * Null because fragment_register pulls in no layouts through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 32. Each number must equal the index the
        // matching cast reads. Inserting an id in the middle means renumbering every later entry
        // and its cast together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aetDay, 1);
        sViewsWithIds.put(R.id.aetMonth, 2);
        sViewsWithIds.put(R.id.aetYear, 3);
        sViewsWithIds.put(R.id.arbFemale, 4);
        sViewsWithIds.put(R.id.arbMale, 5);
        sViewsWithIds.put(R.id.atvRegisterTerms, 6);
        sViewsWithIds.put(R.id.btnFacebookLogin, 7);
        sViewsWithIds.put(R.id.btnRegister, 8);
        sViewsWithIds.put(R.id.cbApproval, 9);
        sViewsWithIds.put(R.id.cbSmsSubscriber, 10);
        sViewsWithIds.put(R.id.cbSubscriber, 11);
        sViewsWithIds.put(R.id.chknRegisterKvkk, 12);
        sViewsWithIds.put(R.id.etMail, 13);
        sViewsWithIds.put(R.id.etName, 14);
        sViewsWithIds.put(R.id.etPassword, 15);
        sViewsWithIds.put(R.id.etPasswordRepeat, 16);
        sViewsWithIds.put(R.id.etPhone, 17);
        sViewsWithIds.put(R.id.etSurname, 18);
        sViewsWithIds.put(R.id.llErrorBirthDate, 19);
        sViewsWithIds.put(R.id.llErrorGender, 20);
        sViewsWithIds.put(R.id.llErrorKvkk, 21);
        sViewsWithIds.put(R.id.llErrorMail, 22);
        sViewsWithIds.put(R.id.llErrorName, 23);
        sViewsWithIds.put(R.id.llErrorPassword, 24);
        sViewsWithIds.put(R.id.llErrorPhone, 25);
        sViewsWithIds.put(R.id.llErrorSurname, 26);
        sViewsWithIds.put(R.id.llErrorTermsOfUse, 27);
        sViewsWithIds.put(R.id.llErrors, 28);
        sViewsWithIds.put(R.id.llKvkk, 29);
        sViewsWithIds.put(R.id.llOrContainer, 30);
        sViewsWithIds.put(R.id.llPageContainer, 31);
        sViewsWithIds.put(R.id.tvKvkkRegister, 32);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 33 is the root plus thirty-two mapped ids. If an id is added to the table
        // without raising this size, mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The casts are passed positionally, so their order must match the
        // parent constructor's parameter order. For example, slots 1 to 3 are the three ApEditText
        // date fields, slots 9 to 12 are ApCheckBoxes, and slots 19 to 31 are thirteen
        // LinearLayouts. A view of another type at any id throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[1]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[2]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[3]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[4]
            , (com.zenlelor.android.customcomponents.ApRadioButton) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[7]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[8]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[9]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[10]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[11]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[12]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[13]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[14]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[15]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[16]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[17]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on root so it can be fetched
        // again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass and keeps hasPendingBindings true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone stands for the whole binding. The lock orders this write against the
                // clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so resetting the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
