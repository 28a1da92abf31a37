/*
 * Builds a concrete FragmentLinkShareDialogBinding from an already inflated root. The public
 * constructor has mapBindings walk the view tree and collect sixteen views into an array: the root
 * goes at index 0 and each id-bearing view at the index the static table assigns. The private
 * constructor then hands indexes 1 to 15 to the parent in order. The layout declares no variables
 * or observables, so the invalidateAll, requestRebind and executeBindings cycle only sets and
 * clears a single dirty bit.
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
 * Maps fragment_link_share_dialog into the fields of FragmentLinkShareDialogBinding.
 */
public class FragmentLinkShareDialogBindingImpl extends FragmentLinkShareDialogBinding {

    /**
     * Null because no other layouts are pulled in through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1 and must match the index used by each cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonLinkBack, 1);
        sViewsWithIds.put(R.id.buttonLinkClose, 2);
        sViewsWithIds.put(R.id.buttonLinkCopy, 3);
        sViewsWithIds.put(R.id.buttonLinkOk, 4);
        sViewsWithIds.put(R.id.imageViewFacebook, 5);
        sViewsWithIds.put(R.id.imageViewPinterest, 6);
        sViewsWithIds.put(R.id.imageViewTwitter, 7);
        sViewsWithIds.put(R.id.imageViewWhatsApp, 8);
        sViewsWithIds.put(R.id.linkShareContent, 9);
        sViewsWithIds.put(R.id.linkShareDetail, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.textViewUniqLink, 12);
        sViewsWithIds.put(R.id.tvGoToCollections, 13);
        sViewsWithIds.put(R.id.tvShareWinInfo, 14);
        sViewsWithIds.put(R.id.webViewLinkShare, 15);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentLinkShareDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the root plus the fifteen ids in the table. It must grow with the table,
        // or mapBindings has no slot for the extra view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLinkShareDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. Each cast assumes the
        // view with that id has that type; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.webkit.WebView) bindings[15]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to root so it can
        // be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. With no variables, setting it is enough to mark the
                // whole binding stale. The lock keeps this write apart from the clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL; 
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
}
