/*
 * Wraps an inflated layout with a FrameLayout root and exposes its one TwoOptionsModal child,
 * throwing a NullPointerException that names the id when the child is absent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.TwoOptionsModal;

public final class NoPermissionsModalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TwoOptionsModal noPermissionsModal;

  public NoPermissionsModalBinding(@NonNull FrameLayout rootView,
      @NonNull TwoOptionsModal noPermissionsModal) {
    this.rootView = rootView;
    this.noPermissionsModal = noPermissionsModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPermissionsModalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.noPermissionsModal;
      // Only views beneath rootView are searched, and the result is cast to TwoOptionsModal, so a
      // differently typed view under this id throws ClassCastException instead of reaching the
      // null check.
      TwoOptionsModal noPermissionsModal = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsModal == null) {
        break missingId;
      }

      return new NoPermissionsModalBinding((FrameLayout) rootView, noPermissionsModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
