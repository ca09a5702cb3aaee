/*
 * Binds an inflated drawer whose only child of interest is a ComposeView, under a
 * CoordinatorLayout root. bind casts the root first and then finds the ComposeView by id, throwing
 * with the id's name if it is absent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class DesiredSalaryDrawerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes its single cast result for both
   * arguments.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ComposeView desiredSalaryDrawerComposeView;

  public DesiredSalaryDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull ComposeView desiredSalaryDrawerComposeView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.desiredSalaryDrawerComposeView = desiredSalaryDrawerComposeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesiredSalaryDrawerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type throws ClassCastException even
    // when the ComposeView is present.
    CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.desiredSalaryDrawerComposeView;
      ComposeView desiredSalaryDrawerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (desiredSalaryDrawerComposeView == null) {
        break missingId;
      }

      // The root is passed twice on purpose; both fields end up pointing at the one
      // CoordinatorLayout.
      return new DesiredSalaryDrawerBinding(rootLayout, rootLayout,
          desiredSalaryDrawerComposeView);
    }
    // Only one lookup exists here, so the message always names desiredSalaryDrawerComposeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
