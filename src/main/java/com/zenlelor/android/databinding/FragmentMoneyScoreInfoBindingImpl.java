/*
 * Binds the money score info layout to a fixed set of view references and holds no data variables.
 * The public constructor runs mapBindings over the inflated tree. It puts each view whose ID is
 * listed in sViewsWithIds into an Object array at the listed slot, and the private constructor
 * casts those slots into the superclass fields. After that the only changing state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock, so a rebind never changes any view content.
 */
package com.zenlelor.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;

/**
 * Concrete binding for the money score info layout. It has no binding expressions, so its work is
 * done once the constructor has captured the view references.
 */
public class FragmentMoneyScoreInfoBindingImpl extends FragmentMoneyScoreInfoBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot table for mapBindings: the key is a view ID and the value is the index that view
        // gets in the bindings array. Index 0 is kept for the root, so the IDs take 1 through 47;
        // for example the view with ID llScoreBody lands in bindings[1]. Each index must stay
        // unique and below the array length passed in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llScoreBody, 1);
        sViewsWithIds.put(R.id.tvMoneyScoreDescription, 2);
        sViewsWithIds.put(R.id.tvMoneyScoreActiveBonus, 3);
        sViewsWithIds.put(R.id.tvMoneyScoreActiveBonusPrice, 4);
        sViewsWithIds.put(R.id.tvMoneyScoreActiveCurrency, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.tvMoneyScorePassiveBonus, 7);
        sViewsWithIds.put(R.id.tvMoneyScorePassiveBonusPrice, 8);
        sViewsWithIds.put(R.id.tvMoneyScorePassiveCurrency2, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.tvShareWinInfo, 11);
        sViewsWithIds.put(R.id.llCompletedContainer, 12);
        sViewsWithIds.put(R.id.rlOkMoneyScoreTitle, 13);
        sViewsWithIds.put(R.id.appCompatImageView, 14);
        sViewsWithIds.put(R.id.apTextView4, 15);
        sViewsWithIds.put(R.id.ivUpperLowerArrow, 16);
        sViewsWithIds.put(R.id.flCompletedContainer, 17);
        sViewsWithIds.put(R.id.clOkMoneyPoint, 18);
        sViewsWithIds.put(R.id.view4, 19);
        sViewsWithIds.put(R.id.llMoneyInfoCompletedTitle, 20);
        sViewsWithIds.put(R.id.apTextView6, 21);
        sViewsWithIds.put(R.id.view9, 22);
        sViewsWithIds.put(R.id.apTextView7, 23);
        sViewsWithIds.put(R.id.view13, 24);
        sViewsWithIds.put(R.id.apTextView8, 25);
        sViewsWithIds.put(R.id.view15, 26);
        sViewsWithIds.put(R.id.apTextView15, 27);
        sViewsWithIds.put(R.id.rvOkMoneyPoint, 28);
        sViewsWithIds.put(R.id.tvNoCompletedMoney, 29);
        sViewsWithIds.put(R.id.llWaitingMoneyPoint, 30);
        sViewsWithIds.put(R.id.rlWaitingMoneyScoreTitle, 31);
        sViewsWithIds.put(R.id.appCompatImageViewWaiting, 32);
        sViewsWithIds.put(R.id.apTextView9, 33);
        sViewsWithIds.put(R.id.ivUpperLowerArrowWaiting, 34);
        sViewsWithIds.put(R.id.flWaitingContainer, 35);
        sViewsWithIds.put(R.id.clWaitingMoneyPoint, 36);
        sViewsWithIds.put(R.id.view7, 37);
        sViewsWithIds.put(R.id.llMoneyInfoWaitingTitle, 38);
        sViewsWithIds.put(R.id.apTextView20, 39);
        sViewsWithIds.put(R.id.view21, 40);
        sViewsWithIds.put(R.id.apTextView22, 41);
        sViewsWithIds.put(R.id.view23, 42);
        sViewsWithIds.put(R.id.apTextView24, 43);
        sViewsWithIds.put(R.id.view25, 44);
        sViewsWithIds.put(R.id.apTextView26, 45);
        sViewsWithIds.put(R.id.rvWaitingMoneyPoint, 46);
        sViewsWithIds.put(R.id.tvNoWaitingMoney, 47);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMoneyScoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the bindings array length: one slot for the root plus the 47 mapped IDs. Adding an
        // ID to sViewsWithIds means raising this count so the new slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FragmentMoneyScoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, then each view in the order the superclass constructor
        // declares its parameters. The array index for each view comes from sViewsWithIds, so the
        // first argument, bindings[27], is the view with ID apTextView15. Each cast must match the
        // view's class in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[27]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[39]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[41]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[43]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[45]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[15]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[21]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[23]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[25]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[3]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[4]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[5]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[2]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[7]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[8]
            , (com.zenlelor.android.customcomponents.ApTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[22]
            );
        // Slot 0 holds the root FrameLayout. Clearing its tag drops the layout tag used during
        // mapping, and setRootTag then stores this binding on the root so that a later lookup from
        // that view returns this instance.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs once after
        // construction even though it has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; 0x1 is enough to make hasPendingBindings report true until
                // the scheduled pass runs. The lock pairs with the other reads and writes of the
                // flags, because invalidation may come from another thread while the pass runs on
                // the UI thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a pass is still owed. This holds from construction until the
            // first executeBindings, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero, no observable is ever registered, so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; with no expressions, no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
