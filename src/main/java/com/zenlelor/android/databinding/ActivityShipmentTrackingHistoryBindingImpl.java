/*
 * Builds the binding for activity_shipment_tracking_history and keeps the included toolbar binding
 * in step with it. One view lookup fills a 22-slot array, whose typed entries go in field-name
 * order to the parent constructor. The layout root doubles as shipmentTrackingHistoryContainerCL,
 * so no separate root field is kept. Invalidation, pending checks, the lifecycle owner and
 * execution apply to this binding and are then forwarded to the toolbar, whose whole-binding
 * changes, as local field 0, set bit 0x1.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

public class ActivityShipmentTrackingHistoryBindingImpl extends ActivityShipmentTrackingHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains one include of toolbarbase, placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"toolbarbase"},
            new int[] {1},
            new int[] {com.zenlelor.android.R.layout.toolbarbase});
        // The 20 ids below take slots 2 to 21; with the root and the include that makes the 22
        // slots the lookup fills and IncludedLayouts is sized for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shipmentTrackingNestedScroll, 2);
        sViewsWithIds.put(R.id.shipmentTrack, 3);
        sViewsWithIds.put(R.id.shipmentTrackingContainerCL, 4);
        sViewsWithIds.put(R.id.shipmentTrackingOrderDateAndNoContainerCL, 5);
        sViewsWithIds.put(R.id.orderNoTitleTextView, 6);
        sViewsWithIds.put(R.id.orderNoTextView, 7);
        sViewsWithIds.put(R.id.orderDateTitleTextView, 8);
        sViewsWithIds.put(R.id.orderDateTextView, 9);
        sViewsWithIds.put(R.id.shipmentTrackingHistoryInfoContainerCL, 10);
        sViewsWithIds.put(R.id.orderTrackingNoTitleTextView, 11);
        sViewsWithIds.put(R.id.orderTrackingNoTextView, 12);
        sViewsWithIds.put(R.id.orderFirmTitleTextView, 13);
        sViewsWithIds.put(R.id.orderFirmTextView, 14);
        sViewsWithIds.put(R.id.orderArrivalBranchTitleTextView, 15);
        sViewsWithIds.put(R.id.orderArrivalBranchTextView, 16);
        sViewsWithIds.put(R.id.firstSeparatorView, 17);
        sViewsWithIds.put(R.id.orderPostersContainerRecyclerView, 18);
        sViewsWithIds.put(R.id.secondSeparatorView, 19);
        sViewsWithIds.put(R.id.orderStateTitleTextView, 20);
        sViewsWithIds.put(R.id.orderStateRecyclerView, 21);
    }

    public ActivityShipmentTrackingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's view tree once, filling a 22-slot array by tag and by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityShipmentTrackingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 17, the first separator, comes first because parameters follow field-name order,
        // and slot 0, the root, lands in shipmentTrackingHistoryContainerCL; the 1 reserves the
        // observable slot that onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[17]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[16]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[15]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[14]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[13]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[20]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[12]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[11]
            , (android.view.View) bindings[19]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.zenlelor.android.databinding.ToolbarbaseBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // The root's tag is cleared, then setRootTag stores this binding on it; invalidateAll
        // afterwards marks everything dirty and schedules the first pass.
        this.shipmentTrackingHistoryContainerCL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes its views refresh in the next pass, when
        // executeBindings runs executeBindingsOn on it.
        shipmentTrackingHistoryToolbar.invalidateAll();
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
        if (shipmentTrackingHistoryToolbar.hasPendingBindings()) {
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
        // Forwarded so the included layout observes the same lifecycle.
        shipmentTrackingHistoryToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShipmentTrackingHistoryToolbar((com.zenlelor.android.databinding.ToolbarbaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShipmentTrackingHistoryToolbar(com.zenlelor.android.databinding.ToolbarbaseBinding shipmentTrackingHistoryToolbar, int fieldId) {
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true signals the base class that the change needs a rebind; any other
            // field id is ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before running the toolbar means a change reported during that run sets bit
            // 0x1 afresh instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shipmentTrackingHistoryToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): shipmentTrackingHistoryToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
