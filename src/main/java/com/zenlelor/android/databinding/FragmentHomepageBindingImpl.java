/*
 * Binds an inflated fragment_homepage tree to FragmentHomepageBinding. mapBindings fills a 7-slot
 * array from the root using the static id table. The private constructor casts slots 1 to 6 to the
 * text, layouts, RecyclerView, ApLoopViewPager and PageIndicatorView that the superclass expects.
 * No variables exist, so a single dirty bit marks a pending rebind, and executeBindings only
 * clears it.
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
 * Maps fragment_homepage into the fields of FragmentHomepageBinding.
 */
public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.atvCampaignText, 1);
        sViewsWithIds.put(R.id.llBannerContainer, 2);
        sViewsWithIds.put(R.id.rlHomepageContainer, 3);
        sViewsWithIds.put(R.id.rvStoryBanner, 4);
        sViewsWithIds.put(R.id.vpBanner, 5);
        // Six ids in slots 1 to 6 plus the root in slot 0 give the size 7 passed to mapBindings.
        sViewsWithIds.put(R.id.vpDots, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings leaves a slot null if its id is absent from the tree, which would break the
        // non-null field promise in the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApLoopViewPager) bindings[5]
            , (com.rd.PageIndicatorView) bindings[6]
            );
        // After mapping, the root's layout tag is cleared, setRootTag links the binding to the
        // root, and invalidateAll schedules the first rebind.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value; the layout declares no variables to store.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
