/*
 * Binds one job-alert list item whose root is a MaterialCardView with six required children, one
 * of them a ChipsFlow. inflate loads item_job_alert and delegates to bind. bind looks up the
 * children in order and either returns a binding holding them all or throws, naming the first id
 * it could not find.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.ChipsFlow;

public final class JobAlertItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ChipsFlow filtersFlow;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusDescriptionTextView;

  @NonNull
  public final TextView titleTextView;

  public JobAlertItemBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull ImageView editIcon, @NonNull ChipsFlow filtersFlow, @NonNull ImageView statusIcon,
      @NonNull TextView statusDescriptionTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.editIcon = editIcon;
    this.filtersFlow = filtersFlow;
    this.statusIcon = statusIcon;
    this.statusDescriptionTextView = statusDescriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; attaching happens in the next step, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_job_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAlertItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a check breaks out it still names the missing view. For
    // example, with itemJobAlertStatus absent, the divider, edit and filters lookups succeed, id
    // is then R.id.itemJobAlertStatus, and the message ends with that id's resource name in the
    // form package:id/itemJobAlertStatus.
    int id;
    missingId: {
      id = R.id.itemJobAlertDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemJobAlertEdit;
      // Field names do not always match the ids: editIcon comes from itemJobAlertEdit and
      // statusIcon from itemJobAlertStatus.
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.itemJobAlertFilters;
      // The lookup is generic, so a view under this id that is not a ChipsFlow causes
      // ClassCastException at this assignment, not a missing-id error.
      ChipsFlow filtersFlow = ViewBindings.findChildViewById(rootView, id);
      if (filtersFlow == null) {
        break missingId;
      }

      id = R.id.itemJobAlertStatus;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.itemJobAlertStatusDescription;
      TextView statusDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.itemJobAlertTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root that is not a MaterialCardView
      // throws ClassCastException here.
      return new JobAlertItemBinding((MaterialCardView) rootView, divider, editIcon, filtersFlow,
          statusIcon, statusDescriptionTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
