/*
 * Binds the update-password layout's LinearLayout root, nine id-bearing views and an included
 * general toolbar to the typed fields of its superclass. The static tables size the view array at
 * eleven slots: the root in 0, the toolbar binding in 1 and the views in 2 to 10. After
 * construction the only observed field is the toolbar, so the dirty flags, invalidateAll,
 * hasPendingBindings and executeBindings only pass state on to that nested binding. The
 * constructor ends by invalidating, so a new binding starts with pending work.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlelor.android.R;

public class ActivityUpdatePasswordBindingImpl extends ActivityUpdatePasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: root, toolbar and nine views; the size must grow with every view that is
        // given an id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The toolbar_general layout included under the root goes into slot 1 as a
        // ToolbarGeneralBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_general"},
            new int[] {1},
            new int[] {com.zenlelor.android.R.layout.toolbar_general});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry sends a view id to a slot, for example R.id.btnClosePassword to 10, which is
        // passed as btnClosePassword.
        sViewsWithIds.put(R.id.llChangePasswordBody, 2);
        sViewsWithIds.put(R.id.aetPassword, 3);
        sViewsWithIds.put(R.id.aetPasswordRepeat, 4);
        sViewsWithIds.put(R.id.llStateMessage, 5);
        sViewsWithIds.put(R.id.btnChangePassword, 6);
        sViewsWithIds.put(R.id.llUpdatePasswordMessage, 7);
        sViewsWithIds.put(R.id.tvMessage, 8);
        sViewsWithIds.put(R.id.tvCloseText, 9);
        sViewsWithIds.put(R.id.btnClosePassword, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before delegating, because this(...) must be the
        // constructor's first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers appear out of sequence:
        // for example bindings[9] is passed as tvCloseText before bindings[8] as tvMessage.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[3]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.zenlelor.android.databinding.ToolbarGeneralBinding) bindings[1]
            );
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then ties the root view to this
        // binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag; the toolbar is invalidated as well, and
                // requestRebind schedules a binding pass.
                mDirtyFlags = 0x2L;
        }
        updatePasswordToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then the toolbar's pending state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (updatePasswordToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet the call always returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        updatePasswordToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; unknown local ids return false and cause
                // no rebind.
                return onChangeUpdatePasswordToolbar((com.zenlelor.android.databinding.ToolbarGeneralBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdatePasswordToolbar(com.zenlelor.android.databinding.ToolbarGeneralBinding UpdatePasswordToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets flag 0x1 and asks for a rebind; other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset without being read, since the only work is running the toolbar's
            // pending bindings.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(updatePasswordToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updatePasswordToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
