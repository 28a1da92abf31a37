/*
 * Binds the checkout screen's layout. The constructor maps 15 view slots into the fields of
 * ActivityCheckoutBinding, and slot 6 holds the included toolbar binding. The binding has no
 * variables of its own, so at bind time it only forwards invalidation, the lifecycle owner and
 * pending-binding checks to the toolbar, then runs the toolbar's bindings. mDirtyFlags, guarded by
 * synchronized(this), uses bit 0x1 for a toolbar change and 0x2 for a full rebind.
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
 * Maps activity_checkout into the fields of ActivityCheckoutBinding and drives its included layouts along with this binding.
 */
public class ActivityCheckoutBindingImpl extends ActivityCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 is the total slot count and matches the array size given to mapBindings. The include
        // is registered on slot 0, the root, as the toolbarbase layout placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {6},
            new int[] {R.layout.toolbarbase});
        // Each view id maps to its slot index. Slot 0 is the root and slot 6 belongs to the
        // include, so neither appears in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressActiveTextView, 1);
        sViewsWithIds.put(R.id.addressTitleTextView, 2);
        sViewsWithIds.put(R.id.basketActiveTextView, 3);
        sViewsWithIds.put(R.id.basketTitleTextView, 4);
        sViewsWithIds.put(R.id.checkOutFeedbackButton, 5);
        sViewsWithIds.put(R.id.flCheckoutContainer, 7);
        sViewsWithIds.put(R.id.llCheckoutNavigationTab, 8);
        sViewsWithIds.put(R.id.nsvCheckout, 9);
        sViewsWithIds.put(R.id.paymentActiveTextView, 10);
        sViewsWithIds.put(R.id.paymentTitleTextView, 11);
        sViewsWithIds.put(R.id.rlAddress, 12);
        sViewsWithIds.put(R.id.rlBasket, 13);
        sViewsWithIds.put(R.id.rlPayment, 14);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array whose index i holds the view
        // or include binding for slot i; the casts in the next constructor must follow the same
        // slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the toolbar include, watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApVerticalButton) bindings[5]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clears the tag the root carried from the layout; setRootTag then ties the root view to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag and invalidates the toolbar, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0x2 already means the whole
                // binding is dirty.
                mDirtyFlags = 0x2L;
        }
        // The include has its own dirty state, so it must be invalidated separately or it would
        // keep stale values.
        checkoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar counts as pending here too, because executeBindings is
        // what runs it.
        if (checkoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar observes LiveData with the same owner as this binding.
        checkoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar, and its dirty bit is 0x1; any other id is ignored.
                return onChangeCheckoutToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeIncluded(int fieldId, long flag) {
        // Only BR._all from an included binding marks it dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Records the include's bit; returning true tells the base class that the
                    // change needs a rebind.
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding CheckoutToolbar, int fieldId, long flag) {
        return onChangeIncluded(fieldId, flag);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during the pass
            // sets fresh bits and causes another pass.
            mDirtyFlags = 0;
        }
        // The only work of a pass is running the toolbar's pending bindings; this binding
        // evaluates nothing of its own.
        executeBindingsOn(checkoutToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every variable id.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): checkoutToolbar
            flag 1 (0x2L): null
        flag mapping end*/
}
