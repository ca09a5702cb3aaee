/*
 * Binds a job-card layout under a ConstraintLayout root to twelve typed child fields. bind finds
 * the children in fixed order with findChildViewById, stops at the first one missing, and throws
 * an exception naming that id. Only when all are present does it cast the root and call the
 * constructor, which stores each reference unchanged. The resulting fields are final, so a binding
 * always reflects the view tree it was made from.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalderex.jobs.R;

public final class JobCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Space and the Barrier below are layout helpers rather than visible content, but bind still
   * treats them as required and fails without them.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Barrier cardBottomBarrier;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView endingSoon;

  @NonNull
  public final TextView jobLocation;

  @NonNull
  public final TextView jobSalary;

  @NonNull
  public final TextView jobTitle;

  /**
   * Declared as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View jobTitleDivider;

  @NonNull
  public final TextView jobType;

  @NonNull
  public final TextView posted;

  /**
   * The card and its FrameLayout container are resolved separately by id, so either can be found
   * wherever it sits beneath the root.
   */
  @NonNull
  public final MaterialCardView similarJobsCard;

  @NonNull
  public final FrameLayout similarJobsCardContainer;

  public JobCardBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull Barrier cardBottomBarrier, @NonNull TextView companyName,
      @NonNull TextView endingSoon, @NonNull TextView jobLocation, @NonNull TextView jobSalary,
      @NonNull TextView jobTitle, @NonNull View jobTitleDivider, @NonNull TextView jobType,
      @NonNull TextView posted, @NonNull MaterialCardView similarJobsCard,
      @NonNull FrameLayout similarJobsCardContainer) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cardBottomBarrier = cardBottomBarrier;
    this.companyName = companyName;
    this.endingSoon = endingSoon;
    this.jobLocation = jobLocation;
    this.jobSalary = jobSalary;
    this.jobTitle = jobTitle;
    this.jobTitleDivider = jobTitleDivider;
    this.jobType = jobType;
    this.posted = posted;
    this.similarJobsCard = similarJobsCard;
    this.similarJobsCardContainer = similarJobsCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Succeeds only if all twelve children exist beneath rootView with the declared classes and
   * rootView itself is a ConstraintLayout; otherwise it throws before any binding is created.
   */
  @NonNull
  public static JobCardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being searched for when a break
    // happens.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      // Returns null when nothing beneath rootView has this id or rootView is not a ViewGroup. A
      // match of another class throws ClassCastException on assignment instead.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cardBottomBarrier;
      Barrier cardBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardBottomBarrier == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.endingSoon;
      TextView endingSoon = ViewBindings.findChildViewById(rootView, id);
      if (endingSoon == null) {
        break missingId;
      }

      id = R.id.jobLocation;
      TextView jobLocation = ViewBindings.findChildViewById(rootView, id);
      if (jobLocation == null) {
        break missingId;
      }

      id = R.id.jobSalary;
      TextView jobSalary = ViewBindings.findChildViewById(rootView, id);
      if (jobSalary == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.jobTitleDivider;
      View jobTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleDivider == null) {
        break missingId;
      }

      id = R.id.jobType;
      TextView jobType = ViewBindings.findChildViewById(rootView, id);
      if (jobType == null) {
        break missingId;
      }

      id = R.id.posted;
      TextView posted = ViewBindings.findChildViewById(rootView, id);
      if (posted == null) {
        break missingId;
      }

      id = R.id.similarJobsCard;
      MaterialCardView similarJobsCard = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsCard == null) {
        break missingId;
      }

      id = R.id.similarJobsCardContainer;
      FrameLayout similarJobsCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (similarJobsCardContainer == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class is only detected once every child lookup
      // has passed.
      return new JobCardBinding((ConstraintLayout) rootView, bottomSpace, cardBottomBarrier,
          companyName, endingSoon, jobLocation, jobSalary, jobTitle, jobTitleDivider, jobType,
          posted, similarJobsCard, similarJobsCardContainer);
    }
    // Converts the failed numeric id into its "package:type/entry" resource name. For example, a
    // layout lacking only posted leaves id at R.id.posted, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
