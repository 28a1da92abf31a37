/*
 * Concrete binding for fragment_product_list that walks the inflated tree once at construction,
 * places the root FrameLayout and the 32 views with ids into an array, and passes them to the
 * parent constructor. sViewsWithIds gives each view id its slot in that array, and the
 * constructor's casts read those same slots, so the two must change together. The layout declares
 * no variables or observable fields, so the invalidateAll, requestRebind and executeBindings cycle
 * only sets and clears mDirtyFlags without writing to any view.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentProductListBindingImpl extends FragmentProductListBinding  {

    /**
     * The layout has no included sub-layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so ids start at 1; for example, the view with
        // R.id.rvProducts lands in bindings[13], which the constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarListLayout, 1);
        sViewsWithIds.put(R.id.collapsingListLayout, 2);
        sViewsWithIds.put(R.id.clBannerContainer, 3);
        sViewsWithIds.put(R.id.ivBanner, 4);
        sViewsWithIds.put(R.id.ivPlayButton, 5);
        sViewsWithIds.put(R.id.clButtonContainer, 6);
        sViewsWithIds.put(R.id.btnBanner1, 7);
        sViewsWithIds.put(R.id.btnBanner2, 8);
        sViewsWithIds.put(R.id.btnBanner3, 9);
        sViewsWithIds.put(R.id.btnBanner4, 10);
        sViewsWithIds.put(R.id.btnBanner5, 11);
        sViewsWithIds.put(R.id.btnBanner6, 12);
        sViewsWithIds.put(R.id.rvProducts, 13);
        sViewsWithIds.put(R.id.productListNestedScrollContainer, 14);
        sViewsWithIds.put(R.id.rlPageContainer, 15);
        sViewsWithIds.put(R.id.ivListBanner, 16);
        sViewsWithIds.put(R.id.llOptions, 17);
        sViewsWithIds.put(R.id.llFilter, 18);
        sViewsWithIds.put(R.id.llFilterTextWithIcon, 19);
        sViewsWithIds.put(R.id.atvFilter, 20);
        sViewsWithIds.put(R.id.ivFilterIcon, 21);
        sViewsWithIds.put(R.id.atvSelectedFilterCount, 22);
        sViewsWithIds.put(R.id.atvSort, 23);
        sViewsWithIds.put(R.id.rlSpanBody, 24);
        sViewsWithIds.put(R.id.ivSpan, 25);
        sViewsWithIds.put(R.id.pbLoad, 26);
        sViewsWithIds.put(R.id.nsvInfoContainer, 27);
        sViewsWithIds.put(R.id.llInfoContainer, 28);
        sViewsWithIds.put(R.id.flCategories, 29);
        sViewsWithIds.put(R.id.apBtnGoToHome, 30);
        sViewsWithIds.put(R.id.productListFeedbackButton, 31);
        sViewsWithIds.put(R.id.ivUp, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array size: slot 0 plus slots 1 to 32 above; it must be at least the highest
        // mapped index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable field count; each index must match both the parent parameter
        // order and sViewsWithIds, for example bindings[30] becomes apBtnGoToHome.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApButton) bindings[30]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[20]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[22]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[26]
            , (com.zenlelor.android.customcomponents.ApVerticalButton) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // Slot 0 holds the layout's root, typed here as FrameLayout; a different root class in the
        // layout would fail this cast.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried from inflation so setRootTag can store this binding on
        // root, which is how DataBindingUtil.getBinding later finds it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once on a coming frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks this, so a rebind request from any thread sees
        // a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is discarded and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no expressions are bound to any
            // view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
