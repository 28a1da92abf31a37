/*
 * Declares the view references for the my account layout, together with static entry points that
 * produce a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal, and
 * each bind overload ends in the base bind, always with R.layout.fragment_my_account. The instance
 * returned from there fills the final fields once through the protected constructor, and they
 * never change afterward.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApSpinner;

/**
 * Abstract, so the views can only be supplied by a subclass; callers get an instance from the
 * static inflate and bind methods.
 */
public abstract class FragmentMyAccountBinding extends ViewDataBinding {
    @NonNull
    public final ApCheckBox acbDefactoEmployee;
    @NonNull
    public final ApEditText aetDay;
    @NonNull
    public final ApEditText aetIbanNo;
    @NonNull
    public final ApEditText aetIdentityNo;
    @NonNull
    public final ApEditText aetMail;
    @NonNull
    public final ApEditText aetMonth;
    @NonNull
    public final ApEditText aetName;
    @NonNull
    public final ApEditText aetPhone;
    @NonNull
    public final ApEditText aetSurname;
    @NonNull
    public final ApEditText aetYear;
    @NonNull
    public final ApButton apBtnUpdateAccount;
    @NonNull
    public final ApRadioButton arbFemale;
    @NonNull
    public final ApRadioButton arbMale;
    @NonNull
    public final LinearLayout llErrorIdentityNo;
    @NonNull
    public final LinearLayout llErrorName;
    @NonNull
    public final LinearLayout llErrorPhone;
    @NonNull
    public final LinearLayout llErrorSurname;
    @NonNull
    public final LinearLayout llPageContainer;
    @NonNull
    public final LinearLayout llStateBody;
    @NonNull
    public final ApSpinner spLanguage;
    /**
     * _localFieldCount goes straight to the base class as the number of observable fields to
     * track; the concrete subclass passes 0 for this layout.
     */
    protected FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ApCheckBox acbDefactoEmployee, ApEditText aetDay, ApEditText aetIbanNo
        , ApEditText aetIdentityNo, ApEditText aetMail, ApEditText aetMonth, ApEditText aetName
        , ApEditText aetPhone, ApEditText aetSurname, ApEditText aetYear, ApButton apBtnUpdateAccount
        , ApRadioButton arbFemale, ApRadioButton arbMale, LinearLayout llErrorIdentityNo
        , LinearLayout llErrorName, LinearLayout llErrorPhone, LinearLayout llErrorSurname
        , LinearLayout llPageContainer, LinearLayout llStateBody, ApSpinner spLanguage) {
        // The base constructor must run first. The final view fields can be assigned only here,
        // each taken from the parameter of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.acbDefactoEmployee = acbDefactoEmployee;
        this.aetDay = aetDay;
        this.aetIbanNo = aetIbanNo;
        this.aetIdentityNo = aetIdentityNo;
        this.aetMail = aetMail;
        this.aetMonth = aetMonth;
        this.aetName = aetName;
        this.aetPhone = aetPhone;
        this.aetSurname = aetSurname;
        this.aetYear = aetYear;
        this.apBtnUpdateAccount = apBtnUpdateAccount;
        this.arbFemale = arbFemale;
        this.arbMale = arbMale;
        this.llErrorIdentityNo = llErrorIdentityNo;
        this.llErrorName = llErrorName;
        this.llErrorPhone = llErrorPhone;
        this.llErrorSurname = llErrorSurname;
        this.llPageContainer = llPageContainer;
        this.llStateBody = llStateBody;
        this.spLanguage = spLanguage;
    }
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. When root is null nothing is
        // attached, whatever attachToRoot says.
        return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied and the caller must add the root view itself.
        return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, null, false, component);
    }
    public static FragmentMyAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that is already inflated instead of inflating a new one; the cast
        // assumes the view came from fragment_my_account.
        return (FragmentMyAccountBinding)bind(component, view, R.layout.fragment_my_account);
    }
}
