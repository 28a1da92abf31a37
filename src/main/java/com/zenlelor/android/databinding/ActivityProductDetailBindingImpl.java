/*
 * Supplies the concrete product detail binding. A static table maps each view id to a slot index,
 * and the constructor walks the inflated tree once to fill a 52-slot array. Each slot is then cast
 * and handed to the parent constructor in field order. No variables are stored, so the only
 * tracked state is a long of dirty bits: one bit for the included toolbar and one for a full
 * invalidation. invalidateAll, the toolbar change callback and executeBindings set and clear those
 * bits under the object's lock, and each of these steps is also forwarded to the toolbar binding.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding {

    /**
     * Shared by all instances and filled once in the static block below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes in the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 52 matches the count passed to mapBindings: slot 0 is the root, slot 1 the
        // toolbar, and slots 2 to 51 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(52);
        // Describes the single include: inside the view in slot 0, the include tagged toolbarbase
        // goes to slot 1 and is inflated from R.layout.toolbarbase.
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        // Slot numbers here must agree with the indexes read in the private constructor. For
        // example, R.id.btnAdd is put at 47, and bindings[47] is cast to ApButton and passed as
        // btnAdd.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsvScroll, 2);
        sViewsWithIds.put(R.id.frame_viewpager_container, 3);
        sViewsWithIds.put(R.id.glClassifications, 4);
        sViewsWithIds.put(R.id.vpProductImage, 5);
        sViewsWithIds.put(R.id.ivShare, 6);
        sViewsWithIds.put(R.id.ivIsFavorite, 7);
        sViewsWithIds.put(R.id.pageIndicatorView, 8);
        sViewsWithIds.put(R.id.atvProductName, 9);
        sViewsWithIds.put(R.id.llSizeAndLenthBody, 10);
        sViewsWithIds.put(R.id.sizeAndPiece, 11);
        sViewsWithIds.put(R.id.spAdet, 12);
        sViewsWithIds.put(R.id.spBodySizeOne, 13);
        sViewsWithIds.put(R.id.btnBodySize, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.clSizeTableAndStoreSearch, 16);
        sViewsWithIds.put(R.id.atvStoreSearch, 17);
        sViewsWithIds.put(R.id.apTextView3, 18);
        sViewsWithIds.put(R.id.view5, 19);
        sViewsWithIds.put(R.id.atvSizeTable, 20);
        sViewsWithIds.put(R.id.ivSizeTable, 21);
        sViewsWithIds.put(R.id.tvNewBadge2, 22);
        sViewsWithIds.put(R.id.view6, 23);
        sViewsWithIds.put(R.id.tvWinWin, 24);
        sViewsWithIds.put(R.id.tvNewBadge, 25);
        sViewsWithIds.put(R.id.tvWinWinDescriptionBalloon, 26);
        sViewsWithIds.put(R.id.llProductColorsSelect, 27);
        sViewsWithIds.put(R.id.apTextViewColor, 28);
        sViewsWithIds.put(R.id.apTextViewColorName, 29);
        sViewsWithIds.put(R.id.rvProductColor, 30);
        sViewsWithIds.put(R.id.tlProductInfoTitles, 31);
        sViewsWithIds.put(R.id.llInfoContainer, 32);
        sViewsWithIds.put(R.id.viewDividerCombines, 33);
        sViewsWithIds.put(R.id.llCombineProducts, 34);
        sViewsWithIds.put(R.id.viewDividerWideeyes, 35);
        sViewsWithIds.put(R.id.llWideeyesProducts, 36);
        sViewsWithIds.put(R.id.viewRecentlyViewedProducts, 37);
        sViewsWithIds.put(R.id.llRecentlyViewedProducts, 38);
        sViewsWithIds.put(R.id.productDetailFeedBackButton, 39);
        sViewsWithIds.put(R.id.clBottomFixed, 40);
        sViewsWithIds.put(R.id.clBasketDiscount, 41);
        sViewsWithIds.put(R.id.atvBasketDiscountText, 42);
        sViewsWithIds.put(R.id.atvBasketDiscountPrice, 43);
        sViewsWithIds.put(R.id.clProductDiscount, 44);
        sViewsWithIds.put(R.id.atvDiscountPrice, 45);
        sViewsWithIds.put(R.id.atvProductPrice, 46);
        sViewsWithIds.put(R.id.btnAdd, 47);
        sViewsWithIds.put(R.id.nsvInfoContainer, 48);
        sViewsWithIds.put(R.id.flCategories, 49);
        sViewsWithIds.put(R.id.apBtnGoToHome, 50);
        sViewsWithIds.put(R.id.flFragmentContainerForLogin, 51);
    }

    /**
     * Starts with every bit set, so work is pending before invalidateAll runs. Bit 0 marks a
     * toolbar change and bit 1 a full invalidation, as the flag mapping at the end of the class
     * records.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point for an inflated root view. mapBindings walks root once and returns the views in
     * slot order, and the private constructor then unpacks them.
     */
    public ActivityProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one slot for the included toolbar, which onFieldChange
        // handles as id 0. The casts follow the parent constructor's parameter order, not slot
        // order; for example, slot 50 comes first as apBtnGoToHome.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApButton) bindings[50]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[18]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[28]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[29]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[43]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[42]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[45]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[46]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[20]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[17]
            , (com.zenlelor.android.customcomponents.ApButton) bindings[47]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.flexbox.FlexboxLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.GridLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[48]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.rd.PageIndicatorView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApVerticalButton) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[12]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[31]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[25]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[22]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[24]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[26]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Slot 0 is the root itself. Clearing its tag removes the layout marker read during
        // mapping, and setRootTag then stores this binding on the root view.
        this.productDetailMainCL.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit and schedules the first pass of executeBindings, which runs
        // the toolbar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        productDetailToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (productDetailToolbar.hasPendingBindings()) {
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
        productDetailToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductDetailToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all means the whole toolbar binding changed: bit 0 is set, and returning true lets the
     * base class schedule a rebind. Other field ids are ignored. For example, after invalidateAll
     * the flags are 0x2, a toolbar change raises them to 0x3, and executeBindings resets them to
     * 0.
     */
    private boolean onChangeProductDetailToolbar(ToolbarbaseBinding ProductDetailToolbar, int fieldId) {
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
        executeBindingsOn(productDetailToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): productDetailToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
