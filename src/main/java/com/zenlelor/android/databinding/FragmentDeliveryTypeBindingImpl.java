/*
 * Concrete binding for the delivery-type layout. A static table assigns slot numbers 1 to 11 to
 * view ids, ViewDataBinding.mapBindings fills a 12-slot array with the root in slot 0, and the
 * private constructor casts each slot into the parent's fields. No variables or observed fields
 * exist, so the dirty-flag methods only record whether a rebind is pending and executeBindings
 * clears that state without touching any view.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class FragmentDeliveryTypeBindingImpl extends FragmentDeliveryTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // For example, R.id.toHomeTicImageView is put at 4, so the constructor reads
        // (AppCompatImageView) bindings[4] for the toHomeTicImageView parameter. A slot changed
        // here must be changed there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectDeliveryTypeTextView, 1);
        sViewsWithIds.put(R.id.llDeliveryType, 2);
        sViewsWithIds.put(R.id.deliveryTypeToHome, 3);
        sViewsWithIds.put(R.id.toHomeTicImageView, 4);
        sViewsWithIds.put(R.id.toHomeImageView, 5);
        sViewsWithIds.put(R.id.toAddressTextView, 6);
        sViewsWithIds.put(R.id.deliveryTypeToStore, 7);
        sViewsWithIds.put(R.id.toStoreTicImageView, 8);
        sViewsWithIds.put(R.id.withOneClickImageView, 9);
        sViewsWithIds.put(R.id.fromShopTextView, 10);
        sViewsWithIds.put(R.id.textFreeForStore, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentDeliveryTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDeliveryTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so the indexes are not sequential; the
        // 0 means no local fields are tracked.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[10], (LinearLayout) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag comes before setRootTag, which links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that invalidateAll and executeBindings use when writing
     * them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resetting to 0 ends the pending state; nothing is written to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
