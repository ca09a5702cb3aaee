/*
 * Binds the new-jobs separator row, whose whole layout is one TextView: inflate builds
 * item_job_list_new_jobs_separator, and bind exposes that root twice, as rootView and textView.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalderex.jobs.R;
import androidx.viewbinding.ViewBinding;

public final class JobListNewJobsSeparatorBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public JobListNewJobsSeparatorBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobListNewJobsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the inflated TextView itself. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_job_list_new_jobs_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobListNewJobsSeparatorBinding bind(@NonNull View rootView) {
    // With no children to find, the only checks are this null test and the cast below, which
    // throws ClassCastException for a non-TextView root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new JobListNewJobsSeparatorBinding(textView, textView);
  }
}
