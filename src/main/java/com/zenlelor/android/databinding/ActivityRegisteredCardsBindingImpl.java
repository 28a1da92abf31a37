/*
 * Builds the binding for activity_registered_cards and keeps the included toolbar binding in step
 * with it. The view lookup fills a six-slot array, and the constructor hands the typed slots to
 * the parent. Invalidation, the pending check, the lifecycle owner and execution each apply to
 * this binding and are then forwarded to the toolbar. The only observed field is the toolbar
 * itself, local field 0, whose whole-binding changes set bit 0x1.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class ActivityRegisteredCardsBindingImpl extends ActivityRegisteredCardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, contains one include of toolbarbase placed in slot 1; the
        // ids below take slots 2 to 5, giving the six slots the lookup fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {com.zenlelor.android.R.layout.toolbarbase});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flInfoContainer, 2);
        sViewsWithIds.put(R.id.atvInfoText, 3);
        sViewsWithIds.put(R.id.atvNoCardInfo, 4);
        sViewsWithIds.put(R.id.rvCards, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisteredCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegisteredCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot that onFieldChange handles as local field 0; slots 3,
        // 4, 2, 1 and 5 map in parameter order to atvInfoText, atvNoCardInfo, flInfoContainer, the
        // toolbar and rvCards.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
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
        // The toolbar is invalidated too, so its views are rewritten when this binding's pass runs
        // executeBindingsOn on it.
        registeredCardsToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (registeredCardsToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout follows the same lifecycle.
        registeredCardsToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisteredCardsToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisteredCardsToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding registeredCardsToolbar, int fieldId) {
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change matters, which leads it to request a
            // rebind; any other field id is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(registeredCardsToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): registeredCardsToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
