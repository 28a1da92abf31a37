/*
 * Declares the typed handle for the update-address layout: one public final field per view with an
 * id, plus the binding of the included toolbar. Concrete subclasses build the view array and pass
 * each view into the protected constructor, which stores them and registers the toolbar as a
 * contained binding. The static inflate and bind methods resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_update_address,
 * using the default binding component unless a component is passed. Callers reach the views
 * through these fields instead of looking them up by id.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApSpinner;

public abstract class ActivityUpdateAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText aetAddress;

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

  /**
   * llCorporate is kept separate from the personal fields, so code can change its visibility as a
   * block, for example when rgPersonalCorporate changes.
   */
  @NonNull
  public final LinearLayout llCorporate;

  @NonNull
  public final LinearLayout llSaveStateBody;

  @NonNull
  public final LinearLayout llUpdateAddressBody;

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

  /**
   * This is a nested binding, not a view; its own fields reach the toolbar's views.
   */
  @NonNull
  public final ToolbarbaseBinding toolbarNewAddress;

  /**
   * Parameters arrive in field-name order, not layout order, so subclasses must pass each view in
   * the matching position; a swap is caught by the cast only when the types differ.
   */
  protected ActivityUpdateAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText aetAddress, ApEditText aetAddressTitle, ApEditText aetCompanyName,
      ApEditText aetFirstName, ApEditText aetIdentityOrTaxNo, ApEditText aetLastName,
      ApEditText aetPhoneNo, ApEditText aetPostalCode, ApEditText aetTaxtOffice, ApButton apbSave,
      LinearLayout llCorporate, LinearLayout llSaveStateBody, LinearLayout llUpdateAddressBody,
      RadioGroup rgPersonalCorporate, ApSpinner spCity, ApSpinner spCountry, ApSpinner spDistrict,
      ApSpinner spQuarter, ApSpinner spStreet, ToolbarbaseBinding toolbarNewAddress) {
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
    this.llSaveStateBody = llSaveStateBody;
    this.llUpdateAddressBody = llUpdateAddressBody;
    this.rgPersonalCorporate = rgPersonalCorporate;
    this.spCity = spCity;
    this.spCountry = spCountry;
    this.spDistrict = spDistrict;
    this.spQuarter = spQuarter;
    this.spStreet = spStreet;
    this.toolbarNewAddress = toolbarNewAddress;
    // Registering the toolbar binding as contained lets it be treated as a child of this binding
    // when bindings are executed.
    setContainedBinding(this.toolbarNewAddress);
  }

  @NonNull
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need no DataBindingComponent of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the usual LayoutInflater rule: when it is true the inflated tree is
    // added to root, and root may be null only when it is false.
    return ViewDataBinding.<ActivityUpdateAddressBinding>inflateInternal(inflater, R.layout.activity_update_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload goes through the deprecated component variant below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters from a parent are not
    // applied.
    return ViewDataBinding.<ActivityUpdateAddressBinding>inflateInternal(inflater, R.layout.activity_update_address, null, false, component);
  }

  @NonNull
  public static ActivityUpdateAddressBinding bind(@NonNull View view) {
    // bind wraps a view that is already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_update_address; ViewDataBinding.bind
    // chooses the binding class by that layout id.
    return (ActivityUpdateAddressBinding)bind(component, view, R.layout.activity_update_address);
  }
}
