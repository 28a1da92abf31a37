/*
 * Builds the contact screen binding from a root view and keeps its included toolbar in step with
 * it. mapBindings walks the tree once, guided by the two static tables, and returns a 20-slot
 * array: slot 0 is the root, slot 7 is the toolbar binding, and the other slots hold the views
 * found by id. mDirtyFlags, guarded by the object's lock, uses bit 0x1 for a toolbar change and
 * bit 0x2 for a full refresh. executeBindings clears both bits and then runs the toolbar's own
 * pass.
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
 * Maps activity_contact into the fields of ActivityContactBinding and drives its included layouts along with this binding.
 */
public class ActivityContactBindingImpl extends ActivityContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots, the same count passed to mapBindings. The include entry says the root
        // (index 0) holds one toolbarbase include, whose binding goes to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {7},
            new int[] {R.layout.toolbarbase});
        // Maps each view id to its slot. Slot 7 is absent because the toolbar is placed through
        // the include table, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aetMail, 1);
        sViewsWithIds.put(R.id.aetMessage, 2);
        sViewsWithIds.put(R.id.aetName, 3);
        sViewsWithIds.put(R.id.aetPhone, 4);
        sViewsWithIds.put(R.id.atvContactPhone, 5);
        sViewsWithIds.put(R.id.btnSend, 6);
        sViewsWithIds.put(R.id.flSocialMedia, 8);
        sViewsWithIds.put(R.id.imageViewWhatsapp, 9);
        sViewsWithIds.put(R.id.llContactBackground, 10);
        sViewsWithIds.put(R.id.llErrorMail, 11);
        sViewsWithIds.put(R.id.llErrorMessage, 12);
        sViewsWithIds.put(R.id.llErrorNameAndSurname, 13);
        sViewsWithIds.put(R.id.llErrorPhone, 14);
        sViewsWithIds.put(R.id.llErrorRequestType, 15);
        sViewsWithIds.put(R.id.llStateBody, 16);
        sViewsWithIds.put(R.id.mapView, 17);
        sViewsWithIds.put(R.id.spRequestType, 18);
        sViewsWithIds.put(R.id.spRequestType2, 19);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must match the IncludedLayouts size and cover every slot index used in the
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar binding is the only observed object, at id 0, and its
        // changes come back through onFieldChange.
        super(bindingComponent, root, 1
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[1]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[2]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[3]
            , (com.zenlelor.android.customcomponents.ApEditText) bindings[4]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.gms.maps.MapView) bindings[17]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[18]
            , (com.zenlelor.android.customcomponents.ApSpinner) bindings[19]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        contactToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contactToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contactToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    /**
     * A true result tells the base class to request a rebind. For example, with BR._all, flags 0x0
     * and flag 0x1, the flags become 0x1 and the call returns true.
     */
    private boolean onChangeIncluded(int fieldId, long flag) {
        // Only BR._all from an included binding marks it dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding ContactToolbar, int fieldId, long flag) {
        return onChangeIncluded(fieldId, flag);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contactToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): contactToolbar
            flag 1 (0x2L): null
        flag mapping end*/
}
