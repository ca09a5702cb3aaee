/*
 * Gives typed access to a screen whose ConstraintLayout root holds a child fragment container, a
 * bottom view, a RecyclerView for content, an extended floating action button and a ComposeView
 * header. bind finds the five children by id in order and throws a NullPointerException naming the
 * first one that is absent. rootLayout is the root itself, not a looked-up child.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jalderex.jobs.R;

public final class JobListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView childScreenContainer;

  @NonNull
  public final View jobListBottom;

  @NonNull
  public final RecyclerView jobListContent;

  @NonNull
  public final ExtendedFloatingActionButton jobListFab;

  @NonNull
  public final ComposeView jobsListHeader;

  /**
   * The same object as rootView, since both hold the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public JobListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView childScreenContainer, @NonNull View jobListBottom,
      @NonNull RecyclerView jobListContent, @NonNull ExtendedFloatingActionButton jobListFab,
      @NonNull ComposeView jobsListHeader, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.childScreenContainer = childScreenContainer;
    this.jobListBottom = jobListBottom;
    this.jobListContent = jobListContent;
    this.jobListFab = jobListFab;
    this.jobsListHeader = jobsListHeader;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check leaves id at the failing lookup; for example, it holds
    // R.id.jobListFab when only the button is missing, and that id is then resolved to its
    // resource name.
    missingId: {
      id = R.id.childScreenContainer;
      FragmentContainerView childScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childScreenContainer == null) {
        break missingId;
      }

      id = R.id.jobListBottom;
      View jobListBottom = ViewBindings.findChildViewById(rootView, id);
      if (jobListBottom == null) {
        break missingId;
      }

      id = R.id.jobListContent;
      RecyclerView jobListContent = ViewBindings.findChildViewById(rootView, id);
      if (jobListContent == null) {
        break missingId;
      }

      id = R.id.jobListFab;
      ExtendedFloatingActionButton jobListFab = ViewBindings.findChildViewById(rootView, id);
      if (jobListFab == null) {
        break missingId;
      }

      id = R.id.jobsListHeader;
      ComposeView jobsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (jobsListHeader == null) {
        break missingId;
      }

      // A cast, not a search, so it cannot break out; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Reached only when all five lookups returned views, so every field of the new binding is
      // non-null.
      return new JobListFragmentBinding((ConstraintLayout) rootView, childScreenContainer,
          jobListBottom, jobListContent, jobListFab, jobsListHeader, rootLayout);
    }
    // getResourceName turns the numeric id into a readable package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
