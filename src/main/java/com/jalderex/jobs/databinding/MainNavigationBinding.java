/*
 * Binds the main navigation layout, a ComposeView, a FragmentContainerView and the
 * ConstraintLayout root, to typed fields. bind looks up the two children, throws naming the first
 * one missing, and otherwise builds the binding. The root is stored twice, as rootView and as
 * constraintLayout, so both fields refer to the same view.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class MainNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomNavigation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FragmentContainerView mainNavigationHost;

  public MainNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomNavigation, @NonNull ConstraintLayout constraintLayout,
      @NonNull FragmentContainerView mainNavigationHost) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.constraintLayout = constraintLayout;
    this.mainNavigationHost = mainNavigationHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bottom navigation is checked first, so if both children are missing the message names
      // it.
      id = R.id.bottomNavigation;
      ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast and kept, which is why constraintLayout and
      // rootView are the same object. A non-ConstraintLayout root throws ClassCastException here,
      // before the second lookup runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.mainNavigationHost;
      FragmentContainerView mainNavigationHost = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationHost == null) {
        break missingId;
      }

      // The root is passed twice, filling both the rootView and constraintLayout parameters.
      return new MainNavigationBinding((ConstraintLayout) rootView, bottomNavigation,
          constraintLayout, mainNavigationHost);
    }
    // id holds the failed child's id, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
