/*
 * Holds typed references to the views of the fragment_sh_game layout: a ConstraintLayout root with
 * a back control (layout, icon and text), a brand logo, a title, a shadow card and a GameListView.
 * inflate builds the tree and passes it to bind. bind looks up each required child in a fixed
 * order and either returns a fully populated binding or throws, naming the first missing view.
 */
package com.brirorel.brirorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirorel.brirorel.R;
import com.brirorel.brirorel.ui.components.games.GameListView;

public final class FragmentShGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView backIconImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final GameListView gameList;

  /**
   * Same object as the private rootView_ returned by getRoot, because bind passes the root view
   * for both; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as CardView, so the view with this ID must be a CardView or the lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final CardView shadowView;

  @NonNull
  public final TextView title;

  private FragmentShGameBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView backIconImage, @NonNull LinearLayout backLayout,
      @NonNull TextView backText, @NonNull ImageView brandLogo, @NonNull GameListView gameList,
      @NonNull ConstraintLayout rootView, @NonNull CardView shadowView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.backIconImage = backIconImage;
    this.backLayout = backLayout;
    this.backText = backText;
    this.brandLogo = brandLogo;
    this.gameList = gameList;
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentShGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the new root; addView attaches it when
    // asked, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_sh_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShGameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first view not found.
    missingId: {
      id = R.id.backIconImage;
      ImageView backIconImage = ViewBindings.findChildViewById(rootView, id);
      if (backIconImage == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.backText;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.brandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.gameList;
      GameListView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      // The root is cast as is rather than searched for, since findChildViewById looks only below
      // it; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.shadowView;
      CardView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentShGameBinding((ConstraintLayout) rootView, backIconImage, backLayout,
          backText, brandLogo, gameList, rootView2, shadowView, title);
    }
    // Turns the ID held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
