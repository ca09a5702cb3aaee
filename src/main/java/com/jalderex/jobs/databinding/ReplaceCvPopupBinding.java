/*
 * Holds a FrameLayout root whose only child reference is a TwoOptionsModal with id replaceCVPopup.
 * bind has the same shape as the two-option dialog binding: it looks the modal up, throws with the
 * modal's resource name if it is absent, then casts the root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.TwoOptionsModal;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplaceCvPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TwoOptionsModal modal;

  public ReplaceCvPopupBinding(@NonNull FrameLayout rootView, @NonNull TwoOptionsModal modal) {
    this.rootView = rootView;
    this.modal = modal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceCvPopupBinding bind(@NonNull View rootView) {
    String missingId;
    // The id constant is spelled replaceCVPopup, with capital CV unlike this class name, and the
    // layout must use that exact id.
    TwoOptionsModal modal = ViewBindings.findChildViewById(rootView, R.id.replaceCVPopup);
    if (modal == null) {
      missingId = rootView.getResources().getResourceName(R.id.replaceCVPopup);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ReplaceCvPopupBinding((FrameLayout) rootView, modal);
  }
}
