/*
 * Wraps an inflated root and its required back button; bind fails with a NullPointerException
 * naming the resource when the button is absent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

/**
 * Binding for fragment_empty: a root with one required back button.
 */
public final class FragmentEmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View backButton;

  public FragmentEmptyBinding(@NonNull View rootView, @NonNull View backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyBinding bind(@NonNull View rootView) {
    // With one required view a single check suffices; the id stays in a local for the error
    // message.
    int id = R.id.backButton;
    View backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentEmptyBinding(rootView, backButton);
  }
}
