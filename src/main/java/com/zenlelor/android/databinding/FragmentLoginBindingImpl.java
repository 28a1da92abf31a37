/*
 * Fills a FragmentLoginBinding from an inflated root. mapBindings places the root at index 0 and
 * the ten id-bearing views at indexes 1 to 10 of an eleven-slot array. The private constructor
 * casts those slots to the parent's parameter types in order. With no variables or observables,
 * the dirty-flag cycle only sets bit 0 and clears it.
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
 * Maps fragment_login into the fields of FragmentLoginBinding.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    /**
     * No include tags in the layout, so there are no included bindings to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root. Each number must match the index
        // read by the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aetEmail, 1);
        sViewsWithIds.put(R.id.aetPassword, 2);
        sViewsWithIds.put(R.id.atvForgotPassword, 3);
        sViewsWithIds.put(R.id.btnFacebookLogin, 4);
        sViewsWithIds.put(R.id.btnLogin, 5);
        sViewsWithIds.put(R.id.ivPasswordToggle, 6);
        sViewsWithIds.put(R.id.llLoginErrors, 7);
        sViewsWithIds.put(R.id.llMailError, 8);
        sViewsWithIds.put(R.id.llPageContainer, 9);
        sViewsWithIds.put(R.id.llPasswordError, 10);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0. Each cast assumes the id's view has that type, for
        // example an ApEditText at slot 1; a different type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[1]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's tag, and setRootTag then links this binding to root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first bind pass and leaves the binding pending until executeBindings clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag covers everything here. The lock orders this write against the
                // clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
