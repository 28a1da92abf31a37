/*
 * Builds the concrete binding for fragment_search. The public constructor has mapBindings walk the
 * inflated tree once, filling a 12-slot array with the root at index 0 and each view whose id is
 * in sViewsWithIds at its mapped index. The private constructor then casts those slots into the
 * parent's final fields. The binding holds no variables or observed fields, so the rebind cycle
 * only tracks a dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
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
 * Maps fragment_search into the fields of FragmentSearchBinding.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    /**
     * Null because no included binding layouts are mapped; mapBindings accepts null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 belongs to the
        // root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.atvSearchInfo, 1);
        sViewsWithIds.put(R.id.atvSearchQuery, 2);
        sViewsWithIds.put(R.id.flCategories, 3);
        sViewsWithIds.put(R.id.llPageContainer, 4);
        sViewsWithIds.put(R.id.llRecommendedProductPagerView, 5);
        sViewsWithIds.put(R.id.llSearchWithBarcode, 6);
        sViewsWithIds.put(R.id.lvSearchHistory, 7);
        sViewsWithIds.put(R.id.rlHistoryBar, 8);
        sViewsWithIds.put(R.id.rlNotFound, 9);
        // Example: the view with id R.id.svSearch lands in bindings[10], which the constructor
        // casts to SearchView.
        sViewsWithIds.put(R.id.svSearch, 10);
        sViewsWithIds.put(R.id.tvAllClear, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 must exceed the highest slot above (11) by one, or mapBindings would write past
        // the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the array can be computed in the public constructor's this(...) call. Java
     * allows no statements before the super call.
     */
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. Each cast throws ClassCastException if the view with
        // that id has a different class.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.SearchView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root's marker tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later bind or getBinding on that view
        // returns this instance instead of building another.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the 0x1 written
        // here is the value that stays until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, so threads that call
        // hasPendingBindings or executeBindings see each other's writes.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding step; no view property is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The binding has no variables, so the argument is not stored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
