/*
 * Gives typed access to a job item whose root is a CardView. The card holds an inner
 * ConstraintLayout, a logo ImageView inside a MaterialCardView, and text views for title, company,
 * location, salary, type and status. bind checks each required child by id in a fixed order. It
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id not found. The constructor only stores references, and getRoot returns the card.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalderex.jobs.R;

public final class AppliedJobItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView appliedJobItemCompanyTextView;

  @NonNull
  public final TextView appliedJobItemLocationTextView;

  /**
   * The logo's card wrapper and the ImageView inside it are bound as separate fields, and both
   * must be found for bind to succeed.
   */
  @NonNull
  public final MaterialCardView appliedJobItemLogoCardImageView;

  @NonNull
  public final ImageView appliedJobItemLogoImageView;

  /**
   * Unlike rootView, this inner ConstraintLayout is found by id among the card's descendants, so
   * it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout appliedJobItemRoot;

  @NonNull
  public final TextView appliedJobItemSalaryTextView;

  @NonNull
  public final TextView appliedJobItemTitleTextView;

  @NonNull
  public final TextView appliedJobItemTypeTextView;

  @NonNull
  public final TextView appliedJobStatus;

  public AppliedJobItemBinding(@NonNull CardView rootView,
      @NonNull TextView appliedJobItemCompanyTextView,
      @NonNull TextView appliedJobItemLocationTextView,
      @NonNull MaterialCardView appliedJobItemLogoCardImageView,
      @NonNull ImageView appliedJobItemLogoImageView, @NonNull ConstraintLayout appliedJobItemRoot,
      @NonNull TextView appliedJobItemSalaryTextView,
      @NonNull TextView appliedJobItemTitleTextView,
      @NonNull TextView appliedJobItemTypeTextView, @NonNull TextView appliedJobStatus) {
    this.rootView = rootView;
    this.appliedJobItemCompanyTextView = appliedJobItemCompanyTextView;
    this.appliedJobItemLocationTextView = appliedJobItemLocationTextView;
    this.appliedJobItemLogoCardImageView = appliedJobItemLogoCardImageView;
    this.appliedJobItemLogoImageView = appliedJobItemLogoImageView;
    this.appliedJobItemRoot = appliedJobItemRoot;
    this.appliedJobItemSalaryTextView = appliedJobItemSalaryTextView;
    this.appliedJobItemTitleTextView = appliedJobItemTitleTextView;
    this.appliedJobItemTypeTextView = appliedJobItemTypeTextView;
    this.appliedJobStatus = appliedJobStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppliedJobItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it identifies the lookup that failed.
    int id;
    missingId: {
      // Lookups stop at the first null. If, for example, both the company and salary views were
      // missing, only the company id would be reported.
      id = R.id.appliedJobItemCompanyTextView;
      TextView appliedJobItemCompanyTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemCompanyTextView == null) {
        break missingId;
      }

      id = R.id.appliedJobItemLocationTextView;
      TextView appliedJobItemLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemLocationTextView == null) {
        break missingId;
      }

      id = R.id.appliedJobItemLogoCardImageView;
      MaterialCardView appliedJobItemLogoCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemLogoCardImageView == null) {
        break missingId;
      }

      id = R.id.appliedJobItemLogoImageView;
      ImageView appliedJobItemLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemLogoImageView == null) {
        break missingId;
      }

      id = R.id.appliedJobItemRoot;
      ConstraintLayout appliedJobItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemRoot == null) {
        break missingId;
      }

      id = R.id.appliedJobItemSalaryTextView;
      TextView appliedJobItemSalaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemSalaryTextView == null) {
        break missingId;
      }

      id = R.id.appliedJobItemTitleTextView;
      TextView appliedJobItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.appliedJobItemTypeTextView;
      TextView appliedJobItemTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobItemTypeTextView == null) {
        break missingId;
      }

      // The status text is checked last, so a missing status is only reported when every earlier
      // view was found.
      id = R.id.appliedJobStatus;
      TextView appliedJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (appliedJobStatus == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a wrong root type; a root that is not a CardView throws ClassCastException here.
      return new AppliedJobItemBinding((CardView) rootView, appliedJobItemCompanyTextView,
          appliedJobItemLocationTextView, appliedJobItemLogoCardImageView, appliedJobItemLogoImageView,
          appliedJobItemRoot, appliedJobItemSalaryTextView, appliedJobItemTitleTextView,
          appliedJobItemTypeTextView, appliedJobStatus);
    }
    // Resolves the numeric id to its full resource name, such as
    // "com.jalderex.jobs:id/appliedJobStatus", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name in its message, so a missing view surfaces at bind
    // time with its id rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
