/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its single TwoOptionsModal
 * child as a typed field, failing at bind time when that child cannot be found.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.TwoOptionsModal;

public final class DiscardModalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TwoOptionsModal discardModal;

  public DiscardModalBinding(@NonNull FrameLayout rootView, @NonNull TwoOptionsModal discardModal) {
    this.rootView = rootView;
    this.discardModal = discardModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardModalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.discardModal;
      // findChildViewById searches only beneath rootView, so the root itself never matches; the
      // result is cast to TwoOptionsModal, so a view of another type under this id throws
      // ClassCastException instead of reaching the null check.
      TwoOptionsModal discardModal = ViewBindings.findChildViewById(rootView, id);
      if (discardModal == null) {
        break missingId;
      }

      return new DiscardModalBinding((FrameLayout) rootView, discardModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
