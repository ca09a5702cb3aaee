/*
 * Binds a small loading-indicator layout: bind() finds a JumpingDotsView and a TextView under a
 * FrameLayout root and wraps all three in one holder, throwing if either child is missing.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.JumpingDotsView;

public final class LoadingIndicatorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final JumpingDotsView loadingIcon;

  @NonNull
  public final TextView loadingText;

  public LoadingIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull JumpingDotsView loadingIcon, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // If loadingIcon is missing, the break leaves id set to loadingIcon, so that ID is named in
    // the error even when loadingText is missing too.
    missingId: {
      id = R.id.loadingIcon;
      JumpingDotsView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root type shows up only once both children
      // exist.
      return new LoadingIndicatorBinding((FrameLayout) rootView, loadingIcon, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
