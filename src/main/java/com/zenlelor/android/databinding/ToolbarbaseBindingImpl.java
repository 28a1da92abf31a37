/*
 * Concrete binding for the toolbarbase layout. mapBindings walks the view tree once and fills a
 * sixteen-slot array, with the root at slot 0 and fifteen id-mapped views in slots 1 to 15. The
 * private constructor then casts each slot into its field. A single dirty flag drives the rebind
 * cycle: invalidateAll sets it and requests a rebind, and executeBindings only clears it, so no
 * view is written during binding.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class ToolbarbaseBindingImpl extends ToolbarbaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and below the count passed to mapBindings, so adding a
        // view means giving it a new slot and raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarbase, 1);
        sViewsWithIds.put(R.id.rlToolBarBackground, 2);
        sViewsWithIds.put(R.id.ivMenu, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ivDefactoLogo, 5);
        sViewsWithIds.put(R.id.toolbarTitle, 6);
        sViewsWithIds.put(R.id.ivBasket, 7);
        sViewsWithIds.put(R.id.atvProductQuantity, 8);
        sViewsWithIds.put(R.id.rlPasswordToolbar, 9);
        sViewsWithIds.put(R.id.tvPasswordTitle, 10);
        sViewsWithIds.put(R.id.ivCloseButton, 11);
        sViewsWithIds.put(R.id.rlInfoBar, 12);
        sViewsWithIds.put(R.id.ivBack, 13);
        sViewsWithIds.put(R.id.atvPageTitle, 14);
        sViewsWithIds.put(R.id.atvBannerCampaignText, 15);
    }

    public ToolbarbaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 is one past the largest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ToolbarbaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's field-name order, not slot order. For
        // example, atvBannerCampaignText is slot 15 yet comes first, and ivBasket, in slot 7,
        // comes fifth.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[15]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[14]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's layout tag once mapBindings has read it. setRootTag then links this
        // binding to the root, and invalidateAll schedules the first pass.
        this.myAppBar.setTag(null);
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
