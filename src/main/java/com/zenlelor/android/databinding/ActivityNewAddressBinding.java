/*
 * Holds the typed views of the new-address form. These are nine text inputs, five spinners, a
 * personal/corporate radio group, four linear layouts, a save button and the included toolbar
 * binding. The constructor stores each view once and registers the toolbar as a child binding. The
 * static inflate overloads inflate activity_new_address and the bind overloads attach to an
 * existing view, using DataBindingUtil's default component when none is given. Reading and
 * validating the inputs happens in callers, not here.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApSpinner;

public abstract class ActivityNewAddressBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText aetAddress;
    @NonNull
    public final ApEditText aetAddressTitle;
    @NonNull
    public final ApEditText aetCompanyName;
    @NonNull
    public final ApEditText aetFirstName;
    @NonNull
    public final ApEditText aetIdentityOrTaxNo;
    @NonNull
    public final ApEditText aetLastName;
    @NonNull
    public final ApEditText aetPhoneNo;
    @NonNull
    public final ApEditText aetPostalCode;
    @NonNull
    public final ApEditText aetTaxtOffice;
    @NonNull
    public final ApButton apbSave;
    @NonNull
    public final LinearLayout llCorporate;
    @NonNull
    public final LinearLayout llNewAddressBody;
    @NonNull
    public final LinearLayout llNewAddressBodyInScroll;
    @NonNull
    public final LinearLayout llSaveStateBody;
    @NonNull
    public final RadioGroup rgPersonalCorporate;
    @NonNull
    public final ApSpinner spCity;
    @NonNull
    public final ApSpinner spCountry;
    @NonNull
    public final ApSpinner spDistrict;
    @NonNull
    public final ApSpinner spQuarter;
    @NonNull
    public final ApSpinner spStreet;
    @NonNull
    public final ToolbarbaseBinding toolbarNewAddress;
    /**
     * Parameters run alphabetically by field, not by slot; the subclass supplies each from its own
     * slot.
     */
    protected ActivityNewAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText aetAddress
        , ApEditText aetAddressTitle
        , ApEditText aetCompanyName
        , ApEditText aetFirstName
        , ApEditText aetIdentityOrTaxNo
        , ApEditText aetLastName
        , ApEditText aetPhoneNo
        , ApEditText aetPostalCode
        , ApEditText aetTaxtOffice
        , ApButton apbSave
        , LinearLayout llCorporate
        , LinearLayout llNewAddressBody
        , LinearLayout llNewAddressBodyInScroll
        , LinearLayout llSaveStateBody
        , RadioGroup rgPersonalCorporate
        , ApSpinner spCity
        , ApSpinner spCountry
        , ApSpinner spDistrict
        , ApSpinner spQuarter
        , ApSpinner spStreet
        , ToolbarbaseBinding toolbarNewAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aetAddress = aetAddress;
        this.aetAddressTitle = aetAddressTitle;
        this.aetCompanyName = aetCompanyName;
        this.aetFirstName = aetFirstName;
        this.aetIdentityOrTaxNo = aetIdentityOrTaxNo;
        this.aetLastName = aetLastName;
        this.aetPhoneNo = aetPhoneNo;
        this.aetPostalCode = aetPostalCode;
        this.aetTaxtOffice = aetTaxtOffice;
        this.apbSave = apbSave;
        this.llCorporate = llCorporate;
        this.llNewAddressBody = llNewAddressBody;
        this.llNewAddressBodyInScroll = llNewAddressBodyInScroll;
        this.llSaveStateBody = llSaveStateBody;
        this.rgPersonalCorporate = rgPersonalCorporate;
        this.spCity = spCity;
        this.spCountry = spCountry;
        this.spDistrict = spDistrict;
        this.spQuarter = spQuarter;
        this.spStreet = spStreet;
        this.toolbarNewAddress = toolbarNewAddress;
        // Registered after every field is set, so the parent tracks the toolbar's lifecycle and
        // rebinds.
        setContainedBinding(this.toolbarNewAddress);
    }
    @NonNull
    public static ActivityNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_new_address into root, attaching only if attachToRoot, and returns its
        // binding.
        return ViewDataBinding.<ActivityNewAddressBinding>inflateInternal(inflater, R.layout.activity_new_address, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root to a hierarchy.
        return ViewDataBinding.<ActivityNewAddressBinding>inflateInternal(inflater, R.layout.activity_new_address, null, false, component);
    }
    public static ActivityNewAddressBinding bind(@NonNull View view) {
        // Binds an existing activity_new_address view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for view under this layout id.
        return (ActivityNewAddressBinding)bind(component, view, R.layout.activity_new_address);
    }
}
