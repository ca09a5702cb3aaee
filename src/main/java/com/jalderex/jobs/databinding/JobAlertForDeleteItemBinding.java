/*
 * Wraps the views of one item_job_alert_for_delete row: a FrameLayout root with a MaterialCheckBox
 * and a title TextView. inflate builds the row from the layout and hands it to bind, which
 * resolves both children and throws if either id is missing.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jalderex.jobs.R;

public final class JobAlertForDeleteItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView titleTextView;

  public JobAlertForDeleteItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCheckBox checkBox, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAlertForDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout params, while attaching is
    // done separately below; parent must be non-null whenever attachToParent is true, because it
    // is dereferenced then.
    View root = inflater.inflate(R.layout.item_job_alert_for_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAlertForDeleteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names the checkbox id.
      id = R.id.jobAlertForDeleteItemCheckBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.jobAlertForDeleteItemTitleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException.
      return new JobAlertForDeleteItemBinding((FrameLayout) rootView, checkBox, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
