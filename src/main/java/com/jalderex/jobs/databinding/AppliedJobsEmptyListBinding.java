/*
 * Holds typed references to the views of one applied-jobs layout whose root is a ConstraintLayout.
 * The static bind method looks up each required child by id in a fixed order. It stops at the
 * first child it cannot find and throws with that id's resource name; otherwise it passes all the
 * views to the constructor, and callers then read the public fields directly. No inflate method is
 * offered, so the caller must already hold the inflated root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class AppliedJobsEmptyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to each view it references.
   */
  @NonNull
  public final Group noApplicationsGroup;

  @NonNull
  public final TextView noApplicationsNoteTextView;

  @NonNull
  public final TextView noApplicationsTextView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View toastAnchor;

  public AppliedJobsEmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyListImage, @NonNull RecyclerView listRecyclerView,
      @NonNull Group noApplicationsGroup, @NonNull TextView noApplicationsNoteTextView,
      @NonNull TextView noApplicationsTextView, @NonNull ConstraintLayout rootLayout,
      @NonNull View toastAnchor) {
    this.rootView = rootView;
    this.emptyListImage = emptyListImage;
    this.listRecyclerView = listRecyclerView;
    this.noApplicationsGroup = noApplicationsGroup;
    this.noApplicationsNoteTextView = noApplicationsNoteTextView;
    this.noApplicationsTextView = noApplicationsTextView;
    this.rootLayout = rootLayout;
    this.toastAnchor = toastAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppliedJobsEmptyListBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the view that was missing. For
    // example, if appliedJobsNoApplicationsGroup is absent, the two earlier lookups succeed, id
    // then holds that group's id, and the message carries its resource name.
    int id;
    missingId: {
      id = R.id.appliedJobsEmptyListImage;
      // The lookup is generic and casts without checking, so a view of another class under this id
      // throws ClassCastException here, not the missing-view message.
      ImageView emptyListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListImage == null) {
        break missingId;
      }

      id = R.id.appliedJobsListRecyclerView;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.appliedJobsNoApplicationsGroup;
      Group noApplicationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noApplicationsGroup == null) {
        break missingId;
      }

      id = R.id.appliedJobsNoApplicationsYetNoteTextView;
      TextView noApplicationsNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noApplicationsNoteTextView == null) {
        break missingId;
      }

      id = R.id.appliedJobsNoApplicationsYetTextView;
      TextView noApplicationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noApplicationsTextView == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.appliedJobsToastAnchor;
      View toastAnchor = ViewBindings.findChildViewById(rootView, id);
      if (toastAnchor == null) {
        break missingId;
      }

      return new AppliedJobsEmptyListBinding((ConstraintLayout) rootView, emptyListImage,
          listRecyclerView, noApplicationsGroup, noApplicationsNoteTextView, noApplicationsTextView,
          rootLayout, toastAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
