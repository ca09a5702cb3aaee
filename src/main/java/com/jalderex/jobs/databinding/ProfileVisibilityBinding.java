/*
 * Holds references to the views of a profile-visibility card rooted in a ConstraintLayout,
 * including a nested loading layout kept as its own binding. bind finds each required child by id
 * in a fixed order and builds the instance only when all of them are present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class ProfileVisibilityBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView description;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id instead of containing
   * them, yet bind still requires it as a child.
   */
  public final Group visibilityGroup;

  public final LinearLayout headerContainer;

  /**
   * Nested binding that wraps the view with id profileVisibilityLoading, not that view itself.
   */
  public final ProfileVisibilityCardLoadingBinding loadingView;

  public final SwitchCompat visibilitySwitch;

  public final TextView title;

  public ProfileVisibilityBinding(ConstraintLayout root, TextView description,
      Group visibilityGroup, LinearLayout headerContainer,
      ProfileVisibilityCardLoadingBinding loadingView,
      SwitchCompat visibilitySwitch, TextView title) {
    this.root = root;
    this.description = description;
    this.visibilityGroup = visibilityGroup;
    this.headerContainer = headerContainer;
    this.loadingView = loadingView;
    this.visibilitySwitch = visibilitySwitch;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProfileVisibilityBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so that after a break it identifies the view that was not
    // found; a missing switch, for example, leaves id equal to R.id.profileVisibilitySwitch.
    missingId: {
      id = R.id.profileVisibilityDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.profileVisibilityGroup;
      Group visibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (visibilityGroup == null) {
        break missingId;
      }

      id = R.id.profileVisibilityHeaderContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.profileVisibilityLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // This runs before the switch and title lookups, so any failure it raises comes before
      // theirs.
      ProfileVisibilityCardLoadingBinding binding_loadingView = ProfileVisibilityCardLoadingBinding.bind(loadingView);

      id = R.id.profileVisibilitySwitch;
      SwitchCompat visibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (visibilitySwitch == null) {
        break missingId;
      }

      id = R.id.profileVisibilityTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProfileVisibilityBinding((ConstraintLayout) rootView, description, visibilityGroup,
          headerContainer, binding_loadingView, visibilitySwitch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
