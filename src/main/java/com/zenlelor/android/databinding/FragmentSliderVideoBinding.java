/*
 * Exposes the PlayerView of fragment_slider_video as a final field and offers static inflate and
 * bind entry points. Each entry point hands R.layout.fragment_slider_video to ViewDataBinding's
 * helpers. Those helpers return a concrete subclass whose constructor assigns videoView from the
 * inflated tree. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward.
 */
package com.zenlelor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenlelor.android.R;

/**
 * Holds the views of R.layout.fragment_slider_video that the code reads, each non-null once bound.
 */
public abstract class FragmentSliderVideoBinding extends ViewDataBinding {
  /**
   * Only a display surface. Nothing in the binding attaches a player to it, so the holder must do
   * that.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Subclasses pass the view already found in the tree. FragmentSliderVideoBindingImpl passes 0
   * for _localFieldCount.
   */
  protected FragmentSliderVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentSliderVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_slider_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSliderVideoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root may be null. With attachToRoot false, a non-null root only provides LayoutParams; with
    // true, the view is added to root.
    return ViewDataBinding.<FragmentSliderVideoBinding>inflateInternal(inflater, R.layout.fragment_slider_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSliderVideoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no LayoutParams until it is attached
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_slider_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSliderVideoBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSliderVideoBinding>inflateInternal(inflater, R.layout.fragment_slider_video, null, false, component);
  }

  public static FragmentSliderVideoBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_slider_video, because the layout id below
    // is fixed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSliderVideoBinding bind(@NonNull View view, Object component) {
    // The cast narrows the ViewDataBinding returned by the library.
    return (FragmentSliderVideoBinding)bind(component, view, R.layout.fragment_slider_video);
  }
}
