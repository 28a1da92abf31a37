/*
 * Gives the contact screen a typed handle on its layout: one final field for each view with an id
 * in activity_contact, plus static factories that inflate the layout or bind a view tree built
 * from it. A subclass constructor finds the views and passes them in, and this class stores them.
 * The toolbar is held as a nested binding and registered as a child, so the base class sends its
 * rebinds through this object. The plain inflate and bind overloads add DataBindingUtil's default
 * component and hand off to the deprecated ones, which reach the concrete class through
 * ViewDataBinding.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.maps.MapView;
import com.zenlelor.android.R;
import com.zenlelor.android.customcomponents.ApEditText;
import com.zenlelor.android.customcomponents.ApSpinner;
import com.zenlelor.android.customcomponents.ApTextView;

/**
 * Holds the views of R.layout.activity_contact that the code reads, each non-null once bound.
 */
public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final ApEditText aetMail;

  @NonNull
  public final ApEditText aetMessage;

  @NonNull
  public final ApEditText aetName;

  @NonNull
  public final ApEditText aetPhone;

  @NonNull
  public final ApTextView atvContactPhone;

  @NonNull
  public final Button btnSend;

  /**
   * A binding object for the included toolbar layout rather than a view, which is why the
   * constructor sets it up as a child.
   */
  @NonNull
  public final ToolbarbaseBinding contactToolbar;

  @NonNull
  public final FrameLayout flSocialMedia;

  @NonNull
  public final ImageView imageViewWhatsapp;

  @NonNull
  public final LinearLayout llContactBackground;

  @NonNull
  public final LinearLayout llErrorMail;

  @NonNull
  public final LinearLayout llErrorMessage;

  @NonNull
  public final LinearLayout llErrorNameAndSurname;

  @NonNull
  public final LinearLayout llErrorPhone;

  @NonNull
  public final LinearLayout llErrorRequestType;

  @NonNull
  public final LinearLayout llStateBody;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ApSpinner spRequestType;

  @NonNull
  public final ApSpinner spRequestType2;

  /**
   * Only stores what it is given. _localFieldCount sizes the base class's table of observed
   * objects, and the caller must already have cast each view argument to its field type.
   */
  protected ActivityContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApEditText aetMail,
      ApEditText aetMessage,
      ApEditText aetName,
      ApEditText aetPhone,
      ApTextView atvContactPhone,
      Button btnSend,
      ToolbarbaseBinding contactToolbar,
      FrameLayout flSocialMedia,
      ImageView imageViewWhatsapp,
      LinearLayout llContactBackground,
      LinearLayout llErrorMail,
      LinearLayout llErrorMessage,
      LinearLayout llErrorNameAndSurname,
      LinearLayout llErrorPhone,
      LinearLayout llErrorRequestType,
      LinearLayout llStateBody,
      MapView mapView,
      ApSpinner spRequestType,
      ApSpinner spRequestType2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aetMail = aetMail;
    this.aetMessage = aetMessage;
    this.aetName = aetName;
    this.aetPhone = aetPhone;
    this.atvContactPhone = atvContactPhone;
    this.btnSend = btnSend;
    this.contactToolbar = contactToolbar;
    // Registers the toolbar as a child binding, so a rebind it requests goes through this binding
    // instead of being scheduled on its own.
    setContainedBinding(this.contactToolbar);
    this.flSocialMedia = flSocialMedia;
    this.imageViewWhatsapp = imageViewWhatsapp;
    this.llContactBackground = llContactBackground;
    this.llErrorMail = llErrorMail;
    this.llErrorMessage = llErrorMessage;
    this.llErrorNameAndSurname = llErrorNameAndSurname;
    this.llErrorPhone = llErrorPhone;
    this.llErrorRequestType = llErrorRequestType;
    this.llStateBody = llStateBody;
    this.mapView = mapView;
    this.spRequestType = spRequestType;
    this.spRequestType2 = spRequestType2;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters for
   * the inflated view and does not become its parent.
   */
  @NonNull
  public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_contact, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates activity_contact and lets DataBindingUtil pick the class mapped to
    // that layout. The cast to this type holds only if that mapping points to a subclass of it.
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_contact, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityContactBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityContactBinding>inflateInternal(inflater, R.layout.activity_contact, null, false, component);
  }

  public static ActivityContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityContactBinding bind(@NonNull View view, Object component) {
    // The view must be the root of a tree inflated from activity_contact, since the lookup uses
    // that layout id and the result is cast to this type.
    return (ActivityContactBinding)bind(component, view, R.layout.activity_contact);
  }
}
