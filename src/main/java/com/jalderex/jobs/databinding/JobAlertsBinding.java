/*
 * Binds a ConstraintLayout root that holds a RecyclerView and a ContentScrimToolbar, with
 * container as a second name for the root. bind checks the recycler view first and then the
 * toolbar, and throws with the first missing id.
 */
package com.jalderex.jobs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JobAlertsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContentScrimToolbar toolbar;

  /**
   * Parameter order differs from field declaration order: recyclerView comes before container.
   * Callers must pass arguments in this order, not in the order the fields are listed.
   */
  public JobAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout container,
      @NonNull ContentScrimToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAlertsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.jobAlertsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself serves as container, because findChildViewById searches only below the
      // root. container and rootView are the same object. A root that is not a ConstraintLayout
      // fails this cast before the toolbar is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.jobAlertsToolbar;
      ContentScrimToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new JobAlertsBinding((ConstraintLayout) rootView, recyclerView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
