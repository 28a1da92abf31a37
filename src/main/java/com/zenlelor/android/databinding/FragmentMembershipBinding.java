/*
 * Gives typed access to six views of the fragment_membership layout. A subclass passes them in
 * through the protected constructor, and the static inflate and bind methods create or find that
 * subclass by layout id. Overloads without a component forward to a deprecated twin, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.fragment_membership that the code reads, each non-null once bound.
 */
public abstract class FragmentMembershipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMemberContainer;

  /**
   * Typed only as View, as is radioLogin. Callers must cast to reach RadioButton methods such as
   * setChecked, unlike radioRegister, which is already a RadioButton.
   */
  @NonNull
  public final View radioGuest;

  @NonNull
  public final View radioLogin;

  @NonNull
  public final android.widget.RadioButton radioRegister;

  @NonNull
  public final RadioGroup rgMember;

  @NonNull
  public final android.widget.ScrollView slPageContainer;

  /**
   * The views are stored positionally. radioGuest and radioLogin share the type View, so passing
   * them in swapped order compiles but crosses the two fields.
   */
  protected FragmentMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMemberContainer,
      View radioGuest,
      View radioLogin,
      android.widget.RadioButton radioRegister,
      RadioGroup rgMember,
      android.widget.ScrollView slPageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMemberContainer = flMemberContainer;
    this.radioGuest = radioGuest;
    this.radioLogin = radioLogin;
    this.radioRegister = radioRegister;
    this.rgMember = rgMember;
    this.slPageContainer = slPageContainer;
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentMembershipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_membership, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMembershipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_membership and returns the library-built binding typed as this
    // class.
    return ViewDataBinding.<FragmentMembershipBinding>inflateInternal(inflater, R.layout.fragment_membership, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned tree is detached.
   */
  @NonNull
  public static FragmentMembershipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_membership, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMembershipBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentMembershipBinding>inflateInternal(inflater, R.layout.fragment_membership, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_membership, with the default component.
   */
  public static FragmentMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMembershipBinding bind(@NonNull View view, Object component) {
    // The layout id selects the binding, and the cast holds only for views from
    // R.layout.fragment_membership.
    return (FragmentMembershipBinding)bind(component, view, R.layout.fragment_membership);
  }
}
