/*
 * Builds the R.layout.activity_agreement binding from a 3-slot array: slot 0 is the root
 * LinearLayout, slot 1 the included toolbarbase binding and slot 2 the WebView. It keeps a single
 * dirty-flag word. With no expressions of its own to apply, it forwards invalidation, pending
 * checks, the lifecycle owner and execution to the toolbar binding.
 */
package com.zenlelor.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.BR;
import com.zenlelor.android.R;

public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count of 3 matches the one given to mapBindings; the toolbar include under root
        // index 0 fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {R.layout.toolbarbase});
        sViewsWithIds = new SparseIntArray();
        // R.id.webView goes to slot 2, which becomes the second constructor argument.
        sViewsWithIds.put(R.id.webView, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar, the only case onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag once mapping is done; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidate bit and replaces earlier flags; the toolbar is
                // invalidated too, so both rebind on the scheduled pass.
                mDirtyFlags = 0x2L;
        }
        agreementToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work counts as pending here even when this binding's own flags
        // are zero.
        if (agreementToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        agreementToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAgreementToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAgreementToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding AgreementToolbar, int fieldId) {
        // Only BR._all marks flag 0x1 dirty; any other field id returns false and requests no
        // rebind.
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
            // Clearing first means a change raised while the toolbar executes sets a fresh flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(agreementToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports every id as set.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): agreementToolbar
        flag mapping end*/
}
