/*
 * Binds one fragment layout's view tree to typed fields, with no data variables and no bound
 * expressions. The public constructor has the library walk the inflated hierarchy once and fill a
 * 40-slot array: slot 0 is the root and slots 1 to 39 come from the id table below. The private
 * constructor then casts each slot to its widget type and passes them all to the superclass in one
 * call. After that the root tag is cleared, the binding is stored on the root, and one dirty bit
 * is set. Because nothing is bound, a rebind pass only clears that bit.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentMyFitBindingImpl extends FragmentMyFitBinding  {

    /**
     * No included sub-layouts exist, so mapBindings gets null here and finds views only through
     * the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Every slot must stay below the
     * count of 40 passed to mapBindings and must match the index cast in the private constructor;
     * for example, btnEditMyFit is stored at 39 and read back from bindings[39].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMyFitSearch, 1);
        sViewsWithIds.put(R.id.tvSize, 2);
        sViewsWithIds.put(R.id.clEnterSize, 3);
        sViewsWithIds.put(R.id.etBoyCm, 4);
        sViewsWithIds.put(R.id.tvCm, 5);
        sViewsWithIds.put(R.id.etBoyFt, 6);
        sViewsWithIds.put(R.id.tvFt, 7);
        sViewsWithIds.put(R.id.etBoyInc, 8);
        sViewsWithIds.put(R.id.tvIn, 9);
        sViewsWithIds.put(R.id.switchCompatBoy, 10);
        sViewsWithIds.put(R.id.switchIncText, 11);
        sViewsWithIds.put(R.id.switchCmText, 12);
        sViewsWithIds.put(R.id.tvKilo, 13);
        sViewsWithIds.put(R.id.clEnterKilo, 14);
        sViewsWithIds.put(R.id.etKiloKg, 15);
        sViewsWithIds.put(R.id.tvKgLabel, 16);
        sViewsWithIds.put(R.id.etKiloLbs, 17);
        sViewsWithIds.put(R.id.tvLbsLabel, 18);
        sViewsWithIds.put(R.id.switchCompatKilo, 19);
        sViewsWithIds.put(R.id.switchLbsText, 20);
        sViewsWithIds.put(R.id.switchKgText, 21);
        sViewsWithIds.put(R.id.checkBoxKvkk, 22);
        sViewsWithIds.put(R.id.tvKvkkRegister, 23);
        sViewsWithIds.put(R.id.btnFindMyFit, 24);
        sViewsWithIds.put(R.id.clMyFitSearchResult, 25);
        sViewsWithIds.put(R.id.tvYourFitSize, 26);
        sViewsWithIds.put(R.id.tvMyFitResult, 27);
        sViewsWithIds.put(R.id.tvMyFitDescription, 28);
        sViewsWithIds.put(R.id.imMyFitProductImage, 29);
        sViewsWithIds.put(R.id.tvYourFitProductName, 30);
        sViewsWithIds.put(R.id.tvSizeTitle, 31);
        sViewsWithIds.put(R.id.tvYourFitSizeName, 32);
        sViewsWithIds.put(R.id.appCompatTextView3, 33);
        sViewsWithIds.put(R.id.tvYourFitColor, 34);
        sViewsWithIds.put(R.id.tvMyFitQuantity, 35);
        sViewsWithIds.put(R.id.tvMyFitProductPrice, 36);
        sViewsWithIds.put(R.id.btnAddBasketMyFit, 37);
        sViewsWithIds.put(R.id.btnNotifyWhenStock, 38);
        sViewsWithIds.put(R.id.btnEditMyFit, 39);
    }

    /**
     * The tree walk runs first because the private constructor needs the filled array before it
     * can hand the views to the superclass.
     */
    public FragmentMyFitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument casts one array slot, so a view whose real type differs from its cast makes
     * construction throw ClassCastException. Arguments follow the superclass parameter order, not
     * slot order, so slot 24 (btnFindMyFit) is passed fourth and the root in slot 0 ninth.
     */
    private FragmentMyFitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[39]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (android.widget.FrameLayout) bindings[38]
            , (com.zenlelor.android.customcomponents.ApCheckBox) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            );
        // Clears the root view's tag after mapBindings has used it; setRootTag then stores this
        // binding on the root so it can be found again from the view.
        this.clMyFitContainer.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so that the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    /**
     * One flag bit is enough because nothing is tracked separately. The flag is written under the
     * same lock that hasPendingBindings and executeBindings use, and requestRebind schedules the
     * pass rather than running it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because the field starts with all
     * bits set and invalidateAll leaves bit 0 set.
     */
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
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count passed upward is 0, so no observable is registered and every call
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view has a bound value to update, so the pass only resets the flags to 0. That makes
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
