/*
 * Maps the item_shipment_body_view tree into the 23 view fields of ItemShipmentBodyViewBinding and
 * tracks pending rebinds. The static table gives each id a slot from 1 to 23; the public
 * constructor has mapBindings fill a 24-slot array and the private one reorders those slots into
 * the parent's field-name parameter order. mDirtyFlags is shared by invalidateAll, executeBindings
 * and hasPendingBindings under the binding's lock; with no variables, a rebind only clears it.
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
 * Maps item_shipment_body_view into the fields of ItemShipmentBodyViewBinding.
 */
public class ItemShipmentBodyViewBindingImpl extends ItemShipmentBodyViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow registration order, not names: separators take 1 to 4, then step images and
        // labels alternate from 5 to 14.
        sViewsWithIds.put(R.id.seperatorStep1, 1);
        sViewsWithIds.put(R.id.seperatorStep2, 2);
        sViewsWithIds.put(R.id.seperatorStep3, 3);
        sViewsWithIds.put(R.id.seperatorStep4, 4);
        sViewsWithIds.put(R.id.ivOrderStep1, 5);
        sViewsWithIds.put(R.id.tvOrderStep1, 6);
        sViewsWithIds.put(R.id.ivOrderStep2, 7);
        sViewsWithIds.put(R.id.tvOrderStep2, 8);
        sViewsWithIds.put(R.id.ivOrderStep3, 9);
        sViewsWithIds.put(R.id.tvOrderStep3, 10);
        sViewsWithIds.put(R.id.ivOrderStep4, 11);
        sViewsWithIds.put(R.id.tvOrderStep4, 12);
        sViewsWithIds.put(R.id.ivOrderStep5, 13);
        sViewsWithIds.put(R.id.tvOrderStep5, 14);
        // Slots 15 to 23 hold the RecyclerView, view3, two text views, the three buttons,
        // orderStateWithImagesContainerCL2 and shipmentNoTextView.
        sViewsWithIds.put(R.id.orderedProductsContainerLL, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.appCompatTextView2, 17);
        sViewsWithIds.put(R.id.shipmentDateTextView, 18);
        sViewsWithIds.put(R.id.orderInfoButton, 19);
        sViewsWithIds.put(R.id.orderRefundRequestButton, 20);
        sViewsWithIds.put(R.id.orderBillButton, 21);
        sViewsWithIds.put(R.id.orderStateWithImagesContainerCL2, 22);
        sViewsWithIds.put(R.id.shipmentNoTextView, 23);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ItemShipmentBodyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root in slot 0 plus the 23 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemShipmentBodyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match the parent's name order: appCompatTextView2 comes
        // first but from slot 17, and the buttons come as bill, info, refund from slots 21, 19 and
        // 20. Step images use odd slots 5 to 13 and labels even slots 6 to 14.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[16]
            );
        // Slot 0 is the root, kept as a plain View.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Starts dirty so a later pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with the one flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings clears under, so the answer reflects
            // a finished pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
