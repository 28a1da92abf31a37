/*
 * Maps the item_orders view tree into ItemOrdersBinding's view fields and tracks whether a rebind
 * is pending. A static table gives each of 26 view ids a slot; the public constructor has
 * mapBindings fill a 27-slot array from the root, and the private one casts slots 1 to 26 in order
 * into the parent constructor. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under the binding's lock, and since the layout has no variables a rebind only clears
 * those flags.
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
 * Maps item_orders into the fields of ItemOrdersBinding.
 */
public class ItemOrdersBindingImpl extends ItemOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold the five step images; slots 18 to 21 hold four separators and slots 22
        // to 26 the five step labels.
        sViewsWithIds.put(R.id.ivOrderStep1, 1);
        sViewsWithIds.put(R.id.ivOrderStep2, 2);
        sViewsWithIds.put(R.id.ivOrderStep3, 3);
        sViewsWithIds.put(R.id.ivOrderStep4, 4);
        sViewsWithIds.put(R.id.ivOrderStep5, 5);
        // Slots 6 to 17 hold the order-prefixed views in name order, including three
        // ConstraintLayouts, one LinearLayout and one button.
        sViewsWithIds.put(R.id.orderDateAndNoAndPriceContainerCL, 6);
        sViewsWithIds.put(R.id.orderDateTextView, 7);
        sViewsWithIds.put(R.id.orderDateValueTextView, 8);
        sViewsWithIds.put(R.id.orderDetailButton, 9);
        sViewsWithIds.put(R.id.orderNoTextView, 10);
        sViewsWithIds.put(R.id.orderNoValueTextView, 11);
        sViewsWithIds.put(R.id.orderQuantityTextView, 12);
        sViewsWithIds.put(R.id.orderStateWithImagesContainerCL, 13);
        sViewsWithIds.put(R.id.orderTotalPriceTextView, 14);
        sViewsWithIds.put(R.id.orderTotalPriceValueTextView, 15);
        sViewsWithIds.put(R.id.orderedProductsContainerLL, 16);
        sViewsWithIds.put(R.id.ordersListContainerCL, 17);
        sViewsWithIds.put(R.id.seperatorStep1, 18);
        sViewsWithIds.put(R.id.seperatorStep2, 19);
        sViewsWithIds.put(R.id.seperatorStep3, 20);
        sViewsWithIds.put(R.id.seperatorStep4, 21);
        sViewsWithIds.put(R.id.tvOrderStep1, 22);
        sViewsWithIds.put(R.id.tvOrderStep2, 23);
        sViewsWithIds.put(R.id.tvOrderStep3, 24);
        sViewsWithIds.put(R.id.tvOrderStep4, 25);
        sViewsWithIds.put(R.id.tvOrderStep5, 26);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ItemOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is slot 0 for the root plus the 26 registered ids; the count must cover the highest
        // slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order, 1 through 26, each cast to its widget type; for example
        // R.id.orderDetailButton maps to slot 9, which is cast to AppCompatButton. A view whose
        // type in the layout differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            );
        // Slot 0 is the root itself, kept as a plain View.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so the view can be traced back to it.
        setRootTag(root);
        // Starts dirty so a first pass is scheduled even with nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so this never asks for a rebind.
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
        // Accepts every variable id without storing it.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
