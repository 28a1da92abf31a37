/*
 * Finds the store search layout's eight views by id, passes them to ActivityStoreSearchBinding,
 * and tracks one dirty bit with no expressions behind it. The constructor fills a nine-slot array
 * from the view tree, clears the root's tag and stores this binding on it, then calls
 * invalidateAll. That sets the bit and requests a rebind, whose executeBindings only clears the
 * bit. Field changes and variables have no effect, so the bit is the only state.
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
 * Maps activity_store_search into the fields of ActivityStoreSearchBinding.
 */
public class ActivityStoreSearchBindingImpl extends ActivityStoreSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns and must match the casts in the
        // private constructor; for example R.id.tvStoreStockInfo lands in slot 7 and becomes
        // tvStoreStockInfo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnStoreSearch, 1);
        sViewsWithIds.put(R.id.llStoreAndMap, 2);
        sViewsWithIds.put(R.id.spProductStoreSize, 3);
        sViewsWithIds.put(R.id.spStoreCity, 4);
        sViewsWithIds.put(R.id.spStoreDistrict, 5);
        sViewsWithIds.put(R.id.tlSlidingTabsStoreSearch, 6);
        sViewsWithIds.put(R.id.tvStoreStockInfo, 7);
        sViewsWithIds.put(R.id.viewPagerStoreSearchContainer, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityStoreSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root plus one per id above; sIncludes is null because no
        // other binding layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStoreSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[3]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[4]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x1 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id but stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
