/*
 * Holds a FrameLayout root and the single TwoOptionsModal found beneath it, so callers get typed
 * access without repeating id lookups. bind looks the modal up, throws with its resource name if
 * it is absent, and only then casts the root and builds the binding.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.TwoOptionsModal;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTwoOptionsModalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TwoOptionsModal modal;

  public DialogTwoOptionsModalBinding(@NonNull FrameLayout rootView,
      @NonNull TwoOptionsModal modal) {
    this.rootView = rootView;
    this.modal = modal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoOptionsModalBinding bind(@NonNull View rootView) {
    String missingId;
    // findChildViewById searches only below the root and never matches the root itself, so the
    // modal has to be a descendant of the FrameLayout.
    TwoOptionsModal modal = ViewBindings.findChildViewById(rootView, R.id.dialogTwoOptionsModal);
    if (modal == null) {
      missingId = rootView.getResources().getResourceName(R.id.dialogTwoOptionsModal);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogTwoOptionsModalBinding((FrameLayout) rootView, modal);
  }
}
