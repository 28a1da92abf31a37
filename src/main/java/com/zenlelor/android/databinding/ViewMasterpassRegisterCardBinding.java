/*
 * Gives typed access to eighteen views of the card registration layout, most of them the project's
 * own text, edit-text, button and state-view types. The binding is built by inflating that layout
 * or by attaching to a root that is already inflated. Overloads without a component argument
 * forward to their deprecated twins with DataBindingUtil's default component. Those twins pass the
 * layout id to ViewDataBinding, which creates the concrete subclass and fills every final field
 * once through the protected constructor. The root LinearLayout has no field here, and the
 * concrete binding keeps it privately.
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
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApMasterPassEditTextWithCountDownTimer;
import com.zenlelor.android.customcomponents.ApTextView;
import com.zenlelor.android.customviews.StateView;

public abstract class ViewMasterpassRegisterCardBinding extends ViewDataBinding {
  @NonNull
  public final ApEditText aetCardName;

  @NonNull
  public final ApTextView atvCancel;

  @NonNull
  public final ApTextView atvCardRegisterTitle;

  @NonNull
  public final ApTextView atvOtpInformation;

  @NonNull
  public final ApTextView atvOtpTitle;

  @NonNull
  public final ApTextView atvSuccessInformationText;

  @NonNull
  public final ApButton btnSaveCard;

  @NonNull
  public final ApButton btnShowRegisteredCards;

  @NonNull
  public final ApButton btnVerify;

  @NonNull
  public final ApMasterPassEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer;

  @NonNull
  public final LinearLayout llCardRegisterSuccess;

  @NonNull
  public final LinearLayout llCreditCardInput;

  @NonNull
  public final LinearLayout llCreditCardRegister;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final StateView svError;

  @NonNull
  public final StateView svRegisterSuccess;

  @NonNull
  public final StateView svTimeIsUp;

  @NonNull
  public final ApTextView tvVerificationCodeIsNotSended;

  /**
   * Parameters are sorted by field name and stored unchanged. Several share a type: six
   * ApTextView, four LinearLayout, three ApButton and three StateView. Swapping two same-typed
   * arguments in a subclass would still compile but would bind the wrong view, for example
   * btnSaveCard and btnVerify.
   */
  protected ViewMasterpassRegisterCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApEditText aetCardName, ApTextView atvCancel,
      ApTextView atvCardRegisterTitle, ApTextView atvOtpInformation, ApTextView atvOtpTitle,
      ApTextView atvSuccessInformationText, ApButton btnSaveCard, ApButton btnShowRegisteredCards,
      ApButton btnVerify, ApMasterPassEditTextWithCountDownTimer etSmsCodeViewWithCountDownTimer,
      LinearLayout llCardRegisterSuccess, LinearLayout llCreditCardInput,
      LinearLayout llCreditCardRegister, LinearLayout llHeader, StateView svError,
      StateView svRegisterSuccess, StateView svTimeIsUp, ApTextView tvVerificationCodeIsNotSended) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetCardName = aetCardName;
    this.atvCancel = atvCancel;
    this.atvCardRegisterTitle = atvCardRegisterTitle;
    this.atvOtpInformation = atvOtpInformation;
    this.atvOtpTitle = atvOtpTitle;
    this.atvSuccessInformationText = atvSuccessInformationText;
    this.btnSaveCard = btnSaveCard;
    this.btnShowRegisteredCards = btnShowRegisteredCards;
    this.btnVerify = btnVerify;
    this.etSmsCodeViewWithCountDownTimer = etSmsCodeViewWithCountDownTimer;
    this.llCardRegisterSuccess = llCardRegisterSuccess;
    this.llCreditCardInput = llCreditCardInput;
    this.llCreditCardRegister = llCreditCardRegister;
    this.llHeader = llHeader;
    this.svError = svError;
    this.svRegisterSuccess = svRegisterSuccess;
    this.svTimeIsUp = svTimeIsUp;
    this.tvVerificationCodeIsNotSended = tvVerificationCodeIsNotSended;
  }

  @NonNull
  public static ViewMasterpassRegisterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is given, it supplies layout params to the inflated root even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMasterpassRegisterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding, which inflates the layout and returns the binding
    // created for it.
    return ViewDataBinding.<ViewMasterpassRegisterCardBinding>inflateInternal(inflater, R.layout.view_masterpass_register_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMasterpassRegisterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a container
    // afterwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMasterpassRegisterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMasterpassRegisterCardBinding>inflateInternal(inflater, R.layout.view_masterpass_register_card, null, false, component);
  }

  public static ViewMasterpassRegisterCardBinding bind(@NonNull View view) {
    // The view must be the root of an inflated card registration layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMasterpassRegisterCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding built for that view is of this type.
    return (ViewMasterpassRegisterCardBinding)bind(component, view, R.layout.view_masterpass_register_card);
  }
}
