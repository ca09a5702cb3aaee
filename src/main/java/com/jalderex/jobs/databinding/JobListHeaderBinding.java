/*
 * Inflates and binds the job-list header row. inflate builds item_job_list_header and optionally
 * adds it to a parent. bind then finds a card, a job count text and an included graph container,
 * which it wraps with AverageSalaryBinding. The root must be a FrameLayout, and a missing id at
 * either level ends in a NullPointerException naming it.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JobListHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView jobListHeaderGraphCard;

  @NonNull
  public final AverageSalaryBinding jobListHeaderGraphContainer;

  @NonNull
  public final TextView jobListHeaderJobsCount;

  public JobListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CardView jobListHeaderGraphCard,
      @NonNull AverageSalaryBinding jobListHeaderGraphContainer,
      @NonNull TextView jobListHeaderJobsCount) {
    this.rootView = rootView;
    this.jobListHeaderGraphCard = jobListHeaderGraphCard;
    this.jobListHeaderGraphContainer = jobListHeaderGraphContainer;
    this.jobListHeaderJobsCount = jobListHeaderJobsCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, which is what
    // bind needs; attaching is then done by hand. When attachToParent is true, parent is
    // dereferenced, so it must be non-null.
    View root = inflater.inflate(R.layout.item_job_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.jobListHeaderGraphCard;
      CardView jobListHeaderGraphCard = ViewBindings.findChildViewById(rootView, id);
      if (jobListHeaderGraphCard == null) {
        break missingId;
      }

      id = R.id.jobListHeaderGraphContainer;
      View jobListHeaderGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobListHeaderGraphContainer == null) {
        break missingId;
      }
      // AverageSalaryBinding.bind checks its eleven ids here, so a broken graph layout throws from
      // there, naming its own id, before the job count is looked up.
      AverageSalaryBinding binding_jobListHeaderGraphContainer = AverageSalaryBinding.bind(jobListHeaderGraphContainer);

      id = R.id.jobListHeaderJobsCount;
      TextView jobListHeaderJobsCount = ViewBindings.findChildViewById(rootView, id);
      if (jobListHeaderJobsCount == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed.
      return new JobListHeaderBinding((FrameLayout) rootView, jobListHeaderGraphCard,
          binding_jobListHeaderGraphContainer, jobListHeaderJobsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
