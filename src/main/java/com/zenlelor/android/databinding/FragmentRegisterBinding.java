/*
 * Gives typed access to 32 views of the fragment_register layout, including text inputs, radio
 * buttons, checkboxes, buttons, text views and LinearLayouts, as final fields assigned once in the
 * constructor. The inflate overloads create the layout through ViewDataBinding.inflateInternal
 * with R.layout.fragment_register, and the bind overloads wrap a view already inflated from it.
 * Each overload without a component adds DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated form. The class keeps no listeners or state beyond these view references.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApButton;
import com.zenlelor.android.customcomponents.ApCheckBox;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApRadioButton;
import com.zenlelor.android.customcomponents.ApTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  /**
   * Each field is final and takes the constructor argument in the same position, so a subclass
   * must pass views in exactly this order.
   */
  @NonNull
  public final ApEditText aetDay;

  @NonNull
  public final ApEditText aetMonth;

  @NonNull
  public final ApEditText aetYear;

  @NonNull
  public final ApRadioButton arbFemale;

  @NonNull
  public final ApRadioButton arbMale;

  @NonNull
  public final ApTextView atvRegisterTerms;

  @NonNull
  public final ApButton btnFacebookLogin;

  @NonNull
  public final ApButton btnRegister;

  @NonNull
  public final ApCheckBox cbApproval;

  @NonNull
  public final ApCheckBox cbSmsSubscriber;

  @NonNull
  public final ApCheckBox cbSubscriber;

  @NonNull
  public final ApCheckBox chknRegisterKvkk;

  @NonNull
  public final ApEditText etMail;

  @NonNull
  public final ApEditText etName;

  /**
   * etPassword and etPasswordRepeat are separate references; nothing in this class compares their
   * contents.
   */
  @NonNull
  public final ApEditText etPassword;

  @NonNull
  public final ApEditText etPasswordRepeat;

  @NonNull
  public final ApEditText etPhone;

  @NonNull
  public final ApEditText etSurname;

  @NonNull
  public final LinearLayout llErrorBirthDate;

  @NonNull
  public final LinearLayout llErrorGender;

  @NonNull
  public final LinearLayout llErrorKvkk;

  @NonNull
  public final LinearLayout llErrorMail;

  @NonNull
  public final LinearLayout llErrorName;

  @NonNull
  public final LinearLayout llErrorPassword;

  @NonNull
  public final LinearLayout llErrorPhone;

  @NonNull
  public final LinearLayout llErrorSurname;

  @NonNull
  public final LinearLayout llErrorTermsOfUse;

  @NonNull
  public final LinearLayout llErrors;

  @NonNull
  public final LinearLayout llKvkk;

  @NonNull
  public final LinearLayout llOrContainer;

  @NonNull
  public final LinearLayout llPageContainer;

  @NonNull
  public final TextView tvKvkkRegister;

  /**
   * Assignments mirror the parameter list one to one; adding a view means a new parameter, a field
   * and a matching argument from the subclass.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetDay, ApEditText aetMonth, ApEditText aetYear, ApRadioButton arbFemale,
      ApRadioButton arbMale, ApTextView atvRegisterTerms, ApButton btnFacebookLogin,
      ApButton btnRegister, ApCheckBox cbApproval, ApCheckBox cbSmsSubscriber,
      ApCheckBox cbSubscriber, ApCheckBox chknRegisterKvkk, ApEditText etMail, ApEditText etName,
      ApEditText etPassword, ApEditText etPasswordRepeat, ApEditText etPhone, ApEditText etSurname,
      LinearLayout llErrorBirthDate, LinearLayout llErrorGender, LinearLayout llErrorKvkk,
      LinearLayout llErrorMail, LinearLayout llErrorName, LinearLayout llErrorPassword,
      LinearLayout llErrorPhone, LinearLayout llErrorSurname, LinearLayout llErrorTermsOfUse,
      LinearLayout llErrors, LinearLayout llKvkk, LinearLayout llOrContainer,
      LinearLayout llPageContainer, TextView tvKvkkRegister) {
    // Java requires the superclass to be initialised before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aetDay = aetDay;
    this.aetMonth = aetMonth;
    this.aetYear = aetYear;
    this.arbFemale = arbFemale;
    this.arbMale = arbMale;
    this.atvRegisterTerms = atvRegisterTerms;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnRegister = btnRegister;
    this.cbApproval = cbApproval;
    this.cbSmsSubscriber = cbSmsSubscriber;
    this.cbSubscriber = cbSubscriber;
    this.chknRegisterKvkk = chknRegisterKvkk;
    this.etMail = etMail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
    this.etPhone = etPhone;
    this.etSurname = etSurname;
    this.llErrorBirthDate = llErrorBirthDate;
    this.llErrorGender = llErrorGender;
    this.llErrorKvkk = llErrorKvkk;
    this.llErrorMail = llErrorMail;
    this.llErrorName = llErrorName;
    this.llErrorPassword = llErrorPassword;
    this.llErrorPhone = llErrorPhone;
    this.llErrorSurname = llErrorSurname;
    this.llErrorTermsOfUse = llErrorTermsOfUse;
    this.llErrors = llErrors;
    this.llKvkk = llKvkk;
    this.llOrContainer = llOrContainer;
    this.llPageContainer = llPageContainer;
    this.tvKvkkRegister = tvKvkkRegister;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_register and builds its binding in one step, so every field is
    // populated on return.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree with no parent layout params yet.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_register, such as the root a Fragment created
    // itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding by layout id, and the result is cast to this type.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
