/*
 * Wraps a layout whose root is a CoordinatorLayout holding a ComposeView, and gives typed access
 * to both. bind looks for the ComposeView by id under the root and builds the binding if it is
 * found; otherwise it throws with the resource name of the missing id.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class AboutYouComposeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView aboutYouComposeView;

  @NonNull
  public final CoordinatorLayout layout;

  public AboutYouComposeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView aboutYouComposeView, @NonNull CoordinatorLayout layout) {
    this.rootView = rootView;
    this.aboutYouComposeView = aboutYouComposeView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYouComposeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.aboutYouComposeView;
      ComposeView aboutYouComposeView = ViewBindings.findChildViewById(rootView, id);
      if (aboutYouComposeView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so layout and rootView are the same object; a root of
      // another type throws ClassCastException.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      return new AboutYouComposeBinding((CoordinatorLayout) rootView, aboutYouComposeView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
