/*
 * Gives typed, non-null access to the views of a screen whose root is a ConstraintLayout holding a
 * fragment container, three tab text views, a tab wrapper and a toolbar. The static bind method
 * searches for each child below the given root in a fixed order, casts the root itself for the two
 * root-typed fields, and passes everything to the constructor. When a required child is absent,
 * binding stops there and throws a NullPointerException carrying that ID's resource name.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppliedJobsContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView appliedJobsContainerContent;

  /**
   * Same object as rootView: bind casts the root for both fields instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabClosed;

  @NonNull
  public final TextView tabOpen;

  @NonNull
  public final LinearLayout tabsWrapper;

  @NonNull
  public final ContentScrimToolbar toolbar;

  public AppliedJobsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView appliedJobsContainerContent,
      @NonNull ConstraintLayout container, @NonNull TextView tabAll, @NonNull TextView tabClosed,
      @NonNull TextView tabOpen, @NonNull LinearLayout tabsWrapper,
      @NonNull ContentScrimToolbar toolbar) {
    this.rootView = rootView;
    this.appliedJobsContainerContent = appliedJobsContainerContent;
    this.container = container;
    this.tabAll = tabAll;
    this.tabClosed = tabClosed;
    this.tabOpen = tabOpen;
    this.tabsWrapper = tabsWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppliedJobsContainerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.appliedJobsContainerContent;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has the ID.
      FragmentContainerView appliedJobsContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobsContainerContent == null) {
        break missingId;
      }

      // Cast rather than looked up because the root is not among the views findChildViewById
      // searches; a root of another type throws ClassCastException here, after the fragment
      // container was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.appliedJobsContainerTabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.appliedJobsContainerTabClosed;
      TextView tabClosed = ViewBindings.findChildViewById(rootView, id);
      if (tabClosed == null) {
        break missingId;
      }

      id = R.id.appliedJobsContainerTabOpen;
      TextView tabOpen = ViewBindings.findChildViewById(rootView, id);
      if (tabOpen == null) {
        break missingId;
      }

      id = R.id.appliedJobsContainerTabsWrapper;
      LinearLayout tabsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tabsWrapper == null) {
        break missingId;
      }

      id = R.id.appliedJobsToolbar;
      ContentScrimToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppliedJobsContainerBinding((ConstraintLayout) rootView,
          appliedJobsContainerContent, container, tabAll, tabClosed, tabOpen, tabsWrapper, toolbar);
    }
    // The first null in lookup order decides the message: a layout lacking both
    // appliedJobsContainerTabOpen and appliedJobsToolbar reports only the tab ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
