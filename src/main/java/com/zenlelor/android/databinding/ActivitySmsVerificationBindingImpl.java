/*
 * Builds the concrete binding for activity_sms_verification. The public constructor has
 * mapBindings scan the view tree into a seven-slot array: slot 0 is the root, slots 1, 2, 4, 5 and
 * 6 hold the views listed in sViewsWithIds, and slot 3 holds the included toolbar binding. The
 * private constructor casts each slot into the superclass fields. A single dirty bitmask, guarded
 * by synchronized(this), records pending work: invalidateAll sets it, a BR._all change from the
 * toolbar ORs in 0x1, and executeBindings clears it before running the toolbar's bindings. No
 * variables exist, so setVariable returns true for any id.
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
 * Maps activity_sms_verification into the fields of ActivitySmsVerificationBinding and drives its included layouts along with this binding.
 */
public class ActivitySmsVerificationBindingImpl extends ActivitySmsVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar include sits under the root (index 0) and takes slot 3, which is why the
        // view ids below skip index 3.
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {3},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnVerify, 1);
        sViewsWithIds.put(R.id.etSmsCodeViewWithCountDownTimer, 2);
        sViewsWithIds.put(R.id.svTimeIsUp, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
        sViewsWithIds.put(R.id.tvVerificationCodeIsNotSended, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivitySmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 matches the IncludedLayouts size and covers indices 0 through 6, all of
        // which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives one observed field, id 0, which onFieldChange routes to the
        // toolbar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (com.zenlelor.android.customcomponents.ApMasterPassEditTextWithCountDownTimer) bindings[2]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[3]
            , (com.zenlelor.android.customviews.StateView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from the all-bits-set initial value, this narrows the flags to 0x2 and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which is bound to no expression; it only makes the binding count
                // as pending.
                mDirtyFlags = 0x2L;
        }
        smsVerificationToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding pending too, because executeBindings here
        // is what runs the toolbar's bindings.
        if (smsVerificationToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        smsVerificationToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSmsVerificationToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeIncluded(int fieldId, long flag) {
        // Only BR._all from an included binding marks it dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmsVerificationToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding SmsVerificationToolbar, int fieldId, long flag) {
        return onChangeIncluded(fieldId, flag);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags before the toolbar pass keeps a change reported during that pass
            // from being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(smsVerificationToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): smsVerificationToolbar
            flag 1 (0x2L): null
        flag mapping end*/
}
