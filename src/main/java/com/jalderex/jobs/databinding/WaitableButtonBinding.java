/*
 * Binds a FrameLayout holding an AppCompatButton and a JumpingDotsView, both found by their
 * waitableButton ids. bind checks the loading view first, then the button, and throws with the
 * first missing id.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.JumpingDotsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaitableButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final JumpingDotsView loadingView;

  @NonNull
  public final AppCompatButton button;

  public WaitableButtonBinding(@NonNull FrameLayout rootView,
      @NonNull JumpingDotsView loadingView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitableButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because the loading view is checked first, a layout missing both children reports
      // waitableButtonLoadingView.
      id = R.id.waitableButtonLoadingView;
      JumpingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.waitableButtonView;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, and any other root type
      // throws ClassCastException.
      return new WaitableButtonBinding((FrameLayout) rootView, loadingView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
