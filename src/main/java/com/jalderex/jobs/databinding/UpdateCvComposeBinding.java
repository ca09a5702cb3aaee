/*
 * Binds a layout whose root is a CoordinatorLayout holding one ComposeView. It exposes the root
 * under two fields and the ComposeView under a third. bind casts the root first, then looks up the
 * single child id and throws with its resource name if that child is absent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class UpdateCvComposeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  public final ComposeView composeView;

  public UpdateCvComposeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCvComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the coordinator layout field
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.updateCvComposeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // rootView and coordinatorLayout receive the same object, so getRoot and the
      // coordinatorLayout field return the same view.
      return new UpdateCvComposeBinding(coordinatorLayout, coordinatorLayout, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
