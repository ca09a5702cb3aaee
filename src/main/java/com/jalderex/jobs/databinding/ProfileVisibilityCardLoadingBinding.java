/*
 * Binds a loading placeholder whose root is a ShimmerFrameLayout holding two required child views,
 * kept as plain View references. bind finds both by id or throws naming the first absent one.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileVisibilityCardLoadingBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * Typed as a plain View, so any widget class under this id satisfies bind, and callers needing a
   * specific subclass must cast it themselves.
   */
  @NonNull
  public final View profileVisibilityCardLoadingSwitch;

  @NonNull
  public final View profileVisibilityCardLoadingTitle;

  public ProfileVisibilityCardLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View profileVisibilityCardLoadingSwitch,
      @NonNull View profileVisibilityCardLoadingTitle) {
    this.rootView = rootView;
    this.profileVisibilityCardLoadingSwitch = profileVisibilityCardLoadingSwitch;
    this.profileVisibilityCardLoadingTitle = profileVisibilityCardLoadingTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ShimmerFrameLayout only after both lookups pass, so a root of another
   * class throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ProfileVisibilityCardLoadingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.profileVisibilityCardLoadingSwitch;
      View profileVisibilityCardLoadingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityCardLoadingSwitch == null) {
        break missingId;
      }

      id = R.id.profileVisibilityCardLoadingTitle;
      View profileVisibilityCardLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileVisibilityCardLoadingTitle == null) {
        break missingId;
      }

      return new ProfileVisibilityCardLoadingBinding((ShimmerFrameLayout) rootView,
          profileVisibilityCardLoadingSwitch, profileVisibilityCardLoadingTitle);
    }
    // id holds whichever of the two ids failed, with the switch id checked before the title id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
