/*
 * Concrete binding for the My Fit layout. mapBindings walks the inflated tree into a seven-slot
 * array using the id table below. The constructor casts those slots into the parent's fields and
 * keeps the root LinearLayout privately. A two-bit dirty mask tracks the included toolbar and full
 * invalidation, and each invalidate, pending check, lifecycle owner change and rebind is also
 * forwarded to the toolbar binding.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

public class ActivityProductDetailMyFitBindingImpl extends ActivityProductDetailMyFitBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included toolbar_general layout, and 2 to 6 the views
        // listed below. The include sits directly inside the root in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_general"},
            new int[] {1},
            new int[] {R.layout.toolbar_general});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is keyed by R.id.frameLayout, and its view is cast to LinearLayout and passed as
        // llContentContainer, so the id and the field name differ.
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.tlMyFit, 3);
        sViewsWithIds.put(R.id.tabIndicator, 4);
        sViewsWithIds.put(R.id.vpMyFitContainer, 5);
        sViewsWithIds.put(R.id.flFragmentContainerForMyFit, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, so a binding is pending from creation. Bit 0 is the toolbar and
     * bit 1 is full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityProductDetailMyFitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailMyFitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zenlelor.android.databinding.ToolbarGeneralBinding) bindings[1]
            , (android.view.View) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // The root is kept here because the parent class has no field for it. Its tag is cleared
        // and this binding is stored on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        productDetailMyFitToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productDetailMyFitToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        productDetailMyFitToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductDetailMyFitToolbar((com.zenlelor.android.databinding.ToolbarGeneralBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, a change to the whole toolbar binding, sets bit 0 and requests a rebind. Any
     * other field id returns false.
     */
    private boolean onChangeProductDetailMyFitToolbar(ToolbarGeneralBinding ProductDetailMyFitToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(productDetailMyFitToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): productDetailMyFitToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
