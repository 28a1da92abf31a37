/*
 * Declares references to the views of the my fit layout, plus static methods that either inflate
 * that layout or attach to an already inflated copy. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and both bind overloads end in the base bind, each with
 * R.layout.fragment_my_fit. The instance produced there passes each view to the protected
 * constructor, which stores it in a final field. Nothing here reads or writes view content, so any
 * toggling, input reading or result display built on these fields is left to the code holding the
 * binding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApCheckBox;

/**
 * Abstract holder whose 40 view fields are set once by a subclass constructor and are never
 * reassigned.
 */
public abstract class FragmentMyFitBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView appCompatTextView3;
    /**
     * btnAddBasketMyFit, btnEditMyFit and btnNotifyWhenStock are FrameLayouts rather than buttons,
     * so click listeners and enabled state go on the container; btnFindMyFit is the only
     * AppCompatButton.
     */
    @NonNull
    public final android.widget.FrameLayout btnAddBasketMyFit;
    @NonNull
    public final android.widget.FrameLayout btnEditMyFit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnFindMyFit;
    @NonNull
    public final android.widget.FrameLayout btnNotifyWhenStock;
    @NonNull
    public final ApCheckBox checkBoxKvkk;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEnterKilo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEnterSize;
    /**
     * Despite its prefix this field is a RelativeLayout, unlike the ConstraintLayout fields around
     * it. Code that casts it or sets layout parameters on its children must use the RelativeLayout
     * types.
     */
    @NonNull
    public final android.widget.RelativeLayout clMyFitContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMyFitSearch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMyFitSearchResult;
    /**
     * The three etBoy fields and the two etKilo fields are AppCompatEditText inputs. Reading them
     * yields raw text, and no parsing or unit handling happens in this class.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etBoyCm;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etBoyFt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etBoyInc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etKiloKg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etKiloLbs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imMyFitProductImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView switchCmText;
    /**
     * switchCompatBoy and switchCompatKilo are SwitchCompat toggles. The switch…Text fields are
     * separate text views, so changing a switch does not update them unless calling code does so.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchCompatBoy;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchCompatKilo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView switchIncText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView switchKgText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView switchLbsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCm;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvIn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKgLabel;
    /**
     * tvKilo and tvSize are ApTextView, while the other text fields are AppCompatTextView, so code
     * that treats all labels as one type must allow for both.
     */
    @NonNull
    public final com.zenlelor.android.customcomponents.ApTextView tvKilo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvKvkkRegister;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLbsLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMyFitDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMyFitProductPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMyFitQuantity;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvMyFitResult;
    @NonNull
    public final com.zenlelor.android.customcomponents.ApTextView tvSize;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSizeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYourFitColor;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYourFitProductName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYourFitSize;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvYourFitSizeName;
    /**
     * _localFieldCount is passed to the base as the number of observable fields to track. The 40
     * view parameters follow the field order above. Neighbouring parameters often share a type,
     * such as tvCm and tvFt, so a swapped pair still compiles and silently exchanges the two
     * references.
     */
    protected FragmentMyFitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView appCompatTextView3
        , android.widget.FrameLayout btnAddBasketMyFit, android.widget.FrameLayout btnEditMyFit
        , androidx.appcompat.widget.AppCompatButton btnFindMyFit
        , android.widget.FrameLayout btnNotifyWhenStock, ApCheckBox checkBoxKvkk
        , androidx.constraintlayout.widget.ConstraintLayout clEnterKilo
        , androidx.constraintlayout.widget.ConstraintLayout clEnterSize
        , android.widget.RelativeLayout clMyFitContainer
        , androidx.constraintlayout.widget.ConstraintLayout clMyFitSearch
        , androidx.constraintlayout.widget.ConstraintLayout clMyFitSearchResult
        , androidx.appcompat.widget.AppCompatEditText etBoyCm
        , androidx.appcompat.widget.AppCompatEditText etBoyFt
        , androidx.appcompat.widget.AppCompatEditText etBoyInc
        , androidx.appcompat.widget.AppCompatEditText etKiloKg
        , androidx.appcompat.widget.AppCompatEditText etKiloLbs
        , androidx.appcompat.widget.AppCompatImageView imMyFitProductImage
        , androidx.appcompat.widget.AppCompatTextView switchCmText
        , androidx.appcompat.widget.SwitchCompat switchCompatBoy
        , androidx.appcompat.widget.SwitchCompat switchCompatKilo
        , androidx.appcompat.widget.AppCompatTextView switchIncText
        , androidx.appcompat.widget.AppCompatTextView switchKgText
        , androidx.appcompat.widget.AppCompatTextView switchLbsText
        , androidx.appcompat.widget.AppCompatTextView tvCm, androidx.appcompat.widget.AppCompatTextView tvFt
        , androidx.appcompat.widget.AppCompatTextView tvIn
        , androidx.appcompat.widget.AppCompatTextView tvKgLabel
        , com.zenlelor.android.customcomponents.ApTextView tvKilo
        , androidx.appcompat.widget.AppCompatTextView tvKvkkRegister
        , androidx.appcompat.widget.AppCompatTextView tvLbsLabel
        , androidx.appcompat.widget.AppCompatTextView tvMyFitDescription
        , androidx.appcompat.widget.AppCompatTextView tvMyFitProductPrice
        , androidx.appcompat.widget.AppCompatTextView tvMyFitQuantity
        , androidx.appcompat.widget.AppCompatTextView tvMyFitResult
        , com.zenlelor.android.customcomponents.ApTextView tvSize
        , androidx.appcompat.widget.AppCompatTextView tvSizeTitle
        , androidx.appcompat.widget.AppCompatTextView tvYourFitColor
        , androidx.appcompat.widget.AppCompatTextView tvYourFitProductName
        , androidx.appcompat.widget.AppCompatTextView tvYourFitSize
        , androidx.appcompat.widget.AppCompatTextView tvYourFitSizeName) {
        // The base constructor runs first; then each final field takes the parameter of the same
        // name.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView3 = appCompatTextView3;
        this.btnAddBasketMyFit = btnAddBasketMyFit;
        this.btnEditMyFit = btnEditMyFit;
        this.btnFindMyFit = btnFindMyFit;
        this.btnNotifyWhenStock = btnNotifyWhenStock;
        this.checkBoxKvkk = checkBoxKvkk;
        this.clEnterKilo = clEnterKilo;
        this.clEnterSize = clEnterSize;
        this.clMyFitContainer = clMyFitContainer;
        this.clMyFitSearch = clMyFitSearch;
        this.clMyFitSearchResult = clMyFitSearchResult;
        this.etBoyCm = etBoyCm;
        this.etBoyFt = etBoyFt;
        this.etBoyInc = etBoyInc;
        this.etKiloKg = etKiloKg;
        this.etKiloLbs = etKiloLbs;
        this.imMyFitProductImage = imMyFitProductImage;
        this.switchCmText = switchCmText;
        this.switchCompatBoy = switchCompatBoy;
        this.switchCompatKilo = switchCompatKilo;
        this.switchIncText = switchIncText;
        this.switchKgText = switchKgText;
        this.switchLbsText = switchLbsText;
        this.tvCm = tvCm;
        this.tvFt = tvFt;
        this.tvIn = tvIn;
        this.tvKgLabel = tvKgLabel;
        this.tvKilo = tvKilo;
        this.tvKvkkRegister = tvKvkkRegister;
        this.tvLbsLabel = tvLbsLabel;
        this.tvMyFitDescription = tvMyFitDescription;
        this.tvMyFitProductPrice = tvMyFitProductPrice;
        this.tvMyFitQuantity = tvMyFitQuantity;
        this.tvMyFitResult = tvMyFitResult;
        this.tvSize = tvSize;
        this.tvSizeTitle = tvSizeTitle;
        this.tvYourFitColor = tvYourFitColor;
        this.tvYourFitProductName = tvYourFitProductName;
        this.tvYourFitSize = tvYourFitSize;
        this.tvYourFitSizeName = tvYourFitSizeName;
    }
    @NonNull
    public static FragmentMyFitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overloads that take a component are marked deprecated; the non-deprecated ones call them
     * with the default component.
     */
    @Deprecated
    @NonNull
    public static FragmentMyFitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. When root is null nothing is
        // attached, whatever attachToRoot says.
        return ViewDataBinding.<FragmentMyFitBinding>inflateInternal(inflater, R.layout.fragment_my_fit, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMyFitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent view, routed through the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyFitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters apply and
        // the caller must place the root view itself.
        return ViewDataBinding.<FragmentMyFitBinding>inflateInternal(inflater, R.layout.fragment_my_fit, null, false, component);
    }
    public static FragmentMyFitBinding bind(@NonNull View view) {
        // Attaches to an already inflated view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyFitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_my_fit.
        return (FragmentMyFitBinding)bind(component, view, R.layout.fragment_my_fit);
    }
}
