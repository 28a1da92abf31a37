/*
 * Concrete binding for item_order_product. The constructor walks the inflated tree once and
 * collects the root and nine id-tagged views into a ten-slot array. It then hands them to the
 * parent constructor in the order of that constructor's parameters. After setup, the only state is
 * a dirty bit that invalidateAll raises and executeBindings clears, since there are no variables
 * or observed fields to push into the views.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class ItemOrderProductBindingImpl extends ItemOrderProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here is the index used below when casting bindings[n]. Changing a
        // number means changing the matching cast, and slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.orderProductLL, 1);
        sViewsWithIds.put(R.id.ivOrderProductImage, 2);
        sViewsWithIds.put(R.id.atvOrderProductName, 3);
        sViewsWithIds.put(R.id.atvOrderProductSize, 4);
        sViewsWithIds.put(R.id.atvOrderProductColor, 5);
        sViewsWithIds.put(R.id.orderCountAndTotalPriceContainerLL, 6);
        sViewsWithIds.put(R.id.orderCountTextView, 7);
        sViewsWithIds.put(R.id.orderTotalPriceTextView, 8);
        sViewsWithIds.put(R.id.orderStateTextView, 9);
    }

    public ItemOrderProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOrderProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The root is also a parent field here (bindings[0]), so no private copy is kept. Its
        // plain tag is cleared before setRootTag attaches this binding to root.
        this.itemOrderProductContainerCL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with one dirty bit. hasPendingBindings then
                // reports true until executeBindings resets the flags to 0.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable is registered and no
        // field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
